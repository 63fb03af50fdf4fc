/*
 * Runs a GraphQL query for a user's status in one e-pustaka on the viewmodel scope and reports
 * progress and outcome through a single LiveData. Each call posts code -1 with true first. On
 * success it passes the repository result on with the caller's codeRequest, then posts -1 with
 * false. On failure it posts code 0 with the message, then -1 with false.
 */
package mam.reader.ilibrary.epustaka.viewmodel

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

class EpustakaGraphViewModel(
        private val repository: GraphQLApiElibraryRepository
) : ViewModel() {

    /**
     * All calls share this one LiveData, so the posts of calls that overlap interleave here in the
     * order they happen.
     */
    val response = MutableLiveData<ResponseHelper>()
    fun getEpustakaStatusByUser(codeRequest: Int, userId : String, epustakaId : String): Job = viewModelScope.launch {
        response.setResponse(-1, true)
        try {
            val getRequestGraph = repository.epustakaStatusByUser(userId,epustakaId)
            response.setRequestGraph(getRequestGraph, codeRequest)
            response.setResponse(-1, false)
        } catch (e: Exception) {
            // Any failure other than cancellation posts a message and resets the -1 flag.
            // Cancellation is rethrown.
            when (e) {
                is CancellationException -> throw e
                is ApiException, is NoInternetException -> {
                    // A null message becomes an empty string, so code 0 is still posted when the
                    // exception has no text.
                    response.setResponse(0, e.message ?: "")
                    response.setResponse(-1, false)
                }
                else -> {
                    response.setResponse(0, e.message ?: "")
                    response.setResponse(-1, false)
                }
            }
        }
    }

}
