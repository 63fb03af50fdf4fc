/*
 * Sends one GraphQL action log per call through launchGraphRequest, with the single response
 * LiveData and the caller's request code. Nothing is kept between calls.
 */
package mam.reader.ilibrary.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchGraphRequest

/**
 * Logs what a user did with a scanned collection (InsertActionLogs).
 */
class QrScanGraphViewModel(private val repository: GraphQLApiElibraryRepository) : ViewModel() {

    /**
     * Every log call targets this LiveData, so observers separate results by request code.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * All eight values are required non-null strings except the Int code.
     */
    fun updateActionLogs(
        codeRequest: Int, userId: String, collectionType: String, epustakaCollectionId: String,
        schoolId: String, actionType: String, actionSource: String, locationInfo: String
    ) = launchGraphRequest(response, codeRequest) {
        // Arguments are passed in the same order as they are received.
        repository.activityLogs(userId, collectionType, epustakaCollectionId, schoolId, actionType, actionSource, locationInfo)
    }
}
