package mam.reader.ilibrary.book

import android.content.Intent
import android.util.Log
import android.view.View
import com.zalvivio.core.utils.applicationName
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.storeFileJson
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetBookReadingDurationsQuery
import com.zalvivio.ilibrarycore.GetBookReadingProgressQuery
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.local.BookReadingTable
import com.zalvivio.ilibrarycore.utils.ContentAccess
import com.apollographql.apollo.api.Response
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.reader.EpubAct

class BookDetailAct : BaseBindingActivity(), OnClickListener, ConnectivityProvider.ConnectivityStateListener {

    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private var fromActionBorrow = false
    private lateinit var bookDetail: BookDetailModel
    private var bookBorrow: BookBorrowModel? = null
    private var nameFile = ""
    private var buttonDialogTitleAction: String? = null
    private var isPrivate = false
    private var eLibraryIdCheckBorrow: String? = null
    private var eLibraryModel: EpustakaModel? = null
    private var isBookDetailLoaded = false
    private var hasBorrow = false
    private var hasRead = false
    private var listReadDuration = ArrayList<BookReadDurationModel>()

    private fun getCreateUserQueueResponse() {
        viewModel.userQueueResponse.observe(this) { resultHelper ->
            when (resultHelper.code) {
                // An error body of exactly "401" is not shown as a toast. Any other text is.
                0 -> {
                    val response = resultHelper.response as String
                    if(response != "401") {
                        toast(response)
                    }
                }
                // On success the message must be non-null (`!!`). The detail is then reloaded so
                // the borrow status reflects the new queue entry.
                9 -> {
                    val response = resultHelper.response as BookDetailModel
                    toast(response.data.message!!)
                    getBookDetail()
                }
            }
        }
    }

