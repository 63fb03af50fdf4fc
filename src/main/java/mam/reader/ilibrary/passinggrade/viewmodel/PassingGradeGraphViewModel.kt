/*
 * Loads one page of passing grades from the GraphQL repository inside viewModelScope and reports
 * every stage through a single LiveData. Each call sets loading on, fetches with limit and offset,
 * passes the result to setRequestGraph tagged with codeRequest, then sets loading off. The
 * returned Job lets the caller cancel a request, and all requests stop when the ViewModel is
 * cleared.
 */
package mam.reader.ilibrary.passinggrade.viewmodel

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

class PassingGradeGraphViewModel (private val repository: GraphQLApiElibraryRepository) :
    ViewModel() {
    /**
     * Observers tell loading, data and error events apart only by the code each event carries; the
     * private setter keeps all writes inside this class.
     */
    var response: MutableLiveData<ResponseHelper> = MutableLiveData()
        private set

    /**
     * limit and offset are passed to the repository unchanged; codeRequest only tags the result so
     * an observer can tell which request it answers.
     */
    fun getPassingGradeList(codeRequest: Int, limit: Int, offset: Int): Job {
        return viewModelScope.launch {
            // -1 carries the loading state, 0 carries the error message
            setResponse(response, -1, true)
            try {
                val responseApi = repository.getPassingGradeList(limit, offset)
                setRequestGraph(response, responseApi, codeRequest)
                // Loading is cleared only after the result has been posted, so observers get the
                // data before the loading-off event.
                setResponse(response, -1, false)
            } catch (e: Exception) {
                // Any exception other than cancellation posts a message and clears loading.
                // Cancellation is caught with no update to response.
                if (e !is CancellationException) {
                    // A null exception message becomes an empty string, so the code 0 event always
                    // carries a String.
                    setResponse(response, 0, e.message ?: "")
                    setResponse(response, -1, false)
                }
            }
        }
    }
}
