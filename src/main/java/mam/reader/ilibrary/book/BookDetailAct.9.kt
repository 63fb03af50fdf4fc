package mam.reader.ilibrary.book

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.zalvivio.ilibrarycore.utils.ContentAccess
import java.util.ArrayList
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.book.adapter.BookDetailReviewAdapter
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.donation.donatur_list.DonaturListAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.shelf.more.DetailReviewAct

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private lateinit var adapterReviewBook: BookDetailReviewAdapter
    private lateinit var bookDetail: BookDetailModel

    private lateinit var startForActivityResultRating: ActivityResultLauncher<Intent>
    private lateinit var startForActivityResultDonor: ActivityResultLauncher<Intent>

    private lateinit var bookDonorModel: UserFollowListModel

    private var bookBorrow: BookBorrowModel? = null

    private var pageResourceMaterial = 0
    private var listReadDuration = ArrayList<BookReadDurationModel>()

    private var bookId: String? = null
    internal var eLibraryId: String? = null
    private var hasBorrow = false
    private var hasRead = false
    private var userHasReview = false

    private lateinit var ratingReviewModel: RatingReviewModel
    private var listReview = ArrayList<RatingReviewModel.Data>()

    private fun updateBookAfterDownload() {
        // Local file name of the book; DRM books are stored as .zip instead of .mdrm
        val fileName = if (bookDetail.data.usingDrm!!) {
            // The name runs from after the last "/" to the end of ".mdrm" (5 characters), so
            // "files/abc.mdrm?k=1" gives "abc.mdrm", which is then renamed to "abc.zip".
            bookBorrow?.data?.urlFile?.substring(
                bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1,
                bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
            ).toString().replace(".mdrm", ".zip")
        } else {
            // Everything after the last "/" is kept, so "files/abc.pdf" gives "abc.pdf". With no
            // borrow URL the name becomes the text "null".
            bookBorrow?.data?.urlFile?.substring(
                bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1
            ).toString()
        }
        // The button switches to the enabled green "read" state only when the file is already on
        // the device; otherwise it is left unchanged.
        if (ContentAccess.instance.isAlreadyDownloaded(
                fileName,
                this.getApplicationName()
            )
        ) {
            activityBookDetailBinding.btnBorrowBookDetail.text =
                getString(mam.reader.bilibrary.R.string.read)
            activityBookDetailBinding.btnBorrowBookDetail.isClickable = true
            activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
            activityBookDetailBinding.btnBorrowBookDetail.setBackgroundResource(mam.reader.bilibrary.R.drawable.ripple_rounded_green)
            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.isVisible =
                false
            activityBookDetailBinding.btnBorrowBookDetail.invalidate()
        }
    }

    private fun openBook() {
        // Relative DRM file paths are resolved against the storage URL
        val file = if (bookDetail.data.usingDrm!!)
            // A case-insensitive "http" prefix means a full URL, used as is up to the end of
            // ".mdrm", which drops any query string. Other paths are prefixed with the storage
            // URL.
            if (bookBorrow?.data?.urlFile!!.startsWith("http", true) ||
                bookBorrow?.data?.urlFile!!.startsWith("http", true)
            )
                bookBorrow?.data?.urlFile?.substring(
                    0,
                    bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
                )
            else
                "${AppConfig.storageUrl}${
                    bookBorrow?.data?.urlFile?.substring(
                        0,
                        bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
                    )
                }"
        else bookBorrow?.data?.urlFile
        // Once donor data is loaded, opening goes through the donor list screen, which receives
        // everything needed to open the book itself. Otherwise the book opens directly.
        if (this::bookDonorModel.isInitialized) {
            val start = Intent(
                this,
                DonaturListAct::class.java
            )
                .putExtra("book_id", bookId)
                .putExtra("epustaka_id", eLibraryId)
                .putExtra("book_donatur", bookDonorModel)
                .putExtra("book_detail", bookDetail)
                .putExtra("borrow_key", bookBorrow?.data?.borrowKey)
                .putExtra("url_file", file)
                .putExtra("book_model", bookDetail.data)
                .putExtra("page_resource", pageResourceMaterial)
                .putExtra("list_duration_read", listReadDuration)
            startForActivityResultDonor.launch(start)
        } else {
            // The book's own epustakaId takes precedence over this screen's eLibraryId. A null
            // borrow key or file is passed on as the text "null".
            GlobalApp.instance?.openBook(
                bookDetail.data.id!!,
                bookDetail.data.fileExt!!,
                bookDetail.data.epustakaId ?: eLibraryId.toString(),
                PreferenceManager.instance.getString("user_id", "")!!,
                bookBorrow?.data?.borrowKey.toString(),
                file.toString(),
                bookDetail.data.usingDrm!!,
                bookDetail.data,
                pageResourceMaterial,
                listReadDuration
            )
        }
    }

    private fun refresh() {
        listReview.clear()
        // The list is emptied in place, so the adapter is told the whole data set changed.
        adapterReviewBook.notifyDataSetChanged()
    }

    private fun checkSender() {
        val uid = PreferenceManager.instance.getString("user_id", "")
        if (listReview.isNotEmpty()) {
            // userHasReview is only ever set to true here, so once a review by this user is found
            // it stays true for this screen.
            listReview.forEach {
                if (it.sender.id == uid) {
                    userHasReview = true
                }
            }
        }
        if (userHasReview) {
            activityBookDetailBinding.flReviewBookDetail.isVisible = true
            activityBookDetailBinding.btEditReviewBookDetail.isVisible = true
            activityBookDetailBinding.btReviewBookDetail.isVisible = false
            activityBookDetailBinding.btEditReviewBookDetail.setOnClickListener {
                PreferenceManager.instance.putString("qr_action_type", "REVIEW")
                inputActivityLog()
                val startUserReview = Intent(
                    this,
                    DetailReviewAct::class.java
                )
                startUserReview.putExtra("book", bookDetail)
                startUserReview.putExtra("review", ratingReviewModel)
                // Action 7 is sent together with the existing review. Action 6 below is sent
                // without one.
                startUserReview.putExtra("action", 7)
                startForActivityResultRating.launch(startUserReview)
            }
        } else {
            // Writing a review is offered only after the user has read or borrowed the book.
            // Otherwise the review section's visibility is not changed.
            if (hasRead || (hasBorrow && !userHasReview)) {
                activityBookDetailBinding.flReviewBookDetail.isVisible = true
                activityBookDetailBinding.btReviewBookDetail.isVisible = true
                activityBookDetailBinding.btEditReviewBookDetail.isVisible = false
                activityBookDetailBinding.btReviewBookDetail.setOnClickListener {
                    PreferenceManager.instance.putString("qr_action_type", "REVIEW")
                    inputActivityLog()
                    val userReview = Intent(
                        this,
                        DetailReviewAct::class.java
                    )
                    userReview.putExtra("book", bookDetail)
                    userReview.putExtra("action", 6)
                    startForActivityResultRating.launch(userReview)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        GlobalApp.instance?.countlyStartTracking(this)
        // The listener is added here and removed in onStop, so connectivity callbacks arrive only
        // while the screen is started. Tracking is paired the same way.
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
        provider.removeListener(this)
    }
}
