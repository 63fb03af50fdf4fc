/*
 * Shows the signed-in user's loan-history books as a paged, searchable list with pull-to-refresh.
 * setupUI builds the adapter and view model, sends the first-page request, observes the view
 * model's response stream and then wires search and load-more. Results come back through one
 * observer that switches on a request code: code 3 replaces the paging state and fills the list,
 * and code 4 appends a further page. listItems is the shared source for the adapter, item taps and
 * the popup menu, so every reset or append touches both the list and the adapter.
 */
package mam.reader.ilibrary.shelf.more

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ActivityShelfLoanBookMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.shelf.adapter.ShelfMoreHistoryAdapter
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import java.io.Serializable
import java.net.URLEncoder

/**
 * Implements OnClickListener so the adapter can report row taps and more-button taps back through
 * onClick as a position plus a type code.
 */
class ShelfLoanBookMoreAct : BaseBindingActivity(), OnClickListener {

    /**
     * Positions reported by the adapter index straight into this list, so it must hold the same
     * rows in the same order as the adapter.
     */
    private val listItems: ArrayList<BookModel> = ArrayList()
    /**
     * limit is the page size, offset is the index where the next page starts, and total is the
     * server's count from the first page's meta.
     */
    private var limit = 10
    private var total = 0
    private var offset = 0
    private lateinit var shelfMoreHistoryAdapter: ShelfMoreHistoryAdapter
    private lateinit var viewModel: ShelfViewModel
    /**
     * Holds the URL-encoded query, or null for no filter. It goes with every page request, so
     * load-more pages stay filtered by the same search.
     */
    private var keySearch: String? = null
    private lateinit var activityShelfLoanBookMoreBinding: ActivityShelfLoanBookMoreBinding

    override fun setLayout(): View {
        activityShelfLoanBookMoreBinding = ActivityShelfLoanBookMoreBinding.inflate(layoutInflater)
        return activityShelfLoanBookMoreBinding.root
    }

    /**
     * viewModel is lateinit, so initViewModel must run before getShelfHistoryBook, and the adapter
     * must exist before loadMore and refresh use it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        hiddenKeyboardInFirst(window)
        initRecyclerView()
        initViewModel()
        initSwipeRefresh()
        setupToolbar(R.id.toolbar, true, getString(R.string.book_history_shelves), R.color.white, 4F)
        getShelfHistoryBook()
        getResponse()

        initOnClick()
        loadMore()
    }

    // Request code 3: first page of the loan history
    private fun getShelfHistoryBook() {
        viewModel.shelfHistoryBook(
            3,
            keySearch,
            PreferenceManager.getInstance().getString("user_id", "")!!,
            limit,
            offset
        )
    }

    // Request code 4: next page of the loan history
    private fun getShelfHistoryBookMore() {
        viewModel.shelfHistoryBook(
            4,
            keySearch,
            PreferenceManager.getInstance().getString("user_id", "")!!,
            limit,
            offset
        )
    }

    private fun initViewModel() {
        val bookReadingViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[BookReadingViewModel::class.java]
        // The ShelfViewModel is scoped to this activity through the shared factory, so its
        // response stream outlives configuration changes.
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[ShelfViewModel::class.java]
    }

    // Menghandle even kembali
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    private fun initSwipeRefresh() {
        activityShelfLoanBookMoreBinding.incRvContent.swipeRv.setOnRefreshListener { this.refresh() }
    }

    /**
     * Returns to the first page: it puts the adapter in refresh mode, resets offset to 0 and
     * empties both the local list and the adapter. It then sends a code 3 request, whose handler
     * sets total and offset again.
     */
    private fun refresh() {
        shelfMoreHistoryAdapter.swipeRefresh(true)
        offset = 0
        listItems.clear()
        shelfMoreHistoryAdapter.datas = emptyList()
        shelfMoreHistoryAdapter.notifyDataSetChanged()
        getShelfHistoryBook()
    }


    private fun isRefresh(refresh: Boolean) {
        // Shows or hides the pull-to-refresh spinner.
        activityShelfLoanBookMoreBinding.incRvContent.swipeRv.isRefreshing = refresh
    }

    private fun initRecyclerView() {
        shelfMoreHistoryAdapter = ShelfMoreHistoryAdapter(ShelfMoreHistoryAdapter.LOAD_ONLY_BOOK)
        shelfMoreHistoryAdapter.onClickListener = this
        activityShelfLoanBookMoreBinding.incRvContent.rvContent.apply {
            layoutManager = LinearLayoutManager(this@ShelfLoanBookMoreAct)
            adapter = shelfMoreHistoryAdapter

        }

    }

    /**
     * Mendapatkan response dari viewModel
     */
    private fun getResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                // Loading state
                -1 -> if (!shelfMoreHistoryAdapter.loadMore) if (it.response as Boolean) {
                    isRefresh(true)
                } else {
                    isRefresh(false)
                }

                // Error
                0 -> {
                    log("Err", it.response as String)
                }

