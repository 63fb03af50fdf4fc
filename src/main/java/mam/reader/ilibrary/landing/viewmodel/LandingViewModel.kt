/*
 * Each method passes one repository call and the caller's codeRequest to launchRequest and picks
 * the LiveData the answer lands on. ActivityFragment observes response, responseTraining and
 * responseTrainingTicket together and tells sections apart only by code. A new request posting to
 * response therefore needs a code that no other request observed there uses at the same time.
 */
package mam.reader.ilibrary.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * The home page and the content lists and details reached from it. The menu, the profile, the
 * trainings, the training tickets and the logout arrive on their own LiveData; everything else on response.
 * A null id or text is sent as an empty one.
 */
class LandingViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Getter renamed for the JVM to avoid clashing with getResponse below, which returns the same
     * object.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()
    /**
     * These answers are kept off response, so their observers do not receive the many content
     * answers posted there.
     */
    val responseMenuList = MutableLiveData<ResponseHelper>()
    val profileResponse = MutableLiveData<ResponseHelper>()
    val responseTraining = MutableLiveData<ResponseHelper>()
    val responseTrainingTicket = MutableLiveData<ResponseHelper>()
    val logoutResponse = MutableLiveData<ResponseHelper>()

    fun getResponse(): MutableLiveData<ResponseHelper> = response

    fun getBanner(codeRequest: Int, schoolId: String) =
        launchRequest(response, codeRequest) { repository.getBanner(schoolId) }

    fun getMenuList(codeRequest: Int) =
        launchRequest(responseMenuList, codeRequest) { repository.getMenuList() }

    /**
     * The FCM token update answers on response, like the content lists.
     */
    fun updateFcmToken(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.updateFcmToken(body) }

    /**
     * The signed-in user's profile.
     */
    fun profile(codeRequest: Int) =
        launchRequest(profileResponse, codeRequest) { repository.profile(null) }

    fun logout(codeRequest: Int, link: String?) =
        launchRequest(logoutResponse, codeRequest) { repository.logout(link.orEmpty()) }

    /**
     * Offset comes before limit here, the reverse of the list methods below; swapping them asks
     * for the wrong page.
     */
    fun getMultimediaHome(codeRequest: Int, offset: Int, limit: Int, type: String) =
        launchRequest(response, codeRequest) { repository.getMultimediaHome(offset, limit, type) }

    fun getMultimediaList(
        codeRequest: Int, epustakaId: String?, type: String, limit: Int, offset: Int, filter: String?, sort: String?
    ) = launchRequest(response, codeRequest) {
        // For example, a call with epustakaId null, limit 10 and offset 0 sends "" as the epustaka
        // id, together with 10 and 0.
        repository.getMultimediaList(epustakaId.orEmpty(), type, limit, offset, filter.orEmpty(), sort.orEmpty())
    }

    fun getMultimediaDetail(codeRequest: Int, epustakaId: String?, mediaId: String, type: String) =
        launchRequest(response, codeRequest) { repository.getMultimediaDetail(epustakaId.orEmpty(), mediaId, type) }

    fun getNewsList(codeRequest: Int, epustakaId: String?, filter: String?, limit: Int, offset: Int, query: String?) =
        launchRequest(response, codeRequest) {
            repository.getNewsList(epustakaId.orEmpty(), filter.orEmpty(), limit, offset, query.orEmpty())
        }

    fun getNewsDetail(codeRequest: Int, newsId: String, epustakaId: String?) =
        launchRequest(response, codeRequest) { repository.getNewsDetail(newsId, epustakaId.orEmpty()) }

    fun getEpustakaAvailable(codeRequest: Int, collectionId: String) =
        launchRequest(response, codeRequest) { repository.getEpustakaAvailable(collectionId) }

    fun collectionAccessHistory(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.collectionAccessHistory(body) }

    /**
     * Trainings and tickets post to their own LiveData, so a home page can show both lists while
     * response carries the news.
     */
    fun getTrainingList(codeRequest: Int, sort: String, limit: Int, offset: Int) =
        launchRequest(responseTraining, codeRequest) { repository.getTrainingList(sort, limit, offset) }

    fun getTrainingTicketList(codeRequest: Int, limit: Int, offset: Int) =
        launchRequest(responseTrainingTicket, codeRequest) { repository.getTrainingTicketList(limit, offset) }
}
