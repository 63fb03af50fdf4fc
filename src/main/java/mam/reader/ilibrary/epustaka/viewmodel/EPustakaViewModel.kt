/*
 * Every request goes through launchRequest with the caller's codeRequest. Detail, collection and
 * all membership calls share one LiveData, so a screen must tell them apart by code. The separate
 * feed LiveData lets a feed page load beside the detail without its answer reaching the detail's
 * observer.
 */
package mam.reader.ilibrary.epustaka.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * An epustaka (e-library): its detail, collection and members on response, its activity feed on
 * the feeds LiveData.
 */
class EPustakaViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Getter renamed to responseLiveData on the JVM so it does not clash with getResponse below.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()
    /**
     * Private; the getter below is its only way out.
     */
    private val eLibraryFeedsResponse = MutableLiveData<ResponseHelper>()

    fun getResponse(): MutableLiveData<ResponseHelper> = response

    fun getELibraryFeedsResponse(): MutableLiveData<ResponseHelper> = eLibraryFeedsResponse

    fun getEPustakaDetail(codeRequest: Int, epustakaId: String) =
        launchRequest(response, codeRequest) { repository.getEpustakaDetail(epustakaId) }

    /**
     * sort is passed through unchanged and, unlike the nullable text parameters elsewhere, cannot
     * be null.
     */
    fun getBookCollection(codeRequest: Int, epustakaId: String, limit: Int, offset: Int, sort: String) =
        launchRequest(response, codeRequest) { repository.getBookCollection(epustakaId, limit, offset, sort) }

    fun getFeedsELibraryActivity(codeRequest: Int, epustakaId: String, limit: Int, offset: Int) =
        launchRequest(eLibraryFeedsResponse, codeRequest) { repository.getFeedsELibraryActivity(epustakaId, limit, offset) }

    /**
     * status 1 lists the members, 0 the join requests.
     */
    fun getMemberListELibrary(codeRequest: Int, epustakaId: String, status: Int, limit: Int, offset: Int, query: String) =
        launchRequest(response, codeRequest) { repository.getMemberListELibrary(epustakaId, status, limit, offset, query) }

    /**
     * Join-request verification, adding and dropping a member all answer on response as well, each
     * with the caller's codeRequest.
     */
    fun verificationRequestMember(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.verificationRequestMember(body) }

    fun addUserMemberToELibrary(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.addUserMemberToELibrary(body) }

    fun dropUserFromELibraryMember(codeRequest: Int, membershipId: String) =
        launchRequest(response, codeRequest) { repository.dropUserFromELibraryMember(membershipId) }
}
