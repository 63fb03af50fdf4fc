/*
 * Wraps thirteen REST calls, each handed to launchRequest with one of four LiveData and the
 * caller's request code. Book loans, queue, reviews, donations and reading history all share
 * response, so their observers must match by code. Audio and video histories share one repository
 * call, told apart by the type text, and report to their own LiveData, while the article history
 * reports to newsResponse.
 */
package mam.reader.ilibrary.shelf.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * The shelf: loans, queue, reviews, donations and reading history of books on response; the
 * audio, video and article histories each on their own LiveData. A null search is sent as an
 * empty one.
 */
class ShelfViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Renamed on the JVM because a plain getter would clash with getResponse() below.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()
    /**
     * Renamed for the same clash with getAudioResponse().
     */
    @get:JvmName("audioResponseLiveData")
    val audioResponse = MutableLiveData<ResponseHelper>()
    /**
     * Renamed for the same clash with getVideoResponse().
     */
    @get:JvmName("videoResponseLiveData")
    val videoResponse = MutableLiveData<ResponseHelper>()
    /**
     * Has no explicit getter, so it needs no rename.
     */
    val newsResponse = MutableLiveData<ResponseHelper>()

    /**
     * Java-facing accessor of response.
     */
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    /**
     * Java-facing accessor of audioResponse.
     */
    fun getAudioResponse(): MutableLiveData<ResponseHelper> = audioResponse

    /**
     * Java-facing accessor of videoResponse.
     */
    fun getVideoResponse(): MutableLiveData<ResponseHelper> = videoResponse

    /**
     * Current loans, paged by limit and offset.
     */
    fun shelfBorrowBook(codeRequest: Int, search: String?, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.shelfBorrowBook(search.orEmpty(), limit, offset) }

    /**
     * The return body is sent as built by the caller.
     */
    fun shelfReturnBook(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.shelfReturnBook(body) }

    /**
     * Here search comes before userId, unlike the audio and video history calls.
     */
    fun shelfHistoryBook(codeRequest: Int, search: String?, userId: String, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.shelfHistoryBook(search.orEmpty(), userId, limit, offset) }

    /**
     * Search is the first argument to the repository here as well.
     */
    fun shelfQueueBook(codeRequest: Int, search: String?, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getBookQueueShelf(search.orEmpty(), limit, offset) }

    /**
     * Takes the queue entry's id.
     */
    fun shelfDeleteQueueBook(codeRequest: Int, queueId: String) =
        launchRequest(response, codeRequest) { repository.deleteUserQueue(queueId) }

    /**
     * Review shelf, with paging only.
     */
    fun shelfReviewBook(codeRequest: Int, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getBookReviewShelf(limit, offset) }

    /**
     * The filter is non-null here and sent as given.
     */
    fun shelfDonationBook(codeRequest: Int, filter: String, limit: Int, offset: Int, sort: String) =
        launchRequest(response, codeRequest) { repository.getShelfDonationList(filter, limit, offset, sort) }

    /**
     * Same as shelfDonationBook but for one user.
     */
    fun shelfDonationBookByUser(codeRequest: Int, userId: String, filter: String, limit: Int, offset: Int, sort: String) =
        launchRequest(response, codeRequest) { repository.getShelfDonationListByUser(userId, filter, limit, offset, sort) }

    /**
     * toString() turns a null id into the text "null", not an empty string.
     */
    fun deleteContentAccessHistory(codeRequest: Int, historyId: String?) =
        launchRequest(response, codeRequest) { repository.deleteContentAccessHistory(historyId.toString()) }

    /**
     * userId comes first and search last in this call.
     */
    fun getAudioHistoryList(codeRequest: Int, userId: String, limit: Int, offset: Int, search: String?) =
        launchRequest(audioResponse, codeRequest) {
            // The "audio" type text selects the audio history.
            repository.getMultimediaHistoryList(userId, "audio", limit, offset, search.orEmpty())
        }

    /**
     * Same argument order as the audio history call.
     */
    fun getVideoHistoryList(codeRequest: Int, userId: String, limit: Int, offset: Int, search: String?) =
        launchRequest(videoResponse, codeRequest) {
            // The "video" type text selects the video history.
            repository.getMultimediaHistoryList(userId, "video", limit, offset, search.orEmpty())
        }

    /**
     * search comes first here, as in shelfHistoryBook.
     */
    fun getNewsHistoryList(codeRequest: Int, search: String?, userId: String, limit: Int, offset: Int) =
        launchRequest(newsResponse, codeRequest) { repository.getNewsHistoryList(search.orEmpty(), userId, limit, offset) }
}
