/*
 * Maps a training detail response through Gson: one data object holding grade, price, meeting
 * count and a list of dated schedules, each with subject and teacher.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrainingDetailModel(
    @SerializedName("data")
    val data: Data
) : Serializable {
    /**
     * Only bannerUrl is nullable.
     */
    data class Data(
        @SerializedName("banner_url")
        val bannerUrl: String?,
        @SerializedName("grade")
        val grade: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("number_of_meeting")
        val numberOfMeeting: Int,
        @SerializedName("price")
        val price: Int,
        @SerializedName("schedules")
        val schedules: List<Schedule>
    ) : Serializable, BaseModel {
        /**
         * Gives the same value, -1, for every instance.
         */
        override fun getType(): Int = -1
        /**
         * Kept Serializable because Data holds a List of these, and Java serialization fails on
         * any element that is not serializable.
         */
        data class Schedule(
            @SerializedName("end_time")
            val endTime: String,
            @SerializedName("id")
            val id: String,
            @SerializedName("notes")
            val notes: String,
            @SerializedName("schedule_date")
            val scheduleDate: String,
            @SerializedName("start_time")
            val startTime: String,
            @SerializedName("subject")
            val subject: String,
            @SerializedName("teacher")
            val teacher: String
        ) : Serializable
    }
}
