/*
 * Runs the session request in viewModelScope and reports its whole course through the single
 * response LiveData, using the setResponse and setRequest helpers. The request result is posted
 * tagged with the caller's codeRequest, and errors are posted under flag 0. The returned Job lets
 * the caller cancel the request.
 */
package mam.reader.ilibrary.splashscreen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.google.gson.JsonObject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProvisioningViewModel(
    private val repository: ApiELibraryRepository
) : ViewModel() {

    val response = MutableLiveData<ResponseHelper>()

    /**
     * Flag -1 is raised before the request and lowered after a success or any failure.
     */
    fun session(codeRequest: Int, body: JsonObject): Job = viewModelScope.launch {

        response.setResponse(-1, true)

        try {
            // The request suspends here. Any exception it throws skips the success posts and goes
            // to the catch block.
            val result = repository.session(body)
            response.setRequest(result, codeRequest)
            response.setResponse(-1, false)
        } catch (e: Exception) {
            // ApiException and NoInternetException are posted as message text; any other exception
            // is posted as the exception object itself.
            when (e) {
                is ApiException, is NoInternetException -> {
                    response.setResponse(0, e.message.toString())
                    response.setResponse(-1, false)
                }
                else -> {
                    response.setResponse(0, e)
                    response.setResponse(-1, false)
                }

            }
        }
    }
}
