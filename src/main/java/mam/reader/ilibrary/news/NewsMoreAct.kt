/*
 * Shows a paged list of news articles, optionally limited to an e-library passed in the launching
 * intent, with search, category filtering and swipe-to-refresh. Every fetch goes through
 * LandingViewModel.getNewsList with a request code: 1 for a fresh first page and 2 for an appended
 * page. One shared response observer tells the two apart by that code and updates the adapter,
 * offset and total. Search, the filter screen's result, the reset button and swipe all funnel into
 * refresh(), which resets paging before asking for page one. The filter is held as a JSON string
 * that always carries n.news_status = 1.
 */
package mam.reader.ilibrary.news

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityNewsMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.news.adapter.NewsMoreAdapter
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class NewsMoreAct : BaseBindingActivity(), OnClickListener {

    /* Views */
    private lateinit var optionsMenu: Menu
    private lateinit var search: MenuItem
    private lateinit var activityNewsMoreBinding: ActivityNewsMoreBinding

    private lateinit var newsMoreAdapter: NewsMoreAdapter

    /* General */
    private var offset = 0
    /**
     * Total count from the last non-empty page-one response; it stays 0 until then, which keeps
     * load-more from firing.
     */
    private var total = 0
    private var limit = 10
    /**
     * The filter is rebuilt rather than edited on every change, so any key other than
     * n.news_status is dropped unless it is added again.
     */
    private var filter: String = JsonObject().apply {
        addProperty("n.news_status", 1)
    }.toString()
    /**
     * Null means no search term; empty submissions are stored as null, not as an empty string.
     */
    private var queryText: String? = null
    private var eLibrary: EpustakaModel.Data? = null

    /* Lazy Inject */
    private val landingViewModel by viewModels<LandingViewModel> { ViewModelFactory.getInstance() }

    override fun statusBarColor(): Int = 0

    override fun setLayout(): View {
        activityNewsMoreBinding = ActivityNewsMoreBinding.inflate(layoutInflater)
        return activityNewsMoreBinding.root
    }

    /**
     * Order matters: initExtras sets eLibrary before the first request uses its id, and the
     * adapter must exist before loadMore attaches to it. The observer is registered after the
     * first request, which still works because LiveData delivers its latest value to a new
     * observer.
     */
    override fun setupUI(bundle: Bundle?) {
        initExtras()
        initOnClick()
        initSwipeRefresh()
        setupRecyclerView()
        getAllNewsList()
        getResponse()
        loadMore()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let { this.optionsMenu = it }
        menuInflater.inflate(R.menu.menu_more_news, optionsMenu)

        // search() needs this menu item, so it can only run once the menu has been inflated.
        search = menu!!.findItem(R.id.menu_search)!!
        search()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Forwards the current category_id, if any, by parsing it back out of the filter
            // string. The new choice comes back through startForActivityResult.
            R.id.menu_filter -> {
                val intent = Intent(this, NewsCategoryFilterAct::class.java)
                eLibrary?.let {
                    intent.putExtra("epustaka", it)
                }
                val json: JsonObject = Gson().fromJson(filter, JsonObject::class.java)
                if (json.has("category_id")) {
                    intent.putExtra("category_id", json.get("category_id").asString)
                }
                startForActivityResult.launch(intent)
            }

            R.id.menu_search -> {
                val intent = Intent(this, SearchAct::class.java)
                startActivity(intent)
            }
        }
        // Every handled item still falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        if (intent != null && intent.hasExtra("epustaka")) {
            // The extra must be an EpustakaModel.Data; its name becomes the toolbar title, or a
            // generic article-list label when the name is null.
            eLibrary = intent.getSerializableExtra("epustaka") as EpustakaModel.Data
            val title = eLibrary!!.epustakaName ?: getString(R.string.label_article_list)
            setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        } else {
            val title = getString(R.string.label_todays_news)
            setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        }
    }

    private fun getAllNewsList() {
        landingViewModel.getNewsList(1, eLibrary?.id, filter, limit, offset, queryText)
    }

    private fun getAllNewsListMore() {
        landingViewModel.getNewsList(2, eLibrary?.id, filter, limit, offset, queryText)
    }

    /**
     * Only viewId 1 opens an article. With an e-library, memberStatus 1 is allowed through, 3
     * shows the expired message, and any other value shows the not-member message. Without an
     * e-library, no membership check is made.
     */
    override fun onClick(position: Int, viewId: Int) {
        if (viewId == 1) {
            if (eLibrary != null) {
                if (eLibrary?.memberStatus != 1) {
                    val mView = findViewById<View>(android.R.id.content)
                    if (eLibrary?.memberStatus == 3)
                        snackBar(this, mView, getString(R.string.label_expired_member_in_e_library))
                    else
                        snackBar(this, mView, getString(R.string.label_not_member_in_e_library))
                    return
                }
            }
            val data: ArticleListModel.Data = newsMoreAdapter.getListData()[position] as ArticleListModel.Data
            val intent = Intent(this, NewsDetailsAct::class.java)
                .putExtra("news_id", data.id)
            // The epustaka_id extra is null when no e-library was passed.
            startActivity(intent.putExtra("epustaka_id", eLibrary?.id))
        }
    }

    private fun search() {
        val searchView: SearchView = search.actionView as SearchView
        searchView.setQueryHint(getString(com.gallelio.R.string.search))
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // Submitting text replaces the query and reloads from offset 0. Typing alone,
                // handled below, triggers nothing.
                queryText = if (!s.isNullOrEmpty()) s else null
                refresh()
                return true
            }

            override fun onQueryTextChange(s: String?): Boolean {
                return true
            }
        })
        searchView.setOnSearchClickListener {
            setItemsVisibility(optionsMenu, optionsMenu.findItem(R.id.menu_search), false)
        }
        // Clearing the query here makes the next load unfiltered by text. Returning false also
        // lets SearchView run its default close handling.
        searchView.setOnCloseListener {
            setItemsVisibility(optionsMenu, optionsMenu.findItem(R.id.menu_search), true)
            queryText = null
            refresh()
            searchView.onActionViewCollapsed()
            false
        }
    }

    /**
     * While search is expanded, the title and every other menu item are hidden. The item is
     * compared by reference, so only that exact MenuItem is skipped.
     */
    private fun setItemsVisibility(menu: Menu, exception: MenuItem, visible: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(visible)
        for (i in 0 until menu.size()) {
            val item: MenuItem = menu[i]
            if (item !== exception) item.isVisible = visible
        }
    }

    /**
     * Clears the list and resets offset to 0 before requesting page one, so a refresh never mixes
     * old and new pages.
     */
    fun refresh() {
        offset = 0
        newsMoreAdapter.swipeRefresh(true)
        newsMoreAdapter.setDatas(emptyList())
        getAllNewsList()
    }

    private fun setupRecyclerView() {
        newsMoreAdapter = NewsMoreAdapter()
        activityNewsMoreBinding.incSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(this@NewsMoreAct)
            adapter = newsMoreAdapter
        }
        newsMoreAdapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        activityNewsMoreBinding.incSwipeRecyclerView.swipeRv.setOnRefreshListener { refresh() }
    }

    /**
     * Code -1 carries the loading flag, which drives the swipe spinner only when the adapter is
     * not in load-more mode. Code 1 replaces the list, and code 2 appends to it.
     */
    private fun getResponse() {
        landingViewModel.response.observe(this) { helper ->
            when (helper.code) {
                -1 -> if (!newsMoreAdapter.loadMore) activityNewsMoreBinding.incSwipeRecyclerView.swipeRv.isRefreshing = helper.response as Boolean

                1 -> {
                    val articleListResponse: ArticleListModel = helper.response as ArticleListModel
                    // An empty first page leaves the adapter empty, since refresh already cleared
                    // it, and shows the empty-news view instead.
                    if (articleListResponse.data.isNotEmpty()) {
                        // A missing meta gives total 0, so no further pages are requested.
                        total = articleListResponse.meta?.total ?: 0
                        newsMoreAdapter.loadMore(false)
                        newsMoreAdapter.swipeRefresh(false)
                        newsMoreAdapter.setDatas(articleListResponse.data)
                        // Page one always starts at offset 0, so the next page begins at limit,
                        // which is 10 with the default.
                        offset = limit
                        activityNewsMoreBinding.llEmptyNews.visibility = View.GONE
                    } else activityNewsMoreBinding.llEmptyNews.visibility = View.VISIBLE
                }
                2 -> {
                    val articleListResponse: ArticleListModel = helper.response as ArticleListModel
                    // Each appended page moves offset forward by one limit. With limit 10, a page
                    // fetched at offset 10 leaves offset at 20.
                    offset += limit
                    newsMoreAdapter.setLoaded()
                    newsMoreAdapter.addData(articleListResponse.data)
                }
            }
        }
    }

    private fun loadMore() {
        newsMoreAdapter.addSupportLoadMore(activityNewsMoreBinding.incSwipeRecyclerView.rvContent, 1) {
            // Paging continues while offset is below total. With total 25 and limit 10, pages at
            // offsets 10 and 20 are requested, then 30 stops it.
            if (offset < total) {
                newsMoreAdapter.setLoading()
                getAllNewsListMore()
            }
        }
    }

    /**
     * The reset button clears the search text, collapses the search view and drops any category,
     * leaving only n.news_status = 1.
     */
    private fun initOnClick() {
        activityNewsMoreBinding.btnRefreshFilter.setOnClickListener {
            (search.actionView as SearchView).apply {
                setQuery("", true)
                if (!isIconified) setIconified(true)
            }
            val json = JsonObject()
            json.addProperty("n.news_status", 1)
            filter = json.toString()
            refresh()
        }
    }

    /**
     * A result other than RESULT_OK leaves the filter untouched. An OK result without category_id
     * clears the category, and one with it sets that category alongside n.news_status.
     */
    private val startForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val json = JsonObject()
                if (data != null && data.hasExtra("category_id")) {
                    json.addProperty("category_id", data.getStringExtra("category_id"))
                }
                json.addProperty("n.news_status", 1)
                filter = json.toString()
                refresh()
            }
        }

    companion object

}
