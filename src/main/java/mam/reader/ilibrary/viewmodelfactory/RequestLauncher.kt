package mam.reader.ilibrary.viewmodelfactory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setRequestGraph
import com.zalvivio.core.utils.setResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The request cycle of the app's view models, as each of them writes it out: -1 true, the result
 * under codeRequest, -1 false; any failure posts its message under 0 and -1 false.
 */
fun <T : Any> ViewModel.launchRequest(
    liveData: MutableLiveData<ResponseHelper>,
    codeRequest: Int,
    request: suspend () -> Response<T>
): Job = viewModelScope.launch {
    setResponse(liveData, -1, true)
    try {
        setRequest(liveData, request(), codeRequest)
        setResponse(liveData, -1, false)
    } catch (e: Exception) {
        println("$e")
        setResponse(liveData, 0, e.message ?: "")
        setResponse(liveData, -1, false)
    }
}

/**
 * The same cycle for a GraphQL request; every failure posts its message.
 */
fun <T> ViewModel.launchGraphRequest(
    liveData: MutableLiveData<ResponseHelper>,
    codeRequest: Int,
    request: suspend () -> com.apollographql.apollo.api.Response<T>
): Job = viewModelScope.launch {
    setResponse(liveData, -1, true)
    try {
        setRequestGraph(liveData, request(), codeRequest)
        setResponse(liveData, -1, false)
    } catch (e: Exception) {
        setResponse(liveData, 0, e.message ?: "")
        setResponse(liveData, -1, false)
    }
}
