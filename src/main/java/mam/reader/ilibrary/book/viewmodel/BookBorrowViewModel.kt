/*
 * Sends a borrow request through the repository on viewModelScope and reports it only through the
 * response LiveData. It first calls setResponse(-1, true), then setRequest with the result and
 * codeRequest. Every path, success or failure, ends with setResponse(-1, false).
 */
package mam.reader.ilibrary.book.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.MccpAgentApiElibraryRepository
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

class BookBorrowViewModel
constructor(private val repository: MccpAgentApiElibraryRepository
) : ViewModel() {
    // Each bookBorrow call writes to this several times, in a fixed order.
    val response = MutableLiveData<ResponseHelper>()

    fun bookBorrow(codeRequest: Int, body: JsonObject) =
        viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                val apiResponse = repository.bookBorrow(body)
                response.setRequest(apiResponse, codeRequest)
                response.setResponse(-1, false)
            } catch (ex: Exception) {
                when (ex) {
                    is ApiException, is NoInternetException -> {
                        response.setResponse(0, ex.message ?: "")
                        response.setResponse(-1, false)
                    }
                    else -> {
                        // Unlike ApiException and NoInternetException, a null message here falls
                        // back to "timeout" instead of an empty string.
                        response.setResponse(0, ex.message ?: "timeout")
                        response.setResponse(-1, false)
                    }
                }
            }
        }
}
