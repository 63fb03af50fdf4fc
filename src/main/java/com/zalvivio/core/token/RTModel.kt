/*
 * Gson model of the refresh-token response, nested as data then attributes, where only the new
 * access and refresh tokens are exposed.
 */
package com.zalvivio.core.token

import com.google.gson.annotations.SerializedName

data class RTModel(
  @SerializedName("data") val `data`: Data?
) {
  data class Data(
    @SerializedName("attributes") val attributes: Attributes?,
    @SerializedName("id") private val id: String?,
    @SerializedName("type") private val type: String?
  ) {
    /**
     * Every field is nullable, so keys missing from a partial body simply stay null.
     */
    data class Attributes(
      @SerializedName("accessToken") val accessToken: String?,
      @SerializedName("email") private val email: String?,
      @SerializedName("refreshToken") val refreshToken: String?,
      @SerializedName("verified") private val verified: Boolean?
    )
  }
}
