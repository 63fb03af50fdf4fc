package com.zalvivio.core.token

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH

/**
 * The blocking refresh call of TokenAuthenticator; the body is {"refreshToken": ...}.
 */
interface RefreshTokenService {
    @PATCH("services/auth")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    fun refreshToken(@Body request: JsonObject): Call<RTModel>
}
