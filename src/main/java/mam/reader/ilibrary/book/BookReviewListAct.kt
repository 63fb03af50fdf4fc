/*
 * Lists the ratings and reviews of one book in pages of ten, with pull-to-refresh and loading of
 * more rows on scroll. setupUI reads the book extra, builds the view model and adapter, sends the
 * first request, then observes BookViewModel.reviewRatingResponse. Every page, error and loading
 * flag arrives through that one observer, which switches on the result code. offset and total are
 * shared by the observer, the load-more callback and refresh, and they decide whether another page
 * is requested. Tapping a review opens its detail or the sender's profile, and a successful return
 * from the detail reloads the list.
 */
package mam.reader.ilibrary.book

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider

import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.RatingReviewModel

import kotlinx.coroutines.Job

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookReviewAdapter
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookReviewListBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class BookReviewListAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityBookReviewListBinding: ActivityBookReviewListBinding
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts; a RESULT_OK from the review detail screen reloads the list from the first
     * page.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                refresh()
            }
        }
    private lateinit var adapterReviewBook: BookReviewAdapter
    private lateinit var bookDetailModel: BookDetailModel
    private lateinit var viewModel: BookViewModel

    /**
     * Start index of the next page to request: set to limit after a first page and raised by limit
     * after each appended page.
     */
    private var offset = 0
    private var limit = 10
    /**
     * Review count from the response meta; paging stops once offset reaches it.
     */
    private var total = 0

    override fun setLayout(): View {
        activityBookReviewListBinding = ActivityBookReviewListBinding.inflate(layoutInflater)
        return activityBookReviewListBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.label_list_of_review),
            R.color.white,
            4f
        )
        // Order matters: bookDetailModel, viewModel and the adapter are lateinit and must be set
        // before the request, the observer and the load-more hook use them.
        initExtras()
        setupViewModel()
        initSwipeRefresh()
        setupRecyclerViewBookReview()
        getReviewList()
        getResponse()
        loadMore()
    }

    private fun initExtras() {
        if (intent != null) {
            if (intent.extras != null) {
                // The launching intent must carry a BookDetailModel under book_detail, otherwise
                // bookDetailModel stays uninitialized and the first request throws.
                bookDetailModel = intent.getSerializableExtra("book_detail") as BookDetailModel
            }
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[BookViewModel::class.java]
    }

    /**
     * Tag 1 marks a first page, whose rows the observer puts in place of the adapter's data.
     */
    private fun getReviewList(): Job = viewModel.getReviewRatingBook(
        1,
        bookDetailModel.data.id!!,
        limit,
        offset
    )

    /**
     * Tag 2 marks a follow-up page, whose rows the observer appends.
     */
    private fun getReviewListMore(): Job = viewModel.getReviewRatingBook(
        2,
        bookDetailModel.data.id!!,
        limit,
        offset
    )

    private fun getResponse() {
        viewModel.reviewRatingResponse.observe(this) { result ->
            when (result.code) {
                0 -> {
                    toast(result.response as String)
                }

                1 -> {
                    val res = result.response as RatingReviewModel
                    if (res.data.isNotEmpty()) {
                        total = res.meta?.total!!
                        adapterReviewBook.loadMore(false)
                        adapterReviewBook.swipeRefresh(false)
                        adapterReviewBook.setDatas(res.data)
                        // A code 1 page always starts at 0, so offset is set to limit rather than
                        // raised: refresh sets 0, this sets 10.
                        offset = limit
                    } else {
                        // With total 0, offset 10 is never below it, so an empty list triggers no
                        // further page requests.
                        total = 0
                        adapterReviewBook.loadMore(false)
                        adapterReviewBook.swipeRefresh(false)
                        adapterReviewBook.setDatas(res.data)
                        offset = limit
                    }
                }

                -1 -> {
                    // Code -1 carries a loading flag, which drives the swipe spinner only while
                    // the adapter is not in its own load-more state.
                    if (!adapterReviewBook.loadMore) {
                        activityBookReviewListBinding.incRvBookReview.swipeRv.isRefreshing =
                            result.response as Boolean
                    }
                }

                2 -> {
                    val res = result.response as RatingReviewModel
                    // With limit 10 and total 25, the first page leaves offset at 10. The page at
                    // 10 moves it to 20, and the page at 20 moves it to 30. Since 30 is not below
                    // 25, no more requests follow.
                    offset += limit
                    adapterReviewBook.setLoaded()
                    adapterReviewBook.addData(res.data)
                }

                else -> {}
            }
        }
    }

    private fun loadMore() {
        adapterReviewBook.addSupportLoadMore(activityBookReviewListBinding.incRvBookReview.rvContent, 1) {
            // Paging continues while offset < total. With total 25, pages are requested at 10, 20
            // and 30, then paging stops at 40.
            if (offset < total) {
                adapterReviewBook.setLoading()
                getReviewListMore()
            }
        }
    }

    private fun initSwipeRefresh() {
        activityBookReviewListBinding.incRvBookReview.swipeRv.setOnRefreshListener { refresh() }
    }

    private fun setupRecyclerViewBookReview() {
        adapterReviewBook = BookReviewAdapter()
        activityBookReviewListBinding.incRvBookReview.rvContent.let { rv ->
            rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rv.adapter = adapterReviewBook
            adapterReviewBook.onClickListener = this
        }
    }

    /**
     * Action 2 opens the sender's profile. Action 1 opens the review detail through the result
     * launcher, so that a RESULT_OK return refreshes this list.
     */
    override fun onClick(position: Int, action: Int) {
        val detailBookReview =
            adapterReviewBook.listData[position] as RatingReviewModel.Data
        if (action == 2) {// click user
            startActivity(
                Intent(this, ProfileAct::class.java).putExtra(
                    "user_id",
                    detailBookReview.sender.id
                )
            )
        }
        if (action == 1) {//click detail
            startActivityForResult.launch(
                Intent(this, BookDetailReviewListAct::class.java)
                    .putExtra("book_detail", bookDetailModel)
                    .putExtra("rating_id", detailBookReview.id)
                    .putExtra("user_id", detailBookReview.sender.id)
            )
        }
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation reports RESULT_OK to the caller, the same as onBackPressed does.
            setResult(RESULT_OK)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun refresh() {
        // Resetting offset before the tag 1 request makes the reload start at the first review.
        offset = 0
        getReviewList()
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        finish()
    }
}
