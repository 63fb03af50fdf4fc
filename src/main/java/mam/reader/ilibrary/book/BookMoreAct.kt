/*
 * Shows a paged two-column grid of books for a category, a library or a recommendation list, and
 * lets the user search, filter and sort it. Intent extras set the category, the library and the
 * starting mode. setupUI then wires the list, subscribes to the view model's response stream and
 * sends the first request. getDataApi fetches a fresh first page with code 22, which replaces the
 * list, and the load-more callback fetches later pages with code 23, which appends. Both read the
 * shared offset, limit, sort, filter and loadFrom fields. Search, the sort sheet and the filter
 * screen each change those fields and restart from offset 0.
 */
package mam.reader.ilibrary.book

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.FilterYearModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.net.URLEncoder
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookMoreAdapter
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookMoreBinding
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.filter.FilterAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Serves as the listener for both the sort sheet (onYes, onCancel) and the adapter's item clicks
 * (onClick).
 */
class BookMoreAct : BaseBindingActivity(), BottomSheetWithChoice.OnClickListener,
    OnClickListener {

    /**
     * Request methods return nothing here. Their results arrive on the LiveData observed in
     * getResponse, tagged with the code passed as the first argument.
     */
    private val bookViewModel: BookViewModel by viewModels { ViewModelFactory.getInstance() }

    private lateinit var activityBookMoreBinding: ActivityBookMoreBinding
    /**
     * When eLibrary has a non-null id it wins over eLibraryId in every request. eLibraryId is used
     * only as the fallback.
     */
    private var eLibrary: EpustakaModel.Data? = null
    private var eLibraryId: String? = null
    private var categoryName: String? = null
    private var categoryId: String? = null
    /**
     * loadFrom is the current request mode and is changed to 11 or 22 by the filter and sort
     * flows. loadFromOld keeps the value from the intent so onCancel can restore it and the checks
     * against 12 keep working.
     */
    private var loadFrom: Int = 0
    private var loadFromOld: Int = 0

    private lateinit var adapter: BookMoreAdapter
    private lateinit var bottomSheet: BottomSheetWithChoice
    private var isLoadMore = false
    /**
     * offset is the index of the next page to request. It is 0 on refresh, becomes limit after the
     * first page arrives, and grows by limit after each appended page. total comes from the first
     * page's meta and bounds paging.
     */
    private var offset = 0
    private var limit = 10
    private var total = 0
    /**
     * null means no sort was chosen. An empty string is set by sort options 1 and the fallback,
     * and invalidateOptionMenu treats blank the same as null when picking the icon.
     */
    private var sort: String? = null
    /**
     * Handed back to the sort sheet each time it opens, and reset to 0 on cancel.
     */
    private var selectedChoice = 0
    /**
     * Assigned in onCreateOptionsMenu. invalidateOptionMenu and the search listeners touch it, so
     * they rely on the menu having been created first.
     */
    private lateinit var optionsMenu: Menu
    /**
     * When non-null, getDataApi takes the title-search branch and load-more skips the recommend
     * endpoint.
     */
    private var queryText: String? = null

    private lateinit var search: MenuItem

    /**
     * The full models go out to FilterAct and come back with select flags. The matching String
     * lists hold only the selected ids, names or years, and those lists are what requests and
     * icons read.
     */
    private var listGenreBook = ArrayList<FilterGenreModel.Data>()
    private var listAuthor: FilterAuthorBookModel? = null
    private var listYear: ArrayList<FilterYearModel> = ArrayList()
    /**
     * Also seeded with the category_id extra in initExtras, so the first request filters by that
     * category.
     */
    private var listGenreString: java.util.ArrayList<String> =
        java.util.ArrayList()
    private var listAuthorString: java.util.ArrayList<String> =
        java.util.ArrayList()
    private var listYearString: java.util.ArrayList<String> =
        java.util.ArrayList()

    /**
     * Totals returned by the filter screen and sent back to it on the next open.
     */
    private var totalListGenre = 0
    private var totalListAuthor = 0

    private var available: Boolean = false
    private var isPublic: Boolean = false
    /**
     * Holds the filter built for the first page so that load-more pages reuse exactly the same
     * filter. null sends no filter argument.
     */
    private var filter: JsonObject? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val resultFilter = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFilterResult(result)
    }

    /**
     * The binding stored here is used by every later method, so setupUI must run after this.
     */
    override fun setLayout(): View {
        activityBookMoreBinding = ActivityBookMoreBinding.inflate(layoutInflater)
        return activityBookMoreBinding.root
    }

    /**
     * The order matters. initExtras must run before getDataApi, which reads loadFrom and the
     * seeded category. setupRecyclerView must create the adapter that getResponse, getDataApi and
     * loadMore use. getResponse subscribes before the first request is sent.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        initExtras()
        initSwipeRefresh()
        setupRecyclerView()
        getResponse()
        getDataApi()
        loadMore()
        initToolbar()
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    /**
     * The menu is stored for later icon and visibility changes. The !! throws if the menu is null
     * or lacks the search item, and search() needs that item to wire its listeners.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let { optionsMenu = it }
        menuInflater.inflate(R.menu.menu_more_book, optionsMenu)
        search = menu?.findItem(R.id.menu_search)!!

        search()
        return true
    }

    /**
     * Each filter list is attached only when it is non-empty. The available, public and load_type
     * extras are always sent, and is_from_book_home is added unless the screen was opened with
     * load_from 12. The FilterAct result comes back through resultFilter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_filter -> {
                val intent = Intent(this, FilterAct::class.java).apply {
                    if (listGenreBook.isNotEmpty()) {
                        putExtra("listGenre", listGenreBook)
                        putExtra("totalListGenre", totalListGenre)
                    }
                    if (!listAuthor?.data.isNullOrEmpty()) {
                        putExtra("listAuthor", listAuthor)
                        putExtra("totalListAuthor", totalListAuthor)
                    }
                    if (listYear.isNotEmpty()) {
                        putExtra("listYear", listYear)
                    }
                    putExtra("available", available)
                    putExtra("public", isPublic)
                    putExtra("load_type", 1)
                    if (loadFromOld != 12) {
                        putExtra("is_from_book_home", true)
                    }
                }
                resultFilter.launch(intent)
            }
            R.id.menu_sort -> dialogActionSort()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only a submitted query triggers a reload; text changes are ignored. Opening the field hides
     * the other items and the title. Closing it collapses the view, restores them, clears the
     * query and reloads. The listener then returns false so SearchView still runs its own close
     * handling.
     */
    private fun search() {
        val searchView = search.actionView as SearchView
        searchView.queryHint = getString(com.gallelio.R.string.search)
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                queryText = query
                refresh()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })
        searchView.setOnSearchClickListener {
            setItemsVisibility(
                optionsMenu,
                optionsMenu.findItem(R.id.menu_search),
                false
            )
        }
        searchView.setOnCloseListener {
            searchView.onActionViewCollapsed()
            setItemsVisibility(
                optionsMenu,
                optionsMenu.findItem(R.id.menu_search),
                true
            )
            queryText = null
            refresh()
            false
        }
    }

    /**
     * Uses identity comparison, so only the exact exception item keeps its current visibility. The
     * toolbar title is shown or hidden along with the items.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(visible)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item !== exception) item.isVisible = visible
        }
    }

    /**
     * The filter icon is active when any genre, author or year is selected, or when public or
     * available is set. The sort icon is active only for a non-blank sort. For example, sort
     * choice 1 sets "" and keeps the plain icon, while choice 3 sets "b.catalog_title" and shows
     * the active one.
     */
    private fun invalidateOptionMenu() {
        if (listGenreString.isEmpty() &&
            listAuthorString.isEmpty() &&
            listYearString.isEmpty() &&
            !isPublic &&
            !available
        ) {
            optionsMenu.findItem(R.id.menu_filter)
                ?.setIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_moco_filter
                    )
                )
        } else {
            optionsMenu.findItem(R.id.menu_filter)
                ?.setIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_moco_filter_active
                    )
                )
        }
        if (!sort.isNullOrBlank()) {
            optionsMenu.findItem(R.id.menu_sort)
                ?.setIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_moco_sort_active
                    )
                )
        } else {
            optionsMenu.findItem(R.id.menu_sort)
                ?.setIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_moco_sort_primary
                    )
                )
        }
    }

    /**
     * Each extra is read only when present, so missing ones keep their defaults (loadFrom 0, null
     * ids). loadFromOld copies load_from so the original mode survives later changes to loadFrom.
     */
    private fun initExtras() {
        if (this.intent != null && this.intent.hasExtra("category_name"))
            this.categoryName = this.intent.getStringExtra("category_name")
        if (this.intent != null && this.intent.hasExtra("epustaka"))
            this.eLibrary = this.intent
                .getSerializableExtra("epustaka") as EpustakaModel.Data
        if (this.intent != null && this.intent.hasExtra("load_from")) {
            this.loadFrom = this.intent.getIntExtra("load_from", 0)
            this.loadFromOld = loadFrom
        }
        if (this.intent != null && this.intent.hasExtra("epustaka_id")) {
            this.eLibraryId = this.intent.extras?.getString("epustaka_id")
        }
        if (this.intent != null && this.intent.hasExtra("category_id")) {
            this.categoryId = this.intent.getStringExtra("category_id")
            listGenreString.add(categoryId!!)
        }
    }

    /**
     * The title uses categoryName and falls back to the library's name. The !! calls throw if
     * neither is available.
     */
    private fun initToolbar() {
        this.setupToolbar(
            R.id.toolbar,
            true,
            this.categoryName ?: this.eLibrary!!.epustakaName!!,
            R.color.white,
            4f
        )
    }

    /**
     * Three modes are handled. A non-null query always wins and always builds a filter. Otherwise
     * loadFrom 11 uses the recommend endpoint, and any other value uses the category endpoint.
     * Every branch stores its filter in this.filter so loadMore pages reuse it.
     */
    private fun getDataApi() {

        if (queryText != null) {
            // For example, query "sea" with genre "5" gives
            // {"b.catalog_title":{"ilike":"%sea%"},"category_id":{"in":["5"]}}. The % on both
            // sides matches the text anywhere in the title.
            val filter = JsonObject().apply {
                val valueLike = JsonObject().apply {
                    addProperty("ilike", "%$queryText%")
                }
                add("b.catalog_title", valueLike)

                if (listGenreString.isNotEmpty()) {
                    val genre = JsonObject().apply {
                        val gson = GsonBuilder().create()
                        add("in", gson.toJsonTree(listGenreString).asJsonArray)
                    }
                    add("category_id", genre)
                }

                if (listYearString.isNotEmpty()) {
                    val year = JsonObject().apply {
                        val gson = GsonBuilder().create()
                        add("in", gson.toJsonTree(listYearString).asJsonArray)
                    }
                    add("b.catalog_publish_date", year)
                }
            }
            this.filter = filter

            if (this.eLibrary?.id != null) {
                bookViewModel.getBookMoreCategory(
                    22,
                    "${this.filter}",
                    false,
                    this.eLibrary?.id,
                    limit,
                    offset,
                    sort,
                    available
                )
            } else {
                bookViewModel.getBookMoreCategory(
                    22,
                    "${this.filter}",
                    false,
                    this.eLibraryId,
                    limit,
                    offset,
                    sort,
                    available
                )
            }
        } else if (loadFrom == 11) {
            // The result is null only when no genre or year is selected and isPublic is true. With
            // no selections and isPublic false, an empty {} object is sent instead.
            val filterRecommend = if (listGenreString.isEmpty() && listYearString.isEmpty() && isPublic) {
                null
            } else {
                JsonObject().apply {
                    if (listGenreString.isNotEmpty()) {
                        val genre = JsonObject().apply {
                            val gson = GsonBuilder().create()
                            add("in", gson.toJsonTree(listGenreString).asJsonArray)
                        }
                        add("category_id", genre)
                    }

                    if (listYearString.isNotEmpty()) {
                        val year = JsonObject().apply {
                            val gson = GsonBuilder().create()
                            add("in", gson.toJsonTree(listYearString).asJsonArray)
                        }
                        add("b.catalog_publish_date", year)
                    }
                }
            }

            this.filter = filterRecommend
            bookViewModel.getBookRecommend(22, this.filter?.toString(), limit, offset)
        } else {
            // && binds tighter than ||, so the filter is null in two cases. One is loadFromOld 12
            // with no genre or year selected. The other is no genre or year selected with isPublic
            // true. For example, loadFromOld 0, no selections and isPublic false produce {}.
            val filter = if (loadFromOld==12 && listGenreString.isEmpty() && listYearString.isEmpty() ||
                listGenreString.isEmpty() && listYearString.isEmpty() && isPublic
            ) {
                null
            } else {
                JsonObject().apply {
                    if (listGenreString.isNotEmpty()) {
                        val genre = JsonObject().apply {
                            val gson = GsonBuilder().create()
                            add("in", gson.toJsonTree(listGenreString).asJsonArray)
                        }
                        add("category_id", genre)
                    }

                    if (listYearString.isNotEmpty()) {
                        val year = JsonObject().apply {
                            val gson = GsonBuilder().create()
                            add("in", gson.toJsonTree(listYearString).asJsonArray)
                        }
                        add("b.catalog_publish_date", year)
                    }
                }
            }
            this.filter = filter

            // The null and non-null calls are kept separate because "${null}" would send the text
            // "null" rather than null.
            if (this.eLibrary?.id != null) {
                if (this.filter==null) {
                    bookViewModel.getBookMoreCategory(
                        22,
                        null,
                        false,
                        this.eLibrary?.id,
                        limit,
                        offset,
                        sort,
                        available
                    )
                } else {
                    bookViewModel.getBookMoreCategory(
                        22,
                        "${this.filter}",
                        false,
                        this.eLibrary?.id,
                        limit,
                        offset,
                        sort,
                        available
                    )
                }
            } else {
                if (filter == null) {
                    bookViewModel.getBookMoreCategory(
                        22,
                        null,
                        false,
                        this.eLibraryId,
                        limit,
                        offset,
                        sort,
                        available
                    )
                } else {
                    bookViewModel.getBookMoreCategory(
                        22,
                        "${this.filter}",
                        false,
                        this.eLibraryId,
                        limit,
                        offset,
                        sort,
                        available
                    )
                }
            }
        }
    }

    /**
     * The grid is a two-column vertical staggered layout. Item taps route back to onClick.
     */
    private fun setupRecyclerView() {
        adapter = BookMoreAdapter()
        activityBookMoreBinding.incRvBookMore.rvContent.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        activityBookMoreBinding.incRvBookMore.rvContent.adapter = adapter
        adapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        activityBookMoreBinding.incRvBookMore.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Pull-to-refresh stays disabled until the code 22 response re-enables it. The spinner is set
     * and cleared around the request, which returns before the data arrives. After that, code -1
     * responses drive the spinner. offset and limit go back to 0 and 10 so the first page starts
     * fresh.
     */
    fun refresh() {
        swipeStateRefresh(false)
        offset = 0
        limit = 10
        isRefresh(true)
        // The old rows are cleared and marked as removed here. The list is filled again by
        // setDatas when the code 22 response arrives.
        val removedCount = adapter.getListData().size
        adapter.getListData().clear()
        adapter.notifyItemRangeRemoved(0, removedCount)
        getDataApi()
        isRefresh(false)
        activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
    }

    private fun swipeStateRefresh(state: Boolean) {
        activityBookMoreBinding.incRvBookMore.swipeRv.isEnabled = state
    }

    /**
     * Touches the spinner only when isLoadMore is false.
     */
    private fun isRefresh(state: Boolean) {
        if (!isLoadMore)
            activityBookMoreBinding.incRvBookMore.swipeRv.isRefreshing = state
    }

    /**
     * Recommendations are used only when loadFrom is 11 and no query is set, the same priority
     * getDataApi uses. Pages use code 23 and the stored filter, so they match the first page.
     */
    private fun loadMore() {
        adapter.addSupportLoadMore(activityBookMoreBinding.incRvBookMore.rvContent, 1) {
            // Pages are requested while the offset is below the total. With total 25 the
            // offsets 10 and 20 load, and 30 stops.
            if (this.offset < this.total) {
                adapter.setLoading()
                if (loadFrom == 11 && queryText == null) {
                    bookViewModel.getBookRecommend(23, this.filter?.toString(), limit, offset)
                } else if (this.eLibrary?.id != null) {
                    if (filter == null){
                        bookViewModel.getBookMoreCategory(
                            23,
                            null,
                            false,
                            this.eLibrary?.id,
                            limit,
                            offset,
                            sort,
                            available
                        )
                    } else {
                        bookViewModel.getBookMoreCategory(
                            23,
                            "${this.filter}",
                            false,
                            this.eLibrary?.id,
                            limit,
                            offset,
                            sort,
                            available
                        )
                    }
                } else {
                    if (filter == null){
                        bookViewModel.getBookMoreCategory(
                            23,
                            null,
                            false,
                            this.eLibraryId,
                            limit,
                            offset,
                            sort,
                            available
                        )
                    } else {
                        bookViewModel.getBookMoreCategory(
                            23,
                            "${this.filter}",
                            false,
                            this.eLibraryId,
                            limit,
                            offset,
                            sort,
                            available
                        )
                    }
                }
            }
        }
    }

    /**
     * Code -1 carries a Boolean loading state, applied only while no page is being appended. Code
     * 22 replaces the list. It takes total from meta (the !! throws if it is missing), toggles the
     * empty view and sets offset to limit. Code 23 adds limit to offset right away but appends the
     * rows after a 500 ms delay on the main looper.
     */
    private fun getResponse() {
        bookViewModel.getResponse().observe(this) {
            when (it.code) {
                -1 -> {
                    if (!isLoadMore) {
                        if (!adapter.getLoadMore()) {
                            isRefresh(it.response as Boolean)
                        }
                    }
                }
                22 -> {
                    val data = it.response as BookMoreModel
                    total = data.meta?.total!!
                    swipeStateRefresh(true)
                    adapter.loadMore(false)
                    adapter.setDatas(data.data)
                    if (adapter.getListData().isEmpty()) {
                        activityBookMoreBinding.gDataFilterNotFound.visibility = View.VISIBLE
                    } else {
                        activityBookMoreBinding.gDataFilterNotFound.visibility = View.GONE
                    }
                    // After the first page the next request starts at 10, and each code 23
                    // response then moves it to 20, 30 and so on.
                    this.offset = this.limit
                }
                23 -> {
                    val data = it.response as BookMoreModel
                    this.offset += this.limit
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.setLoaded()
                        adapter.addData(data.data)
                    }, 500L)
                }
            }
        }
    }

    /**
     * Six choice labels plus the current selection go to the sheet, which reports back through
     * onYes or onCancel.
     */
    private fun dialogActionSort() {
        val dialogTitle: String = getString(R.string.label_sort)
        val messageOne: String = getString(R.string.label_sort_collection)
        val messageTwo: String = getString(R.string.label_sort_collection_by_level)
        val messageThree: String = getString(R.string.label_popular)
        val messageFour: String = getString(R.string.label_latest)
        val messageFive: String = getString(R.string.label_sort_by_abjad)
        val messageSix: String = getString(R.string.label_copy_unlimited)
        val positiveButtonTitle: String = getString(R.string.label_implement)
        val negativeButtonTitle: String = getString(R.string.filter_action_cancel_title)

        bottomSheet = BottomSheetWithChoice(
            dialogTitle,
            messageOne,
            messageTwo,
            messageThree,
            messageFour,
            messageFive,
            messageSix,
            positiveButtonTitle,
            negativeButtonTitle,
            21,
            selectedChoice
        )
        bottomSheet.setListener(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Switching loadFrom to 22 moves getDataApi to the category branch even when the screen opened
     * on recommendations. The list is cleared and offset reset here directly rather than through
     * refresh(), so limit and the swipe state are left as they were. Choices 1 and any unlisted
     * value set an empty sort, which keeps the plain sort icon.
     */
    override fun onYes(choose: Int) {
        this.loadFrom = 22
        isRefresh(true)
        adapter.getListData().clear()
        adapter.notifyDataSetChanged()
        this.offset = 0
        activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
        when (choose) {
            1 -> sort = ""
            2 -> sort = "-b.created_at"
            3 -> sort = "b.catalog_title"
            else -> sort = ""
        }
        getDataApi()
        this.selectedChoice = choose
        invalidateOptionMenu()
        bottomSheet.dismiss()
    }

    /**
     * Clears the sort and restores the mode the screen was opened with, then reloads from offset
     * 0.
     */
    override fun onCancel() {
        sort = null
        this.loadFrom = loadFromOld
        refresh()
        this.selectedChoice = 0
        invalidateOptionMenu()
        bottomSheet.dismiss()
    }

    /**
     * Type 1 opens the detail screen, with a bounds check so a stale position does nothing. Any
     * other type opens the per-item option menu. The epustaka_id extra comes only from eLibrary,
     * so it is null when the screen was opened with epustaka_id alone.
     */
    override fun onClick(position: Int, type: Int) {
        if (type == 1) {
            if (position < adapter.getListData().size) {
                val data: BookModel? = adapter.getListData()[position] as BookModel?
                val intent = Intent(this, BookDetailAct::class.java)
                intent.putExtra("book", data)
                intent.putExtra("epustaka_id", eLibrary?.id)
                startActivity(intent)
            }
        } else {
            showOptionMenu(position = position)
        }
    }

    /**
     * The view holder must be laid out at that position, or the !! throws. Share and recommend are
     * disabled when their boolean resources are false. Share does nothing when the book has no
     * shareUrl. Recommend wraps the BookModel in BookDetailModel and passes its data.
     */
    private fun showOptionMenu(position: Int) {
        val vh =
            activityBookMoreBinding.incRvBookMore.rvContent.findViewHolderForLayoutPosition(position)!!
        val menuTarget =
            vh.itemView.findViewById<View>(R.id.iv_setting_more_book_item)
        val listDisable = arrayListOf<Int>()
        if (resources?.getBoolean(R.bool.share_url_feature) == false) {
            listDisable.add(R.id.menu_share)
        }
        if (resources?.getBoolean(R.bool.social_friendship_feature) == false) {
            listDisable.add(R.id.menu_recommend)
        }

        setPopupMenu(
            menuTarget,
            R.menu.menu_more_option_book,
            listDisable
        ) {
            when (it.itemId) {
                R.id.menu_share -> {
                    val data = adapter.getListData()[position] as BookModel
                    data.shareUrl?.let { shareUrl ->
                        shareLinkOrText(
                            this,
                            getString(
                                R.string.share_content, shareUrl,
                                getApplicationName(this),
                                getString(R.string.app_play_store_name)
                            ),
                            data.bookTitle!!
                        )
                    }
                }
                R.id.menu_recommend -> {
                    val data = adapter.getListData()[position] as BookModel
                    val book = BookDetailModel(data)

                    val intent = Intent(this, ContentAddRecommendationUserAct::class.java).apply {
                        putExtra("content_type", 1)
                        putExtra("book", book.data)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * On RESULT_OK the old selections are cleared and each returned extra is read only if present.
     * Title and mode are recomputed and the list reloads even when the result is not OK. Any
     * selected genre or year, or available or public, gives the filter-result title and loadFrom
     * 22. Otherwise load_from 12 keeps the original title and mode, and any other value switches
     * to recommendations with loadFrom 11.
     */
    private fun handleFilterResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data

            listGenreBook.clear()
            listAuthor?.data?.clear()
            listYear.clear()

            if (data != null && data.hasExtra("listGenre")) {
                listGenreBook = (data.extras?.getSerializable("listGenre") as ArrayList<*>)
                    .filterIsInstance<FilterGenreModel.Data>() as ArrayList<FilterGenreModel.Data>
                this.totalListGenre = data.extras?.getInt("totalListGenre") ?: 0
            }
            if (data != null && data.hasExtra("listAuthor")) {
                this.listAuthor =
                    data.extras?.getSerializable("listAuthor") as FilterAuthorBookModel?
                this.totalListAuthor = data.extras?.getInt("totalListAuthor") ?: 0
            }
            if (data != null && data.hasExtra("listYear")) {
                this.listYear = (data.extras?.getSerializable("listYear") as ArrayList<*>)
                    .filterIsInstance<FilterYearModel>() as ArrayList<FilterYearModel>
            }

            if (data != null && data.hasExtra("available")) {
                this.available = data.extras?.getBoolean("available")!!
            }
            if (data != null && data.hasExtra("public")) {
                this.isPublic = data.extras?.getBoolean("public")!!
            }

            convertToListString()
        }

        if (listGenreString.isNotEmpty() ||
            listYearString.isNotEmpty() ||
            this.available  ||
            this.isPublic
        ) {
            supportActionBar?.title = getString(R.string.label_filter_result)
            this.loadFrom = 22
        } else {
            if (loadFromOld == 12) {
                supportActionBar?.title = this.categoryName ?: this.eLibrary!!.epustakaName!!
            } else {
                supportActionBar?.title = getString(R.string.label_recommend)
                this.loadFrom = 11
            }
        }
        invalidateOptionMenu()
        refresh()
    }

    /**
     * Rebuilds the three string lists from the select flags only. Author names are URL-encoded as
     * UTF-8. A selected genre without an id or a selected year without a year makes !! throw.
     * Clearing the genre list drops the category_id seeded in initExtras unless a selected
     * returned genre carries it.
     */
    private fun convertToListString() {
        listGenreString.clear()
        if (listGenreBook.isNotEmpty()) {
            listGenreBook.forEach {
                if (it.select) {
                    listGenreString.add(it.id!!)
                }
            }
        }
        listAuthorString.clear()
        if (!listAuthor?.data.isNullOrEmpty()) {
            listAuthor?.data?.forEach {
                if (it.select) {
                    listAuthorString.add(URLEncoder.encode(it.name, "UTF-8"))
                }
            }
        }
        listYearString.clear()
        if (listYear.isNotEmpty()) {
            listYear.forEach {
                if (it.select) {
                    listYearString.add(it.year!!)
                }
            }
        }
    }


}
