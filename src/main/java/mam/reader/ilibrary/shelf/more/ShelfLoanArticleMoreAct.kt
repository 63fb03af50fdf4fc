/*
 * Shows a user's article reading history as a paged, searchable list where rows can be opened or
 * deleted. setupUI wires the views, sends the first page request and subscribes to
 * viewModel.newsResponse, whose state code picks the branch: -1 loading, 0 error, 1 first page, 2
 * next page. The offset and total fields are shared between that observer, the load-more trigger
 * and the delete dialog. initExtras must run before initRecyclerView, and initRecyclerView before
 * getResponse and loadMore, because the adapter takes userId and both later steps use the lateinit
 * adapter.
 */
package mam.reader.ilibrary.shelf.more

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ArticleListModel
import java.net.URLEncoder
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.ActivityShelfLoanArticleMoreBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.news.NewsDetailsAct
import mam.reader.ilibrary.shelf.adapter.ShelfLoansArticleAdapter
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as the adapter's click listener, so row taps come back through onClick with a position and
 * a type.
 */
class ShelfLoanArticleMoreAct : BaseBindingActivity(), OnClickListener {

    private lateinit var activityShelfLoanArticleMoreBinding: ActivityShelfLoanArticleMoreBinding

    /**
     * The view model is built by the shared ViewModelFactory instance, and all list and delete
     * requests go through it.
     */
    private val viewModel: ShelfViewModel by viewModels { ViewModelFactory.getInstance() }

    // adapter
    private lateinit var shelfLoansArticleAdapter: ShelfLoansArticleAdapter

    // limit get data
    private var limit = 10

    // offset
    var offset = 0
        /**
         * Row index of the next page to ask for. Only this class changes it: page 1 sets it to
         * limit, each page 2 adds limit, refresh resets it to 0 and each delete takes one away.
         */
        private set

    // total data
    var total: Int? = 0
        /**
         * Comes from meta.total of the first page. If it is null, the load-more check never passes
         * and no further pages are requested.
         */
        private set

    // user id
    private var userId: String? = null

    private lateinit var bottomSheet: BottomSheetFragment

    /**
     * Holds the keyword URL-encoded. Once it is set, a swipe refresh reuses it, because refresh
     * never clears it.
     */
    private var keySearch: String? = null // search

    /**
     * False only until the first refresh. After that, an empty result shows vDataNotFound instead
     * of llEmpty.
     */
    private var isSearch: Boolean = false // is search

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityShelfLoanArticleMoreBinding = ActivityShelfLoanArticleMoreBinding.inflate(layoutInflater)
        return activityShelfLoanArticleMoreBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        hiddenKeyboardInFirst(window)
        setupToolbar(R.id.toolbar, true, getString(R.string.article_history_shelves), R.color.white, 4f)

        // Init Extras
        initExtras()

        // init swipe
        initSwipeRefresh()

        //  init recycler view
        initRecyclerView()

        // init on click
        initOnClick()

        // loading data
        getShelfArticle()

        // response
        getResponse()

