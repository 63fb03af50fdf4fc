/*
 * Shows one user's books in a two-column staggered grid, either donated books when the load_from
 * extra is 1 or read history otherwise, paging through ShelfViewModel. Each request carries a code
 * (3 and 4 for first pages, 5 and 6 for later pages), and the single observer in getResponse
 * switches on that code to replace or extend the adapter list and move offset and total. The
 * search button, the keyboard search action and swipe refresh all reset offset and request the
 * first page again. Tapping a row opens BookDetailAct, and a row's settings icon opens a share or
 * recommend popup.
 */
package mam.reader.ilibrary.profile

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import com.google.gson.JsonObject

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ActivityProfileInfoBookMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.adapter.ProfileInfoBookMoreAdapter
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Implements OnClickListener so the adapter can report row taps and settings taps back through
 * onClick.
 */
class ProfileInfoBookMoreAct : BaseBindingActivity(), OnClickListener {

    private lateinit var activityProfileInfoBookMoreBinding: ActivityProfileInfoBookMoreBinding
    private lateinit var shelfViewModel: ShelfViewModel
    private var isLoadMore = false
    /**
     * Item count from the first page's meta, or 0 when meta or total is missing, which keeps
     * loadMore from requesting anything.
     */
    private var total = 0
    private lateinit var profileInfoBookMoreAdapter: ProfileInfoBookMoreAdapter
    /**
     * Index sent with the next request: 0 for a first page, equal to limit once a first page
     * arrives, and raised by limit after each appended page.
     */
    private var offset = 0
    private var limit = 10
    private lateinit var userId: String
    /**
     * Starts null, so the first load sends an empty filter; once set to a string, later loads use
     * the search box text when it isn't empty.
     */
    private var filter: String? = null

    /**
     * 1 selects donated books; any other value, including the default 0, selects read history.
     */
    var loadFrom = 0;

    override fun setLayout(): View {
        activityProfileInfoBookMoreBinding =
            ActivityProfileInfoBookMoreBinding.inflate(layoutInflater)
        return activityProfileInfoBookMoreBinding.root
    }

    /**
     * initExtras must run before loadData, because loadData reads userId and loadFrom, and the
     * adapter must exist before loadMore attaches to it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        initExtras()
        setupViewModel()
        setupRecyclerView()
        setupSwipeRefresh()
        loadData()
        loadMore()
        setonClick()
        getResponse()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_more_landing, menu)
        menu?.findItem(R.id.menu_filter)?.isVisible = false
        menu?.findItem(R.id.menu_sort)?.isVisible = false
        menu?.findItem(R.id.menu_search)?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_search -> {
                startActivity(Intent(this, SearchAct::class.java))
            }
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * A user_id extra is needed: userId is lateinit and every request reads it.
     */
    private fun initExtras() {
        var toolbarTitle = ""
        if (intent.extras != null) {
            if (intent.hasExtra("toolbar_title")) {
                toolbarTitle = intent.getStringExtra("toolbar_title") ?: ""
            }
            if (intent.hasExtra("user_id")) {
                userId = intent.getStringExtra("user_id") ?: ""
            }
            if (intent.hasExtra("load_from")) {
                loadFrom = intent.getIntExtra("load_from", 0)
            }
        }
        // The title stays empty when no toolbar_title extra is given.
        setupToolbar(R.id.toolbar, true, toolbarTitle, R.color.white, 4.0f)
    }

    private fun setupViewModel() {
        shelfViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(ShelfViewModel::class.java)
    }

