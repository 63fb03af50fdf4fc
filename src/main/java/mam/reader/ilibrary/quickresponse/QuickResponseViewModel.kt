/*
 * Resolves a scanned QR id through the REST repository, passing the call to launchRequest with
 * response and the caller's request code.
 */
package mam.reader.ilibrary.quickresponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * What a scanned QR code (a smart-code link) points at.
 */
class QuickResponseViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Single result channel for the lookup.
     */
    val response = MutableLiveData<ResponseHelper>()

    /**
     * qrId goes to the repository unchanged.
     */
    fun getQuickResponseInfo(codeRequest: Int, qrId: String) =
        launchRequest(response, codeRequest) { repository.quickResponseInfo(qrId) }
}
