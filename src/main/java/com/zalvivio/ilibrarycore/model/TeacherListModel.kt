/*
 * Holds a Gson-mapped list of teacher entries, each with an avatar, id, name, follow state and a
 * list of subjects. Gson fills the fields by reflection, so the private setters only stop other
 * Kotlin code from replacing parsed values. followed and followId are the exceptions and stay
 * writable. Equality and hashing run down the whole tree: the list compares its Data items, and
 * each Data compares its Subject list.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class TeacherListModel : BaseJsonApi(), BaseModel {
    @SerializedName("data")
    var data: List<Data>? = null
        private set

    /**
     * Returns the constant -1 for every list, whatever it holds.
     */
    override fun getType(): Int {
        return -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeacherListModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's nullable hashCode extension, so an unparsed
        // model gives 0.
        return data.hashCode()
    }

    override fun toString(): String {
        return "TeacherListModel(data=$data)"
    }

    class Data : BaseModel {
        @SerializedName("avatar_url")
        var avatarUrl: String? = null
            private set

        /**
         * Writable from outside. Because equals and hashCode read it, flipping it after the item
         * is placed in a hash-based set or map changes its hash there.
         */
        @SerializedName("followed")
        var followed: Boolean = false

        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("name")
        var name: String? = null
            private set

        /**
         * Also writable, and part of equality in the same way as followed.
         */
        @SerializedName("follow_id")
        var followId: String? = null

        @SerializedName("subject")
        var subject: List<Subject>? = null
            private set

        override fun getType(): Int {
            return -1
        }

        class Subject {
            /**
             * Has no getter; only equals, hashCode and toString read it.
             */
            @SerializedName("id")
            private var id: String? = null

            @SerializedName("subject_name")
            var subjectName: String? = null
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Subject) return false

                if (id != other.id) return false
                if (subjectName != other.subjectName) return false

                return true
            }

            override fun hashCode(): Int {
                // Null fields add 0, so a Subject with both fields null hashes to 0.
                var result = id?.hashCode() ?: 0
                result = 31 * result + (subjectName?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Subject(id=$id, subjectName=$subjectName)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (avatarUrl != other.avatarUrl) return false
            if (followId != other.followId) return false
            if (followed != other.followed) return false
            if (id != other.id) return false
            if (name != other.name) return false
            if (subject != other.subject) return false

            return true
        }

        override fun hashCode(): Int {
            var result = avatarUrl?.hashCode() ?: 0
            result = 31 * result + (followId?.hashCode() ?: 0)
            // followed adds 1 or 0. With every other field null and followed true, the steps give
            // 0, 0, 1, 31, 961, 29791.
            result = 31 * result + (if (followed) 1 else 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (subject?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(avatarUrl=$avatarUrl, followId=$followId, followed=$followed, id=$id, name=$name, subject=$subject)"
        }
    }
}
