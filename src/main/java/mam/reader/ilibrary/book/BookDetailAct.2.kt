package mam.reader.ilibrary.book

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getBookSize
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ReportType
import com.zalvivio.ilibrarycore.model.TempBookmarksModel
import com.zalvivio.ilibrarycore.model.TempHighlightModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempBookmarksViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempHighlightViewModel
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.share.ShareStoryAct

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {
    private lateinit var tempBookmarksViewModel: TempBookmarksViewModel
    private lateinit var tempHighlightViewModel: TempHighlightViewModel
    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    /**
     * Always 0, so getBookSize gets no margin.
     */
    private val marginSize: Int = 0
    private lateinit var book: BookModel
    private var notificationId: String? = null
    private var bookId: String? = null
    private lateinit var schoolId: String
    private var bookDetail: BookDetailModel? = null
    private lateinit var contentType: String
    private var locationInfo: String? = null
    private var qrStatus: Boolean = false
    internal var eLibraryId: String? = null
    private var epustakaCollectionId: String? = null
    private var fromEpustakaDetail: Boolean = false
    private var fromActionView: Boolean = false
    private var pathActionView: Int = 0
    private lateinit var qrScanGraphViewModel: QrScanGraphViewModel
    private var connectionStatus: Int = 0

    private fun init() {
        setupRecyclerQuiz()
        getBookDetail()
        getBookDonorList()
        // Without an e-library id the list of e-libraries is loaded instead
        fromEpustakaDetail = if (eLibraryId != null) {
            true
        } else {
            getELibraryList()
            false
        }
        setNotify()
        getReviewRating()
        getBorrowResponse()
        getBookDetailResponse()
        getCreateUserQueueResponse()
        getReviewAndRatingResponse()
        getDonorListResponse()
        getBookSize(this, activityBookDetailBinding.ivBookCoverBookDetail, marginSize)
        setupRecyclerViewBookRelations()
        setupRecyclerViewBookReview()
        initOnClick()
        initView()
        initNotify()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_book_detail, menu)
        // Share and recommend entries are removed by resource flags, so handlers below may never
        // see those ids.
        if (!resources.getBoolean(R.bool.share_url_feature)) {
            menu?.removeItem(R.id.menu_share)
            menu?.removeItem(R.id.menu_share_story)
        }
        if (!resources.getBoolean(R.bool.social_friendship_feature)) {
            menu?.removeItem(R.id.menu_recommend)
        }
        return true
    }

    /**
     * super runs first. Then pathActionView values above 3 just finish, and 0 to 3 go through
     * exitFromActivity. This applies only when opened from an action view.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromActionView) {
            if (pathActionView > 3) {
                finish()
            } else {
                exitFromActivity()
            }
        } else {
            finish()
        }
    }

    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        // 0 means no connectivity state has arrived yet, 1 means connected with internet, and 2
        // covers every other state.
        connectionStatus = if (hasInternet(state)) {
            1
        } else {
            2
        }
    }

    private fun hasInternet(state: ConnectivityProvider.NetworkState) =
        (state as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_search -> startActivity(Intent(this, SearchAct::class.java))
            R.id.menu_share -> {
                bookDetail?.let {
                    // From e-library detail the link is the share URL, a slash, then the e-library
                    // id. The !! here and on bookTitle throw if the server left those fields null.
                    val link: String = if (fromEpustakaDetail) {
                        "${it.data.shareUrl!!}/$eLibraryId"
                    } else {
                        it.data.shareUrl.let { link -> link!! }
                    }
                    val url = getString(
                        R.string.share_content,
                        link,
                        getApplicationName(this),
                        getString(R.string.app_play_store_name)
                    )
                    shareLinkOrText(this, url, it.data.bookTitle!!)
                    // The activity log reads qr_action_type from preferences, so it has to be
                    // written before inputActivityLog runs.
                    PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                    inputActivityLog()
                }
            }
            R.id.menu_share_story -> {
                bookDetail?.let {
                    startActivity(
                        Intent(this, ShareStoryAct::class.java)
                            .putExtra("load_from", 1)
                            .putExtra("book_model", it.data)
                    )
                    PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                    inputActivityLog()
                }
            }
            R.id.menu_recommend -> {
                bookDetail?.let {
                    val intent = Intent(this, ContentAddRecommendationUserAct::class.java)
                    intent.putExtra("content_type", 1)
                    intent.putExtra("book", it.data)
                    startActivity(intent)
                }
                // This sits outside the let, so the log is written even when no book detail has
                // loaded yet.
                PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                inputActivityLog()
            }
            R.id.menu_report -> {
                bookDetail?.let {
                    val intent = Intent(this, ReportContentAct::class.java)
                    intent.putExtra("extra_report_type", ReportType.BOOK)
                    intent.putExtra("extra_object_id", it.data.id)
                    startActivity(intent)
                }
            }
        }
        // Handled items still go to super, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    private fun validateTempBookmarksIsAvailable() {
        lifecycleScope.launch {
            // Falls back to book.id when no bookId was set, so book must already be initialised on
            // that path or the lateinit access throws.
            val bookId = this@BookDetailAct.bookId ?: book.id

            // A missing user_id preference yields an empty user id, so only rows stored with an
            // empty user match.
            val tempBookmarksTable = tempBookmarksViewModel.selectTempBookmarksById(
                bookId.toString(),
                PreferenceManager.getInstance()
                    .getString("user_id", "").toString()
            )
            // An empty result sends nothing, so no save request goes out when there are no stored
            // bookmarks.
            if (tempBookmarksTable.isNotEmpty()) {
                val tempBookmarksModels = ArrayList<TempBookmarksModel>()
                tempBookmarksTable.forEach {
                    tempBookmarksModels.add(
                        TempBookmarksModel(
                            it.bookId,
                            it.userId,
                            it.page,
                            it.bookmarkLabel,
                            it.title,
                            it.description
                        )
                    )
                }
                val prop = JsonObject()
                // The body has the shape {"data": [ ...one object per bookmark... ]}.
                prop.add("data", GsonBuilder().create().toJsonTree(tempBookmarksModels).asJsonArray)
                viewModel.saveBookmarks(15, prop)
            }
        }
    }

    private fun validateTempHighlightIsAvailable() {
        lifecycleScope.launch {
            val bookId = this@BookDetailAct.bookId ?: book.id
            val tempHighlightTable = tempHighlightViewModel.selectTempHighlightById(
                bookId.toString(),
                PreferenceManager.getInstance()
                    .getString("user_id", "").toString()
            )
            // As with bookmarks, no highlights stored means no save request.
            if (tempHighlightTable.isNotEmpty()) {
                val tempHighlightModels = ArrayList<TempHighlightModel>()
                tempHighlightTable.forEach {
                    tempHighlightModels.add(
                        TempHighlightModel(
                            it.bookId,
                            it.userId,
                            it.type,
                            it.color,
                            it.page + 1,
                            it.index,
                            it.text,
                            it.userNote,
                            it.holdX,
                            it.holdY,
                            it.width,
                            it.height,
                            it.epubPageId,
                            it.epubRangy,
                            it.epubUUID,
                            it.epubBookId
                        )
                    )
                }
                val prop = JsonObject()
                prop.add("data", GsonBuilder().create().toJsonTree(tempHighlightModels).asJsonArray)
                viewModel.saveHighlight(16, prop)
            }
        }
    }

    private fun getBookReadingProgress() {
        // The two branches differ only in where the book id comes from. The missing user id
        // becomes an empty string.
        if (bookId != null) {
            bookGraphViewModel.getBookReadingProgress(
                14,
                bookId.toString(),
                PreferenceManager.getInstance().getString("user_id", "") ?: ""
            )
        } else {
            bookGraphViewModel.getBookReadingProgress(
                14,
                book.id.toString(),
                PreferenceManager.getInstance().getString("user_id", "") ?: ""
            )
        }
    }

    private fun getBookReadingDuartionsHistory() {
        if (bookId != null) {
            bookGraphViewModel.getBookReadingDuration(
                19,
                bookId.toString(),
                PreferenceManager.getInstance().getString("user_id", "") ?: "",
                999
            )
        } else {
            bookGraphViewModel.getBookReadingDuration(
                19,
                book.id.toString(),
                PreferenceManager.getInstance().getString("user_id", "") ?: "",
                999
            )
        }
    }

    private fun getEpustakaDetail() = epustakaGraphViewModel.getEpustakaStatusByUser(
        13,
        PreferenceManager.getInstance().getString("user_id", "").toString(),
        eLibraryId.toString()
    )

    private fun inputActivityLog() {
        // A QR-opened book logs the content type and school from the scan with source "QR".
        // Otherwise the log uses "BOOK", the stored school id and "ANDROID_APP". contentType and
        // schoolId are lateinit and are read only on the QR path.
        if (qrStatus) {
            qrScanGraphViewModel.updateActionLogs(
                12,
                PreferenceManager.getInstance().getString("user_id", "")!!,
                contentType,
                epustakaCollectionId ?: "",
                schoolId,
                PreferenceManager.getInstance().getString("qr_action_type", "")!!,
                "QR",
                locationInfo ?: ""
            )
        } else {
            qrScanGraphViewModel.updateActionLogs(
                12,
                PreferenceManager.getInstance().getString("user_id", "")!!,
                "BOOK",
                epustakaCollectionId ?: "",
                PreferenceManager.getInstance().getString("school_id", "")
                    .toString(),
                PreferenceManager.getInstance().getString("qr_action_type", "")!!,
                "ANDROID_APP",
                locationInfo ?: ""
            )
        }
    }

    private fun updateIsReadNotification() {
        val obj = JsonObject()
        // A null notificationId is sent as the text "null".
        obj.addProperty("notification_id", notificationId.toString())
        notificationViewModel.updateIsReadNotifications(
            -1,
            obj
        )
    }

}