    private fun checkBorrowStatus() {
        if(::bookDetail.isInitialized) {
            with(activityBookDetailBinding) {
                if (hasBook()) {
                    llNotQueueBookDetail.visibility = View.VISIBLE
                    // Only the donate-hiding is skipped on a null usingDrm. The `!!` reads below
                    // throw NullPointerException if it is null here.
                    if (bookDetail.data.usingDrm != null) {
                        if (!bookDetail.data.usingDrm!!) {
                            llDonateBookDetail.visibility = View.GONE
                            btnDonateBookDetail.visibility = View.GONE
                        }
                    }
                    // For DRM books the name runs from after the last "/" through the end of
                    // ".mdrm" (+5 is the length of ".mdrm"), so "/files/abc.mdrm?t=1" gives
                    // "abc.mdrm". With no borrow data, the safe-call yields null and toString()
                    // turns it into the text "null".
                    val fileName = if (bookDetail.data.usingDrm!!) {
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1,
                            bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
                        ).toString()
                    } else {
                        // Non-DRM names keep everything after the last "/", so "/files/abc.epub"
                        // gives "abc.epub".
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1
                        ).toString()
                    }
                    // DRM books are stored locally as .zip files
                    val localFileName =
                        if (bookDetail.data.usingDrm!!) fileName.replace(".mdrm", ".zip") else fileName
                    // Whether the local file exists decides between Read (sets hasRead) and
                    // Download.
                    if (ContentAccess.getInstance().isAlreadyDownloaded(localFileName, applicationName)) {
                        btnBorrowBookDetail.text = getString(R.string.read)
                        buttonDialogTitleAction = getString(R.string.read)
                        btnBorrowBookDetail.setBackgroundResource(R.drawable.ripple_rounded_green)
                        hasRead = true
                    } else {
                        btnBorrowBookDetail.text = getString(R.string.download)
                        buttonDialogTitleAction = getString(R.string.download)
                        btnBorrowBookDetail.setBackgroundResource(R.drawable.ripple_rounded_purple)
                        println("BORROW_STATUS : Unduh")
                        // The "borrowTheBook" notification is sent only when this screen was
                        // reached from a borrow action and the file is still missing.
                        if (fromActionBorrow) {
                            sendNotify("borrowTheBook", true)
                        }
                    }
                } else if (bookDetail.data.usingDrm!!) {
                    if (eLibraryIdCheckBorrow != null) {
                        when {
                            // Borrow when copies are free, Queue when stock exists but none is
                            // free, and the donate section when there is no stock. Other
                            // combinations match no branch and leave the views unchanged.
                            bookDetail.data.availableQty > 0 && bookDetail.data.allQty > 0 -> {
                                llNotQueueBookDetail.visibility = View.VISIBLE
                                llDonateBookDetail.visibility = View.GONE
                                btnBorrowBookDetail.text = getString(R.string.borrow)
                                btnBorrowBookDetail.setBackgroundResource(R.drawable.ripple_rounded_blue)
                            }
                            bookDetail.data.availableQty == 0 && bookDetail.data.allQty > 0 -> {
                                llNotQueueBookDetail.visibility = View.VISIBLE
                                llDonateBookDetail.visibility = View.GONE
                                btnBorrowBookDetail.text = getString(R.string.queue)
                                btnBorrowBookDetail.setBackgroundResource(R.drawable.button_orange_round)
                            }
                            bookDetail.data.availableQty == 0 && bookDetail.data.allQty == 0 -> {
                                llNotQueueBookDetail.visibility = View.GONE
                                llDonateBookDetail.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // eLibraryModel and its counts are read with `!!`, so they must be loaded
                        // before this runs when eLibraryIdCheckBorrow is null.
                        when {
                            eLibraryModel?.data?.availableQty!! > 0 && eLibraryModel?.data?.totalQty!! > 0 -> {
                                llNotQueueBookDetail.visibility = View.VISIBLE
                                llDonateBookDetail.visibility = View.GONE
                                btnBorrowBookDetail.text = getString(R.string.borrow)
                                btnBorrowBookDetail.setBackgroundResource(R.drawable.ripple_rounded_blue)
                            }
                            eLibraryModel?.data?.availableQty == 0 && eLibraryModel?.data?.totalQty!! > 0 -> {
                                llNotQueueBookDetail.visibility = View.VISIBLE
                                llDonateBookDetail.visibility = View.GONE
                                btnBorrowBookDetail.text = getString(R.string.queue)
                                btnBorrowBookDetail.setBackgroundResource(R.drawable.button_orange_round)
                            }
                            eLibraryModel?.data?.availableQty == 0 && eLibraryModel?.data?.totalQty == 0 -> {
                                llNotQueueBookDetail.visibility = View.GONE
                                llDonateBookDetail.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    llNotQueueBookDetail.visibility = View.VISIBLE
                    llDonateBookDetail.visibility = View.GONE
                    btnDonateBookDetail.visibility = View.GONE
                    btnBorrowBookDetail.text = getString(R.string.borrow)
                    // Private non-DRM books show Borrow but keep the button disabled.
                    if(isPrivate){
                        btnBorrowBookDetail.isEnabled = false
                        btnBorrowBookDetail.setBackgroundResource(R.drawable.button_primary_inactive)
                    }
                    else {
                        btnBorrowBookDetail.isEnabled = true
                        btnBorrowBookDetail.setBackgroundResource(R.drawable.ripple_rounded_blue)
                    }
                }
            }
            // The flag is true only once bookDetail has been set. checkSender() and
            // configDonation() run in both cases.
            isBookDetailLoaded = true
        }
        else {
            isBookDetailLoaded = false
        }
        checkSender()
        configDonation()
    }

    private fun getBorrowResponse() {
        viewModelBookBorrow.response.observe(this) { resultHelper ->
            when (resultHelper.code) {
                BookBorrowViewModel.SUCCESS -> {
                    bookBorrow = resultHelper.response as BookBorrowModel
                    // handle() runs for any id other than the empty string, including null. The
                    // download starts only if nameFile is not already stored.
                    if(eLibraryIdCheckBorrow != "") handle()
                    if(!ContentAccess.getInstance().isAlreadyDownloaded(nameFile,this.applicationName)){
                        download()
                    }
                }
                BookBorrowViewModel.ERROR -> toast(resultHelper.response as String)
            }
        }
    }

    private fun getResponse() {
        viewModel.responseQuery.observe(this) { resultHelper ->
            when (resultHelper.code) {
                -1 -> if (resultHelper.response as Boolean) loading()
                // Only the first progress record is used. PDF progress goes to the local reading
                // table, and other formats store the EPUB locator as JSON. init() runs even when
                // the list is empty.
                14 -> {
                    val response = (resultHelper.response as Response<*>).data
                    val progress =
                        (response as GetBookReadingProgressQuery.Data).allBookReadingProgressList.data
                    if (progress.isNotEmpty()) {
                        if (progress[0].book_id_data.catalog_file_ext == "pdf") {
                            val book = BookReadingTable(
                                progress[0].user_id.toString(),
                                progress[0].book_id.toString(),
                                progress[0].book_id_data.catalog_title,
                                progress[0].last_page,
                                progress[0].total_page
                            )
                            bookReadingViewModel.insert(book)
                        } else {
                            storeFileJson(
                                EpubAct.EPUB_LAST_READ_FILE_NAME,
                                progress[0].epub_read_locator.toString()
                            )
                        }
                    }
                    init()
                }
                // Durations are appended, not replaced, so repeated responses add to the same
                // list.
                19 -> { // GetBookReadingDurationsQuery
                    val response = (resultHelper.response as Response<*>).data
                    val durations = (response as GetBookReadingDurationsQuery.Data).allBookReadingDurationsList.data
                    val data = durations.map {
                        BookReadDurationModel(
                            it.book_id.toString(),
                            it.user_id.toString(),
                            it.page,
                            it.duration,
                        )
                    }
                    listReadDuration.addAll(data)
                    Log.d("onDataDuration", "getResponse: $listReadDuration")
                }
                0 -> {
                    // Any error text containing "401" ends this screen and opens IntroAct as the
                    // root of a fresh task. All other errors just leave the screen.
                    if((resultHelper.response as String).contains("401")){
                        val message = getString(R.string.message_user_not_logged_in)
                        toast(message)
                        finish()
                        val intent = Intent(this, IntroAct::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                    else {
                        exitFromActivity()
                    }
                }
            }
        }
    }

    /**
     * Borrow status comes only from hasBorrow.
     */
    private fun hasBook(): Boolean {
        return hasBorrow
    }

}
