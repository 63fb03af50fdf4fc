/*
 * Shows a paged, two-column grid of the books in one collection. The collection comes from the
 * "epustaka" extra. An EPustakaViewModel supplies the pages, and one LiveData observer routes each
 * result by its request code: 22 marks the first page after a load, refresh or new sort, and 23
 * marks each later page. A scroll listener reveals a load-more button at the bottom of the list,
 * and that button asks for the next page after a delay. Sorting, refreshing and the item menus all
 * act on listItems, the adapter's data and the offset/total paging counters, which these calls
 * share.
 */
package mam.reader.ilibrary.epustaka

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.gallelio.R as FolioR

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.book.adapter.BookMoreAdapter
import mam.reader.ilibrary.databinding.ActivityBookMoreBinding
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.dialog.ComingSoonDialog
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class MoreBookCollectionAct : BaseBindingActivity(), BottomSheetWithChoice.OnClickListener, OnClickListener{
    private lateinit var activityBookMoreBinding: ActivityBookMoreBinding
    private lateinit var viewModel: EPustakaViewModel
    lateinit var adapter: BookMoreAdapter
    /**
     * Holds every book loaded so far, in the order shown; click handlers index it by adapter
     * position.
     */
    private var listItems = arrayListOf<BookModel>()
    /**
     * Start index for the next request; after the first page it equals limit (10), and each later
     * page adds another 10.
     */
    private var offset: Int = 0
    private var limit = 10
    /**
     * Total count taken from the first page's meta, used to decide whether more pages remain.
     */
    private var total: Int = 0
    /**
     * Set while a delayed load-more request is pending, so the scroll listener does not show the
     * button again.
     */
    private var isLoadMore = false
    private var stopLoadMore = false
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private var epustaka: EpustakaModel.Data? = null
    /**
     * Sort key sent with every request; onYes replaces it, and refresh and load-more reuse it.
     */
    private var sort: String = "-b.created_at"

    private lateinit var bottomSheet: BottomSheetWithChoice

    private var selectedChoice: Int = 0

    companion object {}

    /**override the methods for Activity class**/

    override fun setLayout(): View {
        activityBookMoreBinding = ActivityBookMoreBinding.inflate(layoutInflater)
        return activityBookMoreBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        // The activity needs a serializable "epustaka" extra; without it this cast throws, and so
        // does the id!! in each later request.
        epustaka = intent.getSerializableExtra("epustaka") as EpustakaModel.Data

        // The adapter must exist before loadMore() attaches to it.
        setupRecyclerView()

        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            EPustakaViewModel::class.java
        )

        // The observer is registered before the first request, so its result is handled here.
        getResponse()

        loadMore()

        getDataApi(sort)

        initSwipeRefresh()

        val title = resources.getString(R.string.title_epustaka)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4F)
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_more_landing, menu)
        val itemMenu = menu?.findItem(R.id.menu_filter)
        // The filter entry is hidden, so its ComingSoonDialog branch below is reached only if
        // something else makes it visible.
        itemMenu?.isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.menu_search->{
                startActivity(Intent(this, SearchAct::class.java))
            }
            R.id.menu_sort->{
                dialogActionSort()
            }
            R.id.menu_filter ->{
                ComingSoonDialog(this).setCloseButtonClick().show()
            }
            android.R.id.home ->{
                onBackPressed()
            }
        }

        // The superclass result is returned even after one of the branches has handled the item.
        return super.onOptionsItemSelected(item)
    }

    /**declare init data from api**/
    private fun getDataApi(sortingType: String){
        // Code 22 makes the observer treat the result as a fresh first page.
        viewModel.getBookCollection(22, epustaka?.id!!,limit, offset, sortingType)
    }

    /**
     * initial views
     */
    private fun setupRecyclerView(){
        adapter = BookMoreAdapter()

        val rv = activityBookMoreBinding.incRvBookMore.rvContent
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv.adapter = adapter
        adapter.onClickListener = this
    }

    /**Listener**/

    private fun initSwipeRefresh() {
        activityBookMoreBinding.incRvBookMore.swipeRv.setOnRefreshListener { refresh() }
    }


    /**functional**/
    /**data refreshed**/
    fun refresh(){
        // Resets the list, adapter and paging counters so the next code-22 response rebuilds from
        // offset 0 with the current sort.
        isRefresh(true)
        listItems.clear()
        adapter.clear()
        adapter.listData.clear()
        adapter.notifyDataSetChanged()
        offset = 0
        stopLoadMore = false
        getDataApi(sort)
        isRefresh(false)
        // Hides any load-more button left over from the old list.
        activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = GONE
    }


    private fun isRefresh(isRefresh: Boolean){
        activityBookMoreBinding.incRvBookMore.swipeRv.isRefreshing = isRefresh
    }

    fun initOnClick(){
        // A page shorter than limit means there is nothing more to fetch. For example, 7 items
        // with limit 10 hides the button for good.
        if (listItems.size < limit) {
            activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = GONE
        } else {
            // This check runs before offset is advanced for a first page. With total 25 after page
            // one, offset is still 0, so the listener is installed.
            if (offset < total && !stopLoadMore) {
                stopLoadMore = false
                // Removes the previous listener first, because this method runs after every page
                // and listeners would otherwise pile up.
                scrollListener?.let { activityBookMoreBinding.incRvBookMore.rvContent.removeOnScrollListener(it) }
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // The button appears only when scrolling has stopped, paging is still
                        // allowed, no request is pending, and the list cannot scroll further down.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && total > limit
                            && !stopLoadMore && !isLoadMore
                        ) {
                            if (!recyclerView.canScrollVertically(1)) {
                                val slideUp = AnimationUtils.loadAnimation(applicationContext, FolioR.anim.slide_up)
                                activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = VISIBLE
                                activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.startAnimation(slideUp)
                            }
                        }
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Because && binds tighter than ||, any downward scroll hides the button,
                        // while an upward scroll hides it only if it is currently shown.
                        if (dy > 0 || dy < 0 && activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.isShown) {
                            if (activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility == VISIBLE) {
                                val slideDown = AnimationUtils.loadAnimation(applicationContext, FolioR.anim.slide_down)
                                activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.startAnimation(slideDown)
                                activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = GONE
                            } else
                                activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = GONE
                        }
                    }
                }
                scrollListener = listener
                activityBookMoreBinding.incRvBookMore.rvContent.addOnScrollListener(listener)

                activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.setOnClickListener {
                    // Scrolls to the last loaded item so the upcoming page is appended into view.
                    activityBookMoreBinding.incRvBookMore.rvContent.smoothScrollToPosition(listItems.size - 1)
                    activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = GONE
                    isLoadMore = true
                    loadingPagination(true)
                    val handler = Handler(Looper.getMainLooper())
                    // The next-page request goes out 3000 ms later on the main thread. Code 23
                    // routes its result to the append branch.
                    handler.postDelayed({
                        viewModel.getBookCollection(23,
                            epustaka?.id!!, limit, offset, sort)
                    }, 3000)
                }

            } else stopLoadMore = true
        }
    }

    private fun loadMore(){
        // The adapter's own load-more hook shows its loading state and the progress bar only while
        // offset < total.
        adapter.addSupportLoadMore(activityBookMoreBinding.incRvBookMore.rvContent, 1) {
            if(offset < total){
                adapter.setLoading()
                loadingPagination(true)
            }
        }
    }

    private fun loadingPagination(isLoading: Boolean){
        if(isLoading) activityBookMoreBinding.incPbLoadMore.pbLoadMore.visibility = VISIBLE
        else activityBookMoreBinding.incPbLoadMore.pbLoadMore.visibility= GONE
    }

    private fun getResponse(){
        viewModel.response.observe(this, { res ->
            when (res.code) {
                -1 -> {
                    // Code -1 carries a Boolean that drives the swipe-refresh spinner.
                    if (res.response as Boolean) {
                        isRefresh(true)
                    } else {
                        isRefresh(false)
                    }
                }

                22 -> {
                    val model: BookMoreModel? = res.response as BookMoreModel
                    // meta.total must be present; a missing meta or total throws here.
                    total = model?.meta?.total!!
                    listItems.addAll(model.data as ArrayList<BookModel>)
                    // The adapter is handed the whole accumulated list, which is empty at this
                    // point after a refresh or a sort change.
                    adapter.setDatas(listItems)
                    initOnClick()
                    loadingPagination(false)
                    // The first page always covers indexes 0 to limit-1, so the next request
                    // starts at limit.
                    offset = limit
                }
                23 -> {
                    val model: BookMoreModel? = res.response as BookMoreModel
                    // For example, offset 10 becomes 20 after the second page arrives.
                    offset += limit
                    adapter.setLoaded()
                    initOnClick()
                    // The new page is appended to both the adapter and listItems so that positions
                    // in both stay aligned.
                    adapter.addData(model?.data as ArrayList<BookModel>)
                    listItems.addAll(model?.data as ArrayList<BookModel>)
                    loadingPagination(false)
                    isLoadMore = false
                }
            }
        })
    }

    /**
     * @dialogActionSort
     * Sorting making choice order by
     */
    private fun dialogActionSort() {
        val title = resources.getString(R.string.label_sort)
        val choice1 = resources.getString(R.string.label_sort_collection)
        val choice2 = resources.getString(R.string.label_sort_collection_by_level)
        val choice3 = resources.getString(R.string.label_popular)
        val choice4 = resources.getString(R.string.label_latest)
        val choice5 = resources.getString(R.string.label_sort_by_abjad)
        val choice6 = resources.getString(R.string.label_copy_unlimited)
        val acceptButton = resources.getString(R.string.label_implement)
        val cancelButton = resources.getString(R.string.label_cancel)

        // 21 and the current selectedChoice are passed to the sheet, which calls back onYes or
        // onCancel on this activity.
        bottomSheet = BottomSheetWithChoice(title, choice1, choice2, choice3, choice4, choice5, choice6, acceptButton, cancelButton, 21, selectedChoice)
        bottomSheet.setListener(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Clears everything the same way refresh() does, then reloads from offset 0 with the chosen
     * sort.
     */
    override fun onYes(pos: Int) {
        isRefresh(true)
        listItems.clear()
        adapter.clear()
        adapter.listData.clear()
        adapter.notifyDataSetChanged()
        offset = 0
        stopLoadMore = false
        activityBookMoreBinding.incBtnLoadMore.flBtnLoadMore.visibility = GONE
        when(pos){
            // Position 1 and any position other than 2 or 3 send an empty sort key. Position 2
            // sends "-b.created_at" and position 3 sends "b.catalog_title".
            1->{
                sort = ""
                getDataApi("")
                // Remembering the position lets the next sheet open with it preselected.
                selectedChoice = pos
            }
            2->{
                sort = "-b.created_at"
                getDataApi("-b.created_at")
                selectedChoice = pos
            }
            3->{
                sort = "b.catalog_title"
                getDataApi("b.catalog_title")
                selectedChoice = pos
            }
            else->{
                sort = ""
                getDataApi("")
                selectedChoice = pos
            }
        }
        bottomSheet.dismiss()

    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    /**
     * Type 1 opens the book's detail screen and type 2 opens its option menu. Both use pos as an
     * index into the loaded items.
     */
    override fun onClick(pos: Int, type: Int) {
        when(type){
            1->{
                val intent = Intent(MocoApp.appContext, BookDetailAct::class.java)
                intent.putExtra("book", listItems[pos])
                startActivity(intent)
            }

            2->{
                showOptionMenu(pos)
            }
        }
    }

    private fun showOptionMenu(pos: Int) {
        // The row must currently be laid out, because viewHolder!! throws when it is not.
        val viewHolder = activityBookMoreBinding.incRvBookMore.rvContent.findViewHolderForLayoutPosition(pos)
        val view = viewHolder!!.itemView.findViewById<View>(R.id.iv_setting_more_book_item)

        /** Not show the menu if false */
        val menuHide = arrayListOf<Int>()

        // Menu entries whose feature flag resource is false go into menuHide, so the popup leaves
        // them out.
        if (resources?.getBoolean(R.bool.share_url_feature) == false)
            menuHide.add(R.id.menu_share)

        if (resources?.getBoolean(R.bool.social_friendship_feature) == false) menuHide.add(R.id.menu_recommend)

        // The item is read from the adapter's list, which stays in step with listItems.
        val item = adapter.listData[pos] as BookModel

        setPopupMenu(this, view, R.menu.menu_more_option_book, menuHide) { menu ->
            when(menu.itemId){
                R.id.menu_share -> {
                    // Sharing happens only when the book has a shareUrl, and bookTitle must then
                    // be non-null.
                    item.shareUrl?.let { it1 -> shareLinkOrText(this, getString(R.string.share_content, it1, getApplicationName(this), getString(R.string.app_play_store_name)), item.bookTitle!!) }
                }
                R.id.menu_recommend -> {
                    val intent = Intent(this, ContentAddRecommendationUserAct::class.java)
                    // Content type 1 and the book are passed as extras to the recommendation
                    // screen.
                    intent.putExtra("content_type", 1)
                    intent.putExtra("book", item)
                    startActivity(intent)
                }
            }
        }
    }
}
