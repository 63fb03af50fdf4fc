/*
 * Wraps GraphQL repository calls for reading progress, reading durations, bookmarks and
 * highlights. Each call is launched on viewModelScope and returns its Job. Every method follows
 * the same order on the shared response LiveData: setResponse(-1, true), then the repository call,
 * then setRequestGraph with the result and codeRequest, then setResponse(-1, false). A thrown
 * exception skips setRequestGraph and instead posts setResponse(0, message), followed by the same
 * (-1, false). Because every method writes to one LiveData, codeRequest is the only per-call value
 * that goes with a result.
 */
package mam.reader.ilibrary.book.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequestGraph
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import com.zalvivio.ilibrarycore.model.BookReadDurationModel

import kotlinx.coroutines.launch

class BookGraphViewModel
constructor(private val repository: GraphQLApiElibraryRepository) : ViewModel() {
    // Every method here writes to this, so calls that run at the same time interleave their
    // writes.
    val response = MutableLiveData<ResponseHelper>()

    fun getBookReadingProgress(codeRequest: Int, bookId: String, userId: String) =
        viewModelScope.launch {
            // Any Exception subtype thrown by the repository or setRequestGraph lands in the
            // single catch below.
            response.setResponse(-1, true)
            try {
                val apiResponse = repository.getBookReadingProgress(bookId, userId)
                response.setRequestGraph(apiResponse, codeRequest)
                // This runs only after setRequestGraph returns, so the closing (-1, false) comes
                // after the result update.
                response.setResponse(-1, false)
            } catch (ex: Exception) {
                response.setResponse(0, ex.message ?: "")
                response.setResponse(-1, false)
            }
        }

    fun getBookReadingDuration(codeRequest: Int, bookId: String, userId: String, limit: Int) =
        viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                // The repository takes limit first, so the arguments are reordered relative to
                // this method's own parameters.
                val apiResponse = repository.getBookReadingDurations(limit, bookId, userId)
                response.setRequestGraph(apiResponse, codeRequest)
                response.setResponse(-1, false)
            } catch (ex: Exception) {
                response.setResponse(0, ex.message ?: "")
                response.setResponse(-1, false)
            }
        }

    // The bookReadDuration list is passed to the repository unchanged; nothing here checks whether
    // it is empty.
    fun syncBookReadDuration(
        codeRequest: Int,
        bookId: String,
        userId: String,
        bookReadDuration: List<BookReadDurationModel>
    ) = viewModelScope.launch {
        response.setResponse(-1, true)
        try {
            val apiResponse = repository.bookReadingDurations(
                bookId,
                userId,
                bookReadDuration
            )
            response.setRequestGraph(apiResponse, codeRequest)
            response.setResponse(-1, false)
        } catch (ex: Exception) {
            when (ex) {
                is ApiException, is NoInternetException -> {
                    response.setResponse(0, ex.message ?: "")
                    response.setResponse(-1, false)
                }
                else -> {
                    response.setResponse(0, ex.message ?: "")
                    response.setResponse(-1, false)
                }
            }
        }
    }

    // limit and offset are forwarded as given, after bookId and userId; no range check is done on
    // them here.
    fun getBookmarksList(codeRequest: Int, bookId: String, userId: String, limit: Int, offset: Int) =
        viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                val apiResponse = repository.getBookmarksList(bookId, userId, limit, offset)
                response.setRequestGraph(apiResponse, codeRequest)
                response.setResponse(-1, false)
            } catch (ex: Exception) {
                when (ex) {
                    is ApiException, is NoInternetException -> {
                        response.setResponse(0, ex.message ?: "")
                        response.setResponse(-1, false)
                    }
                    else -> {
                        response.setResponse(0, ex.message ?: "")
                        response.setResponse(-1, false)
                    }
                }
            }
        }

    // This uses the same argument order and error handling as getBookmarksList. Only the
    // repository call differs.
    fun getHighlightList(codeRequest: Int, bookId: String, userId: String, limit: Int, offset: Int) =
        viewModelScope.launch {
            response.setResponse(-1, true)
            try {
                val apiResponse = repository.getHighlightList(bookId, userId, limit, offset)
                response.setRequestGraph(apiResponse, codeRequest)
                response.setResponse(-1, false)
            } catch (ex: Exception) {
                when (ex) {
                    is ApiException, is NoInternetException -> {
                        response.setResponse(0, ex.message ?: "")
                        response.setResponse(-1, false)
                    }
                    else -> {
                        response.setResponse(0, ex.message ?: "")
                        response.setResponse(-1, false)
                    }
                }
            }
        }

}
