/*
 * Holds a quiz-achievement response parsed by Gson: a list of Achievement entries, each with a
 * quiz title, type, score and per-subject CorrectAnswer attempt counts. Gson fills the fields by
 * reflection through the @SerializedName keys, and keys absent from the JSON leave the declared
 * defaults in place. equals, hashCode and toString are written out by hand over every field at
 * each level, so nested lists compare element by element through these overrides. Both this class
 * and Achievement return -1 from getType.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class AchievementModel : BaseJsonApi(), BaseModel {
    /**
     * Defaults to an empty list, so a response without a "data" key yields no entries rather than
     * null.
     */
    @SerializedName("data")
    val data: List<Achievement> = listOf()

    class Achievement : BaseModel {
        @SerializedName("correct_answers")
        val correctAnswers: List<CorrectAnswer>? = null

        // Private and read here only by equals, hashCode and toString, so two achievements that
        // differ only in id are still unequal.
        @SerializedName("id")
        private val id: String = ""

        @SerializedName("number_of_question")
        private val numberOfQuestion: Int = 0

        @SerializedName("quiz_title")
        val quizTitle: String = ""

        @SerializedName("quiz_type")
        val quizType: String = ""

        @SerializedName("score")
        val score: Double = 0.0

        class CorrectAnswer {
            @SerializedName("first_attempt")
            val firstAttempt: Int = 0

            @SerializedName("last_attempt")
            val lastAttempt: Int = 0

            @SerializedName("subject_name")
            val subjectName: String = ""

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CorrectAnswer) return false

                if (firstAttempt != other.firstAttempt) return false
                if (lastAttempt != other.lastAttempt) return false
                if (subjectName != other.subjectName) return false

                return true
            }

            override fun hashCode(): Int {
                // Folds the fields with the multiplier 31; for firstAttempt 1, lastAttempt 2 and
                // subjectName "A" (hash 65) the result is 31*(31*1+2)+65 = 1088.
                var result = firstAttempt
                result = 31 * result + lastAttempt
                result = 31 * result + subjectName.hashCode()
                return result
            }

            override fun toString(): String {
                return "CorrectAnswer(firstAttempt=$firstAttempt, lastAttempt=$lastAttempt, subjectName=$subjectName)"
            }
        }

        // Fixed at -1 for every achievement, whatever its fields hold.
        override fun getType(): Int = -1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Achievement) return false

            if (correctAnswers != other.correctAnswers) return false
            if (id != other.id) return false
            if (numberOfQuestion != other.numberOfQuestion) return false
            if (quizTitle != other.quizTitle) return false
            if (quizType != other.quizType) return false
            if (score != other.score) return false

            return true
        }

        override fun hashCode(): Int {
            // A null correctAnswers list contributes 0, which matches equals, where two null lists
            // count as equal.
            var result = correctAnswers?.hashCode() ?: 0
            result = 31 * result + id.hashCode()
            result = 31 * result + numberOfQuestion.hashCode()
            result = 31 * result + quizTitle.hashCode()
            result = 31 * result + quizType.hashCode()
            result = 31 * result + score.hashCode()
            return result
        }

        override fun toString(): String {
            return "Achievement(correctAnswers=$correctAnswers, id=$id, numberOfQuestion=$numberOfQuestion, quizTitle=$quizTitle, quizType=$quizType, score=$score)"
        }

    }

    override fun getType(): Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()

    }

    override fun toString(): String {
        return "AchievementModel(data=$data)"
    }
}
