/*
 * Gson-mapped response with an optional data object carrying one message string, plus a private
 * nullable status field.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

data class JoinMemberEpustaka(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("status")
    private val status: String?
) : BaseJsonApi() {
    data class Data(
        @SerializedName("message")
        val message: String?
    )
}
