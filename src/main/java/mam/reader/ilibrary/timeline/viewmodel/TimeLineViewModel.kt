/*
 * Turns each timeline action of a screen into one repository call, run by launchRequest on
 * viewModelScope and reported on the single shared response LiveData. Every method writes to that
 * same LiveData, so an observer tells calls running at once apart only by the codeRequest the
 * caller passed in. Each method returns the coroutine's Job, which viewModelScope cancels when the
 * view model is cleared.
 */
package mam.reader.ilibrary.timeline.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * The timeline: feeds (all, or one user's activity), likes, posts and the comments of a feed.
 */
class TimeLineViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Without this annotation the property's getter would also compile to getResponse(), which
     * clashes on the JVM with the function below. Renaming the getter lets both exist.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()

    fun getResponse(): MutableLiveData<ResponseHelper> = response

    /**
     * limit and offset go to the repository unchanged; any paging arithmetic is left to the
     * caller.
     */
    fun getFeeds(codeRequest: Int, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getFeeds(limit, offset) }

    fun getFeedsActivity(codeRequest: Int, userId: String, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getFeedsActivity(userId, limit, offset) }

    fun likeFeeds(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.likeFeeds(body) }

    fun unLikeFeeds(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.unLikeFeeds(body) }

    fun postActivity(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.postActivity(body) }

    fun getFeedsComments(codeRequest: Int, objectType: String, objectId: String) =
        launchRequest(response, codeRequest) { repository.getFeedsComments(objectType, objectId) }

    fun addFeedsComment(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.addFeedsComment(body) }

    fun editFeedsComment(codeRequest: Int, commentId: String, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.editComment(commentId, body) }

    fun deleteFeedsComment(codeRequest: Int, commentId: String) =
        launchRequest(response, codeRequest) { repository.deleteComment(commentId) }

    fun reportFeedsComment(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.reportFeedsComment(body) }
}
