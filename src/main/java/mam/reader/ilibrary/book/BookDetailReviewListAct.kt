/*
 * Shows one book review with its paged list of replies, and lets the user reply to it, edit or
 * delete a reply, report the review or a reply, and open profiles. Extras from the intent select
 * the review. Each request to BookViewModel carries an integer code: 1 for the first page, 2 for
 * more pages, 3 to add, 4 to edit, 5 to delete and 6 to report. The two LiveData observers in
 * getResponse branch on that code. listReviewReply, reviewReplyDataPosition and the offset/total
 * paging fields are shared between the click callbacks, the dialog callbacks and those observers.
 */
package mam.reader.ilibrary.book

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.dp
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.DetailRatingAndReviewModel
import com.zalvivio.ilibrarycore.model.ReviewRatingResponseModel
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookReplyReviewAdapter
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookDetailReviewListBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.shelf.more.DetailReviewAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.InputStreamReader
import kotlin.io.readText
import kotlin.text.Charsets

/**
 * Acts as the click listener for the reply adapter's rows and for the three bottom sheets, so each
 * callback below is routed back into this activity.
 */
class BookDetailReviewListAct : BaseBindingActivity(), OnClickListener,
    BottomSheetInput.OnClickListener,
    BottomSheetConfirm.OnClickListener, BottomSheetWithChoiceCustom.OnClickListener {

    /**
     * The view model is shared by every request and response path here, and its LiveData is
     * observed once in getResponse.
     */
    private val bookViewModel: BookViewModel by viewModels { ViewModelFactory.getInstance() }

    private lateinit var activityBookDetailReviewListBinding: ActivityBookDetailReviewListBinding
    private lateinit var bookDetailModel: BookDetailModel
    /**
     * Holds the review itself, not a reply, and is set only when a code-1 response arrives.
     * Handlers that read it, such as edit, report, reply and header rendering, depend on that
     * first load having finished; before that, reading this lateinit property throws.
     */
    private lateinit var detailRatingAndReviewModel: DetailRatingAndReviewModel.Data
    private lateinit var adapterReviewBook: BookReplyReviewAdapter

    /**
     * Paging window: limit is the page size, offset is the next start index and total comes from
     * the response meta. With limit 10 and total 25, the first load sets offset to 10, load-more
     * fetches 10–19 (offset 20), then 20–29 (offset 30), and stops because 30 < 25 is false.
     */
    private var limit = 10
    private var offset = 0
    private var total = 0

    private lateinit var bottomSheetInput: BottomSheetInput
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    private lateinit var bottomSheetConfirm: BottomSheetConfirm

    /**
     * Filled only from the "user_id" extra, and handed to ProfileAct when the review header avatar
     * is tapped. If the extra is absent, that tap throws because the property was never
     * initialized.
     */
    private lateinit var userId: String

    /**
     * Identifies the review whose replies are fetched, and is required before the first request in
     * setupUI.
     */
    private lateinit var ratingId: String

    /**
     * Holds the replies in the same order as the adapter's rows, so an adapter position can index
     * it directly. Delete and refresh keep the two in step.
     */
    private val listReviewReply = arrayListOf<DetailRatingAndReviewModel.Data.Reply>()

    /**
     * Remembers the row last acted on in onClick, because the edit, delete and report outcomes
     * arrive later in separate callbacks that carry no position.
     */
    private var reviewReplyDataPosition = 0

    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            // On RESULT_OK the returned "new_review" text is shown at once. refresh() then
            // reloads, and initView replaces it with the server's comment when the code-1 response
            // lands.
            if (result.resultCode == RESULT_OK) {
                activityBookDetailReviewListBinding.tvCommentDetailReviewList.text =
                    data?.getStringExtra("new_review")
                refresh()
            }
        }

    override fun setLayout(): View {
        activityBookDetailReviewListBinding =
            ActivityBookDetailReviewListBinding.inflate(layoutInflater)
        return activityBookDetailReviewListBinding.root
    }

    /**
     * Order matters here. initExtras must run before getDetailReviewList, since the request needs
     * ratingId. setupRecyclerView must run before getResponse and loadMore, because both touch
     * adapterReviewBook.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar, true, getString(R.string.label_list_of_review), R.color.white, 4f
        )

        initExtras()
        initSwipeRefresh()
        setupRecyclerView()
        getDetailReviewList()
        getResponse()
        initOnClick()
        loadMore()
    }

    /**
     * Each property is assigned only when its extra is present. A missing "book_detail",
     * "rating_id" or "user_id" leaves that lateinit field unset, and the first read of it throws.
     * A present but null string becomes "".
     */
    private fun initExtras() {
        if (intent != null) {
            if (intent.hasExtra("book_detail"))
                bookDetailModel =
                    intent.getSerializableExtra("book_detail") as BookDetailModel

            if (intent.hasExtra("rating_id")) ratingId =
                intent.getStringExtra("rating_id") ?: ""

            if (intent.hasExtra("user_id")) userId = intent.getStringExtra("user_id") ?: ""


        }
    }

    /**
     * Code 1 marks a fresh load. Its observer branch replaces the header data and resets offset to
     * limit.
     */
    private fun getDetailReviewList() = bookViewModel.getReviewRatingDetailBook(
        1, ratingId, limit, offset
    )

    /**
     * Code 2 marks a follow-up page. It is sent with the current offset, and offset is advanced
     * only when the response arrives.
     */
    private fun getDetailReviewListMore() = bookViewModel.getReviewRatingDetailBook(
        2, ratingId, limit, offset
    )

    /**
     * Posts a new reply as a child of the loaded review: parent_id is the review's id, and the
     * review's own rating_level is copied into the payload. Code 3 routes the result to the
     * updateReviewResponse observer, which refreshes the list.
     */
    private fun addReviewReply(commentReview: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("book_id", bookDetailModel.data.id)
        jsonObject.addProperty("rating_level", detailRatingAndReviewModel.ratingLevel)
        jsonObject.addProperty("rating_comment", commentReview)
        jsonObject.addProperty("parent_id", detailRatingAndReviewModel.id)

        bookViewModel.addReviewRatingBook(3, jsonObject)
    }

    /**
     * Edits the reply at reviewReplyDataPosition, which onClick set before the input dialog
     * opened. The rating level is copied from the parent review.
     */
    private fun editReviewReply(commentReview: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("rating_id", listReviewReply[reviewReplyDataPosition].id)
        jsonObject.addProperty("rating_level", detailRatingAndReviewModel.ratingLevel)
        jsonObject.addProperty("rating_comment", commentReview)

        bookViewModel.editReviewRatingBook(4, jsonObject)
    }

    /**
     * Code 5 tells the observer to remove the row at reviewReplyDataPosition locally, with no
     * reload, if the server reports success.
     */
    private fun deleteReviewReply(ratingId: String) = bookViewModel.deleteReviewRatingBook(
        5, ratingId
    )

    /**
     * Used both for the main review and for replies. Only the id differs; the reason text is the
     * same localized string the choice dialog displayed.
     */
    private fun reportReviewRating(ratingId: String?, reason: String) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("rating_id", ratingId)
        jsonObject.addProperty("reason", reason)

        bookViewModel.reportReviewRatingBook(6, jsonObject)
    }

    private fun getResponse() {
        bookViewModel.reviewRatingResponse.observe(this) { responseHelper ->
            when (responseHelper.code) {

                // Appends a load-more page. The offset moves forward by one page before the rows
                // are added. setLoaded presumably clears the adapter's loading state so the next
                // scroll can request another page.
                2 -> {
                    val response = responseHelper.response as DetailRatingAndReviewModel

                    offset += limit
                    adapterReviewBook.setLoaded()
                    response.data!!.reply?.forEach {
                        listReviewReply.add(it)
                        adapterReviewBook.addItem(it)
                    }
                }

                // Handles both the first load and every refresh. total is read from meta, and a
                // null meta throws at !!. The rows go into listReviewReply, which is then handed
                // to the adapter whole. offset = limit marks the first page as consumed.
                1 -> {
                    val response = responseHelper.response as DetailRatingAndReviewModel
                    total = response.meta?.total!!
                    response.data!!.reply?.let {
                        listReviewReply.addAll(it)
                    }
                    adapterReviewBook.loadMore(false)
                    adapterReviewBook.setDatas(listReviewReply)
                    adapterReviewBook.swipeRefresh(false)
                    offset = limit
                    // A null data would already have thrown two lines up, so this assignment
                    // always receives the review object before initView renders it.
                    detailRatingAndReviewModel = response.data!!
                    initView()
                }

                -1 -> {
                    // Code -1 carries a Boolean loading flag. It drives the swipe spinner only
                    // when the adapter is not in load-more mode, so scrolling for more pages does
                    // not show the pull-to-refresh spinner.
                    if (!adapterReviewBook.loadMore) activityBookDetailReviewListBinding.incRvReviewList.swipeRv.isRefreshing =
                        responseHelper.response as Boolean
                }

                // Error path. A ResponseBody is read as UTF-8 and expected to look like
                // {"error":{"message":...}}, and that message is shown. If parsing fails or either
                // key is missing, the raw body is logged and a generic network message is shown
                // instead. Any other payload is cast to String and shown as is.
                0 -> {
                    val responseBody = responseHelper.response
                    if (responseBody is ResponseBody) {
                        val string: String =
                            InputStreamReader(responseBody.byteStream(), Charsets.UTF_8).readText()
                        try {
                            val jsonObjectError = JSONObject(string)
                            val errorObject = jsonObjectError.getJSONObject("error")
                            snackBar(
                                this, findViewById(android.R.id.content), errorObject.getString(
                                    "message"
                                )
                            )

                        } catch (e: Exception) {
                            val message: String = string
                            log(this::class.java.simpleName, message)
                            snackBar(
                                this, findViewById(android.R.id.content), getString(
                                    R.string.message_network_problem_occurred
                                )
                            )
                        }
                    } else {
                        snackBar(
                            this, findViewById(android.R.id.content),
                            responseHelper.response as String
                        )
                    }
                }
            }
        }

        // Receives the results of write operations with codes 3–6, plus errors with code 0.
        // Failure of an edit, delete or report is detected only by a case-insensitive "Gagal"
        // substring in data.message; a null message counts as success.
        bookViewModel.updateReviewResponse.observe(this) { responseHelper ->
            when (responseHelper.code) {
                3 -> {
                    log(
                        "DETREVIEW", "${responseHelper.response}"
                    )
                    snackBar(
                        this, findViewById(android.R.id.content),
                        getString(R.string.comment_added_successfully)
                    )
                    refresh()
                }

                4 -> {
                    val response = responseHelper.response as ReviewRatingResponseModel
                    if (response.data?.message?.contains("Gagal", true) == true)
                        snackBar(
                            this, findViewById(android.R.id.content),
                            getString(R.string.comment_edited_failed)
                        )
                    else snackBar(
                        this, findViewById(android.R.id.content),
                        getString(R.string.comment_edited_successfully)
                    )
                    // Runs whether the edit succeeded or not, so the list is always reloaded from
                    // the server after an edit attempt.
                    refresh()
                }

                5 -> {
                    val response = responseHelper.response as ReviewRatingResponseModel
                    if (response.data?.message?.contains("Gagal", true) == true)
                        snackBar(
                            this, findViewById(android.R.id.content),
                            getString(R.string.comment_deleted_failed)
                        ) else {
                        snackBar(
                            this, findViewById(android.R.id.content),
                            getString(R.string.comment_deleted_successfully)
                        )

                        // The reply is removed from both lists at the same index to keep them
                        // aligned. With 5 rows and position 2, notifyItemRemoved(2) runs, then
                        // notifyItemRangeChanged(2, 4) rebinds the rows that shifted up.
                        listReviewReply.removeAt(reviewReplyDataPosition)
                        adapterReviewBook.listData.removeAt(reviewReplyDataPosition)
                        adapterReviewBook.notifyItemRemoved(reviewReplyDataPosition)
                        adapterReviewBook.notifyItemRangeChanged(
                            reviewReplyDataPosition, adapterReviewBook.listData.size
                        )
                    }
                }

                6 -> {
                    val response = responseHelper.response as ReviewRatingResponseModel
                    if (response.data?.message?.contains("Gagal", true) == true)
                        snackBar(
                            this, findViewById(android.R.id.content),
                            getString(R.string.comment_reported_failed)
                        )
                    else snackBar(
                        this, findViewById(android.R.id.content),
                        getString(R.string.comment_reported_successfully)
                    )

                    // A report refresh reloads the review and replies, so the hasReport flags
                    // shown by reportStatusView and the per-reply menus reflect the new state.
                    refresh()
                }

                0 -> {
                    val responseBody = responseHelper.response
                    if (responseBody is ResponseBody) {
                        val string: String =
                            InputStreamReader(responseBody.byteStream(), Charsets.UTF_8).readText()
                        try {
                            val jsonObjectError = JSONObject(string)
                            val errorObject = jsonObjectError.getJSONObject("error")
                            snackBar(
                                this, findViewById(android.R.id.content), errorObject.getString(
                                    "message"
                                )
                            )

                        } catch (e: Exception) {
                            val message: String = string
                            log(this::class.java.simpleName, message)
                            snackBar(
                                this, findViewById(android.R.id.content), getString(
                                    R.string.message_network_problem_occurred
                                )
                            )
                        }
                    } else {
                        snackBar(
                            this, findViewById(android.R.id.content),
                            responseHelper.response as String
                        )
                    }
                }
            }
        }
    }

    /**
     * The callback fires as the list scrolls (threshold argument 1). The offset < total check
     * stops further requests once every reply has been requested. setLoading runs before the
     * request, presumably so the adapter shows its loading state while the page is fetched.
     */
    private fun loadMore() {
        adapterReviewBook.addSupportLoadMore(
            activityBookDetailReviewListBinding.incRvReviewList.rvContent, 1
        ) {
            if (offset < total) {
                adapterReviewBook.setLoading()
                getDetailReviewListMore()
            }
        }
    }

    /**
     * Resets paging to 0 and empties the shared list before requesting code 1. The code-1 branch
     * then adds into an empty list, so no rows are duplicated.
     */
    private fun refresh() {
        offset = 0
        listReviewReply.clear()
        adapterReviewBook.notifyDataSetChanged()
        getDetailReviewList()
    }

    /**
     * Fills the header from detailRatingAndReviewModel. A null sender throws at !!. The second
     * avatar is the signed-in user's, read from preferences with "" defaults, shown next to the
     * reply box.
     */
    private fun initView() {
        loadAvatar(
            detailRatingAndReviewModel.sender!!.avatarUrl,
            activityBookDetailReviewListBinding.ivAvatarDetailReviewList,
            detailRatingAndReviewModel.sender!!.name
        )

        loadAvatar(
            PreferenceManager.getInstance().getString("avatar_url", ""),
            activityBookDetailReviewListBinding.ivAvatarReplyDetailReviewList,
            PreferenceManager.getInstance().getString("username", "")
        )

        activityBookDetailReviewListBinding.tvUsernameDetailReviewList.text =
            detailRatingAndReviewModel.sender!!.name

        activityBookDetailReviewListBinding.tvTimeDetailReviewList.text =
            detailRatingAndReviewModel.createdAt.convertTimeAgoCommentVideoAudio()

        // A missing rating level shows as 0 stars rather than failing.
        activityBookDetailReviewListBinding.rbRatingDetailReviewList.rating =
            detailRatingAndReviewModel.ratingLevel?.toFloat() ?: 0f

        activityBookDetailReviewListBinding.tvCommentDetailReviewList.text =
            detailRatingAndReviewModel.ratingComment

        validateSenderView()
        reportStatusView()
    }

    /**
     * Compares the review sender's id with the stored "user_id" preference. The user's own review
     * shows Edit and hides Report; anyone else's shows Report and hides Edit.
     */
    private fun validateSenderView() {
        if (detailRatingAndReviewModel.sender!!.id == PreferenceManager.getInstance()
                .getString("user_id", "")
        ) {
            activityBookDetailReviewListBinding.tvEditCommentDetailReviewList.visibility =
                View.VISIBLE
            activityBookDetailReviewListBinding.ivReportReview.visibility =
                View.GONE
        } else {
            activityBookDetailReviewListBinding.tvEditCommentDetailReviewList.visibility =
                View.GONE
            activityBookDetailReviewListBinding.ivReportReview.visibility =
                View.VISIBLE
        }
    }

    private fun reportStatusView() {
        // The flag icon reflects hasReport. The click handler in initOnClick reads the same flag
        // to refuse a second report.
        if (detailRatingAndReviewModel.hasReport) {
            activityBookDetailReviewListBinding.ivReportReview.setImageResource(
                R.drawable.ic_moco_flag_primary
            )
        } else {
            activityBookDetailReviewListBinding.ivReportReview.setImageResource(
                R.drawable.ic_moco_flag_gray
            )
        }

        activityBookDetailReviewListBinding.ivReportReview.invalidate()
    }

    private fun initOnClick() {
        // Opens DetailReviewAct with action 8 and the current book and review. Its result comes
        // back through startActivityForResult above.
        activityBookDetailReviewListBinding.tvEditCommentDetailReviewList.setOnClickListener {
            startActivityForResult.launch(Intent(this, DetailReviewAct::class.java).putExtra(
                "book", bookDetailModel
            ).putExtra(
                "review_detail", detailRatingAndReviewModel
            ).putExtra("action", 8))
        }

        activityBookDetailReviewListBinding.tvCommentReplyDetailReviewList.setOnClickListener {
            // Mode 9 opens an empty input sheet. onSend maps mode 9 to addReviewReply.
            callInputDialog("", 9)
        }

        activityBookDetailReviewListBinding.ivReportReview.setOnClickListener {
            // Dialog type 7 means the report targets the main review; onYes(choice, dialogType)
            // uses it to pick detailRatingAndReviewModel.id.
            if (!detailRatingAndReviewModel.hasReport) callChoiceDialog(7)
            else toast(
                this, getString(R.string.message_already_reported)
            )
        }

        activityBookDetailReviewListBinding.ivAvatarDetailReviewList.setOnClickListener {
            startActivity(
                Intent(this, ProfileAct::class.java).putExtra(
                    "user_id", userId
                )
            )
        }
    }

    private fun initSwipeRefresh() {
        // swipeRefresh(true) tells the adapter a pull-to-refresh is in progress. The code-1
        // response sets it back to false.
        activityBookDetailReviewListBinding.incRvReviewList.swipeRv.setOnRefreshListener {
            adapterReviewBook.swipeRefresh(true)
            refresh()
        }
    }

    /**
     * Creates the adapter. Every later use of adapterReviewBook, including the observers, loadMore
     * and refresh, needs this to have run first.
     */
    private fun setupRecyclerView() {
        adapterReviewBook = BookReplyReviewAdapter()
        activityBookDetailReviewListBinding.incRvReviewList.rvContent.apply {
            layoutManager = LinearLayoutManager(
                this@BookDetailReviewListAct, RecyclerView.VERTICAL, false
            )
            adapter = adapterReviewBook
        }

        // Row clicks come back to onClick(position, view) with view codes 1–4.
        adapterReviewBook.onClickListener = this

        activityBookDetailReviewListBinding.incRvReviewList.swipeRv.setBackgroundColor(
            ContextCompat.getColor(
                this, android.R.color.white
            )
        )
        activityBookDetailReviewListBinding.incRvReviewList.rvContent.setPadding(
            16.dp(), 0.dp(), 16.dp(), 0.dp()
        )
    }

    /**
     * Returns RESULT_OK to the caller whenever the toolbar Up button is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.setResult(RESULT_OK)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a new sheet on every call and keeps it in the field, so onSend can dismiss the
     * instance that is currently showing. mode is 9 for a new reply and 10 for an edit, and onSend
     * receives it back.
     */
    private fun callInputDialog(
        commentText: String, mode: Int
    ) {
        bottomSheetInput = BottomSheetInput(
            commentText, mode
        )
        bottomSheetInput.setListener(this)
        bottomSheetInput.show(
            supportFragmentManager, bottomSheetInput.tag
        )
    }

    /**
     * The confirm text is the delete-confirm label followed by the reply sender's name. onYes()
     * performs the delete and onCancel closes the sheet.
     */
    private fun callConfirmDialog(commentTitle: String) {
        bottomSheetConfirm = BottomSheetConfirm.newInstance(
            getString(R.string.label_delete_comment),
            getString(R.string.label_delete_comment_confirm) + " $commentTitle",
            getString(R.string.label_delete),
            getString(R.string.label_cancel)
        )
        bottomSheetConfirm.setListener(this)
        bottomSheetConfirm.show(
            supportFragmentManager, bottomSheetConfirm.tag
        )
    }

    /**
     * Shows four report reasons. mode is returned as dialogType in onYes(choice, dialogType): 7
     * means the review and 8 means the reply at reviewReplyDataPosition. Choice n maps to
     * report_reason_review_n.
     */
    fun callChoiceDialog(mode: Int) {
        bottomSheetWithChoice = BottomSheetWithChoiceCustom(
            getString(R.string.label_report_comment),
            getString(R.string.label_report_comment_sub),
            getString(R.string.label_report_comment_desc),
            getString(R.string.report_reason_review_1),
            getString(R.string.report_reason_review_2),
            getString(R.string.report_reason_review_3),
            getString(R.string.report_reason_review_4),
            getString(R.string.label_report),
            getString(R.string.label_cancel),
            mode
        )
        bottomSheetWithChoice.setListener(this)
        bottomSheetWithChoice.show(
            supportFragmentManager, bottomSheetWithChoice.tag
        )
    }

    /**
     * Row actions: view 1 edits the reply (input mode 10, prefilled with its comment), 2 asks to
     * delete it, 3 opens the report menu, 4 opens the sender's profile. The position is saved
     * first because the edit, delete and report callbacks read it later.
     */
    override fun onClick(position: Int, view: Int) {
        val item = adapterReviewBook.listData[position] as DetailRatingAndReviewModel.Data.Reply
        reviewReplyDataPosition = position

        when (view) {
            1 -> {
                callInputDialog(
                    commentText = listReviewReply[position].ratingComment!!, mode = 10
                )
            }

            2 -> {
                callConfirmDialog(
                    listReviewReply[position].sender!!.name!!
                )
            }

            3 -> {
                showOptionMenu(position)
            }

            4 -> {
                startActivity(
                    Intent(
                        this, ProfileAct::class.java
                    ).putExtra("user_id", item.sender!!.id)
                )
            }
        }
    }

    /**
     * Dispatches on the mode given to callInputDialog, then dismisses the sheet in both cases. Any
     * other mode sends nothing and only dismisses.
     */
    override fun onSend(comment: String, mode: Int) {
        when (mode) {
            9 -> {
                addReviewReply(
                    commentReview = comment
                )
            }

            10 -> editReviewReply(
                commentReview = comment
            )
        }

        bottomSheetInput.dismiss()
    }

    override fun onBackPressed() {
        this.setResult(RESULT_OK)
        finish()
        super.onBackPressed()
    }

    /**
     * Deletes the reply at the position saved by onClick. The code-5 observer branch later removes
     * that same index from the lists.
     */
    override fun onYes() {
        val item = adapterReviewBook.listData[reviewReplyDataPosition] as DetailRatingAndReviewModel.Data.Reply
        deleteReviewReply(item.id!!)
        bottomSheetConfirm.dismiss()
    }

    /**
     * Choices outside 1–4 send nothing. The sheet is dismissed in every case.
     */
    override fun onYes(choice: Int, dialogType: Int) {
        when (dialogType) {
            7 -> {
                when (choice) {
                    1 -> reportReviewRating(
                        detailRatingAndReviewModel.id, getString(R.string.report_reason_review_1)
                    )

                    2 -> reportReviewRating(
                        detailRatingAndReviewModel.id, getString(R.string.report_reason_review_2)
                    )

                    3 -> reportReviewRating(
                        detailRatingAndReviewModel.id, getString(R.string.report_reason_review_3)
                    )

                    4 -> reportReviewRating(
                        detailRatingAndReviewModel.id, getString(R.string.report_reason_review_4)
                    )
                }
            }

            8 -> {
                when (choice) {
                    1 -> reportReviewRating(
                        listReviewReply[reviewReplyDataPosition].id, getString(
                            R.string.report_reason_review_1
                        )
                    )

                    2 -> reportReviewRating(
                        listReviewReply[reviewReplyDataPosition].id, getString(
                            R.string.report_reason_review_2
                        )
                    )

                    3 -> reportReviewRating(
                        listReviewReply[reviewReplyDataPosition].id, getString(
                            R.string.report_reason_review_3
                        )
                    )

                    4 -> reportReviewRating(
                        listReviewReply[reviewReplyDataPosition].id, getString(
                            R.string.report_reason_review_4
                        )
                    )
                }
            }
        }
        bottomSheetWithChoice.dismiss()
    }

    /**
     * Looks up the row's view holder to anchor the popup at its iv_report_reply icon. If that
     * position has no laid-out holder, !! throws. A reply already flagged with hasReport shows a
     * toast instead of the reason sheet.
     */
    private fun showOptionMenu(position: Int) {
        val item = adapterReviewBook.listData[position] as DetailRatingAndReviewModel.Data.Reply

        val view = activityBookDetailReviewListBinding.incRvReviewList.rvContent.findViewHolderForLayoutPosition(
            position
        )!!.itemView.findViewById<View>(
            R.id.iv_report_reply
        )
        setPopupMenu(this, view, R.menu.menu_report) {
            when (it.itemId) {
                R.id.menu_report -> {
                    if (item.hasReport) toast(
                        this@BookDetailReviewListAct,
                        getString(R.string.message_already_reported)
                    )
                    else callChoiceDialog(8)
                }
            }
        }
    }

    /**
     * Shared by the confirm and choice sheets. The confirm sheet is dismissed if it exists and is
     * currently added; otherwise the choice sheet is dismissed if it was ever created.
     */
    override fun onCancel() {
        if (::bottomSheetConfirm.isInitialized && bottomSheetConfirm.isAdded) {
            bottomSheetConfirm.dismiss()
        } else if (::bottomSheetWithChoice.isInitialized) {
            bottomSheetWithChoice.dismiss()
        }
    }

    /**
     * The status bar uses the app's primary color, supplied to the base activity.
     */
    override fun statusBarColor() = R.color.mocoColorPrimary

    companion object
}
