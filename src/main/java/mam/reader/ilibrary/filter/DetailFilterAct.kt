/*
 * Lets the user pick filter entries of one kind (categories, authors, publication years, podcast
 * or vlog categories), chosen by the "load_type" extra, and hands the picked list back to the
 * caller as an activity result. setupUI runs its steps in a fixed order: the type is read first,
 * then the view models and adapter are created before setData, which either shows a list the
 * caller passed in and resumes paging from its size, or requests the first page. Replies arrive
 * through two LiveData observers that branch on integer codes. First-page handlers set offset to
 * limit and attach load-more, which requests further pages while offset is below total. Row taps
 * toggle a select flag, and the save button finishes with RESULT_OK only when at least one row is
 * selected.
 */
package mam.reader.ilibrary.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.CategoriesMccpQuery
import com.zalvivio.ilibrarycore.CategoriesMultimediaQuery
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.FilterYearModel
import com.apollographql.apollo.api.Response
import java.util.Calendar
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailFilterBinding
import mam.reader.ilibrary.filter.adapter.DetailFilterAdapter
import mam.reader.ilibrary.filter.viewmodel.FilterGraphViewModel
import mam.reader.ilibrary.filter.viewmodel.FilterViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as the adapter's OnClickListener, so row taps come back to onClick here.
 */
class DetailFilterAct : BaseBindingActivity(), OnClickListener {

    private lateinit var activityDetailFilterBinding: ActivityDetailFilterBinding
    private lateinit var detailFilterViewModel: FilterViewModel
    private lateinit var detailFilterGraphViewModel: FilterGraphViewModel
    /**
     * Screen mode: 1 category, 3 author, 4 year, 5 podcast category, 6 vlog category. No branch in
     * setupActionBar, getData or the save button handles any other value, so another value shows
     * no title, loads nothing and saving does nothing.
     */
    private var loadType: Int = 0
    /**
     * Page size for every remote request; it is also the step used by getCurrentOffset and by the
     * page handlers that advance offset.
     */
    private var limit = 10
    /**
     * Offset of the next page to request. A first-page reply sets it to limit, and each further
     * page adds limit.
     */
    private var offset = 0
    /**
     * Item count reported by the server or passed by the caller; load-more requests a page only
     * while offset is below it. Year mode never sets it, so it stays 0 and no further page is ever
     * requested.
     */
    private var total = 0
    private lateinit var adapter: DetailFilterAdapter
    /**
     * Category rows for modes 1, 5 and 6, kept in the same order as the adapter rows so onClick
     * can index both by position; the save button returns this list.
     */
    private var listGenre: ArrayList<FilterGenreModel.Data> = ArrayList()
    /**
     * Whole author reply; each further page appends to its data list, and the save button returns
     * the whole model.
     */
    private var listAuthor: FilterAuthorBookModel? = null
    /**
     * Year rows for mode 4, either passed in by the caller or built locally in getData.
     */
    private var listYear: ArrayList<FilterYearModel> = ArrayList()

    /**
     * Stores the binding that every other method reads, so it must be set before any step of
     * setupUI touches a view.
     */
    override fun setLayout(): View {
        activityDetailFilterBinding =
            ActivityDetailFilterBinding.inflate(layoutInflater)
        return activityDetailFilterBinding.root
    }

    /**
     * initExtras runs first because setupActionBar, initRecyclerView and getData all read
     * loadType, and initRecyclerView must create the adapter before setData fills it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, "", R.color.white, 0f)
        initExtras()
        setupViewModel()
        setupActionBar()
        initOnClick()
        initSwipeRefresh()
        initRecyclerView()
        setData()
        getResponse()
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * The Up arrow closes the screen without calling setResult, so the caller gets
     * RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    private fun initExtras() {
        // Throws if the activity is started without extras; a missing key reads as 0, which no
        // mode handles.
        loadType = intent!!.extras!!.getInt("load_type")
    }

    /**
     * Both view models come from the same factory and are scoped to this activity. As getData
     * shows, FilterViewModel serves authors and FilterGraphViewModel serves the category queries.
     */
    private fun setupViewModel() {
        detailFilterViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[FilterViewModel::class.java]

        detailFilterGraphViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[FilterGraphViewModel::class.java]
    }

