/*
 * Fetches two paged lists from the injected repository inside viewModelScope and reports every
 * outcome through one shared LiveData. Each request calls setResponse(-1, true) before the
 * repository call, then hands the result and the caller's codeRequest to setRequest, then calls
 * setResponse(-1, false). On failure it posts the exception message under code 0 before clearing
 * -1. Both methods write the same response object, so overlapping calls interleave their updates.
 */
package mam.reader.ilibrary.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TryOutViewModel(
    private val repository: ApiELibraryRepository
) : ViewModel(){
    /**
     * Both request methods write here, and it is the only channel through which callers see data,
     * error messages and the -1 state.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * Returns the launched Job so the caller can cancel or await this one request; the coroutine
     * is also cancelled along with viewModelScope when the ViewModel is cleared.
     */
    fun getTryOutList(codeRequest: Int, limit: Int, offset: Int, schoolCategory: String?, gradeLevel: Int?, isFree: Boolean?) : Job {
        return viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                // A null schoolCategory is sent as an empty string, while a null gradeLevel or
                // isFree is passed through unchanged.
                val data = repository.getTryOutList(limit ,offset, schoolCategory.orEmpty(), gradeLevel, isFree)
                response.setRequest(data, codeRequest)
                // The -1 flag is cleared only after setRequest, so the false update always follows
                // the posted data.
                response.setResponse(-1, false)
            } catch (e : Exception) {
                println("$e")
                // Cancellation is rethrown; every other exception posts a message and clears -1.
                when(e) {
                    is CancellationException -> throw e
                    is ApiException, is NoInternetException -> {
                        response.setResponse(0, e.message?:"")
                        response.setResponse(-1, false)
                    }
                    else -> {
                        response.setResponse(0, e.message?:"")
                        response.setResponse(-1, false)
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as getTryOutList, with only paging arguments, and returns its Job in
     * the same way.
     */
    fun getAchievementList(codeRequest: Int, limit: Int, offset: Int) : Job {
        return viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                val data = repository.getAchievementList(limit ,offset)
                response.setRequest(data, codeRequest)
                response.setResponse(-1, false)
            } catch (e : Exception) {
                println("$e")
                // Rethrowing cancellation lets this job end as cancelled when viewModelScope is
                // cancelled, rather than posting its message as an error.
                when(e) {
                    is CancellationException -> throw e
                    is ApiException, is NoInternetException -> {
                        response.setResponse(0, e.message?:"")
                        response.setResponse(-1, false)
                    }
                    else -> {
                        response.setResponse(0, e.message?:"")
                        response.setResponse(-1, false)
                    }
                }
            }
        }
    }
}
