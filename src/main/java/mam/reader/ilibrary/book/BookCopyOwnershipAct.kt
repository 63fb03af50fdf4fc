/*
 * Shows a vertically scrolling, paged list of the collections that hold copies of one book, chosen
 * by the book id passed in the intent. setupUI sets the pull-to-refresh handler, reads the extras
 * and builds the adapter, subscribes to the view model's response stream, and then requests the
 * first page. The observer reads the adapter, so getResponse runs after initExtras has created it.
 * Responses are dispatched by code: -1 drives the refresh spinner, 0 logs an error, 1 replaces the
 * list and 2 appends to it. The offset and limit fields are shared by the request and the response
 * handler, and tapping an item opens either a library detail screen or a user profile.
 */
package mam.reader.ilibrary.book

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookOwnerCollectionModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookOwnerCollectionAdapter
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookCopyOwnershipBinding
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class BookCopyOwnershipAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityBookCopyOwnershipBinding: ActivityBookCopyOwnershipBinding
    private lateinit var bookOwnerCollectionAdapter: BookOwnerCollectionAdapter
    private val bookViewModel by viewModels<BookViewModel> { ViewModelFactory.getInstance() }
    /**
     * When true, the adapter is built with this flag and both response branches keep only entries
     * whose availableQty is above zero.
     */
    private var checkAvailableQty = false

    private var bookId: String = ""
    /**
     * The value 111 selects the available-collection title, and any other value, including the
     * default 110, selects the owner-collection title.
     */
    private var loadFrom: Int = 110

    /**
     * Paging cursor, which starts at 0 and moves forward by limit with each loaded page: 0, then
     * 10, then 20.
     */
    private var offset = 0
    private var limit = 10

    companion object {}

    override fun setupUI(savedInstanceState: Bundle?) {
        initSwipeRefresh()
        initExtras()
        getResponse()
        getBookOwnerCollection()
    }

    override fun setLayout(): View {
        activityBookCopyOwnershipBinding =
            ActivityBookCopyOwnershipBinding.inflate(layoutInflater)
        return activityBookCopyOwnershipBinding.root
    }

    override fun statusBarColor(): Int = 0

    private fun initExtras() {
        intent?.let {
            if (it.hasExtra("book_id")) {
                bookId = it.getStringExtra("book_id").toString()
            }
            if (it.hasExtra("available_qty")) {
                checkAvailableQty = it.getBooleanExtra("available_qty", false)
            }
            if (it.hasExtra("load_from")) {
                loadFrom = it.getIntExtra("load_from", 110)
            }
        }
        setupToolbar(
            R.id.toolbar,
            true,
            if (loadFrom == 111)
                getString(R.string.label_available_collection)
            else
                getString(R.string.label_owner_collection),
            R.color.white,
            4f
        )
        // The adapter is created here, so any code that reads bookOwnerCollectionAdapter must run
        // after initExtras.
        setupRecyclerView()
    }

    private fun getBookOwnerCollection() {
        // Nothing is returned; the result arrives later on bookViewModel.response as code 1 or 2,
        // and the handler there updates offset.
        bookViewModel.getBookOwnerCollection(
            1,
            bookId,
            limit,
            offset,
        )
    }

    private fun initSwipeRefresh() {
        activityBookCopyOwnershipBinding.incRvBookOwnerCollection.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The home button finishes the screen, and super is still called for every item.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Resets paging to the first page and empties the adapter before fetching, so the code 1
     * response rebuilds the list from scratch.
     */
    fun refresh() {
        offset = 0
        limit = 10
        bookOwnerCollectionAdapter.setDatas(emptyList())
        bookOwnerCollectionAdapter.notifyDataSetChanged()
        getBookOwnerCollection()
    }

    private fun setupRecyclerView() {
        bookOwnerCollectionAdapter = BookOwnerCollectionAdapter(checkAvailableQty)
        activityBookCopyOwnershipBinding.incRvBookOwnerCollection.rvContent.apply {
            layoutManager = LinearLayoutManager(
                this@BookCopyOwnershipAct,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = bookOwnerCollectionAdapter
        }
        bookOwnerCollectionAdapter.onClickListener = this
    }


    private fun getResponse() {
        bookViewModel.response.observe(this) {
            when (it.code) {
                // progress state
                -1 -> {
                    // While a load-more request is running, the progress flag is ignored, so
                    // fetching a later page does not show the pull-to-refresh spinner.
                    if (!bookOwnerCollectionAdapter.loadMore) {
                        activityBookCopyOwnershipBinding.incRvBookOwnerCollection.swipeRv.isRefreshing =
                            it.response as Boolean
                    }
                }
                // error
                0 -> {
                    log("Err", it.response as String)
                }
                // first page loaded
                1 -> {
                    val page = it.response as BookOwnerCollectionModel
                    if (page.data.isNotEmpty()) {
                        activityBookCopyOwnershipBinding.llEmpty.visibility = View.GONE
                        page.meta?.total!!
                        bookOwnerCollectionAdapter.loadMore(false)
                        bookOwnerCollectionAdapter.swipeRefresh(false)
                        // With filtering on, a page of 10 entries where 3 have availableQty 0
                        // shows 7 rows. If all 10 are filtered out, the empty view is shown even
                        // though the server returned data.
                        val list = if (checkAvailableQty) page.data.filter { x -> x.availableQty > 0 } else page.data
                        if (list.isNotEmpty()) {
                            bookOwnerCollectionAdapter.setDatas(list)
                        } else {
                            activityBookCopyOwnershipBinding.llEmpty.visibility = View.VISIBLE
                        }
                        // Set to limit whatever number of rows survive filtering, because the
                        // offset counts server records and not displayed rows.
                        offset = limit
                    } else {
                        activityBookCopyOwnershipBinding.llEmpty.visibility = View.VISIBLE
                    }
                }
                // next page loaded
                2 -> {
                    val page = it.response as BookOwnerCollectionModel
                    // The offset grows by one page before the rows are appended, for example from
                    // 10 to 20. Filtering here can add fewer rows than limit, or none at all.
                    offset += limit
                    bookOwnerCollectionAdapter.setLoaded()
                    if (checkAvailableQty)
                        bookOwnerCollectionAdapter.addData(page.data.filter { x -> x.availableQty > 0 })
                    else
                        bookOwnerCollectionAdapter.addData(page.data)
                }
            }
        }
    }

    override fun onClick(position: Int, id: Int) {
        // Negative positions are ignored. The position indexes the adapter's current list, which
        // holds only the filtered rows when checkAvailableQty is set.
        if (position > -1) {
            val data = bookOwnerCollectionAdapter.listData[position] as BookOwnerCollectionModel.Data
            // Category "L" opens the library detail screen with the entry's id, and any other
            // category opens the profile of the user who created the entry.
            if (data.eLibraryCategory == "L") {
                startActivity(
                    Intent(
                        this,
                        EPustakaDetailAct::class.java
                    )
                        .putExtra(
                            "epustaka_id",
                            data.id
                        )
                )
            } else {
                startActivity(
                    Intent(
                        this,
                        ProfileAct::class.java
                    ).putExtra("user_id", data.createdBy)
                )
            }
        }
    }
}
