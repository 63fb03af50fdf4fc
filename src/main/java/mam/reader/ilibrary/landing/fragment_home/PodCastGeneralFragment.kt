/*
 * Shows audio media in a two-column staggered grid that pages through results by offset and limit,
 * with sorting, genre filtering and swipe-to-refresh. Requests go through LandingViewModel, and
 * one observer on its response handles errors (code 0), replacement first pages (code 1) and
 * appended next pages (code 2). The offset, total, filter and sort fields are shared state that
 * every request reads, so each reset path sets them before asking for a new first page. The
 * loadGeneration counter lets a delayed next-page append see that the list was reset in the
 * meantime and drop its data.
 */
package mam.reader.ilibrary.landing.fragment_home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.databinding.FragmentPodcastBinding
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.filter.FilterAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.PodCastGeneralAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as the adapter's item-click listener and as the sort bottom sheet's listener, so onClick,
 * onYes and onCancel are called back from those components.
 */
class PodCastGeneralFragment: BaseBindingFragment(), OnClickListener, BottomSheetWithChoice.OnClickListener {
    private var _fragmentPodCastBinding: FragmentPodcastBinding? = null
    /**
     * Throws once unbindFragment has cleared the backing field, so view access after the view is
     * destroyed fails at once instead of touching a stale binding.
     */
    private val fragmentPodCastBinding get() = checkNotNull(_fragmentPodCastBinding)