                3 -> {
                    val shelfHistoryModel = it.response as ShelfHistoryModel
                    // offset is set to limit rather than increased because a code 3 response is
                    // always the page at offset 0. With limit 10, the next page request starts at
                    // 10.
                    total = shelfHistoryModel.meta?.total!!
                    offset = limit
                    if (shelfHistoryModel.data != null) {
                        // A null data list adds nothing, so after a refresh the list stays empty
                        // and the empty view below is shown.
                        listItems.addAll(shelfHistoryModel.data!!)
                    }

                    if (listItems.isEmpty()) {
                        activityShelfLoanBookMoreBinding.llEmpty.visibility = View.VISIBLE
                    } else {
                        activityShelfLoanBookMoreBinding.llEmpty.visibility = View.GONE
                    }

                    shelfMoreHistoryAdapter.datas = listItems
                    // These calls clear the load-more and refresh flags on the adapter so that
                    // later loading events and scroll paging behave normally again.
                    shelfMoreHistoryAdapter.loadMore(false)
                    shelfMoreHistoryAdapter.swipeRefresh(false)
                }

                4 -> {
                    val shelfHistoryModel = it.response as ShelfHistoryModel
                    // offset moves forward one page, and setLoaded ends the loading state set in
                    // loadMore so the next scroll can fire again. The new books go into both
                    // listItems and the adapter to keep the two lists in step.
                    offset += limit
                    shelfMoreHistoryAdapter.setLoaded()
                    val books = shelfHistoryModel.data as ArrayList<BookModel>
                    listItems.addAll(books)
                    shelfMoreHistoryAdapter.addData(books)
                }
            }
        }

    }

    private fun loadMore() {
        // The adapter decides when to call this block as rvContent scrolls. The block itself only
        // checks whether rows are left to fetch.
        shelfMoreHistoryAdapter.addSupportLoadMore(
            activityShelfLoanBookMoreBinding.incRvContent.rvContent, 1
        ) {
            // Paging continues while offset < total. With total 25 and limit 10, requests go out
            // at offsets 10 and 20, and stop once offset reaches 30.
            if (offset < total) {
                // setLoading runs before the request so the adapter is already in load-more mode
                // when the loading event reaches getResponse.
                shelfMoreHistoryAdapter.setLoading()
                getShelfHistoryBookMore()
            }
        }

    }

    private fun initOnClick() {
        // Non-empty text is URL-encoded as UTF-8, so "a b" becomes "a+b". Empty text clears the
        // filter. Either way the list restarts from the first page.
        activityShelfLoanBookMoreBinding.ibSearch.setOnClickListener {
            val key = activityShelfLoanBookMoreBinding.etSearch.text.toString()
            if (key.isNotEmpty()) {
                keySearch = URLEncoder.encode(key, "UTF-8")
                refresh()
            } else {
                keySearch = null
                refresh()
            }

        }

        // The keyboard's search action behaves like the button but only for non-empty text, so an
        // empty field keeps the current filter. Returning false leaves the action unconsumed.
        activityShelfLoanBookMoreBinding.etSearch.setOnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (activityShelfLoanBookMoreBinding.etSearch.text.toString().isNotEmpty()) {
                    val key = activityShelfLoanBookMoreBinding.etSearch.text.toString()
                    if (key.isNotEmpty()) {
                        keySearch = URLEncoder.encode(key, "UTF-8")
                        refresh()
                    } else {
                        keySearch = null
                        refresh()
                    }
                }
            }
            false
        }

    }


    /**
     * The type codes come from the adapter: -2 means the row itself was tapped and -1 means its
     * more button was tapped.
     */
    override fun onClick(pos: Int, type: Int) {
        when (type) {
            // Item selected: open the book detail
            -2 -> {
                val book = listItems[pos]
                val intent = Intent(MocoApp.appContext, BookDetailAct::class.java)
                // The book is passed along with load_from set to "bookId" for BookDetailAct.
                intent.putExtra("book", book)
                intent.putExtra("load_from", "bookId")
                startActivity(intent)
            }

            // More option button
            -1 -> showOptionMenuBook(pos)
        }
    }

    @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
    private fun showOptionMenuBook(position: Int) {
        // The popup is anchored on the more button of the row at this layout position, so that row
        // has to be laid out and visible.
        val holder =
            activityShelfLoanBookMoreBinding.incRvContent.rvContent.findViewHolderForLayoutPosition(
                position
            )
        val ibMore = holder!!.itemView.findViewById<View>(R.id.iv_more_option_book)
        val hiddenItem = ArrayList<Int>()
        val resources = resources
        // Share and recommend are hidden when their feature flags in resources are false.
        if (resources?.getBoolean(R.bool.share_url_feature) == false) {
            hiddenItem.add(R.id.menu_share)
        }
        if (resources?.getBoolean(R.bool.social_friendship_feature) == false) {
            hiddenItem.add(R.id.menu_recommend)
        }

        setPopupMenu(this, ibMore, R.menu.menu_shelf_item_donation_private, hiddenItem) {
            when (it.itemId) {
                R.id.menu_share -> {
                    // The message is built from the book's share URL, the app name and the store
                    // name, then shared along with the book title.
                    val pesan = getString(
                        R.string.share_content,
                        listItems[position].shareUrl!!,
                        getApplicationName(this),
                        getString(R.string.app_play_store_name)
                    )
                    shareLinkOrText(this, pesan, listItems[position].bookTitle!!)
                }

                R.id.menu_recommend -> {
                    startActivity(
                        Intent(this, ContentAddRecommendationUserAct::class.java).apply {
                            putExtra("content_type", 1)
                            // The cast picks the Serializable overload of putExtra for the book.
                            putExtra("book", listItems[position] as Serializable)
                        }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracking starts in onStart and stops in onStop, matching the visible lifetime. Both
        // calls are skipped when GlobalApp.instance is null.
        GlobalApp.instance?.countlyStartTracking(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
    }

}
