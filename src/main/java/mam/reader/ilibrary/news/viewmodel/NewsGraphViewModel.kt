/*
 * Fetches one page of news categories from the GraphQL repository in viewModelScope and reports
 * every step through the single response LiveData. Observers see a loading flag first, then either
 * the result tagged with the caller's request code or an error message, and then the flag is
 * cleared.
 */
package mam.reader.ilibrary.news.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequestGraph
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsGraphViewModel(
    private val repository: GraphQLApiElibraryRepository
): ViewModel() {

    val response = MutableLiveData<ResponseHelper>()

    /**
     * The returned Job lets the caller cancel or await the fetch. limit and offset go unchanged to
     * the repository for paging.
     */
    fun getAllNewsCategoryList(codeRequest: Int, limit: Int, offset: Int, schoolId: String): Job {
        return viewModelScope.launch {
            // -1 carries the loading state, 0 carries an error message
            response.setResponse(-1, true)
            try {
                repository.getAllNewsCategoryList(limit, offset, schoolId).let {
                    response.setRequestGraph(it, codeRequest)
                }
                response.setResponse(-1, false)
            } catch (e: Exception) {
                when (e) {
                    // Cancellation is not reported as an error, so a cancelled job posts nothing
                    // after the loading flag. A null message is posted as an empty string.
                    !is CancellationException -> {
                        response.setResponse(0, e.message ?: "")
                        response.setResponse(-1, false)
                    }
                }
            }
        }
    }
}
