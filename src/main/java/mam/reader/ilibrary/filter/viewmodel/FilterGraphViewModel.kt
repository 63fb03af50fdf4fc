/*
 * Loads pages of filter categories from the GraphQL repository and publishes them through one
 * LiveData. Each call runs in viewModelScope and first posts a loading flag under code -1. It then
 * posts either the fetched items tagged with the caller's codeRequest or an error message under
 * code 0, and finally clears the loading flag. Because getCategoriesMultimedia and
 * getCategoriesMccp share response, observers tell their results apart only by codeRequest.
 */
package mam.reader.ilibrary.filter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequestGraph
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository

import kotlinx.coroutines.launch

class FilterGraphViewModel(private val repository: GraphQLApiElibraryRepository) : ViewModel() {
    /**
     * Carries loading flags (code -1), error text (code 0) and results keyed by codeRequest for
     * both loaders.
     */
    val response: MutableLiveData<ResponseHelper> = MutableLiveData()

    fun getCategoriesMultimedia(codeRequest: Int, limit: Int, offset: Int) = viewModelScope.launch {
        // Loading is raised before the suspend call, so an observer can show progress for the
        // whole request.
        response.setResponse(-1, true)
        try {
            val items = repository.getCategoriesMultimedia(limit, offset)
            // codeRequest is passed through unchanged, which lets the observer send the items to
            // whichever list asked for them.
            response.setRequestGraph(items, codeRequest)
            response.setResponse(-1, false)
        } catch (e: Exception) {
            // API and no-internet failures post their message under code 0. Other exceptions post
            // their message the same way.
            when (e) {
                is ApiException, is NoInternetException -> {
                    // A null message is posted as an empty string, and the loading flag is cleared
                    // after it in every branch.
                    response.setResponse(0, e.message ?: "")
                    response.setResponse( -1, false)
                }
                else -> {
                    response.setResponse(0, e.message ?: "")
                    response.setResponse( -1, false)
                }
            }
        }
    }

    fun getCategoriesMccp(codeRequest: Int, limit: Int, offset: Int) = viewModelScope.launch {
        response.setResponse(-1, true)
        try {
            // Same flow as getCategoriesMultimedia; only the repository query differs, with limit
            // and offset passed straight through.
            val items = repository.getCategoriesMccp(limit, offset)
            response.setRequestGraph(items, codeRequest)
            response.setResponse(-1, false)
        } catch (e: Exception) {
            when (e) {
                is ApiException, is NoInternetException -> {
                    response.setResponse(0, e.message ?: "")
                    response.setResponse( -1, false)
                }
                else -> {
                    response.setResponse(0, e.message ?: "")
                    response.setResponse( -1, false)
                }
            }
        }
    }
}