    private fun setupActionBar() {
        // Sets the toolbar title and the header and notice texts for the mode. Year mode also
        // disables pull-to-refresh, because its list is built locally and never fetched.
        when (loadType) {
            1 -> {
                supportActionBar?.title = getString(R.string.label_collection_category)
                activityDetailFilterBinding.searchTvTitleFilter.text =
                    getString(R.string.label_collection_category)
                activityDetailFilterBinding.searchTvKetTitleFilter.text =
                    getString(R.string.label_collection_category_notice)
            }
            3 -> {
                supportActionBar?.title = getString(R.string.label_author)
                activityDetailFilterBinding.searchTvTitleFilter.text = getString(R.string.label_author)
                activityDetailFilterBinding.searchTvKetTitleFilter.text =
                    getString(R.string.label_author_name_notice)
            }
            4 -> {
                activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
                supportActionBar?.title = getString(R.string.label_year_publish)
                activityDetailFilterBinding.searchTvTitleFilter.text =
                    getString(R.string.label_year_publish)
                activityDetailFilterBinding.searchTvKetTitleFilter.text =
                    getString(R.string.label_year_publish_notice)
            }
            5 -> {  //Podcast Kategori
                supportActionBar?.title = getString(R.string.label_podcast_category)
                activityDetailFilterBinding.searchTvTitleFilter.text =
                    getString(R.string.label_podcast_category)
                activityDetailFilterBinding.searchTvKetTitleFilter.text =
                    getString(R.string.label_podcast_category_notice)
            }
            6 -> {  //Vlog Kategori
                supportActionBar?.title = getString(R.string.label_vlog_category)
                activityDetailFilterBinding.searchTvTitleFilter.text =
                    getString(R.string.label_vlog_category)
                activityDetailFilterBinding.searchTvKetTitleFilter.text =
                    getString(R.string.label_vlog_category_notice)
            }
        }
    }

    private fun setData() {
        // Each block restores a list passed under the same keys the save button writes, disables
        // pull-to-refresh, sets offset from the list size and attaches load-more so paging
        // continues past what was passed.
        if (intent.hasExtra("listGenre")) {
            activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
            // filterIsInstance drops any element of another type before the list is shown.
            listGenre = (intent?.extras?.getSerializable("listGenre") as ArrayList<*>)
                .filterIsInstance<FilterGenreModel.Data>() as ArrayList<FilterGenreModel.Data>
            total = intent?.extras?.getInt("totalListGenre") ?: 0
            // Rounds the item count up to a page boundary. With 23 items and limit 10, offset
            // becomes 30; with 20 items it becomes 20.
            offset = getCurrentOffset(listGenre.size.toDouble())
            adapter.setDatas(listGenre)
            loadMore()
        }

        if (intent.hasExtra("listAuthor")) {
            activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
            listAuthor = intent?.extras?.getSerializable("listAuthor") as FilterAuthorBookModel
            total = intent?.extras?.getInt("totalListAuthor") ?: 0
            // Both the passed model and its data list must be non-null here, or the !! throws.
            offset = getCurrentOffset(listAuthor!!.data!!.size.toDouble())
            adapter.setDatas(listAuthor!!.data!!)
            loadMore()
        }

        // Total is not set for years, so it stays 0 and the load-more listener attached below
        // never requests anything.
        if (intent.hasExtra("listYear")) {
            activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
            listYear = (intent.extras?.getSerializable("listYear") as ArrayList<*>)
                .filterIsInstance<FilterYearModel>() as ArrayList<FilterYearModel>
            adapter.setDatas(listYear)
            loadMore()
        }
        // The first page is fetched or built only when nothing was passed in, or every passed list
        // is empty.
        if (listGenre.isEmpty() && (listAuthor?.data.isNullOrEmpty()) && listYear.isEmpty()) getData()
    }

