/*
 * Wraps five REST calls, each passed to launchRequest with the one response LiveData and the
 * caller's request code. Loading a profile, editing it and following or unfollowing all report
 * there, so observers match by code.
 */
package mam.reader.ilibrary.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * A profile (the signed-in user's without a user id), editing it, and following its owner.
 */
class ProfileViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * The JVM getter is renamed because a plain property getter would clash with the explicit
     * getResponse() below.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()

    /**
     * Lets Java callers reach the LiveData by the usual getter name.
     */
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    /**
     * userId defaults to null, which is passed on as is.
     */
    fun profile(codeRequest: Int, userId: String? = null) =
        launchRequest(response, codeRequest) { repository.profile(userId) }

    /**
     * The JSON body is sent as built by the caller.
     */
    fun editProfile(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.editProfile(body) }

    /**
     * The body is sent as built by the caller.
     */
    fun createUserFollow(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.createUserFollow(body) }

    /**
     * Takes the follow record's id.
     */
    fun deleteUserFollow(codeRequest: Int, followId: String) =
        launchRequest(response, codeRequest) { repository.deleteUserFollow(followId) }
}
