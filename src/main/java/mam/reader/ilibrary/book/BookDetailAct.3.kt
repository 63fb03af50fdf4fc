package mam.reader.ilibrary.book

import android.content.Intent
import android.util.Log
import android.view.View
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookRelationsAdapter
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.intro.IntroAct

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private lateinit var adapterBookRelationsAdapter: BookRelationsAdapter
    private lateinit var book: BookModel

    private lateinit var bookDetail: BookDetailModel
    private var listItems: ArrayList<BookModel> = ArrayList()
    private var bookId: String? = null
    private var contentType: String? = null
    private var epustakaCollectionId: String? = null
    private var schoolId: String? = null
    private var locationInfo: String? = null
    private var qrStatus: Boolean = false
    var eLibraryId: String? = null
    private var eLibraryIdCheckBorrow: String? = null
    private var eLibraryModel: EpustakaModel? = null
    private var lastPage    = 0
    private var pageResourceMaterial   = 0
    private var notificationId    : String ? = null
    private var fromActionView    = false
    private var pathActionView    = 0

    private fun initExtras() {
        if (intent != null && intent.hasExtra("notification_id")) {
            notificationId =  intent.getStringExtra("notification_id")
        }
        if (intent != null && intent.hasExtra("book")) {
            book                   = intent.getSerializableExtra("book") as BookModel
            // With "load_from" present the book's bookId field is the id to use; otherwise its own
            // id is.
            if (intent != null && intent.hasExtra("load_from")) {
                bookId         = book.bookId.toString()
            } else {
                bookId         = book.id.toString()
            }
        }
        // Runs after the "book" extra, so an explicit "book_id" always wins over the id taken from
        // the serialized book.
        if (intent != null && intent.hasExtra("book_id")) {
            bookId              = intent.getStringExtra("book_id") ?: ""
        }
        // A key that is present but holds null becomes "", not null, for this and the following
        // string extras.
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

        // The key is checked first, so -1 only comes back when the stored value is not an Int; an
        // absent key leaves lastPage at 0.
        if (intent != null && intent.hasExtra("last_page")) {
            lastPage    = intent.getIntExtra("last_page", -1)
        }
        if (intent != null && intent.hasExtra("page_resource")) {
            pageResourceMaterial   = intent.getIntExtra("page_resource", 0)
        }
        if (intent != null && intent.hasExtra("epustaka_id")) {
            eLibraryId              = intent.getStringExtra("epustaka_id")
            // An empty epustaka id means no library was chosen. The list is loaded instead, and no
            // borrow check runs.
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
     * Runs function only when a non-blank user_id is stored. Otherwise it closes this screen and
     * starts IntroAct as a fresh task, so Back cannot return here.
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
     * Reads a deep link whose path is "/<any>/<bookId>[/<eLibraryId>[/<page>]]". It overrides ids
     * set from extras only when the action is ACTION_VIEW.
     */
    private fun fromActionView() {
        val (action, actionData) = intent?.action to intent?.data
        // Recorded for any intent that carries data, even when the action is not ACTION_VIEW.
        if (actionData != null) pathActionView = actionData.pathSegments.size
        if (action != null)  {
            if (action == Intent.ACTION_VIEW)   {
                // For "/b/123/456/7" the segments are [b, 123, 456, 7], giving bookId 123,
                // eLibraryId 456 and page 7. With only "/b/123" just bookId is set.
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
     * Requires bookDetail and the binding to be initialised. Blank publish date, ISBN and category
     * show "-".
     */
    private fun setContent() {
        bookDetail.data.coverUrl.loadImage(activityBookDetailBinding.ivBookCoverBookDetail, R.drawable.ic_moco_placeholder_book)
        activityBookDetailBinding.tvTitleBookDetail.text = bookDetail.data.bookTitle
        activityBookDetailBinding.tvAuthorBookDetail.text = bookDetail.data.bookAuthor
        activityBookDetailBinding.tvSizeBookDetail.text = bookDetail.data.fileSizeInfo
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
        // The description is compared with the placeholder text, so a book without a synopsis
        // hides the expand button.
        if (bookDetail.data.bookDescription.equals(getString(R.string.label_has_not_description))) {
            activityBookDetailBinding.btnShowSynopsisBookDetail.visibility = View.GONE
        } else activityBookDetailBinding.btnShowSynopsisBookDetail.visibility = View.VISIBLE

        getBookRelations()
        // Only DRM books show real copy counts and the queue. Others show the "infinite" label for
        // both counts.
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
        // With no rating the previous text and stars are left unchanged.
        if (bookDetail.data.avgRating != null) {
            activityBookDetailBinding.tvRatingBookDetail.text = bookDetail.data.avgRating.toString()
            activityBookDetailBinding.rbRatingBookDetail.rating = bookDetail.data.avgRating!!
        }
    }

    private fun getCheckBorrowBook(): Job = getViewModel().checkBorrowStatus(3, bookId.toString())

    private fun getBookDetail(): Job  = getViewModel().getBookDetail(2, bookId.toString(), eLibraryId)

    private fun getBookDonorList(): Job = getBookDonorViewModel().getBookDonaturList(11, bookId.toString(), 10, 0)

    /**
     * Appends to listItems rather than replacing it. An empty relation list hides both the heading
     * and the list.
     */
    private fun getBookRelations() {
        val relatedBookSize = bookDetail.data.relatedBooks!!.size
        if (relatedBookSize > 0) {
            listItems.addAll(bookDetail.data.relatedBooks as ArrayList<BookModel>)
            adapterBookRelationsAdapter.setDatas(listItems)
        } else {
            activityBookDetailBinding.tvRelatedBookBookDetail.visibility = View.GONE
            activityBookDetailBinding.rvBooksBookDetail.visibility = View.GONE
        }
    }

    private fun getReviewRating() {
        getViewModel().getReviewRatingBook(10, bookId.toString(), 10, 0)
    }



}
