/*
 * Shows one book's detail screen and drives its borrow, queue, download and read actions. After a
 * login check it reads intent extras or an ACTION_VIEW link and chains view-model requests. First
 * comes the e-library status (code 13) when an e-library id is known, then reading progress (14),
 * whose reply runs init. init requests the book detail (2), and the first detail reply starts the
 * borrow check (3), after which checkBorrowStatus sets the button from hasBorrow, stock counts and
 * the local file. Taps go through borrowBook, which opens, downloads, queues or offers joining;
 * downloads run in DownloadServicesBook and report back as Notify events.
 */
package mam.reader.ilibrary.book

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo.api.Response
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.applicationName
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getBookSize
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.storeFileJson
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.transitionFade
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetBookReadingDurationsQuery
import com.zalvivio.ilibrarycore.GetBookReadingProgressQuery
import com.zalvivio.ilibrarycore.GetEpustakaStatusByUserQuery
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import com.zalvivio.ilibrarycore.model.ReportType
import com.zalvivio.ilibrarycore.model.TempBookmarksModel
import com.zalvivio.ilibrarycore.model.TempHighlightModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.zalvivio.ilibrarycore.model.download.DownloadResponse
import com.zalvivio.ilibrarycore.model.download.DownloadStatus
import com.zalvivio.ilibrarycore.model.download.OnProgressDownload
import com.zalvivio.ilibrarycore.model.local.BookReadingTable
import com.zalvivio.ilibrarycore.services.DownloadServicesBook
import com.zalvivio.ilibrarycore.utils.ContentAccess
import io.reactivex.disposables.CompositeDisposable
import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.book.adapter.BookDetailReviewAdapter
import mam.reader.ilibrary.book.adapter.BookRelationsAdapter
import mam.reader.ilibrary.book.viewmodel.BookBorrowViewModel
import mam.reader.ilibrary.book.viewmodel.BookGraphViewModel
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.dls.handleCheckDLSUDP
import mam.reader.ilibrary.dls.handleCheckEmail
import mam.reader.ilibrary.dls.handleLoginSwitch
import mam.reader.ilibrary.dls.observeConnectionLiveData
import mam.reader.ilibrary.dls.rollbackMode
import mam.reader.ilibrary.dls.setupDLSBar
import mam.reader.ilibrary.dls.updateDLSToolbar
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.donation.donation_program.DonationProgramDetailAct
import mam.reader.ilibrary.donation.donatur_list.DonaturListAct
import mam.reader.ilibrary.donation.donatur_list.viewmodel.BookDonaturViewModel
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempBookmarksViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempHighlightViewModel
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.reader.EpubAct
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.share.ShareStoryAct
import mam.reader.ilibrary.shelf.more.DetailReviewAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Serves as the click listener for both horizontal lists (see onClick) and as the connectivity
 * listener; onStateChange keeps connectionStatus current between onStart and onStop.
 */
