/*
 * Wraps seven REST calls on the follow graph, each handed to launchRequest with the single
 * response LiveData and the caller's request code. List calls share limit and offset paging, and
 * their nullable filter is turned into an empty string before reaching the repository. Observers
 * tell the results apart by code.
 */
package mam.reader.ilibrary.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Followers, followings, suggested friends and the followers not yet in an epustaka; following
 * and unfollowing. A null filter is sent as an empty one.
 */
class UserFollowViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Renamed on the JVM so the generated getter does not clash with getResponse() below.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()

    /**
     * Java-facing accessor of the same LiveData.
     */
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    /**
     * Pages by limit and offset; sort is passed through unchanged.
     */
    fun getUserFollowerList(codeRequest: Int, userId: String, filter: String?, limit: Int, offset: Int, sort: String) =
        launchRequest(response, codeRequest) { repository.getUserFollowerList(userId, filter.orEmpty(), limit, offset, sort) }

    /**
     * Same paging and filter handling as the follower list.
     */
    fun getUserFollowingList(codeRequest: Int, userId: String, filter: String?, limit: Int, offset: Int, sort: String) =
        launchRequest(response, codeRequest) { repository.getUserFollowingList(userId, filter.orEmpty(), limit, offset, sort) }

    /**
     * Takes no user id, unlike the two list calls above.
     */
    fun getUserSuggestFriend(codeRequest: Int, filter: String?, limit: Int, offset: Int, sort: String) =
        launchRequest(response, codeRequest) { repository.getUserSuggestFriendList(filter.orEmpty(), limit, offset, sort) }

    /**
     * epustakaId may be null and is sent as an empty string; query defaults to null.
     */
    fun getEPustakaNonMemberList(
        codeRequest: Int, userId: String, filter: String?, limit: Int, offset: Int, epustakaId: String?, query: String? = null
    ) = launchRequest(response, codeRequest) {
        // A null query selects the repository overload without query; any other value, ""
        // included, is passed as the extra argument.
        if (query == null) repository.getEPustakaNonMemberList(userId, filter.orEmpty(), limit, offset, epustakaId.orEmpty())
        else repository.getEPustakaNonMemberList(userId, filter.orEmpty(), limit, offset, epustakaId.orEmpty(), query)
    }

    /**
     * The follow body is sent as built by the caller.
     */
    fun createUserFollow(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.createUserFollow(body) }

    /**
     * Takes the follow record's id.
     */
    fun deleteUserFollow(codeRequest: Int, followId: String) =
        launchRequest(response, codeRequest) { repository.deleteUserFollow(followId) }
}
