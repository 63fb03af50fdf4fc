/*
 * Each method hands launchRequest the caller's codeRequest, a target LiveData and a lambda calling
 * one repository endpoint. Eight of the nine requests share response, so a screen that loads the
 * box list and deletes a detail at the same time can tell the answers apart only by the
 * codeRequest it chose.
 */
package mam.reader.ilibrary.donation.donation_box.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest
import okhttp3.RequestBody

/**
 * Donation boxes (order boxes of a category), their payment and its proof. The invoice of a
 * payment arrives on responseDonationPayment, everything else on response.
 */
class DonationBoxViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * JvmName renames the property's getter to responseLiveData; without it, the JVM getter
     * getResponse would clash with the function below.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()
    val responseDonationPayment = MutableLiveData<ResponseHelper>()

    /**
     * Returns the same LiveData as the property, so Java callers reach it by either name.
     */
    fun getResponse(): MutableLiveData<ResponseHelper> = response

    fun getDonationBoxList(codeRequest: Int, limit: Int, offset: Int, status: String, category: String) =
        launchRequest(response, codeRequest) { repository.getOrderBoxList(limit, offset, status, category) }

    fun getDonationBoxDetail(codeRequest: Int, donationBoxId: String, limit: Int, offset: Int, category: String) =
        launchRequest(response, codeRequest) { repository.getOrderBoxDetail(donationBoxId, limit, offset, category) }

    fun deleteDonationBoxDetail(codeRequest: Int, id: String) =
        launchRequest(response, codeRequest) { repository.deleteOrderBoxDetail(id) }

    fun getDonationPaymentMethod(codeRequest: Int) =
        launchRequest(response, codeRequest) { repository.getPaymentMethod() }

    /**
     * Kept apart so that observers of response never receive an invoice answer, whatever its code.
     */
    fun getOrderInvoice(codeRequest: Int, donationBoxId: String) =
        launchRequest(responseDonationPayment, codeRequest) { repository.getOrderInvoice(donationBoxId) }

    fun proofOfPayment(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.proofOfPayment(body) }

    fun uploadUrl(codeRequest: Int, fileName: String, bucket: String) =
        launchRequest(response, codeRequest) { repository.uploadUrl(fileName, bucket) }

    /**
     * The url is passed to the repository unchanged; no endpoint is built here.
     */
    fun uploadImage(codeRequest: Int, url: String, file: RequestBody) =
        launchRequest(response, codeRequest) { repository.uploadFile(url, file) }

    fun downloadUrl(codeRequest: Int, fileId: String, bucket: String, signed: Boolean) =
        launchRequest(response, codeRequest) { repository.downloadUrl(fileId, bucket, signed) }
}