    private fun setupRecyclerView() {
        profileInfoBookMoreAdapter = ProfileInfoBookMoreAdapter()
        activityProfileInfoBookMoreBinding.incRvBookInfoMore.rvContent.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = profileInfoBookMoreAdapter
        }
        profileInfoBookMoreAdapter.onClickListener = this

    }

    private fun setupSwipeRefresh() {
        // Clears the list before reloading so the first page replaces the old rows instead of
        // following them.
        activityProfileInfoBookMoreBinding.incRvBookInfoMore.swipeRv.setOnRefreshListener {
            resetLoadMore()
            profileInfoBookMoreAdapter.setDatas(emptyList())
            loadData()
        }
    }

    private fun loadData() {
        if (loadFrom == 1){
            getDonationMore()
        }
        else{
            getReadHistoryMore()
        }
    }

    private fun getDonationMore(){

        // With search text abc this yields {"b.catalog_title":{"ilike":"%abc%"}}, a
        // case-insensitive contains match on the catalog title; an empty box yields an empty
        // filter.
        filter = if (filter != null && !activityProfileInfoBookMoreBinding.etSearchProfileBookMore.text.isEmpty()) {
                val catalogTitle = JsonObject().apply {
                    addProperty("ilike", "%${activityProfileInfoBookMoreBinding.etSearchProfileBookMore.text}%")
                }
                val titleFilter = JsonObject().apply {
                    add("b.catalog_title", catalogTitle)
                }
                titleFilter.toString()
            } else {
                ""
            }
        // 3: first page of donated books
        shelfViewModel.shelfDonationBookByUser(
            3,
            userId!!,
            filter!!,
            limit!!,
            offset!!,
            ""
        )
    }

    private fun getReadHistoryMore(){
        // Read history takes the raw search text instead of a JSON filter.
        filter = if (filter != null && !activityProfileInfoBookMoreBinding.etSearchProfileBookMore.text.isEmpty()) {
            activityProfileInfoBookMoreBinding.etSearchProfileBookMore.text.toString()
        } else {
            ""
        }
        // 4: first page of read history
        shelfViewModel.shelfHistoryBook(4, filter!!, userId, limit, offset)
    }

    private fun loadMore() {
        activityProfileInfoBookMoreBinding.incRvBookInfoMore.rvContent.apply {
            // The callback fires when the list nears its end; it does nothing once offset has
            // reached total.
            profileInfoBookMoreAdapter.addSupportLoadMore(this, 1) {
                // Pages keep loading until offset reaches total. With total 25, requests go out at
                // offsets 10 and 20, offset then becomes 30, and loading stops.
                if (offset < total) {
                    // Shows the adapter's loading row until setLoaded runs in the code 5 or 6
                    // branch.
                    profileInfoBookMoreAdapter.setLoading()
                    isLoadMore = true
                    if (loadFrom == 1){
                        // 5: next page of donated books
                        shelfViewModel.shelfDonationBookByUser(
                            5,
                            userId!!,
                            filter!!,
                            limit!!,
                            offset!!,
                            ""
                        )
                    }
                    else{
                        // 6: next page of read history
                        shelfViewModel.shelfHistoryBook(6, filter!!, userId, limit, offset)
                    }
                }
            }
        }
    }

    /**
     * Only offset goes back to 0; total keeps its old value until the next first page replaces it.
     */
    private fun resetLoadMore() {
        offset = 0
    }

    private fun setonClick(){
        activityProfileInfoBookMoreBinding.btnSearchProfileBookMore.setOnClickListener {
            resetLoadMore()
            loadData()
        }
        // Returning false leaves the action unconsumed, so the IME still handles it as well.
        activityProfileInfoBookMoreBinding.etSearchProfileBookMore.setOnEditorActionListener { textView: TextView, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH){
                resetLoadMore()
                loadData()
            }
            false
        }
    }

    private fun getResponse() {
        // Codes -1 and 0 can come from any request, while 3 to 6 match the codes passed to the
        // view model.
        this.shelfViewModel.getResponse().observe(this) {
            when (it.code) {
                // refreshing state
                -1 -> {
                    activityProfileInfoBookMoreBinding.incRvBookInfoMore.swipeRv.isRefreshing =
                        it.response as Boolean
                }
                // failure message
                0 -> {
                    toast((it.response as String))
                }
                3 -> {
                    val response = it.response as BookMoreModel
                    // A first page replaces total, so a new search or refresh sets how far paging
                    // can go.
                    total = response.meta?.total ?: 0
                    profileInfoBookMoreAdapter.setDatas(response.data)
                    profileInfoBookMoreAdapter.swipeRefresh(false)
                    // The first page covered items 0 to limit - 1, so the next page starts at
                    // limit, e.g. 10.
                    offset = limit
                }
                4 -> {
                    val response = it.response as ShelfHistoryModel
                    total = response.meta?.total ?: 0
                    profileInfoBookMoreAdapter.setDatas(response.data!!)
                    profileInfoBookMoreAdapter.swipeRefresh(false)
                    offset = limit
                }
                5 -> {
                    val response = it.response as BookMoreModel
                    // Offset moves forward before the rows are appended; codes 5 and 6 leave total
                    // unchanged.
                    offset += limit
                    profileInfoBookMoreAdapter.setLoaded()
                    profileInfoBookMoreAdapter.addData(response.data)
                }
                6 -> {
                    val response = it.response as ShelfHistoryModel
                    offset += limit
                    profileInfoBookMoreAdapter.setLoaded()
                    // A next page with null data still advances offset and clears the loading row,
                    // but adds no rows.
                    response.data?.let { profileInfoBookMoreAdapter.addData(it) }
                }
            }
        }
    }

    override fun onClick(position: Int, type: Int) {
        // Requires every entry in the adapter list to be a BookModel; any other type throws
        // ClassCastException.
        val model = profileInfoBookMoreAdapter.listData[position] as BookModel
        when (type) {
            1 -> {
                // Donation rows open the detail screen with id, history rows with bookId.
                if (loadFrom == 1) startActivity(Intent(this, BookDetailAct::class.java).putExtra("book_id", model.id))
                else startActivity(Intent(this, BookDetailAct::class.java).putExtra("book_id", model.bookId))

            }
            // Type 2 is the row's settings icon.
            2 -> {
                showOptionMenu(position)
            }
        }

    }

    private fun showOptionMenu(position: Int){
        // The row must be laid out on screen; otherwise findViewHolderForLayoutPosition returns
        // null and the !! throws.
        val view = activityProfileInfoBookMoreBinding.incRvBookInfoMore.rvContent.findViewHolderForLayoutPosition(position)!!.itemView.findViewById<View>(R.id.iv_setting_more_book_item)
        val menuFromSetting = arrayListOf<Int>()
        // When a feature flag resource is false, that item's id is added to the list passed to
        // setPopupMenu.
        if (resources?.getBoolean(R.bool.share_url_feature) == false) menuFromSetting.add(R.id.menu_share)
        if (resources?.getBoolean(R.bool.social_friendship_feature) == false) menuFromSetting.add(R.id.menu_recommend)
        val model = profileInfoBookMoreAdapter.listData[position] as BookModel
        setPopupMenu(view, R.menu.menu_more_option_book, menuFromSetting) { item ->
            when (item.itemId) {
                R.id.menu_recommend -> {
                    startActivity(Intent(this, ContentAddRecommendationUserAct::class.java).apply {
                        putExtra("content_type", 1)
                        putExtra("book", model)
                    })
                }
                R.id.menu_share -> {
                    if (model.shareUrl != null) {
                        // For donations the library id is appended, so shareUrl X with epustaka id
                        // 7 gives X/7; history rows share shareUrl as it is.
                        var url = if (loadFrom == 1) "${model.shareUrl!!}/${model.epustaka?.id}" else model.shareUrl
                        val shareMessage = getString(
                            R.string.share_content,
                            url,
                            getApplicationName(),
                            getString(R.string.app_play_store_name)
                        )
                        // The book title is passed beside the message, and a null bookTitle throws
                        // here.
                        shareLinkOrText(shareMessage!!, model.bookTitle!!)
                    }

                }
            }
        }
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    companion object

}