        // load more
        loadMore()
    }


    private fun initExtras() {
        // Uses the intent's user_id if present, otherwise the stored preference. The result is
        // never null after this, so the later userId.toString() calls do not produce "null".
        userId = intent.getStringExtra("user_id")
            ?: PreferenceManager.getInstance().getString("user_id", "").toString()
    }

    // get article shelf
    private fun getShelfArticle() = viewModel.getNewsHistoryList(1, keySearch, userId.toString(), limit, offset)

    // get more history loan article
    private fun getShelfArticleMore() = viewModel.getNewsHistoryList(2, keySearch, userId.toString(), limit, offset)


    // delete article list
    private fun deleteShelfArticle(id: String?) {
        viewModel.deleteContentAccessHistory(3, id)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The result of super is still returned after going back, so the home item is not
            // reported as handled here.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun initSwipeRefresh() {
        activityShelfLoanArticleMoreBinding.incRvContent.swipeRv.setOnRefreshListener { refresh() }
    }

    private fun isRefresh(isShow: Boolean) {
        activityShelfLoanArticleMoreBinding.incRvContent.swipeRv.isRefreshing = isShow
    }

    private fun refresh() {
        // Paging restarts from the top. Both the adapter's own clear() and listData.clear() run so
        // that no old rows survive the new first page.
        offset = 0
        isSearch = true
        activityShelfLoanArticleMoreBinding.llEmpty.visibility = View.GONE
        shelfLoansArticleAdapter.apply {
            clear()
            listData.clear()
            notifyDataSetChanged()
        }
        getShelfArticle()
    }

    private fun initRecyclerView() {
        shelfLoansArticleAdapter = ShelfLoansArticleAdapter(userId.toString()).apply {
            onClickListener = this@ShelfLoanArticleMoreAct
        }
        activityShelfLoanArticleMoreBinding.incRvContent.rvContent.apply {
            layoutManager = LinearLayoutManager(this@ShelfLoanArticleMoreAct)
            adapter = shelfLoansArticleAdapter
        }
    }


    private fun initOnClick() {
        activityShelfLoanArticleMoreBinding.ibSearch.setOnClickListener {
            val keyword: String = activityShelfLoanArticleMoreBinding.etSearch.text.toString()
            // A blank keyword is ignored, so the search cannot be emptied by submitting nothing.
            // With UTF-8 encoding, "a b" becomes "a+b".
            if (keyword.isNotEmpty()) {
                keySearch = URLEncoder.encode(keyword, "UTF-8")
                refresh()
            }
        }

        activityShelfLoanArticleMoreBinding.etSearch.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword: String = activityShelfLoanArticleMoreBinding.etSearch.text.toString()
                if (keyword.isNotEmpty()) {
                    keySearch = URLEncoder.encode(keyword, "UTF-8")
                    refresh()
                }
            }
            // Returning false reports the editor action as not consumed, so the default IME
            // handling still runs.
            false
        })
    }


    private fun getResponse() {
        viewModel.newsResponse.observe(this) { state ->
            when (state.code) {
                // loading state
                -1 -> if (!shelfLoansArticleAdapter.loadMore) {
                    // The spinner is driven only when the adapter is not loading more, so fetching
                    // the next page does not show the pull-to-refresh indicator.
                    if (state.response as Boolean) isRefresh(true) else isRefresh(false)
                }
                // error
                0 -> log("Err", state.response as String)
                // first page
                1 -> {
                    val articleListModel = state.response as ArticleListModel
                    total = articleListModel.meta?.total
                    shelfLoansArticleAdapter.loadMore(false)
                    // Under a search, an empty result toggles vDataNotFound. Without a search, an
                    // empty first load shows llEmpty, which only refresh hides again.
                    if (isSearch){
                        if (articleListModel.data.isEmpty()) {
                            activityShelfLoanArticleMoreBinding.vDataNotFound.visibility = View.VISIBLE
                        } else {
                            activityShelfLoanArticleMoreBinding.vDataNotFound.visibility = View.GONE
                        }
                    }else{
                        if (articleListModel.data.isEmpty()) {
                            activityShelfLoanArticleMoreBinding.llEmpty.visibility = View.VISIBLE
                        }
                    }

                    shelfLoansArticleAdapter.setDatas(articleListModel.data)
                    shelfLoansArticleAdapter.swipeRefresh(false)
                    // Set to limit no matter how many rows came back. With limit 10, the next page
                    // starts at row 10.
                    offset = limit
                }
                // next page
                2 -> {
                    val data = state.response as ArticleListModel
                    // After a delete has lowered offset to 9, this step moves it to 19.
                    offset += limit
                    shelfLoansArticleAdapter.setLoaded()
                    // The list is cast to ArrayList before it is appended. A null data list adds
                    // nothing but still clears the loading state.
                    data.data?.let { shelfLoansArticleAdapter.addData(it as ArrayList<ArticleListModel.Data>) }
                }
            }
        }
    }

    // load more
    private fun loadMore() {
        shelfLoansArticleAdapter.addSupportLoadMore(activityShelfLoanArticleMoreBinding.incRvContent.rvContent, 1) {
            // Paging goes on while offset is below total. With total 25, pages are asked for at
            // offset 10 and 20, then stop once offset reaches 30.
            if (total?.let { offset < it } == true) {
                shelfLoansArticleAdapter.setLoading()
                getShelfArticleMore()
            }
        }
    }

    // delete dialog
    private fun dialogAction(position: Int) {
        // A new sheet is built for every delete request, and the yes and cancel buttons dismiss
        // it.
        bottomSheet = BottomSheetFragment(
            getString(R.string.label_delete_article),
            getString(R.string.label_delete_article_desc),
            getString(R.string.label_delete),
            getString(R.string.label_cancel_1)
        )
        bottomSheet.setListener(object : BottomSheetFragment.OnClickListener {
            override fun onYes() {
                // The position is the one captured when the menu was opened, so the row is read
                // and removed at that same index.
                val data: ArticleListModel.Data = shelfLoansArticleAdapter.listData[position] as ArticleListModel.Data
                deleteShelfArticle(data.id)
                shelfLoansArticleAdapter.run {
                    listData.removeAt(position)
                    notifyItemRemoved(position)
                    // The rows after the removed one are rebound so that their stored positions
                    // match the list again.
                    notifyItemRangeChanged(position, listData.size)
                }
                // One row fewer on the server, so the next page starts one earlier.
                this@ShelfLoanArticleMoreAct.offset--
                sendNotify("refreshArticleMediaHistory", true)
                // Once the last row is deleted, the screen closes instead of showing an empty
                // state.
                bottomSheet.dismiss()
                // if empty finish
                if (shelfLoansArticleAdapter.listData.isEmpty()) finish()
            }

            override fun onCancel() {
                bottomSheet.dismiss()
            }
        })
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onClick(position: Int, type: Int) {
        when (type) {
            // open article
            1 -> {
                val data: ArticleListModel.Data = shelfLoansArticleAdapter.listData[position] as ArticleListModel.Data
                // The extras tell NewsDetailsAct which article and library to load, and that it
                // was opened from the history list.
                Intent(MocoApp.getAppContext(), NewsDetailsAct::class.java).apply {
                    putExtra("news_id", data.collectionId)
                    putExtra("epustaka_id", data.epustakaId)
                    putExtra("from_history", true)
                }.also(::startActivity)
            }
            // option menu
            2 -> showOptionMenuAudioVideo(position)
        }
    }

    private fun showOptionMenuAudioVideo(position: Int) {
        val holder: RecyclerView.ViewHolder? =
            activityShelfLoanArticleMoreBinding.incRvContent.rvContent.findViewHolderForLayoutPosition(position)
        // The clicked row must currently be laid out, because its holder is looked up by layout
        // position to anchor the popup on its iv_more_option view.
        val view = holder!!.itemView.findViewById<View>(R.id.iv_more_option)
        // Delete is the only menu item this callback acts on.
        setPopupMenu(this, view, R.menu.menu_shelf_item_loan_article) { item ->
            if (item.itemId == R.id.menu_delete_article) dialogAction(position)
        }
    }


    override fun onStart() {
        super.onStart()
        // Countly tracking starts here and stops in onStop, so it covers only the time the screen
        // is visible.
        GlobalApp.getInstance()?.countlyStartTracking(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.getInstance()?.countlyStopTracking()
    }

    companion object

}
