/*
 * Models a list of students for a schedule, each with identity, avatar, attendance record and file
 * flags, parsed from JSON into a BaseJsonApi subtype.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class ScheduleStudentModel(
    @SerializedName("data")
    val data: List<Data> = emptyList()
) : BaseJsonApi() {

    /**
     * Only avatarUrl, id and name are public; the attendance, status and file fields are parsed
     * but exposed only through the generated equals, hashCode and toString.
     */
    data class Data(
        @SerializedName("attendance")
        private val attendance: Int? = null,
        @SerializedName("attendance_info_size")
        private val attendanceInfoSize: String? = null,
        @SerializedName("attendance_info_url")
        private val attendanceInfoUrl: String? = null,
        @SerializedName("avatar_url")
        val avatarUrl: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("nis")
        private val nis: String? = null,
        @SerializedName("attendance_id")
        private val attendanceId: String? = null,
        @SerializedName("status")
        private val status: Int = 0,
        @SerializedName("download_procress")
        private val downloadProcess: Boolean? = null,
        @SerializedName("file_exist")
        private val fileExist: Boolean? = null
    ): BaseModel {
        /**
         * Returns -1 for every student entry, the same value the other models here return.
         */
        override fun getType(): Int {
            return -1
        }
    }
}
