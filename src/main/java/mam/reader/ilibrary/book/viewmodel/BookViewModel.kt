/*
 * Each method hands one repository call, the caller's request code and a target LiveData to
 * launchRequest; the class holds no state beyond those LiveData. Several calls share a target, so
 * a screen observing one of them receives the answers of every call routed there and has to tell
 * them apart itself.
 */
package mam.reader.ilibrary.book.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Book lists, borrowers and queues on response; epustaka lists on epustakaResponse; joining an
 * epustaka on borrowResponse; reviews on reviewRatingResponse (lists) and updateReviewResponse
 * (changes); the user's queue on userQueueResponse. A null text is sent as an empty one.
 */
class BookViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Renames the property's JVM getter. Without it, the getter and the getResponse() function
     * below would both compile to getResponse().
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()
    val epustakaResponse = MutableLiveData<ResponseHelper>()
    val borrowResponse = MutableLiveData<ResponseHelper>()
    val reviewRatingResponse = MutableLiveData<ResponseHelper>()
    val updateReviewResponse = MutableLiveData<ResponseHelper>()
    val userQueueResponse = MutableLiveData<ResponseHelper>()

    /**
     * Returns the response property itself for Java callers.
     */
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    fun getBookLanding(codeRequest: Int, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getBookLanding(limit, offset) }

    fun getBookLandingCategory(codeRequest: Int, epustakaId: String?, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getBookLandingCategory(epustakaId.orEmpty(), limit, offset) }

    /**
     * Without an epustaka id the books of every epustaka are listed.
     */
    fun getBookMoreCategory(
        codeRequest: Int, filter: String?, isPublic: Boolean, epustakaId: String?,
        limit: Int, offset: Int, sort: String?, available: Boolean?
    ) = launchRequest(response, codeRequest) {
        // epustakaId is the one id in this class passed on without orEmpty, so a null reaches the
        // repository as null. available is passed through as given, null included.
        repository.getBookMoreCategory(filter.orEmpty(), isPublic, epustakaId, limit, offset, sort.orEmpty(), available)
    }

    fun getBookRecommend(codeRequest: Int, filter: String?, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getBookRecommend(filter.orEmpty(), limit, offset) }

    fun getBorrowerList(
        codeRequest: Int, search: String?, limit: Int, offset: Int, bookId: String?, all: Boolean?, schoolId: String?
    ) = launchRequest(response, codeRequest) {
        // The flag all is passed on unchanged, null included.
        repository.getBorrowerList(search.orEmpty(), limit, offset, bookId.orEmpty(), all, schoolId.orEmpty())
    }

    fun getBookQueueList(codeRequest: Int, search: String?, bookId: String?, limit: Int, offset: Int, schoolId: String?) =
        launchRequest(response, codeRequest) {
            repository.getBookQueueList(search.orEmpty(), bookId.orEmpty(), limit, offset, schoolId.orEmpty())
        }

    /**
     * Bookmark and highlight saves answer on response as well, next to the book lists.
     */
    fun saveBookmarks(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.saveBookmarks(body) }

    fun saveHighlight(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.saveHighlight(body) }

    /**
     * Shares epustakaResponse with getBorrowEpustaka, so one observer receives both lists.
     */
    fun getEpustakaList(codeRequest: Int, limit: Int, offset: Int, sort: String?, query: String?) =
        launchRequest(epustakaResponse, codeRequest) { repository.getEpustakaList(limit, offset, sort.orEmpty(), query.orEmpty()) }

    /**
     * bookId must be non-null; only epustakaId may be null here.
     */
    fun getBookDetail(codeRequest: Int, bookId: String, epustakaId: String?) =
        launchRequest(response, codeRequest) { repository.getBookDetail(bookId, epustakaId.orEmpty()) }

    /**
     * Borrow-status checks also land on borrowResponse, the same LiveData that joinMemberELibrary
     * uses.
     */
    fun checkBorrowStatus(codeRequest: Int, bookId: String) =
        launchRequest(borrowResponse, codeRequest) { repository.checkBorrowStatus(bookId) }

    fun getBookOwnerCollection(codeRequest: Int, bookId: String, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getBookOwnerCollection(bookId, limit, offset) }

    /**
     * Needs both bookId and schoolId, and answers on epustakaResponse rather than response.
     */
    fun getBorrowEpustaka(codeRequest: Int, bookId: String, schoolId: String) =
        launchRequest(epustakaResponse, codeRequest) { repository.getBorrowEpustakaList(bookId, schoolId) }

    fun joinMemberELibrary(codeRequest: Int, body: JsonObject) =
        launchRequest(borrowResponse, codeRequest) { repository.joinMemberEpustaka(body) }

    /**
     * Review lists and review details both answer on reviewRatingResponse.
     */
    fun getReviewRatingBook(codeRequest: Int, bookId: String, limit: Int, offset: Int) =
        launchRequest(reviewRatingResponse, codeRequest) { repository.getReviewAndRatingBook(bookId, limit, offset) }

    fun getReviewRatingDetailBook(codeRequest: Int, ratingId: String, limit: Int, offset: Int) =
        launchRequest(reviewRatingResponse, codeRequest) { repository.getReviewAndRatingDetailBook(ratingId, limit, offset) }

    /**
     * Adding, editing, deleting and reporting reviews all answer on updateReviewResponse. This
     * keeps them apart from the lists, so observing a change does not fire the list observer.
     */
    fun addReviewRatingBook(codeRequest: Int, body: JsonObject) =
        launchRequest(updateReviewResponse, codeRequest) { repository.addReviewAndRatingBook(body) }

    fun editReviewRatingBook(codeRequest: Int, body: JsonObject) =
        launchRequest(updateReviewResponse, codeRequest) { repository.editReviewAndRatingBook(body) }

    fun deleteReviewRatingBook(codeRequest: Int, ratingId: String) =
        launchRequest(updateReviewResponse, codeRequest) { repository.deleteReviewAndRatingBook(ratingId) }

    fun reportReviewRatingBook(codeRequest: Int, body: JsonObject) =
        launchRequest(updateReviewResponse, codeRequest) { repository.reportReviewAndRatingBook(body) }

    /**
     * Queue creation is the only call on userQueueResponse.
     */
    fun createUserQueue(codeRequest: Int, body: JsonObject) =
        launchRequest(userQueueResponse, codeRequest) { repository.createUserQueue(body) }
}
