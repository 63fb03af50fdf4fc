/*
 * Wraps four GraphQL calls, each one handed to launchGraphRequest with the shared response
 * LiveData and the caller's request code. Block count, block, unblock and profile update all
 * report to that one LiveData, so an observer must match results by code.
 */
package mam.reader.ilibrary.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchGraphRequest

/**
 * GraphQL requests of the profile: blocking users and updating the profile.
 */
class ProfileGraphViewModel(private val repository: GraphQLApiElibraryRepository) : ViewModel() {

    /**
     * Shared by all four requests.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * Name, category and major may be null; gradeLevel is always sent as an Int.
     */
    fun updateProfileById(
        codeRequest: Int, userId: String, name: String?, schoolCategory: String?, gradeLevel: Int, gradeMajor: String?
    ) = launchGraphRequest(response, codeRequest) {
        // Arguments go to the repository in the order received.
        repository.updateProfileById(userId, name, schoolCategory, gradeLevel, gradeMajor)
    }

    /**
     * Whether the current user has blocked userId.
     */
    fun getUserBlockCount(codeRequest: Int, currentUserId: String?, userId: String?) =
        launchGraphRequest(response, codeRequest) { repository.getUserBlocksCount(currentUserId, userId) }

    /**
     * The first id is the user doing the blocking, the second the one blocked.
     */
    fun blockUser(codeRequest: Int, userId: String, blockedUserId: String) =
        launchGraphRequest(response, codeRequest) { repository.blockUser(userId, blockedUserId) }

    /**
     * Same argument order as blockUser.
     */
    fun unblockUser(codeRequest: Int, userId: String, blockedUserId: String) =
        launchGraphRequest(response, codeRequest) { repository.unblockUser(userId, blockedUserId) }
}
