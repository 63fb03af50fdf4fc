/*
 * Shows a paged list of news categories and lets the user pick at most one, returning the chosen
 * id to the calling screen as the "category_id" result extra. The view model is asked for pages of
 * categories for the stored school id. Its responses come back through one observed stream whose
 * code decides whether the list is replaced, extended or only shows the refresh spinner. Selection
 * state lives in the items' select flags plus currentPosition, previousPosition and categoryId,
 * which onClick and the first-page handler both update. setupUI must create the adapter and view
 * model before observing responses and before the first request.
 */
package mam.reader.ilibrary.news

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.AllNewsCategoryQuery
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.FilterNewsModel
import com.apollographql.apollo.api.Response
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityNewsCategoryFilterBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.news.adapter.NewsCategoryFilterAdapter
import mam.reader.ilibrary.news.viewmodel.NewsGraphViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class NewsCategoryFilterAct : BaseBindingActivity(), OnClickListener {

    companion object Companion{

    }

    private lateinit var newsCategoryFilterAdapter: NewsCategoryFilterAdapter
    private lateinit var activityNewsCategoryFilterBinding: ActivityNewsCategoryFilterBinding
    /**
     * Holds only first-page items; later pages go straight into the adapter, so this list is
     * non-empty once any category has loaded.
     */
    private var listNewsCategory: ArrayList<FilterNewsModel> = arrayListOf()

    private lateinit var newsGraphViewModel: NewsGraphViewModel

    private var offset = 0
    private var total = 0
    /**
     * Page size; the first page sets offset to this value, and each later page adds it again.
     */
    private var limit = 10
    private var categoryId: String? = null
    /**
     * -1 means no position recorded yet; together with previousPosition this lets a new tap clear
     * the old selection.
     */
    private var currentPosition = -1
    private var previousPosition = -1
    private var eLibrary: EpustakaModel.Data? = null

    override fun statusBarColor(): Int = 0

    override fun setLayout(): View {
        activityNewsCategoryFilterBinding =
            ActivityNewsCategoryFilterBinding.inflate(layoutInflater)
        return activityNewsCategoryFilterBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        // initExtras must run before initView, because initView picks its heading from whether
        // eLibrary was set.
        initExtras()
        setupRecyclerView()
        setupViewModel()
        // Observing needs the adapter and view model to exist, so it follows setupRecyclerView and
        // setupViewModel.
        getResponse()

        initOnClick()
        getSchoolId()
        initView()
        initSwipeRefresh()
        getNewsCategoryList()
    }

    /**
     * A "category_id" extra preselects that category when the first page arrives; an "epustaka"
     * extra switches the toolbar title to the library's name, falling back to the article-list
     * label if the name is null.
     */
    private fun initExtras() {
        if (intent != null && intent.hasExtra("epustaka")) {
            eLibrary = intent.getSerializableExtra("epustaka") as EpustakaModel.Data
            val title = eLibrary?.epustakaName ?: getString(R.string.label_article_list)
            setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        } else {
            val title = getString(R.string.label_todays_news)
            setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        }

        if (intent != null && intent.hasExtra("category_id")) {
            categoryId = intent.getStringExtra("category_id")
        }
    }

    /**
     * Keeps at most one item selected. Example: tap 2, then 5, and position 2 becomes previous and
     * is cleared while 5 is selected. Tapping 5 again unselects it, and leaves categoryId null.
     */
    override fun onClick(position: Int, type: Int) {
        if (currentPosition > -1) {
            previousPosition = currentPosition
            currentPosition = position
        } else {
            currentPosition = position
        }

        val mData = newsCategoryFilterAdapter.listData[currentPosition] as FilterNewsModel
        if (mData.select) {
            mData.select = false
            newsCategoryFilterAdapter.changeItem(mData, currentPosition)
        } else {
            mData.select = true
            newsCategoryFilterAdapter.changeItem(mData, currentPosition)
            // When the same row is reselected after being unselected, previous equals current;
            // without this reset the block below would clear the item just selected.
            if (previousPosition == currentPosition) previousPosition = -1
        }
        if (previousPosition > -1) {
            val mDataPrev =
                newsCategoryFilterAdapter.listData[previousPosition] as FilterNewsModel
            mDataPrev.select = false
            newsCategoryFilterAdapter.changeItem(mDataPrev, previousPosition)
        }


        categoryId = when (mData.select) {
            true -> {
                mData.categoryId
            }
            else -> {
                null
            }
        }
    }

    /**
     * Falls back to an empty string when no school id is stored, and that value is still sent with
     * each request.
     */
    private fun getSchoolId() = PreferenceManager.instance.getString("school_id", "").toString()

    // Request type 1 loads the first page
    private fun getNewsCategoryList() {
        newsGraphViewModel.getAllNewsCategoryList(
            1,
            limit,
            offset,
            getSchoolId()
        )
    }

    // Request type 2 loads the next page
    private fun getNewsCategoryListMore() {
        newsGraphViewModel.getAllNewsCategoryList(
            2,
            limit,
            offset,
            getSchoolId()
        )
    }

    private fun setupViewModel() {
        newsGraphViewModel =
            ViewModelProvider(this, ViewModelFactory.instance)[NewsGraphViewModel::class.java]
    }

    private fun initView() {
        activityNewsCategoryFilterBinding.searchTvTitleFilter.text = getString(
            if (eLibrary == null)
                R.string.label_news_category
            else R.string.label_article_category
        )
        activityNewsCategoryFilterBinding.searchTvKetTitleFilter.text =
            getString(R.string.label_collection_category_notice)
    }

    private fun initSwipeRefresh() {
        activityNewsCategoryFilterBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Resets paging to the start and empties both lists, so the first-page response rebuilds
     * everything from offset 0.
     */
    private fun refresh() {
        offset = 0
        listNewsCategory.clear()
        newsCategoryFilterAdapter.swipeRefresh(true)
        newsCategoryFilterAdapter.setDatas(emptyList())
        getNewsCategoryList()
    }

    // Codes: -1 loading state, 0 error, 1 first page, 2 next page
    private fun getResponse() {
        // Code -1 carries a Boolean loading flag, 0 an error message, and 1 or 2 an Apollo
        // Response whose data is an AllNewsCategoryQuery.Data.
        newsGraphViewModel.response.observe(this, { resHelper ->
            when (resHelper.code) {
                -1 -> {
                    // While a next page is loading, the adapter shows its own footer, so the swipe
                    // spinner is toggled only for first-page loads.
                    if (!newsCategoryFilterAdapter.getLoadMore())
                        isRefresh(resHelper.response as Boolean)
                }
                0 -> {
                    log("Err", resHelper.response as String)
                }
                1 -> {
                    val data = (resHelper
                        .response as Response<*>
                            ).data as AllNewsCategoryQuery
                        .Data
                    // The list's count is taken as the total for the paging check in loadMore.
                    total = data.allNewsCategoriesList.count
                    newsCategoryFilterAdapter.loadMore(false)
                    if (data.allNewsCategoriesList.count > 0) {
                        newsCategoryFilterAdapter.loadMore(false)
                        data.allNewsCategoriesList.data.forEachIndexed { index, item ->
                            listNewsCategory.add(
                                FilterNewsModel(item.id.toString(),
                                    item.category_name,
                                    if (categoryId == item.id) true else false)
                            )

                            // Records where the preselected category sits so the next tap can
                            // deselect it through previousPosition.
                            if (categoryId == item.id) {
                                if (currentPosition > -1) {
                                    previousPosition = currentPosition
                                    currentPosition = index
                                } else {
                                    currentPosition = index
                                }
                            }
                        }
                        newsCategoryFilterAdapter.setDatas(listNewsCategory)

                        newsCategoryFilterAdapter.swipeRefresh(false)
                        // The first page was requested at offset 0, so the next request starts at
                        // limit. The load-more listener is attached only when the first page had
                        // items.
                        offset = limit
                        loadMore()
                    }
                }
                2 -> {
                    val data = (resHelper
                        .response as Response<*>
                            ).data as AllNewsCategoryQuery
                        .Data
                    // Bumped after the page that was fetched with the old offset. With total 25
                    // and limit 10, offsets go 10, 20, 30 and paging stops at 30.
                    offset += limit
                    newsCategoryFilterAdapter.setLoaded()
                    // Items from later pages also get select set when they match categoryId, so a
                    // preselection beyond the first page is shown, though currentPosition is not
                    // set for it.
                    data.allNewsCategoriesList.data.forEach { item ->
                        newsCategoryFilterAdapter.addItem(
                            FilterNewsModel(item.id.toString(),
                                item.category_name, if (categoryId == item.id) true else false,)
                        )
                    }
                }
            }
        })
    }

    private fun isRefresh(isLoading: Boolean) {
        activityNewsCategoryFilterBinding.incLSwipeRecyclerView.swipeRv.isRefreshing = isLoading
    }

    private fun loadMore() {
        val mRecyclerView = activityNewsCategoryFilterBinding.incLSwipeRecyclerView.rvContent

        // The callback requests another page only while offset is below total.
        newsCategoryFilterAdapter.addSupportLoadMore(mRecyclerView, 1) {
            if (offset < total) {
                newsCategoryFilterAdapter.setLoading()
                getNewsCategoryListMore()
            }
        }
    }

    private fun setupRecyclerView() {
        newsCategoryFilterAdapter = NewsCategoryFilterAdapter()
        activityNewsCategoryFilterBinding.incLSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(this@NewsCategoryFilterAct)
            adapter = newsCategoryFilterAdapter
        }
        newsCategoryFilterAdapter.onClickListener = this@NewsCategoryFilterAct
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initOnClick() {
        activityNewsCategoryFilterBinding.btnYes.setOnClickListener {
            // Does nothing until a first page has loaded. The selection check runs over the
            // adapter's full list, so items from later pages count.
            if (listNewsCategory.isNotEmpty()) {
                val isSelected =
                    newsCategoryFilterAdapter.listData.any { (it as? FilterNewsModel)?.select == true }
                if (!isSelected) {
                    toast(this@NewsCategoryFilterAct, getString(R.string.message_no_selected))
                    return@setOnClickListener
                }
                val intent = Intent()
                // Carries the selected item's id, which onClick or the initial extra put in
                // categoryId.
                intent.putExtra("category_id", categoryId)
                setResult(RESULT_OK, intent)
                finish()
                return@setOnClickListener
            }
        }

        activityNewsCategoryFilterBinding.btnCancel.setOnClickListener {
            // Returns RESULT_OK with no extras, so the caller receives no "category_id".
            setResult(RESULT_OK)
            finish()
        }
    }
}
