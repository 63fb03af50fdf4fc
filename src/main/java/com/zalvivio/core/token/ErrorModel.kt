/*
 * Gson model of an error response: a list of errors, where only each error's title is public and
 * the rest stay private.
 */
package com.zalvivio.core.token

import com.google.gson.annotations.SerializedName

data class ErrorModel(
  @SerializedName("errors") val errors: List<Error>
) {
  data class Error(
    @SerializedName("code") private val code: String?,
    @SerializedName("id") private val id: String?,
    @SerializedName("status") private val status: String?,
    @SerializedName("title") val title: String?,
  )
}
