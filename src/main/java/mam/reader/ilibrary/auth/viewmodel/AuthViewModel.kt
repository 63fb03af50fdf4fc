/*
 * Each method passes one repository call, a target LiveData and the caller's request code to
 * launchRequest. Every request except the district list goes to response, so an observer of
 * response sees the answers to all of them.
 */
package mam.reader.ilibrary.auth.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Sign-in, registration and account requests. District lists arrive on their own LiveData, so a
 * registration screen can load them while it checks an email.
 */
class AuthViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Renames the property's JVM getter. Without it, the getter would clash with the getResponse()
     * function below, since both would compile to getResponse().
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()
    val districtResponse = MutableLiveData<ResponseHelper>()

    /**
     * Java-facing accessor that returns the same instance as the property.
     */
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    fun checkEmail(codeRequest: Int, email: String) =
        launchRequest(response, codeRequest) { repository.checkEmail(email) }

    fun login(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.login(body) }

    fun forgotPassword(codeRequest: Int, email: String) =
        launchRequest(response, codeRequest) { repository.forgotPassword(email) }

    fun register(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.register(body) }

    fun resendEmailVerification(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.resendEmailVerification(body) }

    // A null filter asks for every district.
    fun getDistrictList(codeRequest: Int, filter: String?, limit: Int, offset: Int, sort: String) =
        launchRequest(districtResponse, codeRequest) { repository.getDistrictList(filter.orEmpty(), limit, offset, sort) }
}
