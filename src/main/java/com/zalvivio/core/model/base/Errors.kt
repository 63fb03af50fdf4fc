package com.zalvivio.core.model.base

import com.google.gson.annotations.SerializedName

/**
 * Only code is readable; id, status and title are filled by Gson but not exposed.
 */
data class Errors(
    @SerializedName("code")
    @get:JvmName("code") var code: String? = null,
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("status")
    private var status: String? = null,
    @SerializedName("title")
    private var title: String? = null
) {
    fun getCode(): String? = code
}
