/*
 * Maps a list of trainings from JSON through Gson, each entry a schedule slot with times, status,
 * grade, subject, banner and price.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrainingModel(
    @SerializedName("data")
    val data: List<Data>?
) : BaseJsonApi() {
    /**
     * All fields and the outer list are nullable, so readers must handle null for each; the JSON
     * key price is read into subjectPrice.
     */
    data class Data(
        @SerializedName("end_time")
        val endTime: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("start_time")
        val startTime: String?,
        @SerializedName("status")
        val status: Int?,
        @SerializedName("grade")
        val grade: String?,
        @SerializedName("subject")
        val subject: String?,
        @SerializedName("banner_url")
        val bannerUrl: String?,
        @SerializedName("price")
        val subjectPrice: Int?,
        @SerializedName("schedule_date")
        val scheduleDate: String?
    ) : BaseModel, Serializable {
        override fun getType(): Int = -1
    }
}
