/*
 * createDonation passes the caller's codeRequest and JSON body to launchRequest, and the result
 * lands in a private LiveData. Screens observe that result only through getResponse, tagged with
 * that code.
 */
package mam.reader.ilibrary.donation.donation_payment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Creates the donation transaction of a summary screen.
 */
class DonationPaymentSummaryViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Private, so only this view model posts to it.
     */
    private val response = MutableLiveData<ResponseHelper>()

    fun getResponse(): MutableLiveData<ResponseHelper> = response

    fun createDonation(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.createDonation(body) }
}
