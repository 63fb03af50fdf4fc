/*
 * Holds a parsed join-request response, where either a data or an error object carries an optional
 * message string.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestJoinModel(
    @SerializedName("data")
    val data: Data? = null,

    @SerializedName("error")
    private val error: Data? = null
): Serializable {

    data class Data(
        @SerializedName("message")
        val message: String? = null
    ): Serializable
}
