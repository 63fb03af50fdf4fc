/*
 * Wraps five REST searches, each handed to launchRequest with one shared response LiveData and the
 * caller's request code. All of them page by limit and offset, and observers tell the results
 * apart by code.
 */
package mam.reader.ilibrary.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Searching books (with or without filters), audio or video, and users.
 */
class SearchViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Shared by every search, so a later search can post over an earlier one's result.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * Plain book search without filters.
     */
    fun searchBook(codeRequest: Int, query: String, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.searchBook(query, limit, offset) }

    /**
     * Genre, author and year lists and the availability flag go to the repository unchanged.
     */
    fun searchBookFilter(
        codeRequest: Int, query: String, limit: Int, offset: Int,
        genres: List<String>, authors: List<String>, years: List<String>, available: Boolean
    ) = launchRequest(response, codeRequest) {
        // Arguments are passed in the order received.
        repository.searchBookFilter(query, limit, offset, genres, authors, years, available)
    }

    // Without genres every category is searched.
    fun searchMultimedia(codeRequest: Int, type: String, query: String, limit: Int, offset: Int, genres: List<String>?) =
        launchRequest(response, codeRequest) { repository.searchMultimedia(type, query, limit, offset, genres.orEmpty()) }

    /**
     * A null query is sent as an empty string.
     */
    fun searchUser(codeRequest: Int, query: String?, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.searchUser(query.orEmpty(), limit, offset) }
}
