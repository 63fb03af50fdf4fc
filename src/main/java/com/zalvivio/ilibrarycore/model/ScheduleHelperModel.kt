/*
 * Carries a nullable id, status and load_from code, none with a default value.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

data class ScheduleHelperModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("load_from")
    val loadFrom: Int?
)
