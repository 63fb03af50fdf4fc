/*
 * Passes the recommendation body to the REST repository through launchRequest, with response and
 * the caller's request code.
 */
package mam.reader.ilibrary.recommendation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * View model of recommending content to followers: sends the recommendation feed.
 */
class RecommendationViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Observed by ContentAddMessageRecommendationAct.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * The body is sent exactly as the caller built it.
     */
    fun sendContentForRecommendations(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.sendContentForRecommendations(body) }
}