    /**
     * offset is the start of the next page to request. total comes from the server's meta, and
     * paging continues only while offset < total.
     */
    private var offset: Int = 0
    private var total: Int = 0
    private var limit: Int = 10
    private var filter: String? = null
    private var sort: String? = null
    private lateinit var viewModel: LandingViewModel
    private lateinit var podCastGeneralAdapter: PodCastGeneralAdapter
    lateinit var childHomePageListener: ChildHomePageListener
    private var isSorting: Boolean = false
    /**
     * Incremented by every reset (refresh, onYes) so a next page already in flight can tell it
     * belongs to an older list.
     */
    private var loadGeneration = 0
    /**
     * Passed to the bottom sheet so it reopens with the current choice marked. Reset to 0 when a
     * cancel clears the sort.
     */
    private var selectedChoice: Int = 0
    private lateinit var bottomSheet: BottomSheetWithChoice
    private var firstLoad = true
    private var totalListGenre: Int = 0
    /**
     * listGenreMultimedia holds every genre row with its select flag as returned by FilterAct.
     * listGenreString holds only the ids of the selected rows and is rebuilt from it.
     */
    private var listGenreMultimedia = arrayListOf<FilterGenreModel.Data>()
    private var listGenreString = arrayListOf<String>()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * which the Activity Result API requires.
     */
    private val resultFilter = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            // Cleared first so a result without the listGenre extra leaves no genres selected and
            // the filter becomes null.
            listGenreMultimedia.clear()
            data?.let { dataIntent ->
                if (dataIntent.hasExtra("listGenre")){
                    // The serialized extra comes back as a raw ArrayList, so only
                    // FilterGenreModel.Data elements are kept.
                    listGenreMultimedia = ArrayList(
                        (dataIntent.extras?.getSerializable("listGenre") as ArrayList<*>)
                            .filterIsInstance<FilterGenreModel.Data>()
                    )
                    totalListGenre = dataIntent.extras?.getInt("totalListGenre") ?: 0
                }
            }
            // Turns the new selection into the filter string, which also reloads the list.
            convertToListString()
        }
    }
    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentPodCastBinding = FragmentPodcastBinding.inflate(inflater, container, false)
        return fragmentPodCastBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        setupRecyclerView()
        loadMore()
        initOnClick()
        initSwipeRefresh()
        getResponse()
        showHiddenToolbar()
        initNotify()
    }

    /**
     * CompositeDisposable.clear disposes current subscriptions but keeps the container usable, so
     * initNotify can subscribe again when a new view is bound.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentPodCastBinding = null
    }

    private fun setupViewModel(){
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(LandingViewModel::class.java)    }

    /**
     * Both request helpers read the shared limit, offset, filter and sort fields, so these must be
     * set before calling. They differ only in the leading number, 1 here and 2 for the next-page
     * variant.
     */
    private fun getMultimediaHomeList() = viewModel.getMultimediaList(1,null,"audio", limit, offset, filter, sort)

    private fun getMultimediaHomeListMore() = viewModel.getMultimediaList(2,null,"audio", limit, offset, filter, sort)

    /**
     * listData is cast to MediaModel, and its id is passed to the audio detail screen as media_id.
     */
    override fun onClick(position: Int, data: Int) {
        val model = podCastGeneralAdapter.listData[position] as MediaModel
        startActivity(
            Intent(requireActivity(), AudioDetailWithExoAct::class.java).putExtra("media_id", model.id))
    }

    /**
     * Builds a fresh adapter each time, so refresh gets an empty list and a new click listener
     * binding. The shimmer stays visible until a response or an error hides it.
     */
    private fun setupRecyclerView() {
        podCastGeneralAdapter = PodCastGeneralAdapter()
        fragmentPodCastBinding.lSwipeRecyclerView.rvContent.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = podCastGeneralAdapter
        }
        fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.VISIBLE
        podCastGeneralAdapter.onClickListener = this
    }

    private fun showHiddenToolbar() {
        var totalDy = 0
        fragmentPodCastBinding.lSwipeRecyclerView.rvContent.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Accumulated vertical scroll distance of the list
                    totalDy += dy
                }
            }
        )
    }

    private fun initSwipeRefresh(){
        fragmentPodCastBinding.lSwipeRecyclerView.swipeRv.setOnRefreshListener {
            podCastGeneralAdapter.swipeRefresh(true)
            refresh()
        }
    }

    private fun hideIsRefresh() {
        fragmentPodCastBinding.lSwipeRecyclerView.swipeRv.isRefreshing = false
    }

    /**
     * Resets paging (offset 0, new generation, fresh adapter) and re-attaches load-more to the new
     * adapter before asking for page one. If a cancel set isSorting, the sort is cleared and the
     * sort icon is updated first.
     */
    private fun refresh() {
        hideIsRefresh()
        offset = 0
        loadGeneration++
        setupRecyclerView()
        if (isSorting) {
            selectedChoice = 0
            sort = null
            isSorting = false
            invalidateToolbarMenu()
        }
        fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.VISIBLE
        podCastGeneralAdapter.setDatas(emptyList())
        loadMore()
        getMultimediaHomeList()
    }

    private fun getResponse() {
        viewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                0 -> {
                    // An error response carries its message as a String. It is shown, and the
                    // shimmer of a first page or the loading row of a next page is taken away.
                    log("Err", it.response as String)
                    toast(requireActivity(), it.response as String)
                    podCastGeneralAdapter.setLoaded()
                    fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.GONE
                }
                1 -> {
                    val response = it.response as MoreMultimediaModel
                    podCastGeneralAdapter.loadMore(false)
                    // A non-empty first page sets total, replaces the list and sets offset to
                    // limit. For example, with total 25 and limit 10, offset becomes 10, next
                    // pages move it to 20 and then 30, and paging stops.
                    if (response.data?.isNotEmpty()!!) {
                        this.total = response.meta?.total!!
                        podCastGeneralAdapter.setDatas(response.data as ArrayList<MediaModel>)
                        sortReverse()
                        offset = limit
                        fragmentPodCastBinding.vEmptyData.visibility = View.GONE
                    } else {
                        fragmentPodCastBinding.vEmptyData.visibility = View.VISIBLE
                        if (filter != null) fragmentPodCastBinding.tvDescOfTitle.text =
                            getString(R.string.label_result_not_found)
                    }
                    // The shimmer shown by setupRecyclerView and refresh is hidden by a first-page
                    // response or an error.
                    fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.GONE
                }
                // Advances offset at once but appends only after 500 ms. The adapter and
                // generation are captured so a reset during the delay still clears the old
                // adapter's loading row but drops the stale items.
                2 -> {
                    val response = it.response as MoreMultimediaModel
                    this.total = response.meta?.total!!
                    offset += limit
                    val adapter = podCastGeneralAdapter
                    val generation = loadGeneration
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapter.setLoaded()
                        if (generation == loadGeneration) {
                            response.data?.let { adapter.addData(it) }
                            sortReverse()
                        }
                    }, 500)
                }
            }
        }
    }

    /**
     * Reverses the adapter's current list in place, and only when sort is exactly sm.created_at.
     */
    private fun sortReverse() {
        if (sort == "sm.created_at") podCastGeneralAdapter.listData.reverse()
    }

    private fun initOnClick() {
        fragmentPodCastBinding.btnSort.setOnClickListener { dialogActionSort() }
        // Sends the current genre selection only if one exists, so FilterAct can show it again.
        // The result comes back through resultFilter.
        fragmentPodCastBinding.btnFilter.setOnClickListener {
            val intent = Intent(requireActivity(), FilterAct::class.java)
            if (listGenreMultimedia.isNotEmpty()){
                intent.putExtra("listGenre",listGenreMultimedia)
                intent.putExtra("totalListGenre",totalListGenre)
            }
            intent.putExtra("load_type",5)
            resultFilter.launch(intent)
        }
    }

    /**
     * A notify event tagged AddRole reloads the list from its first page.
     */
    private fun initNotify() {
        getNotify(compositeDisposable) { event->
            when (event.getTAG()) {
                "AddRole" -> refresh()
            }
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * The first page is requested on the first resume only, after initView has registered the
     * response observer. Later resumes keep the list already loaded.
     */
    override fun onResume() {
        if(firstLoad){
            getMultimediaHomeList()
            firstLoad = false
        }
        super.onResume()
    }

    /**
     * Builds a new bottom sheet each time and keeps it in bottomSheet, which onYes and onCancel
     * dismiss. Those callbacks only run after this has assigned it.
     */
    private fun dialogActionSort() {
        val sortTitle = getString(R.string.label_sort)
        val sortByPopular = getString(R.string.label_sort_collection)
        val sortByLevel = getString(R.string.label_sort_collection_by_level)
        val sortByComplete = getString(R.string.label_popular)
        val sortByLatest = getString(R.string.label_latest)
        val sortByAbjad = getString(R.string.label_sort_by_abjad)
        val copyUnlimited = getString(R.string.label_copy_unlimited)
        val implement = getString(R.string.label_implement)
        val cancel = getString(R.string.filter_action_cancel_title)
        bottomSheet = BottomSheetWithChoice(
            sortTitle,
            sortByPopular,
            sortByLevel,
            sortByComplete,
            sortByLatest,
            sortByAbjad,
            copyUnlimited,
            implement,
            cancel,
            21,
            selectedChoice
        )
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * Empties the list and resets paging the same way refresh does, but keeps the adapter and sets
     * a new sort before requesting page one.
     */
    override fun onYes(selectedChoice: Int) {
        fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.VISIBLE
        podCastGeneralAdapter.setDatas(emptyList())
        offset = 0
        loadGeneration++
        fragmentPodCastBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
        // Choice 2 sorts by -sm.created_at and choice 3 by sm.media_title. Any other choice sets a
        // non-null sort, so the sort icon shows as active.
        when (selectedChoice) {
            2 -> {
                sort = "-sm.created_at"
                getMultimediaHomeList()
                this.selectedChoice = selectedChoice
            }
            3 -> {
                sort = "sm.media_title"
                getMultimediaHomeList()
                this.selectedChoice = selectedChoice

            }
            else ->{
                sort = ""
                getMultimediaHomeList()
                this.selectedChoice = selectedChoice
            }
        }
        invalidateToolbarMenu()
        bottomSheet.dismiss()
    }

    /**
     * isSorting makes refresh clear sort and selectedChoice, so cancelling returns to the unsorted
     * first page.
     */
    override fun onCancel() {
        isSorting = true
        refresh()
        bottomSheet.dismiss()
    }

    /**
     * The sort icon is active whenever sort is non-null, and the filter icon whenever filter is
     * non-null.
     */
    private fun invalidateToolbarMenu() {
        if (sort != null) fragmentPodCastBinding.btnSort.setImageResource(R.drawable.ic_moco_sort_active)
        else fragmentPodCastBinding.btnSort.setImageResource(R.drawable.ic_moco_sort_primary)

        if (filter != null){
            fragmentPodCastBinding.tvAppbarTitle.text = getString(R.string.label_filter_result)
            fragmentPodCastBinding.btnFilter.setImageResource(R.drawable.ic_moco_filter_active)
        }
        else{
            fragmentPodCastBinding.tvAppbarTitle.text = getString(R.string.recommendation)
            fragmentPodCastBinding.btnFilter.setImageResource(R.drawable.ic_moco_filter)
        }

        // With exactly one selected genre id, the title becomes that genre's categoryName, taken
        // from the first row whose select flag is set. Otherwise the title depends on whether a
        // filter is set.
        if (listGenreString.size == 1){
            fragmentPodCastBinding.tvAppbarTitle.text = listGenreMultimedia.filter { data->
                data.select
            }[0].categoryName
        }
        else {
            if (filter == null){
                fragmentPodCastBinding.tvAppbarTitle.text = getString(R.string.recommendation)
            }
            else{
                fragmentPodCastBinding.tvAppbarTitle.text = getString(R.string.label_filter_result)
            }
        }
    }

    /**
     * Collects the ids of the selected genres and builds the filter JSON. For example, selected
     * ids 7 and 9 give {"smc.id":{"in":["7","9"]}}. No selection sets filter to null. The list is
     * then reloaded and the toolbar updated.
     */
    private fun convertToListString() {
        listGenreString.clear()
        if (listGenreMultimedia.isNotEmpty()){
            listGenreMultimedia.forEach {data->
                if (data.select){
                    listGenreString.add(data.id!!)
                }
            }
        }
        filter = if (listGenreString.isEmpty()){
            null
        } else {
            val jsonObjectFilter = JsonObject()
            val jsonObjectIn = JsonObject()
            val jsonArrayGenreId = GsonBuilder().create().toJsonTree(listGenreString).asJsonArray
            jsonObjectIn.add("in",jsonArrayGenreId)
            jsonObjectFilter.add("smc.id",jsonObjectIn)
            jsonObjectFilter.toString()
        }
        refresh()
        invalidateToolbarMenu()
    }

    private fun loadMore() {
        // Load-more fires only while offset < total. Because total is 0 until a first page
        // arrives, no next page is requested before then.
        fragmentPodCastBinding.lSwipeRecyclerView.rvContent.let { rvContent ->
            podCastGeneralAdapter.addSupportLoadMore(
                rvContent,
                1, onLoadMore = { code->
                    if (offset < total) {
                        podCastGeneralAdapter.setLoading()
                        getMultimediaHomeListMore()
                    }
                }
            )
        }
    }

    companion object {
        fun newInstance() = PodCastGeneralFragment()
    }
}
