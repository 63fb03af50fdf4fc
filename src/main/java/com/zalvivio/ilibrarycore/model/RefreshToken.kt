/*
 * Gson-mapped data classes for a token response, where data wraps an id, a type and attributes
 * holding access and refresh token strings, an email and a verified flag. Every property is
 * nullable with a null default, so missing keys stay null. The data-class equals, hashCode and
 * copy are generated.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

data class RefreshToken(
    @SerializedName("data")
    val data: Data? = null
) : BaseJsonApi() {

    data class Data(
        @SerializedName("attributes")
        val attributes: Attributes? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null
    ) {

        data class Attributes(
            @SerializedName("accessToken")
            val accessToken: String? = null,
            @SerializedName("email")
            val email: String? = null,
            @SerializedName("refreshToken")
            val refreshToken: String? = null,
            @SerializedName("verified")
            val verified: Boolean? = null
        )
    }
}
