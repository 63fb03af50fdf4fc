package mam.reader.ilibrary.book

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookDetailReviewAdapter
import mam.reader.ilibrary.book.adapter.BookRelationsAdapter
import mam.reader.ilibrary.book.viewmodel.BookBorrowViewModel
import mam.reader.ilibrary.book.viewmodel.BookGraphViewModel
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.donation.donatur_list.viewmodel.BookDonaturViewModel
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempBookmarksViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempHighlightViewModel
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    /**
     * Readable from anywhere but writable only from this class. As companion members, one value is
     * shared by all instances.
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

    private var activity: BaseBindingActivity? = null
    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private var adapterBookRelationsAdapter: BookRelationsAdapter? = null
    private lateinit var adapterReviewBook: BookDetailReviewAdapter
    private var bookBorrow: BookBorrowModel? = null
    private var bottomSheet: BottomSheetFragment? = null
    private var buttonDialogCloseAction: String? = null
    private var buttonDialogTitleAction: String? = null
    private var dialogCheckBorrowIsShow = false
    private var dlsViewModel: DLSViewModel? = null
    private var eLibraryIdCheckBorrow: String? = null
    private var epustakaCollectionId: String? = null
    private var fromActionBorrow = false
    private var fromActionView = false
    private var fromEpustakaDetail = false
    private var isBookDetailLoaded = false
    private var isToastVisible = false
    private var locationInfo: String? = null
    private var notificationId: String? = null
    private var pageResourceMaterial = 0
    private var qrStatus = false
    private var ratingReviewModel: RatingReviewModel? = null
    private var tempBookmarksViewModel: TempBookmarksViewModel? = null
    private var tempHighlightViewModel: TempHighlightViewModel? = null
    private var listReview = arrayListOf<RatingReviewModel.Data>()

    private lateinit var layoutMdlsBinding: LayoutMdlsBinding
    private var bookId: String? = null
    var eLibraryId: String? = null
    private var pathActionView = 0
    private var isPrivate = false
    private var schoolId: String? = null
    private var hasBorrow: Boolean = false
    private var eLibraryModel: EpustakaModel? = null
    private var userHasReview: Boolean = false
    private var contentType: String? = null
    private var bookDonorModel: UserFollowListModel? = null

    private val viewModel: BookViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val viewModelBookBorrow: BookBorrowViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val epustakaGraphViewModel: EpustakaGraphViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val bookGraphViewModel: BookGraphViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    /**
     * AndroidViewModelFactory supplies the Application to this view model. The others use
     * NewInstanceFactory, which needs a no-argument constructor.
     */
    private val bookReadingViewModel: BookReadingViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory(application)
    }
    private var connectionStatus = 2
    private val provider: ConnectivityProvider by lazy { ConnectivityProvider.createProvider(this) }
    private val marginSize = 16
    private var requestWritePermission = 1
    private var lastPage = -1
    private val bookDonorViewModel: BookDonaturViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    private val notificationViewModel: NotificationViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    /**
     * registerForActivityResult must be called before the activity reaches STARTED. A field
     * initializer meets that.
     */
    private var startForActivityResultRating: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleRatingResult(result)
        }
    private var startForActivityResultDonor: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDonorResult(result)
        }
    private var composite = CompositeDisposable()
    private val compositeDisposable = CompositeDisposable()

    override fun setLayout(): View {
        activityBookDetailBinding = ActivityBookDetailBinding.inflate(layoutInflater)
        // The mdls binding comes from the layout included in the main binding, so it is valid only
        // after the inflate above.
        layoutMdlsBinding = activityBookDetailBinding.mdls
        return activityBookDetailBinding.root
    }

    override fun setupUI(bundle: Bundle?) {
        activity = this
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        setupToolbar(R.id.toolbar, true, getString(R.string.detail), R.color.white, 4f)
        // initExtras runs first because notificationId and eLibraryId are read in the steps below.
        initExtras()
        setupViewModel()
        // Everything after login validation runs only inside this callback. The notification is
        // marked read only when one was passed in.
        validateLogin {
            if (notificationId != null) updateIsReadNotification()
            fromActionView()
            getResponse()
            validateTempBookmarksIsAvailable()
            validateTempHighlightIsAvailable()
            getData()
        }
    }

    private fun configDonation() {
        // bookDetail is lateinit and throws if read before it is assigned. This flag gates every
        // read of it in this method.
        if (isBookDetailLoaded) {
            if (resources.getBoolean(R.bool.donation_feature)) {
                // Shows the donate button only for DRM books with a nonzero price. Any other book
                // returns here, so neither donation view below is changed.
                if (bookDetail.data.usingDrm == true && bookDetail.data.price !=0 ) activityBookDetailBinding.btnDonateBookDetail.visibility =
                    View.VISIBLE
                else return

                // When the not-queue layout is showing, the donation banner is always hidden,
                // whatever the copy counts.
                if (activityBookDetailBinding.llNotQueueBookDetail.visibility == View.VISIBLE) {
                    activityBookDetailBinding.llDonateBookDetail.visibility = View.GONE
                } else {
                    // Donation is offered only when the e-library holds no copies at all
                    val showDonationDialog = eLibraryModel?.data?.availableQty == 0 &&
                            eLibraryModel?.data?.totalQty == 0
                    // A null eLibraryModel or data gives null == 0, which is false, so the banner
                    // stays hidden until e-library counts arrive. Both counts must be exactly 0.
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
     * Code 0 carries an error string and code 10 a RatingReviewModel. Any other code is ignored.
     */
    private fun onReviewAndRatingResponse(response: ResponseHelper) {
        when (response.code) {
            0 -> log("Err", response.response as String)
            10 -> {
                val res = response.response as RatingReviewModel
                ratingReviewModel = res
                // Appends to listReview instead of replacing it, so every successful response adds
                // to the reviews already in the adapter.
                listReview.addAll(res.data as ArrayList<RatingReviewModel.Data>)
                adapterReviewBook.setDatas(listReview)
                adapterReviewBook.notifyDataSetChanged()
                // The bracketed count comes from meta.total, not from listReview.size.
                activityBookDetailBinding.btnAllReviewBookDetail.text =
                    getString(R.string.label_view_all_review_1) + " (${res.meta?.total})"
                if (listReview.isEmpty()) activityBookDetailBinding.llReviewBookDetail.visibility =
                    View.GONE
                else activityBookDetailBinding.llReviewBookDetail.visibility = View.VISIBLE
                checkSender()


                // loadingDone runs only while the progress bar is still visible.
                if (activityBookDetailBinding.incPbLoading.pbLoading.isVisible) loadingDone()
            }
        }
    }

    var bottomSheetWithLogo: BottomSheetWithLogo? = null

    private var listItems: ArrayList<BookModel> = arrayListOf<BookModel>()
    private var book: BookModel? = null
    private var processDownload = false
    private lateinit var bookDetail: BookDetailModel

    private var qrScanGraphViewModel: QrScanGraphViewModel? = null

    private var listReadDuration = arrayListOf<BookReadDurationModel>()

    private var hasRead = false

    private fun getData() {
        // A blank eLibraryId counts as absent. With an id, the e-library detail is fetched.
        // Without one, reading progress and duration history load directly.
        if (!eLibraryId.isNullOrBlank()) {
            getEpustakaDetail()
        } else {
            getBookReadingProgress()
            getBookReadingDuartionsHistory()
        }
    }

}
