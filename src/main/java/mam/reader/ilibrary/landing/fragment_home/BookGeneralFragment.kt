/*
 * Shows a paged, two-column grid of books, lets the user sort and filter it, and opens a book or
 * its option menu on tap. Requests go through BookViewModel.getBookMoreCategory, passing 1 for a
 * first page or 2 for a next page. One response observer branches on the returned code: -1 drives
 * the swipe spinner, 0 shows an error, 1 replaces the list and 2 appends to it. offset, limit,
 * total, sort and filter are the shared paging state read by every request, and refresh or a new
 * sort resets offset to 0 and bumps loadGeneration so late page results are dropped. Filter
 * choices come back from FilterAct and are turned into a JSON filter that triggers a refresh.
 */
package mam.reader.ilibrary.landing.fragment_home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.FilterYearModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import java.net.URLEncoder
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.FragmentBookGeneralBinding
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.filter.FilterAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.BookGeneralAdapter
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as its own adapter click listener and as the listener for the sort bottom sheet, so the
 * adapter, the sheet and the result launcher all report back into the shared fields below.
 */
class BookGeneralFragment : BaseBindingFragment(), OnClickListener, BottomSheetWithChoice.OnClickListener {

    /**
     * Holds the view binding only between bindFragment and unbindFragment; the non-null accessor
     * below throws once it is set back to null, so view code must not run after the view is gone.
     */
    private var _fragmentBookGeneralFragment: FragmentBookGeneralBinding? = null
    private val fragmentBookGeneralFragment get() = _fragmentBookGeneralFragment!!
    lateinit var bookGeneralAdapter : BookGeneralAdapter
    /**
     * Must be set by the host before the list is scrolled, because the scroll listener calls it
     * without a check.
     */
    lateinit var childHomePageListener: ChildHomePageListener

    private lateinit var viewModel: BookViewModel
    /**
     * Stays null when no sort is chosen; a chosen sort is stored even when it is an empty string,
     * which still marks the sort button as active.
     */
    private var sort: String? = null
    private var totalListGenre: Int = 0
    private var totalListAuthor: Int = 0
    /**
     * Number of rows already requested; it is the next page's start and is compared with total to
     * decide whether more pages remain.
     */
    var offset: Int = 0
        private set
    private var limit: Int = 10
    /**
     * Server-reported row count from the last non-empty page response; loadMore reads it with a
     * non-null assertion.
     */
    private var total: Int? = 0
    /**
     * JSON filter sent with each request, or null when no filter applies; built by
     * convertToListString.
     */
    private var filter: JsonObject? = null
    /**
     * True until the first page has been requested; kept across recreation so a restored fragment
     * does not request it twice.
     */
    private var firstLoad = true
    private var isLoadMore: Boolean = false
    private var available: Boolean = false
    private var isPublic: Boolean = false
    /**
     * Set by onCancel so that the next refresh also clears the sort and resets the sort button.
     */
    private var isSorting: Boolean = false
    /**
     * Bumped by refresh and onYes. A page-2 result captures the value and appends its rows 500 ms
     * later only if it still matches; with a capture of 3 and a refresh in between making it 4,
     * the stale rows are dropped.
     */
    private var loadGeneration = 0

    private var listGenreBook = ArrayList<FilterGenreModel.Data>()
    private val listGenreString = ArrayList<String>()
    private var listAuthor: FilterAuthorBookModel? = null
    private val listAuthorString = ArrayList<String>()
    private var listYear = ArrayList<FilterYearModel>()
    private val listYearString = ArrayList<String>()
    /**
     * Sort option last confirmed in the bottom sheet, used to preselect it when the sheet opens
     * again; 0 means none.
     */
    private var selectedChoice = 0
    /**
     * Holds the notify subscription; cleared rather than disposed in unbindFragment, so it can
     * take a new subscription when the view is built again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only by dialogActionSort, so onYes and onCancel rely on the sheet having been shown
     * first.
     */
    private lateinit var bottomSheet : BottomSheetWithChoice

