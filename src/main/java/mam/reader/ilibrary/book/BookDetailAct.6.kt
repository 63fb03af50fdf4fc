package mam.reader.ilibrary.book

import android.util.Log
import android.view.View
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.transitionFade
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {
     var eLibraryId: String? = null

    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private lateinit var bookDetail: BookDetailModel
    private var eLibraryModel: EpustakaModel? = null
    private var bookBorrow: BookBorrowModel? = null
    private var bookDonorModel: UserFollowListModel? = null
    private var bookId: String? = null
    private var eLibraryIdCheckBorrow: String? = null
    private var hasBorrow = false
    private var epustakaCollectionId: String? = null

    private var isBookDetailLoaded: Boolean = false
    private var fromActionBorrow: Boolean = false
    private var lastPage = 0

    companion object {
        /**
         * Companion fields are shared by every instance of this screen. Each loaded detail
         * overwrites the previous values.
         */
        private var JUDUL_BUKU: String? = null
        private var PENULIS: String? = null
        private var TAHUN_PUBLISH: String? = null
        private var NAMA_PENERBIT: String? = null
    }

    private fun createUserQueue() {
        // The e-library model, when present, takes precedence even if it has no id
        val epustakaId = if (eLibraryModel != null) eLibraryModel?.data?.id else bookDetail.data.epustaka?.id
        val params = JsonObject().apply {
            addProperty("book_id", bookId)
            addProperty("epustaka_id", epustakaId)
        }
        viewModel.createUserQueue(9, params)
    }

    //region Method e-Book
    private fun getELibraryList() {
        viewModel.getBorrowEpustaka(
            5, bookId.toString(), PreferenceManager.getInstance().getString("school_id", "")!!
        )
    }

    private fun joinMemberELibrary() {
        val jsonArray = JsonArray().apply { add(PreferenceManager.getInstance().getString("user_id", "")) }
        val epustakaId = if (eLibraryModel != null) eLibraryModel?.data?.id else bookDetail.data.epustaka?.id
        val params = JsonObject().apply { addProperty("epustaka_id", epustakaId); add("user_ids", jsonArray) }
        viewModel.joinMemberELibrary(4, params)
    }

    fun borrowBook(epustakaId: String?) {
        val params = JsonObject().apply {
            // A null argument falls back to the e-library model's id. If both are null,
            // epustaka_id is sent as JSON null.
            addProperty("epustaka_id", epustakaId ?: eLibraryModel?.data?.id)
            addProperty("user_id", PreferenceManager.getInstance().getString("user_id", ""))
            addProperty("book_id", bookDetail.data.id)
            addProperty(
                "school_id", PreferenceManager.getInstance().getString("school_id", "")
            )
        }
        viewModelBookBorrow.bookBorrow(1, params)
        // The flag is set as soon as the request is issued, not when the borrow succeeds.
        fromActionBorrow = true
    }
    //endregion


    private fun getBookDetailResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                0 -> {
                    // Only a "404" message closes the screen. Any other error string is ignored
                    // here.
                    if (it.response as String? == "404") {
                        toast(
                            this,
                            getString(mam.reader.bilibrary.R.string.label_book_not_found)
                        ).also {
                            exitFromActivity()
                        }
                    }
                }
                2 -> {
                    bookDetail = it.response as BookDetailModel
                    // lastPage starts at 0, so this normally replaces the page from the response.
                    // Only a negative local value keeps the server's lastPage.
                    if (lastPage > -1) bookDetail.data.lastPage = lastPage

                    // The borrow check only runs while isBookDetailLoaded is false. Later detail
                    // reloads, such as after joining or reviewing, just refresh the content.
                    if(!isBookDetailLoaded){
                        getCheckBorrowBook()
                    }

                    setContent()

                     PENULIS = bookDetail.data.bookAuthor
                     TAHUN_PUBLISH = bookDetail.data.publishDate
                     NAMA_PENERBIT = bookDetail.data.catalogInfo?.organizationName
                     JUDUL_BUKU = bookDetail.data.bookTitle
                     bookDetail.data.bookIsbn
                     epustakaCollectionId = bookDetail.data.epustakaCatalogId

                    // The detail response and the e-library response can each log an activity.
                    // With both catalog ids present, the log runs twice.
                    if (bookDetail.data.epustakaCatalogId != null){
                            PreferenceManager.getInstance().putString("qr_action_type", "OPEN_CONTENT")
                            inputActivityLog()
                    }
                    Log.d("onBookDetail", "getBookDetailResponse: ${bookDetail.data.bookTitle}, ${bookDetail.data.bookAuthor}")
                }
            }
        }

        viewModel.borrowResponse.observe(this){
            when(it.code){
                0 -> {
                    toast(this, it.response as String)
                }

                3 ->{
                    bookBorrow = it.response as BookBorrowModel
                    // The `!!` throws if the borrow check returns no data.
                    hasBorrow = (bookBorrow?.data!!.hasBorrow)
                    if (hasBorrow) {
                        // eLibraryId is only set when the book is already borrowed. It becomes the
                        // target of any later borrowBook call.
                        eLibraryId = bookBorrow?.data?.epustaka?.id
                        bookBorrow?.data?.epustaka?.let { epustaka -> showDialogBorrowInfo(epustaka) }
                    }
                    checkBorrowStatus()

                }

                4 ->{
                    // A successful join reloads the detail so the quantities checked below reflect
                    // the new membership.
                    getBookDetail()

                    // The e-library model's data wins over the book's own epustaka. The `!!`
                    // throws when neither is available.
                    val isPrivateCollection = eLibraryModel?.data ?: bookDetail.data.epustaka!!
                    if(isPrivateCollection.epustakaIsPrivate){
                        dialogInfo()
                    }else{
                        val data = it.response as JoinMemberEpustaka
                        if (bookDetail.data.usingDrm == true) {
                            if (eLibraryIdCheckBorrow != null) {
                                // Borrowing needs both an available copy and a positive total.
                                // With zero available and a positive total, nothing happens.
                                if (bookDetail.data.availableQty > 0 && bookDetail.data.allQty > 0) {
                                    borrowBook(eLibraryId)
                                } else if (bookDetail.data.availableQty == 0 && bookDetail.data.allQty > 0) {
                                    // Out of stock: nothing is borrowed
                                }
                            } else {
                                // These `!!` throw when eLibraryModel or either of its quantities
                                // is null. That happens when no e-library response has arrived
                                // before the join succeeds.
                                if (eLibraryModel?.data?.availableQty!! > 0 && eLibraryModel?.data?.totalQty!! > 0) {
                                    borrowBook(eLibraryId)
                                } else if (eLibraryModel?.data?.availableQty!! == 0 && eLibraryModel?.data?.totalQty!! > 0) {
                                    // Out of stock: nothing is borrowed
                                }
                            }
                        } else {
                            borrowBook(eLibraryId)
                        }

                        // A null eLibraryId means borrowBook fell back to the e-library model's
                        // id. The list is fetched so an e-library can still be resolved.
                        if (eLibraryId == null) {
                            getELibraryList()

                        }
                        toast(this, data.data?.message!!)
                    }
                }
            }
        }

        viewModel.epustakaResponse.observe(this){
            when(it.code){
                0 -> {
                    if (it.response as String? == "404") {
                        toast(this, getString(mam.reader.bilibrary.R.string.label_book_not_available)).also {
                            exitFromActivity()
                        }
                    }
                }
                5 ->{
                    eLibraryModel = it.response as EpustakaModel
                    epustakaCollectionId = eLibraryModel?.data?.epustakaCatalogId
                    if (eLibraryModel?.data?.epustakaCatalogId != null){
                            PreferenceManager.getInstance().putString("qr_action_type", "OPEN_CONTENT")
                            inputActivityLog()
                    }

                    checkBorrowStatus()

                }

                else -> {}
            }
        }
    }

    private fun getReviewAndRatingResponse() {
        viewModel.reviewRatingResponse.observe(this){
            when(it.code){
                1 ->{
                    getBookDetail()
                    toast(this, it.response as String)
                }

                0 ->{
                    // A null error response shows no toast.
                    it.response?.let { it1 -> toast(this, it1 as String) }
                }

                3 -> {
                    toast(this, getString(mam.reader.bilibrary.R.string.rv_something_wrong_content))
                }
            }

        }
    }

    private fun getDonorListResponse() {
        bookDonorViewModel.responseBookDonatur.observe(this){
            when (it.code) {
                11 -> {
                    val response = it.response as UserFollowListModel
                    // An empty donor list leaves any previously loaded donor model in place.
                    if (response.data.isNotEmpty()) {
                        bookDonorModel = response
                    }
                }
            }
        }
    }

    //region Loading states
    private fun loading() {
        activityBookDetailBinding.apply {
            // Content and the queue card stay hidden until loadingDone fades them back in together
            // with the progress bar.
            svContent.visibility = View.GONE
            cvQueueBookDetail.visibility = View.GONE
            incPbLoading.pbLoading.visibility = View.VISIBLE
        }
    }

    private fun loadingDone() {
        activityBookDetailBinding.apply {
            transitionFade(root, incPbLoading.pbLoading)
            transitionFade(root, svContent)
            transitionFade(root, cvQueueBookDetail )
        }
    }
    //endregion

}
