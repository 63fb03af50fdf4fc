/*
 * Swaps the stored refresh token for a new token pair through the repository and saves both
 * tokens, or on any failure wipes user data and resets the refresh flag. The caller's thread stays
 * blocked until the request ends, because the work runs inside runBlocking. From the splash
 * screen, a "TokenRefreshed" notification reports true on success or false on failure.
 */
package com.zalvivio.ilibrarycore.token

import android.util.Log
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.model.RefreshToken
import com.google.gson.JsonObject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

class HandleTokenExpired: CoroutineScope {
    private val job: CompletableJob = SupervisorJob()
    private val pManager: PreferenceManager = PreferenceManager.getInstance()
    /**
     * Read once when the object is built, so a refresh token stored later is not seen by this
     * instance.
     */
    private val refreshToken: String? = pManager.getString("refresh_token", "")

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * A 401 and any other error code both end in handleJobError, but only the other codes also
     * throw an ApiException and get logged.
     */
    fun refreshToken(isSplashscreen: Boolean, repository: ApiELibraryRepository) {
        runBlocking {
            var errorHandled = false
            try{
                Log.d("REFRESH TOKEN", "Refresh token di handle token")
                val apiService = repository
                val postParam = JsonObject()
                postParam.addProperty("refreshToken", refreshToken)
                val response = apiService.refreshToken(postParam)
                if(response.isSuccessful){
                    val res: RefreshToken? = response.body()
                    // Both values use !!, so a null body or missing attribute throws a
                    // NullPointerException, which the catch below turns into handleJobError. If
                    // only the access token is null, the new refresh token has already been saved.
                    pManager.putString("refresh_token", res?.data?.attributes?.refreshToken!!)
                    pManager.putString("token", res?.data?.attributes?.accessToken!!)

                    if(isSplashscreen) sendNotify("TokenRefreshed", true)
                }else{
                    if(response.code()!= 401){
                        handleJobError(isSplashscreen)
                        errorHandled = true
                        // errorHandled is set before the throw so the catch block does not run
                        // handleJobError a second time.
                        throw ApiException("Error Code: ${response.code()} ${response.message()}")
                    }
                    else{
                        handleJobError(isSplashscreen)
                    }
                }
            } catch (e: Exception){
                if(!errorHandled) handleJobError(isSplashscreen)
                if(e is ApiException || e is NoInternetException){
                    log("Err:", e.message!!)
                }
            }
        }
    }

    private fun handleJobError(isSplashscreen: Boolean) {
        deleteUserData()
        PreferenceManager.getInstance().putBoolean("is_refresh_token", false)

        if(isSplashscreen) sendNotify("TokenRefreshed", false)
    }

    private fun deleteUserData() {
        val id = PreferenceManager.getInstance().getString("user_id", "")
        // The whole base preference store, tokens included, is cleared and "TokenRevoke" sent only
        // when a user id is stored; otherwise nothing is removed.
        if (!id.isNullOrEmpty()) {
            val preference =
                PreferenceManager.basePreference
            preference.edit().clear().apply()
            sendNotify("TokenRevoke", true)
        }
    }
}
