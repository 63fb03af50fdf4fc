/*
 * Every request runs through launchRequest into the one response LiveData with the caller's
 * codeRequest. A screen that loads books and epustakas together therefore sorts the answers by
 * code.
 */
package mam.reader.ilibrary.donation.donation_program.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * The donation programme: books to donate, the epustakas that take donations and the donation
 * box an order is added to.
 */
class DonationProgramViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    /**
     * Getter renamed for the JVM so it does not clash with getResponse below; both return this
     * object.
     */
    @get:JvmName("responseLiveData")
    val response = MutableLiveData<ResponseHelper>()

    fun getResponse(): MutableLiveData<ResponseHelper> = response

    /**
     * A null sort or query is sent as an empty string; for example, getDonationBook(1, null, 10,
     * 0, null) sends "" for both.
     */
    fun getDonationBook(codeRequest: Int, sort: String?, limit: Int, offset: Int, query: String?) =
        launchRequest(response, codeRequest) { repository.getDonationBook(sort.orEmpty(), limit, offset, query.orEmpty()) }

    fun getEpustakaDonationList(codeRequest: Int, filter: String, limit: Int, offset: Int) =
        launchRequest(response, codeRequest) { repository.getEpustakaDonation(filter, limit, offset) }

    fun hasEpustaka(codeRequest: Int) =
        launchRequest(response, codeRequest) { repository.hasEpustaka() }

    fun addEditDonationBox(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.addOrderBox(body) }
}
