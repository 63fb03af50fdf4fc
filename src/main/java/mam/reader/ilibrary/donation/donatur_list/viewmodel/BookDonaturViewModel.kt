/*
 * Each method sends one repository call through launchRequest with the caller's codeRequest. The
 * separate public LiveData mean a follow answer cannot overwrite the donor list a screen is
 * showing.
 */
package mam.reader.ilibrary.donation.donatur_list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * The donors of a book, and following or unfollowing one of them; each on its own LiveData.
 */
class BookDonaturViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    val responseBookDonatur = MutableLiveData<ResponseHelper>()
    /**
     * Follow and unfollow are kept apart too, so an observer knows which action answered without
     * checking codeRequest.
     */
    val responseCreateFollowDonatur = MutableLiveData<ResponseHelper>()
    val responseDeleteFollowDonatur = MutableLiveData<ResponseHelper>()

    fun getBookDonaturList(codeRequest: Int, bookId: String, limit: Int, offset: Int) =
        launchRequest(responseBookDonatur, codeRequest) { repository.getBookDonaturList(bookId, limit, offset) }

    /**
     * The body goes to the repository as the caller built it.
     */
    fun createFollowDonatur(codeRequest: Int, body: JsonObject) =
        launchRequest(responseCreateFollowDonatur, codeRequest) { repository.createUserFollow(body) }

    fun deleteFollowDonatur(codeRequest: Int, followId: String) =
        launchRequest(responseDeleteFollowDonatur, codeRequest) { repository.deleteUserFollow(followId) }
}
