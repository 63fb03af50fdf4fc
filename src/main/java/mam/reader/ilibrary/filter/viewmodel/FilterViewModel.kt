/*
 * Fetches pages of authors from the REST repository for the filter screen and reports them through
 * response. showAuthor posts a loading flag under code -1, then either the items tagged with
 * codeRequest via setRequest or the exception message under code 0. It clears the flag last,
 * however the call ends.
 */
package mam.reader.ilibrary.filter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.ApiException
import com.zalvivio.core.utils.NoInternetException
import com.zalvivio.core.utils.setRequest
import com.zalvivio.core.utils.setResponse
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository

import kotlinx.coroutines.launch

class FilterViewModel(private val repository: ApiELibraryRepository) : ViewModel() {
    /**
     * Observers read loading (code -1), error text (code 0) and author results by codeRequest from
     * this single LiveData.
     */
    val response: MutableLiveData<ResponseHelper> = MutableLiveData()

    fun showAuthor(codeRequest: Int, limit: Int, offset: Int) = viewModelScope.launch {
        response.setResponse(-1, true)
        try {
            // limit and offset go straight to the repository; no paging state is kept here, so the
            // caller tracks the next offset.
            val items = repository.getAuthorBook(limit, offset)
            response.setRequest(items, codeRequest)
            response.setResponse(-1, false)
        } catch (e: Exception) {
            // Other exceptions also post their message and clear the loading flag.
            when (e) {
                is ApiException, is NoInternetException -> {
                    // API and no-internet failures post their message, or an empty string when it
                    // is null, under code 0.
                    response.setResponse(0, e.message ?: "")
                    response.setResponse( -1, false)
                }
                else -> {
                    response.setResponse(0, e.message ?: "")
                    response.setResponse(-1, false)
                }
            }
        }
    }
}
