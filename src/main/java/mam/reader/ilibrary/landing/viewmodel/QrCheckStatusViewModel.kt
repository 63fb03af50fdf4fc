/*
 * Builds the REST check of whether a collection's QR code is active and hands it to launchRequest
 * along with response and the caller's request code, so observers tell results apart by that code.
 */
package mam.reader.ilibrary.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Whether a scanned collection's QR code is active.
 */
class QrCheckStatusViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Only LiveData of this view model; it is passed to launchRequest with each check.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * The three ids are passed to the repository unchanged, in the same order.
     */
    fun getQrCheckStatus(codeRequest: Int, epustakaCollectionId: String, epustakaId: String, schoolId: String) =
        launchRequest(response, codeRequest) { repository.getQrCheckStatus(epustakaCollectionId, epustakaId, schoolId) }
}