class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    /**
     * Each value is copied from the latest code-2 book detail reply and can be read from other
     * classes, while only this class writes it. They are shared by every instance, so the most
     * recently loaded detail wins, and each stays null until a detail has loaded.
     */
    companion object {
        var JUDUL_BUKU: String? = null
            private set
        var NAMA_PENERBIT: String? = null
            private set
        var PENULIS: String? = null
            private set
        var TAHUN_PUBLISH: String? = null
            private set
    }

    private lateinit var activity: BaseBindingActivity
    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private lateinit var adapterBookRelationsAdapter: BookRelationsAdapter
    private lateinit var adapterReviewBook: BookDetailReviewAdapter
    /**
     * Latest borrow record, from the code-3 check or a successful borrow. Its urlFile is the
     * source of the local file name, the download URL and the path handed to the reader.
     */
    private var bookBorrow: BookBorrowModel? = null
    private lateinit var bottomSheet: BottomSheetFragment
    /**
     * Button labels for the e-library profile sheet; checkBorrowStatus also writes read or
     * download into the title label.
     */
    private var buttonDialogCloseAction: String? = null
    private var buttonDialogTitleAction: String? = null
    /**
     * Set once any e-library profile sheet has been shown; from then on showDialogBorrowInfo shows
     * nothing more on this screen.
     */
    private var dialogCheckBorrowIsShow = false
    private lateinit var dlsViewModel: DLSViewModel
    /**
     * E-library id supplied by the caller, through the epustaka_id extra or the link. When set,
     * checkBorrowStatus, dialogELibraryProfile and the join reply take stock counts from
     * bookDetail instead of eLibraryModel.
     */
    private var eLibraryIdCheckBorrow: String? = null
    /**
     * Catalog id sent with every activity log; starts from the extra, then is overwritten by the
     * detail and e-library replies.
     */
    private var epustakaCollectionId: String? = null
    /**
     * Becomes true once borrowBook(epustakaId) has sent a request, so checkBorrowStatus posts the
     * borrowTheBook notify when the borrowed file is not yet on the device.
     */
    private var fromActionBorrow = false
    /**
     * True only when the screen was opened through an ACTION_VIEW intent; exitFromActivity then
     * opens LandingPageAct before finishing.
     */
    private var fromActionView = false
    private var fromEpustakaDetail = false
    /**
     * Set by checkBorrowStatus once it has run with a detail. Until then every code-2 reply asks
     * for the borrow check again, and configDonation does nothing.
     */
    private var isBookDetailLoaded = false
    /**
     * Gates the download failure toast so several failure events within 3000 ms produce a single
     * toast.
     */
    private var isToastVisible = false
    private var locationInfo: String? = null
    private var notificationId: String? = null
    /**
     * Page handed to the reader in openBook; comes from the page_resource extra or the fourth link
     * segment, and defaults to 0.
     */
    private var pageResourceMaterial = 0
    /**
     * From the has_active extra; picks the QR branch in inputActivityLog.
     */
    private var qrStatus = false
    private lateinit var ratingReviewModel: RatingReviewModel
    private lateinit var tempBookmarksViewModel: TempBookmarksViewModel
    private lateinit var tempHighlightViewModel: TempHighlightViewModel
    /**
     * Reviews shown in the horizontal list. The code-10 handler appends to it, so refresh must
     * clear it before each reload.
     */
    private var listReview = arrayListOf<RatingReviewModel.Data>()

    private lateinit var layoutMdlsBinding: LayoutMdlsBinding
    private var bookId: String? = null
    /**
     * E-library the book is viewed, borrowed and opened under; replaced by the borrow's e-library
     * after a check or a successful borrow.
     */
    internal var eLibraryId: String? = null
    /**
     * Number of path segments in the launching link; more than three makes back finish without
     * going through exitFromActivity.
     */
    private var pathActionView = 0
    private var isPrivate = false
    private var schoolId: String? = null
    /**
     * Borrow state read by hasBook; set from the code-3 check reply and to true after a successful
     * borrow.
     */
    private var hasBorrow: Boolean = false
    /**
     * Set by the code-5 reply. When present it is preferred over bookDetail.data.epustaka for
     * membership, ids and stock.
     */
    private var eLibraryModel: EpustakaModel? = null
    /**
     * Only ever switched on, never back off, so once the user's own review has been seen the edit
     * button stays for this screen.
     */
    private var userHasReview: Boolean = false
    private var contentType: String? = null
    /**
     * Assigned only when the donor reply has at least one entry; openBook checks whether it is
     * initialized to choose the donor screen.
     */
    private lateinit var bookDonorModel: UserFollowListModel

    /**
     * These view models are created lazily on first access, so initExtras can send requests
     * through viewModel before setupViewModel runs.
     */
    private val viewModel: BookViewModel by viewModels { ViewModelFactory.getInstance() }
    private val viewModelBookBorrow: BookBorrowViewModel by viewModels { ViewModelFactory.getInstance() }
    private val epustakaGraphViewModel: EpustakaGraphViewModel by viewModels { ViewModelFactory.getInstance() }
    private val bookGraphViewModel: BookGraphViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Built with the AndroidViewModelFactory rather than ViewModelFactory; receives the local PDF
     * reading rows built from the progress reply.
     */
    private val bookReadingViewModel: BookReadingViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory(application)
    }
    /**
     * 1 when the last connectivity callback reported internet, 2 otherwise. It starts at 2 and
     * picks the wording of the download failure toast.
     */
    private var connectionStatus = 2
    private val provider: ConnectivityProvider by lazy { ConnectivityProvider.createProvider(this) }
    /**
     * Margin handed to getBookSize when sizing the cover image.
     */
    private val marginSize = 16
    /**
     * Request code for the storage permission; onRequestPermissionsResult only acts on results
     * carrying it.
     */
    private var requestWritePermission = 1
    /**
     * Page from the last_page extra; -1 means none was given, any other value overwrites
     * bookDetail.data.lastPage on each detail reply.
     */
    private var lastPage = -1
    private val bookDonorViewModel: BookDonaturViewModel by viewModels { ViewModelFactory.getInstance() }
    private val notificationViewModel: NotificationViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Holds the download listener from setNotify, while compositeDisposable holds the getNotify
     * subscription from initNotify; onDestroy clears both.
     */
    private var composite = CompositeDisposable()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Inflates the binding and keeps its mdls include, which initView and the DLS handlers in
     * getResponse pass to the DLS bar helpers.
     */
    override fun setLayout(): View {
        activityBookDetailBinding = ActivityBookDetailBinding.inflate(layoutInflater)
        layoutMdlsBinding = activityBookDetailBinding.mdls
        return activityBookDetailBinding.root
    }

    /**
     * The order matters: extras must be read before the block passed to validateLogin, because
     * fromActionView, the temp uploads and getData all need bookId and eLibraryId. setupViewModel
     * must also come first, since that block uses the lateinit temp view models and dlsViewModel.
     */
    override fun setupUI(bundle: Bundle?) {
        activity = this
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        setupToolbar(R.id.toolbar, true, getString(R.string.detail), R.color.white, 4f)
        initExtras()
        setupViewModel()
        validateLogin {
            // Marks the notification that opened this screen as read, sending its id under
            // notification_id.
            if (notificationId != null) updateIsReadNotification()
            fromActionView()
            getResponse()
            validateTempBookmarksIsAvailable()
            validateTempHighlightIsAvailable()
            getData()
        }
    }

    /**
     * Acts only after checkBorrowStatus has set isBookDetailLoaded. With the feature flag on, a
     * DRM book with a non-zero price gets the donate button, and any other book leaves the method
     * here. The inline donation block then appears only when the borrow row is hidden and the
     * e-library reports zero available and zero total copies; a null eLibraryModel compares
     * unequal to 0, so nothing is shown then.
     */
    private fun configDonation() {
        if (isBookDetailLoaded) {
            if (resources.getBoolean(R.bool.donation_feature)) {
                if (bookDetail.data.usingDrm == true && bookDetail.data.price !=0 ) activityBookDetailBinding.btnDonateBookDetail.visibility =
                    View.VISIBLE
                else return

                if (activityBookDetailBinding.llNotQueueBookDetail.visibility == View.VISIBLE) {
                    activityBookDetailBinding.llDonateBookDetail.visibility = View.GONE
                } else {
                    // Donation is offered only when the e-library holds no copies at all
                    val showDonationDialog = eLibraryModel?.data?.availableQty == 0 &&
                            eLibraryModel?.data?.totalQty == 0
                    if (showDonationDialog)
                        activityBookDetailBinding.llDonateBookDetail.visibility = View.VISIBLE

                }
            } else {
                activityBookDetailBinding.btnDonateBookDetail.visibility = View.GONE
                activityBookDetailBinding.llDonateBookDetail.visibility = View.GONE
            }
        }

    }

    /**
     * Handles the review page reply (code 10). Items are appended, the adapter is reloaded, and
     * the button label gets the server total, so a total of 12 gives the label followed by (12).
     * checkSender runs after the list is filled so it can spot the user's own review.
     */
    private fun onReviewAndRatingResponse(response: ResponseHelper) {
        when (response.code) {
            0 -> log("Err", response.response as String)
            10 -> {
                val res = response.response as RatingReviewModel
                ratingReviewModel = res
                listReview.addAll(res.data as ArrayList<RatingReviewModel.Data>)
                adapterReviewBook.setDatas(listReview)
                adapterReviewBook.notifyDataSetChanged()
                activityBookDetailBinding.btnAllReviewBookDetail.text =
                    getString(R.string.label_view_all_review_1) + " (${res.meta?.total})"
                if (listReview.isEmpty()) activityBookDetailBinding.llReviewBookDetail.visibility =
                    View.GONE
                else activityBookDetailBinding.llReviewBookDetail.visibility = View.VISIBLE
                checkSender()

                // The spinner is faded out only if loading had shown it; otherwise the content is
                // already visible.
                if (activityBookDetailBinding.incPbLoading.pbLoading.isVisible) loadingDone()
            }
        }
    }

    /**
     * Kept in a field because dialogELibraryProfile creates it and its listener lives in another
     * class.
     */
    internal lateinit var bottomSheetWithLogo: BottomSheetWithLogo

    /**
     * Related books backing the relations adapter; onClick indexes into it with the tapped
     * position.
     */
    private var listItems: ArrayList<BookModel> = arrayListOf<BookModel>()
    /**
     * Only set from the book extra. It serves as the id fallback whenever bookId is null, so those
     * paths need that extra.
     */
    private lateinit var book: BookModel
    private var processDownload = false
    /**
     * Set by every code-2 reply. Many methods read it directly, so they rely on that reply having
     * arrived; others first check isInitialized.
     */
    private lateinit var bookDetail: BookDetailModel

    private lateinit var qrScanGraphViewModel: QrScanGraphViewModel

    /**
     * Reading durations from the code-19 reply; openBook hands the list to the reader or the donor
     * screen.
     */
    private var listReadDuration = arrayListOf<BookReadDurationModel>()

    /**
     * Set when checkBorrowStatus finds the borrowed file on the device; lets checkSender offer the
     * write-review button.
     */
    private var hasRead = false

    /**
     * With an e-library id the status query (13) comes first, and its reply asks for reading
     * progress. Without one, progress and reading durations are requested at once; durations are
     * only requested in this second case. Either way the progress reply is what calls init.
     */
    private fun getData() {
        if (!eLibraryId.isNullOrBlank()) {
            getEpustakaDetail()
        } else {
            getBookReadingProgress()
            getBookReadingDuartionsHistory()
        }
    }

    /**
     * Runs on every code-14 reply. It sends the detail, donor and review requests, registers the
     * response observers and builds both lists. When eLibraryId is null it also asks for the
     * e-library list (code 5) and leaves fromEpustakaDetail false, which keeps the shared link
     * without an e-library segment.
     */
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

    /**
     * The share, story-share and recommend entries are removed when their feature flags in
     * resources are off; returning true always shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_book_detail, menu)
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
     * super.onBackPressed runs first. A link launch with at most three path segments then goes
     * through exitFromActivity, which opens LandingPageAct in a cleared task; every other case
     * just finishes.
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

    /**
     * Maps the provider state onto connectionStatus: 1 only for a connected state that reports
     * internet, 2 for everything else, including connected without internet.
     */
    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        connectionStatus = if (hasInternet(state)) {
            1
        } else {
            2
        }
    }

    private fun hasInternet(state: ConnectivityProvider.NetworkState) =
        (state as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true

    /**
     * Share, story and recommend write SHARE into qr_action_type and then call inputActivityLog,
     * which reads that preference. Items that need the detail do nothing before the first code-2
     * reply, except that recommend still writes and logs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_search -> startActivity(Intent(this, SearchAct::class.java))
            R.id.menu_share -> {
                (if (::bookDetail.isInitialized) bookDetail else null)?.let {
                    // When opened for a given e-library, its id is added as an extra path segment,
                    // so eLibraryId 77 gives shareUrl followed by /77.
                    val link: String = if (fromEpustakaDetail) {
                        "${it.data.shareUrl!!}/$eLibraryId"
                    } else {
                        it.data.shareUrl.let { link -> link!! }
                    }
                    // The share text is formatted from a string resource with the link, this app's
                    // name and the store name.
                    val url = getString(
                        R.string.share_content,
                        link,
                        getApplicationName(this),
                        getString(R.string.app_play_store_name)
                    )
                    shareLinkOrText(this, url, it.data.bookTitle!!)
                    PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                    inputActivityLog()
                }
            }
            R.id.menu_share_story -> {
                (if (::bookDetail.isInitialized) bookDetail else null)?.let {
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
                (if (::bookDetail.isInitialized) bookDetail else null)?.let {
                    val intent = Intent(this, ContentAddRecommendationUserAct::class.java)
                    intent.putExtra("content_type", 1)
                    intent.putExtra("book", it.data)
                    startActivity(intent)
                }
                PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                inputActivityLog()
            }
            R.id.menu_report -> {
                (if (::bookDetail.isInitialized) bookDetail else null)?.let {
                    val intent = Intent(this, ReportContentAct::class.java)
                    intent.putExtra("extra_report_type", ReportType.BOOK)
                    intent.putExtra("extra_object_id", it.data.id)
                    startActivity(intent)
                }
            }
        }
        // Returns the base result, so items not listed here still reach the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uploads bookmarks stored locally for this book and the logged-in user, falling back to
     * book.id when bookId is null. Rows are wrapped as a data array in a JSON object and sent with
     * code 15. The code-15 observer in getResponse then deletes those local rows, so each bookmark
     * is sent once.
     */
    private fun validateTempBookmarksIsAvailable() {
        lifecycleScope.launch {
            val bookId = this@BookDetailAct.bookId ?: book.id

            val tempBookmarksTable = tempBookmarksViewModel.selectTempBookmarksById(
                bookId.toString(),
                PreferenceManager.getInstance()
                    .getString("user_id", "").toString()
            )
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
                prop.add("data", GsonBuilder().create().toJsonTree(tempBookmarksModels).asJsonArray)
                viewModel.saveBookmarks(15, prop)
            }
        }
    }

    /**
     * Uploads local highlights the same way with code 16. Each page is sent one higher than
     * stored, so a stored page 0 goes out as page 1.
     */
    private fun validateTempHighlightIsAvailable() {
        lifecycleScope.launch {
            val bookId = this@BookDetailAct.bookId ?: book.id
            val tempHighlightTable = tempHighlightViewModel.selectTempHighlightById(
                bookId.toString(),
                PreferenceManager.getInstance()
                    .getString("user_id", "").toString()
            )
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

    /**
     * Requests reading progress (code 14) for bookId, or book.id when no id came in, and sends an
     * empty user id when none is stored. The reply stores the position locally and then runs init.
     */
    private fun getBookReadingProgress() {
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

    /**
     * Requests reading durations (code 19) for the same book and user; the reply appends them to
     * listReadDuration.
     */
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

    /**
     * Status query (code 13) for this user and e-library; the epustakaGraphViewModel observer in
     * getResponse handles the reply.
     */
    private fun getEpustakaDetail() = epustakaGraphViewModel.getEpustakaStatusByUser(
        13,
        PreferenceManager.getInstance().getString("user_id", "").toString(),
        eLibraryId.toString()
    )

    /**
     * Callers write qr_action_type just before calling this, since that value is read here
     * together with the stored user id. Both are read with a non-null assertion, so both
     * preferences must exist.
     */
    private fun inputActivityLog() {
        // A QR-opened book logs the content type and school from the scan with source "QR".
        // Otherwise the log uses "BOOK", the stored school id and "ANDROID_APP".
        if (qrStatus) {
            qrScanGraphViewModel.updateActionLogs(
                12,
                PreferenceManager.getInstance().getString("user_id", "")!!,
                contentType ?: "",
                epustakaCollectionId ?: "",
                schoolId ?: "",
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
        obj.addProperty("notification_id", notificationId.toString())
        notificationViewModel.updateIsReadNotifications(
            -1,
            obj
        )
    }

    /**
     * Reads the launch extras. A book extra sets bookId from its bookId when load_from is present,
     * else from its id, and a book_id extra then overrides both. An empty epustaka_id counts as
     * none and loads the e-library list. A real one becomes eLibraryIdCheckBorrow and starts the
     * borrow check (code 3) before any observer exists; LiveData hands its latest value to
     * observers added later, so the reply is not lost.
     */
    private fun initExtras() {
        if (intent != null && intent.hasExtra("notification_id")) {
            notificationId =  intent.getStringExtra("notification_id")
        }
        if (intent != null && intent.hasExtra("book")) {
            book                   = intent.getSerializableExtra("book") as BookModel
            if (intent != null && intent.hasExtra("load_from")) {
                bookId         = book.bookId.toString()
            } else {
                bookId         = book.id.toString()
            }
        }
        if (intent != null && intent.hasExtra("book_id")) {
            bookId              = intent.getStringExtra("book_id") ?: ""
        }
        if (intent != null && intent.hasExtra("content_type")) {
            contentType        = intent.getStringExtra("content_type") ?: ""
        }
        if (intent != null && intent.hasExtra("epustaka_collection_id")) {
            epustakaCollectionId        = intent.getStringExtra("epustaka_collection_id") ?: ""
        }
        if (intent != null && intent.hasExtra("school_id")) {
            schoolId        = intent.getStringExtra("school_id") ?: ""
        }
        if (intent != null && intent.hasExtra("location_info")) {
            locationInfo        = intent.getStringExtra("location_info") ?: ""
        }

        if (intent != null && intent.hasExtra("has_active")) {
            qrStatus        = intent.getBooleanExtra("has_active", false)
        }

        if (intent != null && intent.hasExtra("last_page")) {
            lastPage    = intent.getIntExtra("last_page", -1)
        }
        if (intent != null && intent.hasExtra("page_resource")) {
            pageResourceMaterial   = intent.getIntExtra("page_resource", 0)
        }
        if (intent != null && intent.hasExtra("epustaka_id")) {
            eLibraryId              = intent.getStringExtra("epustaka_id")
            if (eLibraryId == "") {
                eLibraryId = null
                getELibraryList()
            } else {
                eLibraryIdCheckBorrow = eLibraryId
                if (eLibraryIdCheckBorrow != null) getCheckBorrowBook()
            }
            println("epustaka-data : " + eLibraryModel?.data?.hasJoin)
        }
        Log.d("onInitExtras", "initExtras: $pageResourceMaterial")

        if (intent != null && intent.hasExtra("from_link_feed")){
            intent.getBooleanExtra("from_link_feed", false)
        }

    }

    /**
     * Runs the block only when a user id is stored. Otherwise it shows a toast, finishes and
     * starts IntroAct as a new cleared task, and none of the loading in setupUI happens.
     */
    private fun validateLogin(function: () -> Unit) {
        val idUser = PreferenceManager.getInstance().getString("user_id", "")
        if (idUser.isNullOrBlank()) {
            val message = getString(R.string.message_user_not_logged_in)
            toast(this, message)
            finish()
            Intent(this, IntroAct::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
        } else function()
    }

    /**
     * Parses an ACTION_VIEW link after the extras, so its values override them. Segments [x, 123,
     * 456, 7] give bookId 123, eLibraryId and eLibraryIdCheckBorrow 456 and page 7, while [x, 123,
     * 456] gives page 0. With only [x, 123] just bookId changes. pathActionView keeps the segment
     * count for onBackPressed.
     */
    private fun fromActionView() {
        val (action, actionData) = intent?.action to intent?.data
        if (actionData != null) pathActionView = actionData.pathSegments.size
        if (action != null)  {
            if (action == Intent.ACTION_VIEW)   {
                if (actionData!!.pathSegments.size    > 2)    {
                    bookId          = actionData.pathSegments[1]
                    eLibraryId      = actionData.pathSegments[2]
                    eLibraryIdCheckBorrow   = eLibraryId

                    // the page segment is optional
                    pageResourceMaterial    = try { actionData.pathSegments[3].toInt() }
                    catch (e: IndexOutOfBoundsException) { 0 }
                }   else    bookId          = actionData.pathSegments[1]
                fromActionView      = true
            }
        }
    }

    /**
     * Fills the visible fields from bookDetail, showing "-" for a missing publish date, ISBN or
     * category. DRM books show real copy counts and the queue row; other books hide that row and
     * show the infinite label for both counts. It also refreshes the related books through
     * getBookRelations.
     */
    private fun setContent() {
        bookDetail.data.coverUrl.loadImage(activityBookDetailBinding.ivBookCoverBookDetail, R.drawable.ic_moco_placeholder_book)
        activityBookDetailBinding.tvTitleBookDetail.text = bookDetail.data.bookTitle
        activityBookDetailBinding.tvAuthorBookDetail.text = bookDetail.data.bookAuthor
        activityBookDetailBinding.tvSizeBookDetail.text = bookDetail.data.fileSizeInfo
        // One string resource combines citationCount and citationUserCount.
        activityBookDetailBinding.tvCitations.text = resources.getString(R.string.label_text_citation_counts,  bookDetail.data.citationCount, bookDetail.data.citationUserCount)
        activityBookDetailBinding.tvQueueSumBookDetail.text = bookDetail.data.queueCount.toString()
        activityBookDetailBinding.tvReaderSumBookDetail.text = bookDetail.data.activeBorrowCount.toString()
        activityBookDetailBinding.tvReadByBookDetail.text = bookDetail.data.allUserBorrowCount.toString()
        activityBookDetailBinding.tvPublisherBookDetail.text = bookDetail.data.catalogInfo?.organizationName ?: "-"

        if (!bookDetail.data.publishDate.isNullOrEmpty()) {
            activityBookDetailBinding.tvYearBookDetail.text = bookDetail.data.publishDate
        } else {
            activityBookDetailBinding.tvYearBookDetail.text = "-"
        }

        if (!bookDetail.data.bookIsbn.isNullOrEmpty()) {
            activityBookDetailBinding.tvISBNBookDetail.text = bookDetail.data.bookIsbn
        } else {
            activityBookDetailBinding.tvISBNBookDetail.text = "-"
        }

        if (!bookDetail.data.categoryName.isNullOrEmpty()) {
            activityBookDetailBinding.tvCategoryBookDetail.text = bookDetail.data.categoryName
        } else {
            activityBookDetailBinding.tvCategoryBookDetail.text = "-"
        }

        activityBookDetailBinding.tvSynopsisBookDetail.text = bookDetail.data.bookDescription!!.getHtml()
        // The synopsis button is hidden only when the description equals the no-description label
        // text exactly.
        if (bookDetail.data.bookDescription.equals(getString(R.string.label_has_not_description))) {
            activityBookDetailBinding.btnShowSynopsisBookDetail.visibility = View.GONE
        } else activityBookDetailBinding.btnShowSynopsisBookDetail.visibility = View.VISIBLE

        getBookRelations()
        if (bookDetail.data.usingDrm == true) {
            activityBookDetailBinding.llQueueBookDetail.visibility = View.VISIBLE
            activityBookDetailBinding.tvTotalQtyBookDetail.text = bookDetail.data.allQty.toString()
            activityBookDetailBinding.tvAvailableBookDetail.text = bookDetail.data.availableQty.toString()
            activityBookDetailBinding.ivBookTypeBookDetail.setImageResource(R.drawable.ic_moco_drm)
        } else {
            activityBookDetailBinding.llQueueBookDetail.visibility = View.GONE
            activityBookDetailBinding.tvTotalQtyBookDetail.text = getString(R.string.infinite)
            activityBookDetailBinding.tvAvailableBookDetail.text = getString(R.string.infinite)
            activityBookDetailBinding.ivBookTypeBookDetail.setImageResource(R.drawable.ic_moco_non_drm)
        }
        // A null average rating leaves the rating views as they were.
        if (bookDetail.data.avgRating != null) {
            activityBookDetailBinding.tvRatingBookDetail.text = bookDetail.data.avgRating.toString()
            activityBookDetailBinding.rbRatingBookDetail.rating = bookDetail.data.avgRating!!
        }
    }

    /**
     * The code-3 reply sets bookBorrow and hasBorrow and then re-renders the button through
     * checkBorrowStatus.
     */
    private fun getCheckBorrowBook(): Job = viewModel.checkBorrowStatus(3, bookId.toString())

    /**
     * Detail request (code 2), scoped to eLibraryId when one is known; sent again after borrowing,
     * joining, queueing, reviewing and downloading so counts stay current.
     */
    private fun getBookDetail(): Job  = viewModel.getBookDetail(2, bookId.toString(), eLibraryId)

    /**
     * The code-11 reply sets bookDonorModel only when it lists at least one donor.
     */
    private fun getBookDonorList(): Job = bookDonorViewModel.getBookDonaturList(11, bookId.toString(), 10, 0)

    /**
     * Replaces the contents of listItems. An empty relation list hides both the heading
     * and the list.
     */
    private fun getBookRelations() {
        val relatedBookSize = bookDetail.data.relatedBooks!!.size
        if (relatedBookSize > 0) {
            listItems.clear()
            listItems.addAll(bookDetail.data.relatedBooks as ArrayList<BookModel>)
            adapterBookRelationsAdapter.setDatas(listItems)
        } else {
            activityBookDetailBinding.tvRelatedBookBookDetail.visibility = View.GONE
            activityBookDetailBinding.rvBooksBookDetail.visibility = View.GONE
        }
    }

    private fun getReviewRating() {
        viewModel.getReviewRatingBook(10, bookId.toString(), 10, 0)
    }

    /**
     * Handles the main button and does nothing until the code-3 reply has set bookBorrow. A
     * borrowed book is opened when its file exists and downloaded otherwise. For a book not yet
     * borrowed it chooses between queueing, joining and the borrow sheet from the membership data
     * and stock.
     */
    private fun borrowBook() {
        if (bookBorrow != null) {
            if (hasBook()) {
                // Local file name: for books/b42.mdrm?t=1 the DRM branch cuts out b42.mdrm and the
                // replace gives b42.zip; a non-DRM books/b42.pdf gives b42.pdf unchanged.
                val bi =
                    if (bookDetail.data.usingDrm!!) {
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf(
                                "/"
                            ) + 1,
                            bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
                        ).toString()
                    } else {
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf(
                                "/"
                            ) + 1
                        ).toString()
                    }.replace(".mdrm", ".zip")

                if (ContentAccess.getInstance()
                        .isAlreadyDownloaded(bi, getApplicationName(this))
                ) {
                    if (::bookDetail.isInitialized) {
                        openBook()
                        GlobalApp.getInstance()
                            ?.countlyRecordEvent(
                                "Baca Buku",
                                bookDetail.data.bookTitle
                            )
                    }
                } else {
                    // From Android 11 (API 30) the download starts without a storage permission;
                    // older versions need WRITE_EXTERNAL_STORAGE, and a grant continues in
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        downloadFile()
                    } else {
                        if (MocoHelpers.getInstance()
                                .isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            downloadFile()
                        } else {
                            try {
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    ),
                                    requestWritePermission
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                // Membership data comes from the loaded e-library when present, else from the
                // e-library embedded in the detail.
                val data = eLibraryModel?.data ?: bookDetail.data.epustaka!!

                if (bookDetail.data.usingDrm!!) {
                    if (data.hasJoin) {
                        // Stock comes from eLibraryModel when loaded, with a null count turned
                        // into -1, else from the detail. A count of -1 falls through to the
                        // not-found toast below.
                        val availableQty = if (eLibraryModel != null) {
                            eLibraryModel?.data!!.availableQty ?: -1
                        } else if (::bookDetail.isInitialized) {
                            bookDetail.data.availableQty
                        } else {
                            -1
                        }
                        if (::bookDetail.isInitialized && availableQty == 0) {
                            // With no copy left, member status 1 sends a queue request, 2 or 3
                            // open the join or renewal sheet, and 0 shows the cannot-queue sheet;
                            // any other status does nothing.
                            when {
                                data.memberStatus == 1 -> {
                                    createUserQueue()
                                }
                                data.memberStatus == 2 || data.memberStatus == 3 -> {
                                    dialogAction()
                                }
                                data.memberStatus == 0 -> {
                                    dialogCannotQueue()
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        } else if (::bookDetail.isInitialized && availableQty > 0) {
                            // With copies left the profile sheet offers borrowing from this
                            // e-library.
                            dialogELibraryProfile(data, false)
                        } else {
                            MocoApp.getAppContext().toast(getString(R.string.message_epustaka_data_not_found))
                        }
                    } else {
                        // Not yet a member: the sheet offers joining, and a confirm runs
                        // joinMemberELibrary.
                        dialogAction()
                    }
                } else {
                    // Non-DRM books go straight to the profile sheet, which shows unlimited
                    // availability.
                    dialogELibraryProfile(data, false)
                }

                // The analytics event is recorded on every not-borrowed path, including those that
                // only show a sheet.
                GlobalApp.getInstance()
                    ?.countlyRecordEvent("Pinjam Buku", bookDetail.data.bookTitle)
            }
        }
    }

    /**
     * Most handlers read bookDetail directly, so they rely on the code-2 reply having arrived
     * before a tap.
     */
    private fun initOnClick() {
        activityBookDetailBinding.btnShowSynopsisBookDetail.setOnClickListener {
            val intent = Intent(this, BookSynopsisAct::class.java)
            intent.putExtra("book", bookDetail)
            startActivity(intent)
        }
        activityBookDetailBinding.llTotalQty.setOnClickListener {
            val intent = Intent(this, BookCopyOwnershipAct::class.java)
            intent.putExtra("book_id", bookDetail.data.id)
            intent.putExtra("load_from", 110)
            startActivity(intent)
        }
        activityBookDetailBinding.llAvailableQty.setOnClickListener {
            val intent = Intent(this, BookCopyOwnershipAct::class.java)
            intent.putExtra("book_id", bookDetail.data.id)
            intent.putExtra("available_qty", bookDetail.data.usingDrm == true)
            intent.putExtra("load_from", 111)
            startActivity(intent)
        }
        // BORROW is stored without logging here because the log is written once the borrow
        // succeeds; queue and read are logged at once. The comparison uses the label set by
        // checkBorrowStatus, so any other label, such as download, only calls borrowBook.
        activityBookDetailBinding.btnBorrowBookDetail.setOnClickListener {
            val btnText = activityBookDetailBinding.btnBorrowBookDetail.text

            if (btnText == getString(R.string.borrow)) {
                PreferenceManager.getInstance().putString("qr_action_type", "BORROW")
            } else if (btnText == getString(R.string.queue)) {
                PreferenceManager.getInstance().putString("qr_action_type", "QUEUE")
                inputActivityLog()
            } else if (btnText == getString(R.string.read)) {
                PreferenceManager.getInstance().putString("qr_action_type", "READ")
                inputActivityLog()
            }

            borrowBook()
        }
        // BookBorrowersAct is opened with a different load_from for the queue (7), the current
        // readers (6) and the read-by list (5).
        activityBookDetailBinding.ibQueueBookDetail.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BookBorrowersAct::class.java
                ).putExtra("load_from", 7).putExtra("book_id", bookId)
            )
        }
        activityBookDetailBinding.btnAllReviewBookDetail.setOnClickListener {
            val intent = Intent(this, BookReviewListAct::class.java)
            intent.putExtra("book_detail", bookDetail)
            startActivity(intent)
        }
        activityBookDetailBinding.ibReaderBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 6)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.tvReaderSumBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 6)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.vReadByBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 5)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.ivReadByBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 5)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        // Both donate buttons log DONATION and open the donation program with the book data.
        activityBookDetailBinding.btnDonateBookDetail.setOnClickListener {
            PreferenceManager.getInstance().putString("qr_action_type", "DONATION")
            inputActivityLog()
            startActivity(
                Intent(
                    this,
                    DonationProgramDetailAct::class.java
                ).putExtra("load_from", 2).putExtra("book_model", bookDetail.data)
            )
        }
        activityBookDetailBinding.btnOnlyDonateBookDetail.setOnClickListener {
            PreferenceManager.getInstance().putString("qr_action_type", "DONATION")
            inputActivityLog()
            startActivity(
                Intent(
                    this,
                    DonationProgramDetailAct::class.java
                ).putExtra("load_from", 2).putExtra("book_model", bookDetail.data)
            )
        }
    }

    /**
     * Returning from the review screen with RESULT_OK clears the review list and reloads both
     * detail and reviews, so new counts and the saved review show.
     */
    private val startForActivityResultRating =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
                getBookDetail()
                getReviewRating()
            }
        }

    /**
     * Returning OK from the donor list reloads the donor list, so bookDonorModel is replaced.
     */
    private val startForActivityResultDonor =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                bookDonorViewModel.getBookDonaturList(11, bookId.toString(), 10, 0)
            }
        }

    /**
     * Both lists scroll horizontally and report taps to onClick on this activity.
     */
    private fun setupRecyclerViewBookRelations() {
        adapterBookRelationsAdapter = BookRelationsAdapter()
        activityBookDetailBinding.rvBooksBookDetail.apply {
            layoutManager = LinearLayoutManager(this@BookDetailAct, RecyclerView.HORIZONTAL, false)
            adapter = adapterBookRelationsAdapter
            adapterBookRelationsAdapter.onClickListener = this@BookDetailAct
        }
    }

    private fun setupRecyclerViewBookReview() {
        adapterReviewBook = BookDetailReviewAdapter()
        activityBookDetailBinding.rvReviewBookDetail.apply {
            layoutManager = LinearLayoutManager(this@BookDetailAct, RecyclerView.HORIZONTAL, false)
            adapter = adapterReviewBook
            adapterReviewBook.onClickListener = this@BookDetailAct
        }
    }

    /**
     * Only type 1, a related book, is handled: it opens a new detail screen with that BookModel as
     * the book extra, and without load_from the new screen takes its id field.
     */
    override fun onClick(position: Int, type: Int) {
        if (type == 1) {
            val intent = Intent(this, BookDetailAct::class.java)
            intent.putExtra("book", listItems[position])
            startActivity(intent)
        }
    }

    /**
     * Labels come from the loaded e-library when present, else from the detail's e-library.
     * Without either a toast appears and the sheet still opens with empty strings. Confirming
     * calls joinMemberELibrary, whose code-4 reply reloads the detail and may borrow at once.
     */
    internal fun dialogAction () {
        val title: String
        val subTitle: String
        val buttonAction: String
        val buttonClose: String

        // A member status of 3 asks for a renewal, anything else for joining
        if (eLibraryModel != null) {
            if (eLibraryModel!!.data!!.epustakaIsPrivate) {
                if (eLibraryModel?.data?.memberStatus != 3) {
                    title = getString(R.string.request_join_member_pustaka)
                    subTitle = getString(R.string.request_join_member_pustaka_desc)
                    buttonAction = getString(R.string.request_join)
                    buttonClose = getString(R.string.label_cancel)
                } else {
                    title = getString(R.string.label_request_renewal_membership)
                    subTitle = getString(R.string.label_request_renewal_membership_desc)
                    buttonAction = getString(R.string.label_request_extend)
                    buttonClose = getString(R.string.label_cancel)
                }
            } else {
                if (eLibraryModel?.data?.memberStatus != 3) {
                    title = getString(R.string.label_member_join_epustaka)
                    subTitle = getString(R.string.label_member_join_epustaka_desc)
                    buttonAction = getString(R.string.label_join)
                    buttonClose = getString(R.string.label_cancel)
                } else {
                    title = getString(R.string.label_request_renewal_membership)
                    subTitle = getString(R.string.label_request_renewal_membership_desc)
                    buttonAction = getString(R.string.label_request_extend)
                    buttonClose = getString(R.string.label_cancel)
                }
            }
        } else {
            if (bookDetail.data.epustaka != null) {
                if (bookDetail.data.epustaka!!.epustakaIsPrivate) {
                    if (bookDetail.data.epustaka!!.memberStatus != 3) {
                        title = getString(R.string.request_join_member_pustaka)
                        subTitle = getString(R.string.request_join_member_pustaka_desc)
                        buttonAction = getString(R.string.request_join)
                        buttonClose = getString(R.string.label_cancel)
                    } else {
                        title = getString(R.string.label_request_renewal_membership)
                        subTitle = getString(R.string.label_request_renewal_membership_desc)
                        buttonAction = getString(R.string.label_request_extend)
                        buttonClose = getString(R.string.label_cancel)
                    }
                } else {
                    if (bookDetail.data.epustaka!!.memberStatus != 3) {
                        title = getString(R.string.label_member_join_epustaka)
                        subTitle = getString(R.string.label_member_join_epustaka_desc)
                        buttonAction = getString(R.string.label_join)
                        buttonClose = getString(R.string.label_cancel)
                    } else {
                        title = getString(R.string.label_request_renewal_membership)
                        subTitle = getString(R.string.label_request_renewal_membership_desc)
                        buttonAction = getString(R.string.label_request_extend)
                        buttonClose = getString(R.string.label_cancel)
                    }
                }
            } else {
                val message = getString(R.string.message_epustaka_data_not_found)
                toast(this, message)
                title = ""
                subTitle = ""
                buttonAction = ""
                buttonClose = ""
            }
        }

        bottomSheet = BottomSheetFragment(
            title,
            subTitle,
            buttonAction,
            buttonClose
        )
        // Not cancelable, so it closes only through its two buttons.
        bottomSheet.isCancelable = false

        bottomSheet.setListener(object :
            BottomSheetFragment.OnClickListener {
            override fun onYes() {
                joinMemberELibrary()
                bottomSheet.dismiss()
            }

            override fun onCancel() {
                bottomSheet.dismiss()
            }
        })

        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Shown by the code-4 reply when the joined e-library is private; closes on its single button.
     */
    private fun dialogInfo() {
        val title = getString(R.string.label_thanks)
        val subTitle = getString(R.string.label_request_join_epustaka_member_desc)
        val buttonClose = getString(R.string.label_close)
        val bottomSheet = BottomSheetInfo(
            title,
            subTitle,
            buttonClose
        )

        bottomSheet.setListener(DialogInfoListener(bottomSheet))
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Informational sheet about borrowing under the current membership; it closes on its button.
     */
    internal fun dialogCannotBorrow() {
        val title = getString(R.string.borrow)
        val subTitle = getString(R.string.message_borrow_membership_in_borrow)
        val buttonClose = getString(R.string.label_close)
        val bottomSheet = BottomSheetInfo(
            title,
            subTitle,
            buttonClose
        )

        bottomSheet.setListener(DialogCannotBorrowListener(bottomSheet))
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Shown by borrowBook when no copy is available and the member status is 0.
     */
    private fun dialogCannotQueue() {
        val title = getString(R.string.queue)
        val subTitle = getString(R.string.message_borrow_membership_in_queue)
        val buttonClose = getString(R.string.label_close)
        val bottomSheet = BottomSheetInfo(
            title,
            subTitle,
            buttonClose
        )

        bottomSheet.setListener(DialogCannotQueueListener(bottomSheet))
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Shows the borrow info sheet only when the book is borrowed in another e-library than the
     * requested one and no profile sheet has appeared yet. With requested 5 and borrowed in 8 it
     * shows once; with no requested e-library any borrow shows it.
     */
    private fun showDialogBorrowInfo(data: EpustakaModel.Data) {
        if (eLibraryIdCheckBorrow != data.id && !dialogCheckBorrowIsShow) {
            dialogELibraryProfile(data, true)
        }
    }

    /**
     * In check-borrow mode the sheet only informs: no action button, a close label and text naming
     * the e-library. Otherwise the action is the borrow label with an availability text; DRM
     * counts come from bookDetail when an e-library id was supplied and from data otherwise, while
     * non-DRM shows the unlimited text.
     */
    private fun dialogELibraryProfile(data: EpustakaModel.Data,
                                      isCheckBorrow : Boolean) {
        val title: String = data.epustakaName.toString()
        buttonDialogTitleAction = getString(R.string.label_borrow_it)
        buttonDialogCloseAction = getString(R.string.label_cancel)
        val subTitle: String
        if (isCheckBorrow) {
            buttonDialogTitleAction = null
            buttonDialogCloseAction = getString(R.string.label_close)
            subTitle = getString(R.string.label_check_borrow_book, data.epustakaName.toString())
        } else {
            if (bookDetail.data.usingDrm!!) {
                if (eLibraryIdCheckBorrow != null) {
                    subTitle = getString(
                        R.string.label_available_book,
                        bookDetail.data.availableQty.toString()
                    )
                } else {
                    subTitle = getString(R.string.label_available_book, data.availableQty.toString())
                }
            } else {
                subTitle = getString(R.string.label_available_book_unlimited)
            }
        }

        bottomSheetWithLogo = BottomSheetWithLogo(
            title,
            subTitle,
            buttonDialogTitleAction,
            buttonDialogCloseAction.toString(),
            data.epustakaLogo,
            data.epustakaName
        )

        bottomSheetWithLogo.setListener(BookDetailActDialogELibraryProfileListener(data, this))
        bottomSheetWithLogo.show(supportFragmentManager, bottomSheetWithLogo.tag)
        // Any profile sheet shown here blocks later borrow info sheets.
        dialogCheckBorrowIsShow = true
    }


    private fun createUserQueue() {
        // The e-library model, when present, takes precedence even if it has no id
        val epustakaId = if (eLibraryModel != null) eLibraryModel?.data?.id else bookDetail.data.epustaka?.id
        val params = JsonObject().apply {
            addProperty("book_id", bookId)
            addProperty("epustaka_id", epustakaId)
        }
        // The code-9 reply shows the server message and reloads the detail so the queue count
        // updates.
        viewModel.createUserQueue(9, params)
    }

    //region Method e-Book
    private fun getELibraryList() {
        // E-library list (code 5) for this book and the stored school; the reply sets
        // eLibraryModel and re-renders the button.
        viewModel.getBorrowEpustaka(
            5, bookId.toString(), PreferenceManager.getInstance().getString("school_id", "")!!
        )
    }

    /**
     * Sends the current user as a one-item user_ids array together with the loaded e-library id,
     * or the detail's e-library id.
     */
    private fun joinMemberELibrary() {
        val jsonArray = JsonArray().apply { add(PreferenceManager.getInstance().getString("user_id", "")) }
        val epustakaId = if (eLibraryModel != null) eLibraryModel?.data?.id else bookDetail.data.epustaka?.id
        val params = JsonObject().apply { addProperty("epustaka_id", epustakaId); add("user_ids", jsonArray) }
        viewModel.joinMemberELibrary(4, params)
    }

    /**
     * A null id falls back to the loaded e-library's id. The code-1 reply is handled by
     * borrowResponseObserver.
     */
    fun borrowBook(epustakaId: String?) {
        val params = JsonObject().apply {
            addProperty("epustaka_id", epustakaId ?: eLibraryModel?.data?.id)
            addProperty("user_id", PreferenceManager.getInstance().getString("user_id", ""))
            addProperty("book_id", bookDetail.data.id)
            addProperty(
                "school_id", PreferenceManager.getInstance().getString("school_id", "")
            )
        }
        viewModelBookBorrow.bookBorrow(1, params)
        fromActionBorrow = true
    }
    //endregion
    private fun getBookDetailResponse() {
        // An error whose text is 404 shows the not-found toast and leaves through
        // exitFromActivity; other errors are ignored here.
        viewModel.response.observe(this) {
            when (it.code) {
                0 -> {
                    if (it.response as String? == "404") {
                        toast(
                            this,
                            getString(mam.reader.bilibrary.R.string.label_book_not_found)
                        ).also {
                            exitFromActivity()
                        }
                    }
                }
                // Each detail reply re-renders the screen; the borrow check is only requested
                // while checkBorrowStatus has not yet marked the detail loaded.
                2 -> {
                    bookDetail = it.response as BookDetailModel
                    // A last_page extra of 12 replaces the server's lastPage with 12 on every
                    // reply, including reloads.
                    if (lastPage > -1) bookDetail.data.lastPage = lastPage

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

                    // Books with a catalog id log OPEN_CONTENT on every detail reply, reloads
                    // included.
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
                    // hasBorrow comes straight from the reply. When true, the borrow's e-library
                    // becomes eLibraryId, so later borrowing, opening and sharing use it.
                    hasBorrow = (bookBorrow?.data!!.hasBorrow)
                    if (hasBorrow) {
                        eLibraryId = bookBorrow?.data?.epustaka?.id
                        bookBorrow?.data?.epustaka?.let { epustaka -> showDialogBorrowInfo(epustaka) }
                    }
                    // Re-renders whether or not the book is borrowed.
                    checkBorrowStatus()

                }

                // Join reply. The detail reload is only requested here, so the checks below still
                // read the current bookDetail. Private e-libraries get just the thank-you sheet;
                // public ones borrow at once when copies are left or the book is non-DRM, then
                // toast the server message.
                4 ->{
                    getBookDetail()

                    val isPrivateCollection = eLibraryModel?.data ?: bookDetail.data.epustaka!!
                    if(isPrivateCollection.epustakaIsPrivate){
                        dialogInfo()
                    }else{
                        val data = it.response as JoinMemberEpustaka
                        if (bookDetail.data.usingDrm == true) {
                            if (eLibraryIdCheckBorrow != null) {
                                if (bookDetail.data.availableQty > 0 && bookDetail.data.allQty > 0) {
                                    borrowBook(eLibraryId)
                                } else if (bookDetail.data.availableQty == 0 && bookDetail.data.allQty > 0) {
                                    // Out of stock: nothing is borrowed
                                }
                            } else {
                                // With availableQty 2 and totalQty 5 the book is borrowed; with 0
                                // of 5 nothing is borrowed.
                                if (eLibraryModel?.data?.availableQty!! > 0 && eLibraryModel?.data?.totalQty!! > 0) {
                                    borrowBook(eLibraryId)
                                } else if (eLibraryModel?.data?.availableQty!! == 0 && eLibraryModel?.data?.totalQty!! > 0) {
                                    // Out of stock: nothing is borrowed
                                }
                            }
                        } else {
                            borrowBook(eLibraryId)
                        }

                        // Without an e-library id the list is requested again (code 5).
                        if (eLibraryId == null) {
                            getELibraryList()

                        }
                        toast(this, data.data?.message!!)
                    }
                }
            }
        }

        // An error whose text is 404 shows the not-available toast and leaves the screen.
        viewModel.epustakaResponse.observe(this){
            when(it.code){
                0 -> {
                    if (it.response as String? == "404") {
                        toast(this, getString(mam.reader.bilibrary.R.string.label_book_not_available)).also {
                            exitFromActivity()
                        }
                    }
                }
                // Stores the e-library, logs OPEN_CONTENT when it has a catalog id and re-renders
                // the button with its counts.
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

    /**
     * Code 1 reloads the detail and toasts the returned text, 0 toasts any message, 3 toasts a
     * generic error, and 10 carries a review page.
     */
    private fun getReviewAndRatingResponse() {
        viewModel.reviewRatingResponse.observe(this){
            when(it.code){
                1 ->{
                    getBookDetail()
                    toast(this, it.response as String)
                }

                0 ->{
                    it.response?.let { it1 -> toast(this, it1 as String) }
                }

                3 -> {
                    toast(this, getString(mam.reader.bilibrary.R.string.rv_something_wrong_content))
                }

                10 -> onReviewAndRatingResponse(it)
            }

        }
    }

    /**
     * An empty donor list leaves bookDonorModel unset, so openBook skips the donor screen.
     */
    private fun getDonorListResponse() {
        bookDonorViewModel.responseBookDonatur.observe(this){
            when (it.code) {
                11 -> {
                    val response = it.response as UserFollowListModel
                    if (response.data.isNotEmpty()) {
                        bookDonorModel = response
                    }
                }
            }
        }
    }

    //region Loading states
    private fun loading() {
        // Hides content and queue card and shows the spinner; triggered by a -1 true value from
        // the e-library or book graph view models.
        activityBookDetailBinding.apply {
            svContent.visibility = View.GONE
            cvQueueBookDetail.visibility = View.GONE
            incPbLoading.pbLoading.visibility = View.VISIBLE
        }
    }

    /**
     * Fades the spinner and both content views through transitionFade; called when a review page
     * arrives while the spinner is visible.
     */
    private fun loadingDone() {
        activityBookDetailBinding.apply {
            transitionFade(root, incPbLoading.pbLoading)
            transitionFade(root, svContent)
            transitionFade(root, cvQueueBookDetail )
        }
    }


    /**
     * A 401 error is not toasted; any other error text is.
     */
    private fun getCreateUserQueueResponse() {
        viewModel.userQueueResponse.observe(this) { resultHelper ->
            when (resultHelper.code) {
                0 -> {
                    val response = resultHelper.response as String
                    if(response != "401") {
                        toast(response)
                    }
                }
                9 -> {
                    val response = resultHelper.response as BookDetailModel
                    toast(response.data.message!!)
                    getBookDetail()
                }
            }
        }
    }

    /**
     * Sets the main button, the queue row and the donation block from borrow state and stock, then
     * refreshes the review and donation parts. Before the first detail reply it only clears
     * isBookDetailLoaded.
     */
    private fun checkBorrowStatus() {
        if(::bookDetail.isInitialized) {
            with(activityBookDetailBinding) {
                // For a borrowed book the button reads read when the local file exists and
                // download otherwise.
                if (hasBook()) {
                    llNotQueueBookDetail.visibility = View.VISIBLE
                    if (bookDetail.data.usingDrm != null) {
                        if (!bookDetail.data.usingDrm!!) {
                            llDonateBookDetail.visibility = View.GONE
                            btnDonateBookDetail.visibility = View.GONE
                        }
                    }
                    val fileName = if (bookDetail.data.usingDrm!!) {
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1,
                            bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
                        ).toString()
                    } else {
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1
                        ).toString()
                    }
                    // DRM books are stored locally as .zip files
                    val localFileName =
                        if (bookDetail.data.usingDrm!!) fileName.replace(".mdrm", ".zip") else fileName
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
                        // A missing file raises the borrowTheBook notify only after a borrow was
                        // started from this screen.
                        if (fromActionBorrow) {
                            sendNotify("borrowTheBook", true)
                        }
                    }
                } else if (bookDetail.data.usingDrm!!) {
                    // Counts from bookDetail: 2 of 5 shows borrow in blue, 0 of 5 shows queue in
                    // orange, and 0 of 0 hides the row and shows donation. Other pairs, such as 3
                    // of 0, leave the views unchanged.
                    if (eLibraryIdCheckBorrow != null) {
                        when {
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
                    } else if (eLibraryModel?.data?.availableQty != null && eLibraryModel?.data?.totalQty != null) {
                        // eLibraryModel and its counts are read with `!!`, so this branch waits
                        // until they are loaded when eLibraryIdCheckBorrow is null.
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
                    // Non-DRM books always show borrow; the button is disabled only while
                    // isPrivate is true.
                    llNotQueueBookDetail.visibility = View.VISIBLE
                    llDonateBookDetail.visibility = View.GONE
                    btnDonateBookDetail.visibility = View.GONE
                    btnBorrowBookDetail.text = getString(R.string.borrow)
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
            // Marks the detail as rendered, which lets configDonation act and makes later detail
            // replies skip the borrow check.
            isBookDetailLoaded = true
        }
        else {
            isBookDetailLoaded = false
        }
        // Both run even without a detail; configDonation then returns at once.
        checkSender()
        configDonation()
    }

    private fun getBorrowResponse() {
        viewModelBookBorrow.response.observe(this, borrowResponseObserver)
    }

    /**
     * Borrow state as last set by the check reply or a successful borrow.
     */
    private fun hasBook(): Boolean {
        return hasBorrow
    }

    /**
     * Handles replies to borrowBook(epustakaId). -1 toggles the button's busy state, 0 is an
     * error, and 1 is a server answer that may still refuse the borrow.
     */
    private val borrowResponseObserver = Observer<ResponseHelper> { data ->
        when (data.code) {
            -1 -> {
                if (data.response as Boolean) {
                    // loading
                    activityBookDetailBinding.btnBorrowBookDetail.isEnabled = false
                    activityBookDetailBinding.btnBorrowBookDetail.text =
                        getString(R.string.borrowing)
                } else {
                    // loading stop
                    activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
                }
            }
            0 -> {
                // error
                val response = data.response as String

                // On timeout the borrow status is requested again (code 3) instead of showing an
                // error; that reply re-renders the button.
                if (response == "timeout") {
                    getCheckBorrowBook()
                } else {
                    toast(this, response)
                    activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
                    activityBookDetailBinding.btnBorrowBookDetail.text =
                        getString(R.string.borrow)
                }
            }
            1 -> {
                // on success
                activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
                val response = data.response as BookBorrowModel
                // Only a reply with code SUCCESS counts as borrowed; any other shows the server
                // message and restores the borrow label.
                if (response.code == "SUCCESS") {
                    bookBorrow = response
                    // The e-library the book was borrowed from becomes current for opening and
                    // sharing.
                    eLibraryId = bookBorrow?.data?.epustakaId
                    hasBorrow = true
                    sendNotify("borrowTheBook", true)

                    checkBorrowStatus()
                    getBookDetail()
                    PreferenceManager.getInstance().putString("qr_action_type", "BORROW")
                    inputActivityLog()

                } else {
                    toast(this, response.message!!)
                    activityBookDetailBinding.btnBorrowBookDetail.text =
                        getString(R.string.borrow)
                }

            }
        }

    }

    private fun downloadFile() {
        // Local file name taken from the last path segment of the download URL
        var processedFileDownload = if (bookDetail.data.usingDrm!!) {

            bookBorrow?.data?.urlFile?.let { it.substring(bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1, bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5) }
                .toString()
        } else {
            bookBorrow?.data?.urlFile?.let { it.substring(bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1) }.toString()
        }

        // Normalises the local name: DRM names get .zip in place of .mdrm, and a non-DRM name
        // without .pdf or .epub gets the detail's fileExt, so b42 with fileExt pdf gives b42.pdf.
        processedFileDownload = if (bookDetail.data.usingDrm!!) {
            if (processedFileDownload.contains(".mdrm")) {
                processedFileDownload.replace(".mdrm", ".zip")
            } else {
                "$processedFileDownload..zip"
            }
        } else {
            if (!processedFileDownload.contains(".pdf") && !processedFileDownload.contains(".epub")) {
                "$processedFileDownload.${bookDetail.data.fileExt}"
            } else {
                processedFileDownload
            }
        }

        // An existing file skips the download and only switches the button through
        // updateBookAfterDownload.
        val isAlreadyDownload =
            ContentAccess.getInstance().isAlreadyDownloaded(processedFileDownload, getApplicationName(this))

        if (!isAlreadyDownload) {

            // DRM paths that do not start with http are prefixed with AppConfig.storageUrl;
            // non-DRM URLs go to the service unchanged.
            val urlFile = if (bookDetail.data.usingDrm!!) {
                if (bookBorrow?.data?.urlFile!!.startsWith("http", ignoreCase = true) || bookBorrow?.data?.urlFile!!.startsWith("https", ignoreCase = true)) {
                    bookBorrow?.data?.urlFile?.substring(0)
                } else {
                    AppConfig.storageUrl + bookBorrow?.data?.urlFile?.substring(0)
                }

            } else {
                bookBorrow?.data?.urlFile
            }

            println("url-file : $urlFile")

            // The service gets the URL, book id, DRM flag, extension and app name; progress and
            // completion come back through the listener from setNotify.
            Intent().also {
                it.setClass(this@BookDetailAct, DownloadServicesBook::class.java)
                it.putExtra("out", urlFile)
                it.putExtra("id", bookBorrow?.data?.bookId)
                it.putExtra("using_drm", bookDetail.data.usingDrm!!)
                it.putExtra("ext", bookDetail.data.fileExt)
                it.putExtra("app_name", getApplicationName(this))
                startService(it)
            }

            // While true, onPause sends DownloadStatus(true); the COMPLETED and failure events
            // reset it.
            processDownload = true
        } else {
            updateBookAfterDownload()
        }

    }

    /**
     * Only the storage request is handled: a grant creates the app's folders and starts the
     * download, while a denial or an empty result toasts a failure.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestWritePermission) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileUtils.getInstance().createDirectories(getApplicationName(this))
                downloadFile()
            } else {
                toast(this, this.getString(R.string.download_failed))
            }

        }
    }

    override fun onPause() {
        super.onPause()
        if (processDownload) {
            Notify.send(DownloadStatus(true))
        }
    }

    /**
     * Stops the download service together with this screen and drops both Notify subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        val intent = Intent(this, DownloadServicesBook::class.java)
        stopService(intent)
        composite.clear()
        compositeDisposable.clear()
    }

    /**
     * Listens for DownloadResponse events. Type 1 carries an OnProgressDownload percent shown as,
     * say, 42%. Type 2 carries STARTED, COMPLETED or any other string, which counts as failure.
     * Completion switches the button, clears processDownload and reloads detail and reviews;
     * failure hides the overlay and picks its message by connectionStatus.
     */
    private fun setNotify() {
        composite.add(
            Notify.listen(DownloadResponse::class.java, NotifyProvider(), {
                when (it?.type) {
                    1 -> {
                        activityBookDetailBinding.incVProgressDownload.tvDownloadProgress.text =
                            "${(it.output as OnProgressDownload).percent}%"

                    }
                    2 -> {
                        val output = it.output as String
                        if (output == "STARTED") {
                            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.visibility =
                                View.VISIBLE
                        } else if (output == "COMPLETED") {
                            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.visibility =
                                View.GONE
                            updateBookAfterDownload()
                            processDownload = false
                            getBookDetail()
                            // refresh clears the review list before getReviewRating so the new
                            // page is not appended to the old one.
                            refresh()
                            getReviewRating()
                        } else {
                            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.visibility =
                                View.GONE
                            processDownload = false
                            if (!isToastVisible) {
                                isToastVisible = true
                                if (connectionStatus == 1) {
                                    Toast.makeText(this, "Download gagal :(\nFile tidak ditemukan!", Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(
                                        this,
                                        "Download gagal :(\nCoba untuk periksa koneksi jaringan internet Anda!",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                // Allows the next failure toast after 3000 ms.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    isToastVisible = false
                                }, 3000)
                            }

                        }

                    }

                }

            }, {
                // Listener errors are only logged.
                Log.e("Notify", it.message.toString())
            })
        )
    }

    private fun updateBookAfterDownload() {
        // Local file name of the book; DRM books are stored as .zip instead of .mdrm
        val fileName = if (bookDetail.data.usingDrm!!) {
            bookBorrow?.data?.urlFile?.substring(
                bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1,
                bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
            ).toString().replace(".mdrm", ".zip")
        } else {
            bookBorrow?.data?.urlFile?.substring(
                bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1
            ).toString()
        }
        // Only when the file is found does the button switch to read and the progress overlay
        // hide; otherwise nothing changes.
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
            // Keeps the path up to and including .mdrm and drops what follows, so
            // books/b42.mdrm?t=1 becomes books/b42.mdrm, prefixed with storageUrl when it does not
            // start with http.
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
        // With donors loaded the book is opened through DonaturListAct, whose OK result reloads
        // donors; otherwise GlobalApp.openBook opens it directly, using eLibraryId when the detail
        // has no epustakaId.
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

    /**
     * Empties the review list and adapter before reviews are requested again, since the code-10
     * handler appends.
     */
    private fun refresh() {
        listReview.clear()
        adapterReviewBook.notifyDataSetChanged()
    }

    /**
     * Shows the edit button once any listed review was sent by the current user; otherwise the
     * write button appears only after the book was read locally or borrowed. Edit opens
     * DetailReviewAct with action 7 and the loaded review model, write with action 6, and both
     * return through startForActivityResultRating. If neither applies, the review views keep their
     * state.
     */
    private fun checkSender() {
        val uid = PreferenceManager.instance.getString("user_id", "")
        if (listReview.isNotEmpty()) {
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
                startUserReview.putExtra("action", 7)
                startForActivityResultRating.launch(startUserReview)
            }
        } else {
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

    /**
     * Analytics tracking and connectivity callbacks run only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        GlobalApp.instance?.countlyStartTracking(this)
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
        provider.removeListener(this)
    }

    /**
     * Needs dlsViewModel and layoutMdlsBinding, which setupViewModel and setLayout have set before
     * init can run.
     */
    private fun initView() {
        setupDLSBar(activity, layoutMdlsBinding, dlsViewModel)

        updateDLSToolbar(activity, layoutMdlsBinding)
    }

    /**
     * The temp bookmark and highlight models use the AndroidViewModelFactory; these lateinit
     * fields must be set before the block in setupUI reads them.
     */
    private fun setupViewModel() {
        dlsViewModel = ViewModelProvider(this, ViewModelFactory.instance)[DLSViewModel::class.java]
        qrScanGraphViewModel = ViewModelProvider(this, ViewModelFactory.instance)[QrScanGraphViewModel::class.java]
        tempBookmarksViewModel = ViewModelProvider(this,  ViewModelProvider.AndroidViewModelFactory(application)).get(
            TempBookmarksViewModel::class.java
        )
        tempHighlightViewModel = ViewModelProvider(this,  ViewModelProvider.AndroidViewModelFactory(application)).get(
            TempHighlightViewModel::class.java
        )
    }

    /**
     * Registers the observers for DLS, QR logging, e-library status, book graph and bookmark
     * upload replies. It runs once from setupUI, before getData sends its requests.
     */
    private fun getResponse() {
        dlsViewModel.responseDLS.observe(this, {
            // Clear password
            PreferenceManager.instance.putString("dls_password", "")

            // -2 and 0 roll the DLS mode back with the message, 66 and 55 go to the email and
            // login-switch handlers, and 201 signs out, resets base_url_host to AppConfig.baseUrl
            // and restarts at IntroAct.
            when (it.code) {
                -2, 0 -> rollbackMode(activity, layoutMdlsBinding,
                    it.response as String
                )
                66 -> handleCheckEmail(activity, layoutMdlsBinding, dlsViewModel,
                    it.response as CheckEmailModel
                ) // To handleCheckEmail
                201 -> {
                    toast(activity, "Please confirm your email.")

                    // Sign out account
                    GlobalApp.instance?.googleSignOut()

                    // Reset baseUrl
                    PreferenceManager.instance.putString("base_url_host",
                        AppConfig.baseUrl
                    )

                    // Go to Introfirst
                    val it = Intent(this, IntroAct::class.java)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(it)
                }
                55 -> handleLoginSwitch(activity, it.response as LoginSwitchModel) // To handleLoginSwitch
            }
        })

        // Each connection update is stored globally, and the DLS views are refreshed on the UI
        // thread.
        dlsViewModel.connResponse.observe(this, {
            // Update network connection status
            GlobalApp.setConnectionStatus(it)
            runOnUiThread { observeConnectionLiveData(activity) }
        })

        // An error containing 401 logs the user out to IntroAct in a cleared task; other errors
        // are toasted and logged.
        qrScanGraphViewModel.response.observe(this,  {
            when (it.code) {
                0 -> {
                    val response = it.response as String

                    if (response.contains("401")) {
                        val message = getString(R.string.message_user_not_logged_in)
                        toast(this, message)

                        finish()

                        val goTo = Intent(this, IntroAct::class.java)
                        goTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        goTo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(goTo)
                    } else {
                        toast(this, response)
                        log("Err", response)
                    }
                }
                12 -> {
                    val result = Intent()
                    result.putExtra("RequestUpdateActionLogs", "Success Update Action Log")
                }
            }
        })

        epustakaGraphViewModel.response.observe(this, {
            when (it.code) {
                -1 -> if (it.response as Boolean) loading()
                // A 404 error shows the not-available toast and leaves the screen.
                0 -> if (it.response as String == "404") {
                    val message = getString(R.string.label_book_not_available)
                    toast(this, message)

                    exitFromActivity()
                }
                13 -> {
                    // allEpustakaMccpList.data[0] cek ini untuk private atau public

                    val responseEpustaka = (it.response as Response<*>).data as GetEpustakaStatusByUserQuery.Data

                    // An empty list means the book is not available here, so the screen exits.
                    // Otherwise progress is always requested; for a private e-library where the
                    // user has no membership or a status other than 1, an already loaded detail is
                    // also rendered again.
                    if (responseEpustaka.allEpustakaMccpList.data.isNotEmpty()) {
                        val memberEpustaka = responseEpustaka.allEpustakaMccpList.data[0].memberships_mccp_epustaka_id_list.data
                        when (responseEpustaka.allEpustakaMccpList.data[0].epustaka_isprivate) {
                            1 -> {  //method private
                                if (memberEpustaka.isEmpty()) {
                                    getBookReadingProgress()

                                    if (::bookDetail.isInitialized) setContent()
                                } else {
                                    val alreadyJoin = memberEpustaka[0].status_membership
                                    // 1 -> sudah
                                    if (alreadyJoin == 1) {
                                        getBookReadingProgress()
                                    } else {
                                        getBookReadingProgress()
                                        if (::bookDetail.isInitialized) setContent()
                                    }
                                }
                            }
                            else -> {        //method public
                                // Get Reading Progress
                                getBookReadingProgress()
                            }
                        }
                    } else {
                        val message = getString(R.string.label_book_not_available)
                        toast(this, message)

                        exitFromActivity()
                    }
                }
            }
        })

        bookGraphViewModel.response.observe(this) { resultHelper ->
            when (resultHelper.code) {
                -1 -> if (resultHelper.response as Boolean) loading()
                14 -> {
                    val response = (resultHelper.response as Response<*>).data
                    val progress =
                        (response as GetBookReadingProgressQuery.Data).allBookReadingProgressList.data
                    // The first progress row is stored locally: PDFs as a BookReadingTable row
                    // with last and total page, other formats as the EPUB locator JSON under
                    // EpubAct's last-read file name for that book.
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
                                EpubAct.lastReadFileName(progress[0].book_id.toString()),
                                progress[0].epub_read_locator.toString()
                            )
                        }
                    }
                    // init runs even when no progress exists, so a first-time reader still gets
                    // the detail.
                    init()
                }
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
                    // Durations are appended, not replaced, so a repeated request adds the rows
                    // again.
                    listReadDuration.addAll(data)
                    Log.d("onDataDuration", "getResponse: $listReadDuration")
                }
                // A 401 logs the user out to IntroAct; any other error closes the screen through
                // exitFromActivity.
                0 -> {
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

        // A second observer on the same stream as getBookDetailResponse; it handles only code 15,
        // the bookmark upload reply, and deletes the uploaded local bookmarks for this book and
        // user.
        viewModel.response.observe(this, {
            if (it.code == 15) {
                val id = if (bookId != null) {
                    bookId
                } else {
                    book.id
                }
                val userId = PreferenceManager.instance.getString("user_id", "")
                tempBookmarksViewModel.deleteTempBookmarksById(id.toString(), userId.toString())
            }
        })
    }

    /**
     * Link launches go to LandingPageAct with load_type 122 in a cleared task; the screen finishes
     * in every case.
     */
    private fun exitFromActivity() {
        // Back to LandingPageAct
        if (fromActionView) {
            val intent = Intent(this, LandingPageAct::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("load_type", 122)
            startActivity(intent)
        }

        finish()
    }

    /**
     * Notify Status
     */
    private fun initNotify() {
        // Only check_dls_udp events are routed, to handleCheckDLSUDP with this screen's DLS views
        // and view model.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "check_dls_udp" -> handleCheckDLSUDP(it, activity, layoutMdlsBinding, dlsViewModel)
            }
        }
    }

    override fun statusBarColor(): Int = R.color.colorWhite

    private fun setupRecyclerQuiz() {
    }

}

/**
 * Each info sheet of this screen closes itself on its only button.
 */
private open class DialogInfoListener(private val sheet: BottomSheetInfo) : BottomSheetInfo.OnClickListener {
    override fun onCancel() = sheet.dismiss()
}

/**
 * Keeps the dismiss-on-close behaviour; dialogCannotBorrow sets it on its sheet.
 */
private class DialogCannotBorrowListener(sheet: BottomSheetInfo) : DialogInfoListener(sheet)

/**
 * Keeps the dismiss-on-close behaviour; dialogCannotQueue sets it on its sheet.
 */
private class DialogCannotQueueListener(sheet: BottomSheetInfo) : DialogInfoListener(sheet)
