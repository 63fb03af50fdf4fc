/*
 * Shows a two-column grid of e-pustaka list entries, loaded from BookViewModel in pages of limit
 * items with a sort key and optional search text q. Requests tagged 1 replace the list from offset
 * 0 (first load, swipe refresh, search, closing search), while requests tagged 2 come from the
 * adapter's load-more trigger and append. Every result arrives through the observed
 * epustakaResponse, whose code picks a branch: -1 loading flag, 0 error text, 1 first page, 2 next
 * page. offset and total are shared paging state: a first page sets offset to limit, and each
 * appended page adds limit.
 */
package mam.reader.ilibrary.epustaka

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaListModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityEpustakaBinding
import mam.reader.ilibrary.epustaka.adapter.EPustakaMoreAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class EPustakaAct : BaseBindingActivity() {

    private lateinit var activityELibraryBinding: ActivityEpustakaBinding
    lateinit var adapter: EPustakaMoreAdapter
    lateinit var viewModel: BookViewModel
    /**
     * Gates isRefresh so the swipe spinner is only touched while this is false; the shown code
     * only ever sets it to false.
     */
    private var isLoadMore = false
    /**
     * Start of the next page to request; 0 before any first page lands and after every reset.
     */
    var offset = 0; private set
    var limit = 10; private set
    /**
     * Item count reported by the last first-page response's meta, used as the load-more stop
     * point.
     */
    var total = 0 ; private set
    var sort = "copy" ; private set
    /**
     * Current search text; null means an unfiltered list.
     */
    private var q:String? = null


    override fun setLayout(): View {
        activityELibraryBinding = ActivityEpustakaBinding.inflate(layoutInflater)
        return activityELibraryBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        setupToolbar()
        // The view model must exist before the first request and before the response observer is
        // attached below.
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[BookViewModel::class.java]
        // Creates the adapter, which initLoadMore needs, so this must run before it.
        setupRecyclerView()
        initSwipeRefresh()
        viewModel.getEpustakaList(1, limit, offset, sort, q)
        getResponse()
        initLoadMore()
    }

    private fun setupToolbar() {
        activityELibraryBinding.ibBack.setOnClickListener {
            finish()
        }

        activityELibraryBinding.ibSearch.setOnClickListener {
            activityELibraryBinding.ibClose.visibility = View.VISIBLE
            activityELibraryBinding.ibSearch.visibility = View.GONE
            activityELibraryBinding.etEpustakaSearch.visibility = View.VISIBLE
            activityELibraryBinding.tvToolbarTitle.visibility = View.GONE
            activityELibraryBinding.etEpustakaSearch.requestFocus()
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(activityELibraryBinding.etEpustakaSearch, InputMethodManager.SHOW_IMPLICIT)
        }

        activityELibraryBinding.ibClose.setOnClickListener {
            activityELibraryBinding.ibClose.visibility = View.GONE
            activityELibraryBinding.ibSearch.visibility = View.VISIBLE
            activityELibraryBinding.etEpustakaSearch.visibility = View.GONE
            activityELibraryBinding.tvToolbarTitle.visibility = View.VISIBLE
            // Reloads only when a search was active, so closing an unused search box sends no
            // request.
            if (q != null) {
                q = null
                refresh()
            }
            activityELibraryBinding.etEpustakaSearch.setText("")
        }

        activityELibraryBinding.etEpustakaSearch.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty search box still sets q to an empty string rather than null.
                q = activityELibraryBinding.etEpustakaSearch.text.toString()
                isRefresh(true)
                offset = 0
                isLoadMore = false
                viewModel.getEpustakaList(1, limit, offset, sort, q)
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            false
        }
    }

    private fun setupRecyclerView() {
        adapter = EPustakaMoreAdapter()
        activityELibraryBinding.incRvLibrary.rvContent.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@EPustakaAct.adapter
        }
    }

    private fun initSwipeRefresh() {
        activityELibraryBinding.incRvLibrary.swipeRv.setOnRefreshListener {
            isRefresh(true)
            offset = 0
            viewModel.getEpustakaList(1, limit, offset, sort, q)
        }
    }

    /**
     * Shows or hides the swipe spinner, skipped while isLoadMore is true.
     */
    private fun isRefresh(isRefresh: Boolean) {
        if (!isLoadMore) {
            activityELibraryBinding.incRvLibrary.swipeRv.isRefreshing = isRefresh
        }
    }

    /**
     * Drops any search filter and reloads from offset 0 as a first-page request.
     */
    fun refresh() {
        q = null
        isRefresh(true)
        offset = 0
        viewModel.getEpustakaList(1, limit, offset, sort, q)
    }

    private fun initLoadMore() {
        // Runs the block when the adapter's load-more trigger fires for this RecyclerView.
        adapter.addSupportLoadMore(activityELibraryBinding.incRvLibrary.rvContent, 1) {
            // Paging stops once offset reaches total: with total 25, requests go out at offsets 10
            // and 20, and 30 ends it.
            if (offset < total) {
                adapter.setLoading()
                viewModel.getEpustakaList(2, limit, offset, sort, q)
            }
        }
    }

    private fun getResponse(){
        viewModel.epustakaResponse.observe(this){
            when(it.code){
                -1 -> {
                    if (!isLoadMore && !adapter.getLoadMore()){
                        // For code -1 the payload is a Boolean that drives the spinner, ignored
                        // while the adapter is already loading more.
                        val refreshing = it.response as Boolean
                        isRefresh(refreshing)
                    }
                }
                0 -> {
                    val error = it.response as String
                    log("epustaka", error)
                }
                1 -> {
                    val response = it.response as EpustakaListModel
                    // A first page stores total here, which the load-more check compares against.
                    total = response.meta?.total!!
                    adapter.loadMore(false)
                    adapter.setLoaded()
                    // Clearing before filling makes a first page replace, not extend, the grid.
                    adapter.clear()
                    if (response.data.isNotEmpty()){
                        // distinct removes duplicates only within this page.
                        adapter.setDatas(response.data.distinct())
                        // With limit 10, the next load-more asks for offset 10; an empty page
                        // leaves offset at 0.
                        offset = limit
                        activityELibraryBinding.incEmptyDataSearch.vDataNotFound.visibility = View.GONE
                    }else{
                        activityELibraryBinding.incEmptyDataSearch.vDataNotFound.visibility = View.VISIBLE
                    }
                }
                2 -> {
                    val response = it.response as EpustakaListModel
                    // offset moves on at once, while the rows are appended only after the 500 ms
                    // delay below.
                    offset += limit
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.setLoaded()
                        adapter.addData(response.data.distinct())
                    }, 500)
                }
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item triggers back navigation and is still passed on to the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    companion object
}