    companion object {
        fun newInstance() = BookGeneralFragment()
    }

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentBookGeneralFragment = FragmentBookGeneralBinding.inflate(inflater, container, false)
        return fragmentBookGeneralFragment.root
    }

    /**
     * Only firstLoad is saved; the list itself is fetched again after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("firstLoad", firstLoad)
    }

    /**
     * The order matters: the view model exists before the adapter, and the adapter before the
     * observer and load-more hook use it. A restored fragment that had already loaded requests its
     * first page here, because onResume will skip it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            firstLoad = it.getBoolean("firstLoad", true)
        }
        initView()
        setupViewModel()
        setupRecyclerView()
        initSwipeRefresh()
        getResponse()
        loadMore()
        showHiddenToolbar()
        initNotify()
        if (savedInstanceState != null && !firstLoad) {
            getDataApi(this.sort)
        }
    }

    private fun initView() {
        if(resources.getBoolean(R.bool.ilibrary_config)) {
            fragmentBookGeneralFragment.tvAppbarTitle.text = getString(R.string.label_elibrary_collection)
            fragmentBookGeneralFragment.tvDescOfTitle.text = getString(R.string.label_book_comming_soon_ilibrary)
        }else{
            fragmentBookGeneralFragment.tvAppbarTitle.text = getString(R.string.label_school_elibrary_collection)
            fragmentBookGeneralFragment.tvDescOfTitle.text = getString(R.string.label_book_comming_soon)
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[BookViewModel::class.java]
    }

    /**
     * Builds a fresh adapter and attaches it to the grid on each call, so refresh replaces the
     * adapter and must re-run loadMore to hook paging onto the new one.
     */
    private fun setupRecyclerView() {
        bookGeneralAdapter =
            BookGeneralAdapter().apply adapter@{
                fragmentBookGeneralFragment.lSwipeRecyclerView.rvContent.apply {
                    layoutManager = StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL)
                    adapter = this@adapter
                }
                this.onClickListener = this@BookGeneralFragment
            }
    }

    /**
     * Reports direction changes to childHomePageListener. With scrollRange 0, any distance
     * collected in one direction fires the callback on the next scroll event going the same way,
     * and then the count restarts.
     */
    private fun showHiddenToolbar() {
        var scrollRange = 0

        fragmentBookGeneralFragment.lSwipeRecyclerView.rvContent.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
                // Summed dy since the last callback; grows only while vLevel is visible and
                // scrolling down, or gone and scrolling up.
                var scrollDist = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with vLevel visible, a scroll of dy 5 adds 5; the next scroll of dy 3
                // finds 5 > 0, calls onScrollUp and resets to 0, then adds 3 again if vLevel is
                // still visible.
                if (scrollDist > scrollRange && dy > 0) {
                    childHomePageListener.onScrollUp()
                    scrollDist = 0
                } else if (scrollDist < -scrollRange && dy < 0) {
                    childHomePageListener.onScrollDown()
                    scrollDist = 0

                }

                if ((fragmentBookGeneralFragment.vLevel.visibility == View.VISIBLE && dy > 0) || (fragmentBookGeneralFragment.vLevel.visibility == View.GONE && dy < 0)) {
                    scrollDist += dy
                }
            }
        })
    }

    private fun initSwipeRefresh() {
        fragmentBookGeneralFragment.lSwipeRecyclerView.swipeRv.setOnRefreshListener {
            // The adapter is told first, then refresh stops the spinner and rebuilds the list.
            bookGeneralAdapter.swipeRefresh(true)
            refresh()
        }
    }

    /**
     * The notify subscriptions are ended before the binding is dropped, so their callbacks no
     * longer reach the released views.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentBookGeneralFragment = null
    }

    /**
     * Requests a first page at the current offset and limit; the filter is sent as its JSON text,
     * or null when no filter is set, and the result is handled in getResponse.
     */
    private fun getDataApi(sort: String?){
        if(filter == null){
            viewModel.getBookMoreCategory(
                1,
            null,
                isPublic,
            null,
            this.limit,
            this.offset,
            sort,
            this.available)
        }else{
            viewModel.getBookMoreCategory(
                1,
                this.filter.toString(),
                isPublic,
                null,
                this.limit,
                this.offset,
                sort,
                this.available)
        }
    }

    /**
     * Resets paging and reloads the first page with the current sort and filter. Swipe refresh
     * keeps the sort, while a refresh triggered by onCancel (isSorting true) also clears it.
     */
    fun refresh(){
        hideIsRefresh()
        // A new adapter is installed before its data is emptied and loadMore rehooks paging, so
        // the calls below act on it.
        setupRecyclerView()
        offset = 0
        // Invalidates any page-2 result still waiting in its 500 ms delay.
        loadGeneration++
        isLoadMore = false
        if(isSorting){
            selectedChoice = 0
            sort = null
            isSorting = false
            invalidateToolbarMenu()
        }
        // The shimmer stays until the code 1 or code 0 response hides it.
        fragmentBookGeneralFragment.shimmerBookLayout.visibility = View.VISIBLE
        bookGeneralAdapter.setDatas(emptyList())
        loadMore()
        getDataApi(sort)
    }

    private fun hideIsRefresh(){
            fragmentBookGeneralFragment.lSwipeRecyclerView.swipeRv.isRefreshing = false
    }

    /**
     * Type 1 opens the book's detail screen with the tapped BookModel; any other type opens the
     * option menu for that row.
     */
    override fun onClick(position: Int, type: Int) {
        if(type == 1){
            startActivity(
                Intent(activity, BookDetailAct::class.java).putExtra(
                    "book",
                    bookGeneralAdapter.listData[position] as BookModel
                )
            )
        }else{
            showOptionMenu(position)
        }
    }

    private fun showOptionMenu(position : Int){
        // The row is looked up by layout position, so it is expected to be on screen when its menu
        // button is tapped.
        val viewHolder = fragmentBookGeneralFragment.lSwipeRecyclerView.rvContent.findViewHolderForLayoutPosition(position)
        val view = viewHolder!!.itemView
        val detailBookItem = view.findViewById<View>(R.id.iv_setting_more_book_item)
        val dataBook = bookGeneralAdapter.listData[position] as BookModel
        // Menu items whose feature flag is off are removed; if the fragment has no context,
        // nothing is removed.
        val excludeItem =  ArrayList<Int>()
        val resource = context?.resources
        if (resource != null && !resource.getBoolean(R.bool.share_url_feature)){
            excludeItem.add(R.id.menu_share)
        }
        if (resource != null && !resource.getBoolean(R.bool.social_friendship_feature)){
            excludeItem.add(R.id.menu_recommend)
        }

        requireActivity().setPopupMenu(detailBookItem, R.menu.menu_more_option_book, excludeItem) { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_recommend -> {
                    val bookDetail = BookDetailModel(dataBook)
                    val i = Intent(requireActivity(), ContentAddRecommendationUserAct::class.java)
                    i.putExtra("content_type", 1)
                    i.putExtra("book", bookDetail.data)
                    startActivity(i)
                }

                R.id.menu_share -> {
                    // Sharing happens only when the book has a share URL; the message combines it
                    // with the app name and the store name string.
                    if (dataBook.shareUrl != null) {
                        val message = getString(
                            R.string.share_content,
                            dataBook.shareUrl!!,
                            getApplicationName(requireActivity()),
                            getString(R.string.app_play_store_name)
                        )
                        requireActivity().shareLinkOrText(message, dataBook.bookTitle!!)
                    }
                }
            }
        }
    }

    /**
     * Sole handler of view-model responses; the code tells which request finished and in what
     * state.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getResponse() {
        viewModel.response.observe(viewLifecycleOwner) { response ->
            when (response.code) {
                -1 -> {
                    // The loading flag only drives the swipe spinner for first-page loads, never
                    // while a next page is loading.
                    if (!isLoadMore && !bookGeneralAdapter.loadMore) {
                        if (response.response as Boolean) {
                            isRefresh(true)
                        } else {
                            isRefresh(false)
                        }
                    }
                }
                0 -> {
                    // An error is shown, and the shimmer of a first page or the loading row of a
                    // next page is taken away.
                    toast(requireActivity(), response.response as String)
                    bookGeneralAdapter.setLoaded()
                    fragmentBookGeneralFragment.shimmerBookLayout.visibility = View.GONE
                }
                // Next page. offset moves on at once (10 becomes 20 with limit 10) so the next
                // scroll asks for the following page, while the rows are appended after 500 ms on
                // the main thread.
                2 -> {
                    val result = response.response as BookMoreModel
                    total = result.meta?.total!!
                    this@BookGeneralFragment.offset += this@BookGeneralFragment.limit
                    val adapter = bookGeneralAdapter
                    // The adapter and generation are captured now. A refresh during the delay
                    // installs a new adapter and bumps loadGeneration, so this callback only
                    // clears the old adapter's loading row and drops the stale rows.
                    val generation = loadGeneration
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.setLoaded()
                        if (generation == loadGeneration) {
                            result.data?.let { adapter.addData(it as ArrayList<BookModel>) }
                        }
                    }, 500)
                }
                // First page. Non-empty data replaces the list and sets offset to limit, so the
                // next page starts at 10; empty data shows the empty view and leaves total at its
                // previous value.
                1 -> {
                    val result = response.response as BookMoreModel
                    bookGeneralAdapter.loadMore(false)
                    if(result.data.isNotEmpty()){
                        total = result.meta?.total!!
                        this@BookGeneralFragment.bookGeneralAdapter.setDatas(result.data as ArrayList<BookModel>)
                        this@BookGeneralFragment.offset = this@BookGeneralFragment.limit
                        fragmentBookGeneralFragment.vEmptyData.visibility = View.GONE
                    }else{
                        // When a genre or year filter is active, the description explains that
                        // nothing matched the filter.
                        fragmentBookGeneralFragment.vEmptyData.visibility = View.VISIBLE
                        if (listGenreString.isNotEmpty()||listYearString.isNotEmpty()){
                            fragmentBookGeneralFragment.tvDescOfTitle.text = getString(R.string.label_result_not_found)
                        }
                    }
                    fragmentBookGeneralFragment.shimmerBookLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same guard as the -1 case, so the spinner state is left alone during next-page loads.
     */
    private fun isRefresh(boolean: Boolean){
        if(!isLoadMore) {
            fragmentBookGeneralFragment.lSwipeRecyclerView.swipeRv.isRefreshing = boolean
        }
    }

    /**
     * Opens the sort sheet with the last confirmed choice preselected; the answer comes back
     * through onYes or onCancel.
     */
    private fun dialogActionSort() {
        bottomSheet = BottomSheetWithChoice(
            getString(R.string.label_sort),
            getString(R.string.label_sort_collection),
            getString(R.string.label_sort_collection_by_level),
            getString(R.string.label_popular),
            getString(R.string.label_latest),
            getString(R.string.label_sort_by_abjad),
            getString(R.string.label_copy_unlimited),
            getString(R.string.label_implement),
            getString(R.string.filter_action_cancel_title),
            1,
            selectedChoice
        )

        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * Applies the chosen sort: the list is emptied and offset and loadGeneration reset. A first
     * page is then requested with the matching sort key, and its response hides the shimmer.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onYes(selectedChoice : Int) {
        fragmentBookGeneralFragment.shimmerBookLayout.visibility = View.VISIBLE
        this.bookGeneralAdapter.listData.clear()
        this.bookGeneralAdapter.notifyDataSetChanged()
        this.offset = 0
        loadGeneration++
        when(selectedChoice){
            // Choice 1 and any unlisted choice send an empty sort string, choice 2 sends
            // "-b.created_at" and choice 3 "b.catalog_title". In each case the sort is stored
            // before the request, and the choice is kept for the next opening.
            1 -> {
                this.sort = ""
                getDataApi("")
                this.selectedChoice = selectedChoice
            }

            2 -> {
                this.sort = "-b.created_at"
                getDataApi("-b.created_at")
                this.selectedChoice = selectedChoice
            }

            3 -> {
                this.sort = "b.catalog_title"
                getDataApi("b.catalog_title")
                this.selectedChoice = selectedChoice
            }

            else -> {
                this.sort = ""
                getDataApi("")
                this.selectedChoice = selectedChoice
            }
        }
        invalidateToolbarMenu()
        bottomSheet.dismiss()
    }

    /**
     * Sets isSorting so that refresh drops the sort and resets the choice to 0 before reloading.
     */
    override fun onCancel() {
        isSorting = true
        refresh()
        bottomSheet.dismiss()
    }

    /**
     * Syncs the sort and filter icons and the title with the current state. Any non-null sort,
     * even "", shows the active sort icon; the filter icon is plain only when no genre or year is
     * selected and isPublic and available are both false.
     */
    private fun invalidateToolbarMenu() {
        if (this.sort != null) {
            fragmentBookGeneralFragment.btnSort.setImageResource(R.drawable.ic_moco_sort_active)
        } else {
            fragmentBookGeneralFragment.btnSort.setImageResource(R.drawable.ic_moco_sort_primary)
        }

        if (this.listGenreString.isEmpty() && this.listYearString.isEmpty() && !this.isPublic && !this.available) {
            fragmentBookGeneralFragment.btnFilter.setImageResource(R.drawable.ic_moco_filter)
        } else {
            fragmentBookGeneralFragment.btnFilter.setImageResource(R.drawable.ic_moco_filter_active)
        }

        // Exactly one selected genre puts its name in the title, taken from the first selected
        // entry of listGenreBook; otherwise the title is the collection name, or the filter-result
        // label when isPublic is set.
        if(listGenreString.size == 1){
            val title = this.listGenreBook.filter {
                it.select
            }
            fragmentBookGeneralFragment.tvAppbarTitle.text = title[0].categoryName
        }else if(!isPublic){
            fragmentBookGeneralFragment.tvAppbarTitle.text =
                getString(if (resources.getBoolean(R.bool.ilibrary_config)) R.string.label_elibrary_collection else R.string.label_school_elibrary_collection)
        }else{
            fragmentBookGeneralFragment.tvAppbarTitle.text = getString(R.string.label_filter_result)
        }
    }

    /**
     * Turns the selections returned by FilterAct into string lists and the JSON filter, then
     * reloads from the first page and updates the toolbar.
     */
    private fun convertToListString() {
        this.listGenreString.clear()
        if (this.listGenreBook.isNotEmpty()) {
            this.listGenreBook.forEach {
                if (it.select) {
                    this.listGenreString.add(it.id!!)
                }
            }
        }

        this.listAuthorString.clear()
        if (this.listAuthor?.data?.isNotEmpty() == true) {
            this.listAuthor?.data!!.forEach {
                if (it.select) {
                    // Author names are URL-encoded as UTF-8, so "a b" becomes "a+b".
                    this.listAuthorString.add(URLEncoder.encode(it.name, "UTF-8"))
                }
            }
        }

        this.listYearString.clear()
        if (this.listYear.isNotEmpty()) {
            this.listYear.forEach{
                if (it.select) {
                    this.listYearString.add(it.year!!)
                }
            }
        }

        // A filter object is built whenever isPublic is false, even with nothing selected, in
        // which case it is the empty object "{}". With genres "3" and "7" it becomes
        // {"category_id":{"in":["3","7"]}}, and selected years add a "b.catalog_publish_date"
        // entry of the same form.
        this.filter = if (this.listGenreString.isNotEmpty() || this.listYearString.isNotEmpty() || !this.isPublic) {
            val stCategoryId = JsonObject()
            val stYear = JsonObject()
            val jsonObjectBig = JsonObject()
            if (this.listGenreString.isNotEmpty() ) {
                val gson = GsonBuilder().create()
                val array = gson.toJsonTree(this.listGenreString).asJsonArray
                stCategoryId.add("in", array)
                jsonObjectBig.add("category_id", stCategoryId)
            }
            if (this.listYearString.isNotEmpty()){
                val gson2 = GsonBuilder().create()
                val arrayYear = gson2.toJsonTree(this.listYearString).asJsonArray
                stYear.add("in", arrayYear)
                jsonObjectBig.add("b.catalog_publish_date", stYear)
            }
            jsonObjectBig
        } else {
            null
        }
        // refresh runs first so the new filter is used by its request; the toolbar is then updated
        // for the new selections.
        refresh()
        invalidateToolbarMenu()
        }

    /**
     * Hooks next-page loading onto the current adapter and wires the sort and filter buttons;
     * called again by refresh because each refresh installs a new adapter.
     */
    private fun loadMore() {
        fragmentBookGeneralFragment.lSwipeRecyclerView.rvContent.let {
            this.bookGeneralAdapter.addSupportLoadMore(it, 1) {
                // Pages are requested only while offset is below total. With total 25, requests
                // go out at offsets 10 and 20, and stop once offset reaches 30.
                if (offset < total!!) {
                    if(filter == null){
                        // The loading row is shown before the next-page request, whose response is
                        // handled under code 2.
                        bookGeneralAdapter.setLoading()
                        viewModel.getBookMoreCategory(
                            2,
                        null,
                            isPublic,
                        null,
                        this.limit,
                        this.offset,
                        sort,
                        this.available)
                    }else{
                        bookGeneralAdapter.setLoading()
                        viewModel.getBookMoreCategory(
                            2,
                            this.filter.toString(),
                            isPublic,
                            null,
                            this.limit,
                            this.offset,
                            sort,
                            this.available)
                    }
                }
            }
        }
        fragmentBookGeneralFragment.btnSort.setOnClickListener {
            dialogActionSort()
        }
        // Sends the current selections and flags to FilterAct; the lists are sent only when
        // non-empty, together with load_type 1 and is_from_book_home.
        fragmentBookGeneralFragment.btnFilter.setOnClickListener {
            val i = Intent(activity, FilterAct::class.java)

            if(listGenreBook.isNotEmpty()){
                i.putExtra("listGenre", listGenreBook)
                i.putExtra("totalListGenre", totalListGenre)
            }

            if(listAuthor?.data?.isNotEmpty() == true){
                i.putExtra("listAuthor", listAuthor)
                i.putExtra("totalListAuthor", totalListAuthor)
            }
            i.putExtra("available", this.available)
            i.putExtra("public", this.isPublic)
            if (listYear.isNotEmpty()){
                i.putExtra("listYear", listYear)
            }
            i.putExtra("load_type", 1)
            i.putExtra("is_from_book_home", true)
            resultFilter.launch(i)
        }

    }

    /**
     * Registered as a property initializer, so the launcher exists while the fragment is being
     * constructed, as the Activity Result API requires. On RESULT_OK the previous selections are
     * cleared and rebuilt from the extras that are present, then convertToListString applies them.
     */
    private var resultFilter: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                this.listGenreBook.clear()
                this.listAuthor?.data?.clear()
                this.listYear.clear()
                if (data != null && data.hasExtra("listGenre")) {
                    val listGenre = data.extras?.getSerializable("listGenre") as ArrayList<Any>
                    // The serializable list is narrowed with filterIsInstance so only genre
                    // entries are kept.
                    this.listGenreBook = listGenre.filterIsInstance<FilterGenreModel.Data>() as ArrayList<FilterGenreModel.Data>
                    this.totalListGenre = data.extras?.getInt("totalListGenre") ?: 0
                }

                if (data != null && data.hasExtra("listAuthor")) {
                    this.listAuthor =
                        data.extras?.getSerializable("listAuthor") as FilterAuthorBookModel?
                    this.totalListAuthor = data.extras?.getInt("totalListAuthor") ?: 0
                }

                if (data != null && data.hasExtra("listYear")) {
                    val listYearFilter = data.extras?.getSerializable("listYear") as ArrayList<Any>
                    this.listYear = listYearFilter.filterIsInstance<FilterYearModel>() as ArrayList<FilterYearModel>
                }

                // available and isPublic keep their old values when the result lacks them, unlike
                // the lists, which stay empty.
                if (data != null && data.hasExtra("available")) {
                    this.available =
                        data.extras?.getBoolean("available")!!
                }

                if (data != null && data.hasExtra("public")) {
                    this.isPublic =
                        data.extras?.getBoolean("public")!!
                }
                convertToListString()
            }
        }

    /**
     * Listens for "hit_book_content" notify events and reloads the first page with the current
     * sort; clearing firstLoad stops onResume from requesting it a second time.
     */
    private fun initNotify() {
        getNotify(compositeDisposable) {
            if (it.TAG == "hit_book_content") {
                getDataApi(this.sort)
                firstLoad = false
            }
        }
    }

    override fun onResume() {
        // Loads the first page only once
        if (firstLoad) {
            getDataApi(this.sort)
            firstLoad = false
        }
        super.onResume()
    }
}
