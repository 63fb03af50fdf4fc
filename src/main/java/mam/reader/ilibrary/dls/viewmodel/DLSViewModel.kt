/*
 * Runs two repository calls, login switch and email check, in viewModelScope and reports both
 * through the single responseDLS LiveData. Each call posts code -1 with true before the request
 * and -1 with false once it finishes, on success or failure. Success passes the repository
 * response together with the caller's codeRequest to setRequest, and failures post the exception
 * message. connResponse exposes connectivity state built from the injected context.
 */
package mam.reader.ilibrary.dls.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.ConnectionLiveData
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeoutException

class DLSViewModel(
    private val repository: ApiELibraryRepository,
    private val context: Context
): ViewModel() {

    /**
     * Created once from the constructor context; the private setter means observers can read the
     * reference but cannot replace it.
     */
    var connResponse = ConnectionLiveData(context)
        private set
    /**
     * Shared by loginSwitch and checkEmail, so concurrent calls interleave their -1 flags and
     * results on this one LiveData.
     */
    var responseDLS = MutableLiveData<ResponseHelper>()
        private set

    /**
     * The returned Job lets the caller cancel or join the request; viewModelScope also cancels it
     * when the ViewModel is cleared.
     */
    fun loginSwitch(codeRequest: Int, body: JsonObject): Job {
        return viewModelScope.launch {
            responseDLS.setResponse(-1, true)
            try {
                val response = repository.loginSwitch(body)
                responseDLS.setRequest(response, codeRequest)
                responseDLS.setResponse(-1, false)
            } catch (it: Exception) {
                // TimeoutException is reported under code -2 and any other exception under 0, so
                // observers can tell a timeout apart; a null message becomes an empty string.
                if (it is TimeoutException){
                    responseDLS.setResponse(-2, it.message ?: "")
                }
                else{
                    responseDLS.setResponse(0, it.message ?: "")
                }
                // The loading flag is cleared after the error is posted in both branches, so
                // observers see the error before loading ends.
                responseDLS.setResponse(-1, false)
            }
        }

    }

    /**
     * Same flow as loginSwitch, but without a separate timeout code: every failure is posted under
     * code 0.
     */
    fun checkEmail(codeRequest: Int, email: String): Job {
        return viewModelScope.launch {
            responseDLS.setResponse(-1, true)
            try {
                val response = repository.checkEmail(email)
                responseDLS.setRequest(response, codeRequest)
                responseDLS.setResponse(-1, false)
            }catch (it: Exception){
                // ApiException and NoInternetException post a message and clear the -1 flag.
                // Other exception types do the same.
                when(it){
                    is ApiException, is NoInternetException -> {
                        responseDLS.setResponse(0, it.message ?: "")
                        responseDLS.setResponse(-1, false)
                    }
                    else -> {
                        responseDLS.setResponse(0, it.message ?: "")
                        responseDLS.setResponse(-1, false)
                    }
                }
            }
        }
    }

    companion object

}