    /**
     * Returns ceil(currentOffset / limit) * limit. For example 0 gives 0, 7 gives 10 and 10 gives
     * 10.
     */
    private fun getCurrentOffset(currentOffset: Double): Int {
        return kotlin.math.ceil(currentOffset / limit).toInt() * limit
    }

    private fun initOnClick() {
        activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener { getData() }

        // Save returns the whole list with each row's select flag, not only the selected rows, and
        // finishes with RESULT_OK. With an empty list in the category modes, nothing happens and
        // the screen stays open.
        activityDetailFilterBinding.btnSimpan.setOnClickListener {
            when (loadType) {
                1 -> {//genre
                    if (!listGenre.isNullOrEmpty()) {
                        var flag = false
                        for (i in listGenre) {
                            if (i.select) {
                                flag = true
                                break
                            }
                        }
                        if (!flag) {
                            toast(this, getString(R.string.message_no_selected))
                        } else {
                            val intent = Intent()
                            intent.putExtra("listGenre", listGenre)
                            // The total goes back with the list so that a later visit can restore
                            // it through setData and page on from the right offset.
                            intent.putExtra("totalListGenre", total)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                3 -> {//author
                    if (!listAuthor?.data.isNullOrEmpty()) {
                        var flag = false
                        for (i in listAuthor!!.data!!) {
                            if (i.select) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            toast(this, getString(R.string.message_no_selected))
                        } else {
                            val intent = Intent()
                            intent.putExtra("listAuthor", listAuthor)
                            intent.putExtra("totalListAuthor", total)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                4 -> {//year
                    // Year mode reads the rows from adapter.listData rather than listYear, keeping
                    // only FilterYearModel entries.
                    val listYearSelected: ArrayList<FilterYearModel> = (adapter.listData as ArrayList<*>)
                        .filterIsInstance<FilterYearModel>() as ArrayList<FilterYearModel>
                    val flag = listYearSelected.any { it.select }
                    if (!flag) {
                        toast(this, getString(R.string.message_no_selected))
                    } else {
                        val intent = Intent()
                        intent.putExtra("listYear", listYearSelected)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
                5 -> {//podcast category
                    if (!listGenre.isNullOrEmpty()) {
                        var flag = false
                        for (i in listGenre) {
                            if (i.select) {
                                flag = true
                                break
                            }
                        }
                        if (!flag) {
                            toast(this, getString(R.string.message_no_selected))
                        } else {
                            val intent = Intent()
                            intent.putExtra("listGenre", listGenre)
                            intent.putExtra("totalListGenre", total)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                6 -> {//vlog category
                    if (!listGenre.isNullOrEmpty()) {
                        var flag = false
                        for (i in listGenre) {
                            if (i.select) {
                                flag = true
                                break
                            }
                        }
                        if (!flag) {
                            toast(this, getString(R.string.message_no_selected))
                        } else {
                            val intent = Intent()
                            intent.putExtra("listGenre", listGenre)
                            intent.putExtra("totalListGenre", total)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
        // Cancel closes without setting a result.
        activityDetailFilterBinding.btnBatal.setOnClickListener {
            finish()
        }
    }

    private fun initSwipeRefresh() {
        // A refresh resets offset and clears both listGenre and the adapter rows before
        // refetching, so the first page is not appended on top of the old rows.
        activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            offset = 0
            listGenre.clear()
            adapter.listData.clear()
            adapter.notifyDataSetChanged()
            getData()
        }
    }

    private fun initRecyclerView() {
        // adapter.loadFrom receives the mode, and onClickListener routes row taps to onClick.
        adapter = DetailFilterAdapter()
        adapter.loadFrom = loadType
        activityDetailFilterBinding.incLSwipeRecyclerView.rvContent.layoutManager =
            LinearLayoutManager(this)
        activityDetailFilterBinding.incLSwipeRecyclerView.rvContent.adapter = adapter
        adapter.onClickListener = this
    }

    /**
     * Requests the first page at the current offset and shows the refresh spinner; the matching
     * observer branch hides it again.
     */
    private fun getData() {
        when (loadType) {
            1 -> {//Genre
                isRefresh(true)
                detailFilterGraphViewModel.getCategoriesMccp( 1, limit, offset)
            }
            3 -> {//Author
                isRefresh(true)
                detailFilterViewModel.showAuthor( 3, limit, offset)
            }
            4 -> {//Year
                // Builds one unselected row for each year from 1950 through the current calendar
                // year and appends them to listYear.
                val thisYear: Int = Calendar.getInstance()[Calendar.YEAR]
                for (i in 1950..thisYear) listYear.add(
                    FilterYearModel(
                        i.toString(),
                        false
                    )
                )
                adapter.setDatas(listYear)
            }
            5 -> {//Podcast Kategori Tag
                isRefresh(true)
                detailFilterGraphViewModel.getCategoriesMultimedia( 5, limit, offset)
            }
            6 -> {//Vlog Kategori
                isRefresh(true)
                detailFilterGraphViewModel.getCategoriesMultimedia( 6, limit, offset)
            }
        }
    }

    private fun getResponse() {
        // Branches on the reply code. 0 carries an error message string, 1 a category model, 3 the
        // first author page, and 10 a further author page.
        detailFilterViewModel.response.observe(this) { responModel ->
            when (responModel.code) {
                0 -> {//failed
                    toast(this, responModel.response as String)
                    isRefresh(false)
                }
                1 -> {//get data success
                    // Appends the categories to listGenre and passes them to the adapter.
                    val data = responModel.response as FilterGenreModel
                    listGenre.addAll(data.data!!)
                    adapter.setDatas(data.data!!)
                    isRefresh(false)
                    activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled =
                        false
                }
                3 -> {//get data success
                    val data = responModel.response as FilterAuthorBookModel
                    // Throws if the reply has no meta or no total.
                    total = data.meta?.total!!
                    if (data.data != null) {
                        adapter.setDatas(data.data!!)
                    }
                    listAuthor = data
                    isRefresh(false)
                    activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled =
                        false
                    // The first page covered offsets 0 to limit - 1, so the next request starts at
                    // limit.
                    offset = limit
                    loadMore()
                }
                10 -> {//get more authors
                    val data = responModel.response as FilterAuthorBookModel
                    // setLoaded pairs with the setLoading call in the load-more listener. Offset
                    // advances by one page whatever the reply holds.
                    offset += limit
                    adapter.setLoaded()
                    if (data.data != null) {
                        for (i in data.data!!) {
                            // Each author is added both to listAuthor and to the adapter, so save
                            // returns every author loaded so far.
                            listAuthor?.data?.add(i)
                            adapter.addItem(i)
                        }
                    }
                }
            }
        }
        // Category replies arrive as Apollo Responses. Codes 1, 5 and 6 are first pages (general,
        // podcast, vlog); 7, 11 and 12 are further pages of the same lists.
        detailFilterGraphViewModel.response.observe(this) {
            when (it.code) {
                1 -> {//get data success
                    // The list's count becomes total, which bounds load-more paging.
                    val data = (it.response as Response<*>).data as CategoriesMccpQuery.Data
                    total =  data.allCategoriesMccpList.count
                    adapter.loadMore(false)
                    // Each category becomes an unselected FilterGenreModel.Data with its id as a
                    // string. The whole listGenre is then set on the adapter.
                    data.allCategoriesMccpList.data.forEach { it2 ->
                        listGenre.add(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                    }

                    adapter.setDatas(listGenre)
                    isRefresh(false)
                    activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled =
                        false
                    offset = limit
                    loadMore()
                }
                7 -> {//get data more mccp
                    val data = (it.response as Response<*>).data as CategoriesMccpQuery.Data
                    offset += limit
                    adapter.setLoaded()
                    // Separate Data objects are built for listGenre and for the adapter, so their
                    // select flags are independent; onClick therefore updates both.
                    data.allCategoriesMccpList.data.forEach { it2 ->
                        listGenre.add(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                        adapter.addItem(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                    }
                }
                // Podcast categories are handled the same way as the general categories, except
                // that swipeRefresh(false) is also called on the adapter.
                5 -> {//get data success
                    val data = (it.response as Response<*>).data as CategoriesMultimediaQuery.Data
                    total =  data.allSchoolMultimediaCategoriesList.count
                    adapter.loadMore(false)
                    data.allSchoolMultimediaCategoriesList.data.forEach { it2 ->
                        listGenre.add(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                    }

                    adapter.setDatas(listGenre)
                    adapter.swipeRefresh(false)
                    isRefresh(false)
                    activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
                    offset = limit
                    loadMore()
                }
                // The vlog branch is identical to the podcast branch; only the code the reply
                // arrives under differs.
                6 -> {//get data success
                    val data = (it.response as Response<*>).data as CategoriesMultimediaQuery.Data
                    total =  data.allSchoolMultimediaCategoriesList.count
                    adapter.loadMore(false)
                    data.allSchoolMultimediaCategoriesList.data.forEach { it2 ->
                        listGenre.add(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                    }

                    adapter.setDatas(listGenre)
                    adapter.swipeRefresh(false)
                    isRefresh(false)
                    activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
                    offset = limit
                    loadMore()
                }
                // Further podcast page: offset advances by limit, and the rows are appended to
                // both listGenre and the adapter.
                11 -> {//Podcast category more apollo
                    val data = (it.response as Response<*>).data as CategoriesMultimediaQuery.Data
                    offset += limit
                    adapter.setLoaded()
                    data.allSchoolMultimediaCategoriesList.data.forEach { it2 ->
                        listGenre.add(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                        adapter.addItem(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                    }
                }
                // Further vlog page, handled exactly like code 11.
                12 -> {//Vlog category more apollo
                    val data = (it.response as Response<*>).data as CategoriesMultimediaQuery.Data
                    offset += limit
                    adapter.setLoaded()
                    data.allSchoolMultimediaCategoriesList.data.forEach { it2 ->
                        listGenre.add(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                        adapter.addItem(
                            FilterGenreModel.Data(
                                it2.id.toString(),
                                it2.category_name,
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows or hides the pull-to-refresh spinner.
     */
    private fun isRefresh(isTrue: Boolean) {
        activityDetailFilterBinding.incLSwipeRecyclerView.swipeRv.isRefreshing = isTrue
    }

    /**
     * Attaches the adapter's load-more hook to the recycler view; when it fires, the next page is
     * requested only while offset is below total.
     */
    private fun loadMore() {
        adapter.addSupportLoadMore(
            activityDetailFilterBinding.incLSwipeRecyclerView.rvContent,
            1
        ) {
            // With total 25 and limit 10, pages are requested at offsets 10 and 20; after the
            // second page offset is 30 and loading stops.
            if (offset < total) {
                adapter.setLoading()
                getDataMore()
            }
        }
    }

    /**
     * Requests the page at the current offset under the further-page code for the mode. Year mode
     * has no branch, so it never fetches more.
     */
    private fun getDataMore() {
        when(loadType){
            1 -> detailFilterGraphViewModel.getCategoriesMccp(7, limit, offset)
            3 -> detailFilterViewModel.showAuthor(10, limit, offset)
            5 -> detailFilterGraphViewModel.getCategoriesMultimedia( 11, limit, offset)
            6 -> detailFilterGraphViewModel.getCategoriesMultimedia( 12, limit, offset)
        }
    }
    /**
     * Toggles the tapped row on the adapter item and on the listGenre entry at the same position.
     * This relies on both lists having the same order, and it covers rows where the two are
     * separate objects. The row is then redrawn and scrolled into view.
     */
    override fun onClick(position: Int, flag: Int) {
        val data: FilterGenreModel.Data = adapter.listData[position] as FilterGenreModel.Data
        val select = !data.select
        data.select = select
        listGenre[position].select = select
        adapter.notifyItemChanged(position)
        activityDetailFilterBinding.incLSwipeRecyclerView.rvContent.smoothScrollToPosition(
            position
        )
    }

}
