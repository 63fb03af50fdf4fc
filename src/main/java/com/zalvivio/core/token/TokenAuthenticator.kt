/*
 * Recovers from 401 responses by refreshing the access token once and retrying the failed request
 * with the new token. Each refresh is guarded by the stored is_refresh and is_refresh_count flags,
 * and the bearer token sent with the request must match the stored token. The refresh call is
 * synchronous and runs against an auth host derived from the API base URL. On success, both new
 * tokens are saved. On failure, the error body is parsed into ErrorModel and broadcast as
 * TokenRevoke.
 */
package com.zalvivio.core.token

import android.os.SystemClock
import android.util.Log
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.net.RetrofitHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.NetworkConnectionInterceptor
import com.zalvivio.core.utils.sendNotify
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route
import java.lang.reflect.Type

class TokenAuthenticator(
  private val baseUrl: String
) : Authenticator {

  // One lock for every instance: each client has its own authenticator, and all share the tokens.
  override fun authenticate(route: Route?, response: Response): Request? = synchronized(TokenAuthenticator::class.java) {
    // Waits one second while holding the class lock, so concurrent 401s are handled one after
    // another.
    SystemClock.sleep(1000)

    runBlocking {
      // Gives null when the request carried no Authorization header.
      val token = response.request.header("Authorization")?.replace("Bearer ", "")
      val tokenSaved = PreferenceManager.getInstance().getString("token", "")
      val refreshToken = PreferenceManager.getInstance().getString("refresh_token", "")

      // Refresh only if this request used the currently stored token. If they differ, another
      // caller has already refreshed, and the last branch retries with the newer token.
      if (
        response.code == 401 && !refreshToken.isNullOrEmpty() && token == tokenSaved &&
        !PreferenceManager.getInstance().getBool("is_refresh", false) &&
        PreferenceManager.getInstance().getInt("is_refresh_count", 0) == 0
      ) {
        // Set before the network call so that any other caller reaching this check skips the
        // refresh branch.
        PreferenceManager.getInstance().putBoolean("is_refresh", true)
        PreferenceManager.getInstance().putInt("is_refresh_count", 1)

        val jsonObject = JsonObject().apply {
          addProperty(
            "refreshToken",
            PreferenceManager.getInstance().getString("refresh_token", "")
          )
        }
        // Derive the auth service base URL from the API base URL
        var baseUrlFinal = if (baseUrl.contains("/graphql")) {
          baseUrl.replace("/graphql", "")
        } else {
          baseUrl
        }

        // Only the first matching host fragment is rewritten, so a base containing api2 becomes
        // api and the later checks are not tried.
        if (baseUrlFinal.contains("api2")) {
          baseUrlFinal = baseUrlFinal.replace("api2", "api")
        } else if (baseUrlFinal.contains("stg2")) {
          baseUrlFinal = baseUrlFinal.replace("stg2", "stg")
        } else if (baseUrlFinal.contains("dev2-api")) {
          baseUrlFinal = baseUrlFinal.replace("dev2-api", "dev-mbaas")
        }

        // Uses a separate Retrofit client for the auth host, and the call below blocks this thread
        // until it returns.
        val retroService = RetrofitHelper(
          baseUrlFinal,
          NetworkConnectionInterceptor(MocoApp.getAppContext()),
          true
        ).create(RefreshTokenService::class.java)
        // The flags are cleared once the call returns or throws, so a later 401 can refresh again.
        val refreshTokenResponse = try {
          retroService.refreshToken(jsonObject).execute()
        } finally {
          PreferenceManager.getInstance().putBoolean("is_refresh", false)
          PreferenceManager.getInstance().putInt("is_refresh_count", 0)
        }

        Log.d("Request Count", "Request Count")
        return@runBlocking if (refreshTokenResponse.isSuccessful) {
          val newToken = refreshTokenResponse.body()?.data?.attributes?.accessToken
          // Both tokens must be in the body, because a missing one throws NullPointerException
          // here instead of returning a request.
          PreferenceManager.getInstance().putString("refresh_token", refreshTokenResponse.body()?.data?.attributes?.refreshToken!!)
          PreferenceManager.getInstance().putString("token", newToken!!)
          PreferenceManager.getInstance().putBoolean("is_refresh", false)
          PreferenceManager.getInstance().putInt("is_refresh_count", 0)

          response.request.newBuilder()
            .header("Authorization", String.format("Bearer %s", newToken))
            .build()
        } else {
          // Returning null makes OkHttp stop retrying and hand back the 401.
          setErrorResp(refreshTokenResponse.errorBody())
          null
        }
      } else if (response.code == 401 && (tokenSaved.isNullOrEmpty())) {
        return@runBlocking null
      } else {
        // Any other case, including a 401 whose token was already replaced, retries the request
        // with the stored token.
        return@runBlocking response.request.newBuilder()
          .header("Authorization", String.format("Bearer %s", tokenSaved))
          .build()
      }
    }
  }

  private fun setErrorResp(errorResp: ResponseBody?) {
    // The body can be read only once. A null or empty body makes Gson return null, which falls
    // back to an empty ErrorModel below.
    val builder = Gson().fromJson(errorResp?.string(), ErrorModel::class.java)
    Log.d("refreshToken", "setErrorResp: ${builder?.errors?.firstOrNull()?.title}")
    sendNotify("TokenRevoke", builder ?: ErrorModel(emptyList()))
  }

  /**
   * Delegates to a new plain Gson, which maps ErrorModel through its SerializedName fields.
   */
  class ErrorDeserializer : JsonDeserializer<ErrorModel> {
    override fun deserialize(
      json: JsonElement,
      typeOfT: Type?,
      context: JsonDeserializationContext?
    ): ErrorModel {
      return Gson().fromJson(json, ErrorModel::class.java)
    }
  }
}
