/*
 * Runs the notification API calls in viewModelScope and publishes each outcome on the single
 * response LiveData, using the setRequest and setResponse helpers. Both calls share that one
 * stream, so the codeRequest a caller passes is what lets its observer tell their results apart.
 * Each method returns the launched Job, and the coroutine is cancelled when the ViewModel is
 * cleared.
 */
package mam.reader.ilibrary.notification.viewmodel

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

/**
 * Class This class  handle certain defined data for UI component
 */
class NotificationViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Variable response for observe liveData
     */
    val response: MutableLiveData<ResponseHelper> = MutableLiveData()

    fun getNotifications(
        codeRequest: Int,
        limit: Int,
        offset: Int,
        maxAge: Int,
    ) =
        viewModelScope.launch {
            // -1 toggles the loading state, 0 reports an error message
            setResponse(response, -1, true)
            try {
                // limit and offset page the list, and maxAge is passed through unchanged.
                val apiResponse = repository.getNotifications(limit, offset, maxAge)
                setRequest(response, apiResponse, codeRequest)
                // Loading is turned off only after the result is posted, so observers see data
                // before the loading state ends.
                setResponse(response, -1, false)
            } catch (e: Exception) {
                println(e.toString())
                // Every exception posts a response, not only these two types.
                if (e is ApiException || e is NoInternetException || e is Exception) {
                    // An exception without a message is posted as an empty string.
                    setResponse(
                        response, 0, e.message ?: ""
                    )
                    // Loading is cleared on failure too, so the loading indicator stops.
                    setResponse(response, -1, false)
                }
            }
        }

    /**
     * This call posts no loading state, and other exception types are caught without posting
     * anything.
     */
    fun updateIsReadNotifications(
        codeRequest: Int,
        body: JsonObject
    ) = viewModelScope.launch {
        try {
            val apiResponse = repository.updateIsReadNotification(body)
            setRequest(response, apiResponse, codeRequest)
        } catch (e: Exception) {
            if (e is ApiException || e is NoInternetException) {
                setResponse(response, 0, e.message ?: "")
            }
        }
    }
}
