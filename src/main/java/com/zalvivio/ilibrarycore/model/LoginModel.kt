/*
 * Maps a login response through Gson: an optional data object carries an id, a type and nested
 * attributes. The attributes hold the access and refresh tokens, email, provider, oauthKey and a
 * private verified flag.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

data class LoginModel(
    @SerializedName("data")
    val data: Data?
) : BaseJsonApi() {
    data class Data(
        @SerializedName("attributes")
        val attributes: Attributes?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String?
    ) {
        /**
         * Every field at every level is nullable, so callers must null-check data, then
         * attributes, then the token they read.
         */
        data class Attributes(
            @SerializedName("accessToken")
            val accessToken: String?,
            @SerializedName("email")
            val email: String?,
            @SerializedName("provider")
            val provider: String?,
            @SerializedName("refreshToken")
            val refreshToken: String?,
            @SerializedName("verified")
            private val verified: Boolean?,
            @SerializedName("oauthKey")
            val oauthKey: String?
        )
    }
}
