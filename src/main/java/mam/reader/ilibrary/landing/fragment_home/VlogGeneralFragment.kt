/*
 * Shows a paged list of videos fetched through LandingViewModel, with pull-to-refresh, loading of
 * further pages on scroll, a sort bottom sheet and a genre filter screen. Requests carry request
 * code 1 for a first page or 2 for a next page, and the single observer in getResponse tells
 * results apart by that code: 1 replaces the rows, 2 appends them after a short delay, and 0 shows
 * a message. offset, total and limit are shared paging state: a first page sets offset to limit,
 * each next page adds limit, and loading stops once offset reaches total. Refresh, a sort choice
 * and a new filter all reset offset and bump loadGeneration, so a late next-page result from the
 * old list is dropped.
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import kotlinx.coroutines.Job

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentVlogGeneralBinding
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.filter.FilterAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.VlogGeneralAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Listens both to row clicks (onClick) and to the sort bottom sheet (onYes, onCancel).
 */
class VlogGeneralFragment : BaseBindingFragment(), OnClickListener,
    BottomSheetWithChoice.OnClickListener {

    private var _fragmentVlogGeneralBinding: FragmentVlogGeneralBinding? = null
    /**
     * Non-null only between bindFragment and unbindFragment; reading it outside that span throws.
     */
    private val fragmentVlogGeneralBinding get() = _fragmentVlogGeneralBinding!!

    private lateinit var viewModel: LandingViewModel
    /**
     * Position of the next item to request; 0 means the first page.
     */
    private var offset = 0
    /**
     * Item count from the response meta; while it stays 0 before a first page arrives, loadMore
     * requests nothing.
     */
    private var total = 0
    private var limit = 10

    private var firstLoad = true

    private lateinit var vLogGeneralAdapter: VlogGeneralAdapter
    /**
     * JSON genre filter built by convertToListString, or null when no genre is selected.
     */
    private var filter: String? = null
    private var sort: String? = null
    /**
     * Set only by onCancel, so that refresh knows to clear the sort.
     */
    private var isSorting = false
    /**
     * Bumped on every list reset (refresh, onYes); a delayed next-page append lands only if the
     * value it read still matches.
     */
    private var loadGeneration = 0
    /**
     * Last sort option picked, handed back to the bottom sheet; reset to 0 after a cancel.
     */
    private var selectedChoice: Int = 0
    lateinit var childHomePageListener: ChildHomePageListener

    private lateinit var bottomSheet: BottomSheetWithChoice

    override fun bindFragment(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        _fragmentVlogGeneralBinding =
            FragmentVlogGeneralBinding.inflate(inflater, container, false)
        return fragmentVlogGeneralBinding.root
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        //setup viewModel
        setupViewModel()
        //swipeRefresh
        initSwipeRefresh()
        //setup recycleView
        setupRecyclerView()
        //getResponse
        getResponse()
        //onclick
        initOnClick()
        // load more
        loadMore()
        //listener scroll
        showHiddenToolbar()

    }

    companion object {

        fun newInstance(): VlogGeneralFragment {
            return VlogGeneralFragment()
        }
    }

    override fun unbindFragment() {
        _fragmentVlogGeneralBinding = null
    }

    /**
     * The first request is made here, after initView has attached the observer; later resumes
     * don't refetch, because firstLoad stays false for this fragment instance.
     */
    override fun onResume() {
        if (firstLoad) {
            getMultimediaList()
            firstLoad = false
        }
        super.onResume()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[LandingViewModel::class.java]
    }

    /**
     * The leading 1 marks the result as a first page for the observer in getResponse;
     * getMultimediaListMore differs only by sending 2.
     */
    private fun getMultimediaList(): Job = viewModel.getMultimediaList(
        1,
        null,
        "video",
        limit,
        offset,
        filter,
        sort
    )

    private fun getMultimediaListMore(): Job = viewModel.getMultimediaList(
        2,
        null,
        "video",
        limit,
        offset,
        filter,
        sort
    )

    /**
     * Each call makes a new adapter, so the old rows and scroll support are dropped; loadMore must
     * be attached again afterwards, as refresh does.
     */
    private fun setupRecyclerView() {
        vLogGeneralAdapter = VlogGeneralAdapter()
        with(fragmentVlogGeneralBinding.incSwipeRecyclerView.rvContent) {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = vLogGeneralAdapter
        }
        vLogGeneralAdapter.onClickListener = this
        fragmentVlogGeneralBinding.apply {
            shimmerVLogLayout.visibility = View.VISIBLE
        }
    }

    private fun showHiddenToolbar() {
        var scrolledDistance = 0
        fragmentVlogGeneralBinding.incSwipeRecyclerView.rvContent.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // accumulated vertical scroll of the list
                    scrolledDistance += dy
                }
            }
        )
    }

    private fun initSwipeRefresh() {
        fragmentVlogGeneralBinding.incSwipeRecyclerView.swipeRv.setOnRefreshListener { refresh() }
    }

    /**
     * The filter is kept, and the sort is cleared only after a cancel. setupRecyclerView must
     * replace the adapter before setDatas and loadMore use it, and offset must be 0 before the
     * first-page request reads it.
     */
    private fun refresh() {
        fragmentVlogGeneralBinding.incSwipeRecyclerView.swipeRv.isRefreshing = false
        fragmentVlogGeneralBinding.shimmerVLogLayout.visibility = View.VISIBLE
        offset = 0
        loadGeneration++
        setupRecyclerView()
        if (isSorting) {
            selectedChoice = 0
            sort = null
            isSorting = false
            invalidateToolbarMenu()
        }
        vLogGeneralAdapter.setDatas(emptyList())
        loadMore()
        getMultimediaList()
    }

    /**
     * Only flag 1 opens the video detail screen, passing the whole row, cast to MediaModel, as the
     * "media_model" extra; other flags do nothing.
     */
    override fun onClick(position: Int, flag: Int) {
        val vLogModel = vLogGeneralAdapter.listData[position] as MediaModel
        if (flag == 1) {
            startActivity(
                Intent(requireActivity(), VideoDetailWithExoAct::class.java)
                    .putExtra("media_model", vLogModel)
            )
        }
    }

    private fun getResponse() {
        viewModel.apply {
            getResponse().observe(viewLifecycleOwner) { response ->
                when (response.code) {
                    0 -> {
                        // The message is shown, and the shimmer of a first page or the loading row
                        // of a next page is taken away.
                        requireActivity().toast(response.response as String)
                        vLogGeneralAdapter.setLoaded()
                        fragmentVlogGeneralBinding.shimmerVLogLayout.visibility = View.GONE
                    }
                    // A first page replaces the rows and sets offset to limit (10 by default), so
                    // the next request starts after them; an empty page shows the empty view
                    // instead.
                    1 -> {
                        val multimediaModel = response.response as MoreMultimediaModel
                        vLogGeneralAdapter.loadMore(false)
                        if (multimediaModel.data!!.isNotEmpty()) {
                            total = multimediaModel.meta?.total!!
                            vLogGeneralAdapter.apply {
                                multimediaModel.data?.let {
                                    setDatas(it)
                                }
                            }
                            sortReverse()
                            offset = limit
                            fragmentVlogGeneralBinding.vEmptyData.visibility = View.GONE
                        } else {
                            fragmentVlogGeneralBinding.vEmptyData.visibility = View.VISIBLE
                            // With a filter active, the empty view says that no result was found.
                            filter?.let {
                                fragmentVlogGeneralBinding.tvDescOfTitle.text =
                                    getString(R.string.label_result_not_found)
                            }
                        }
                        fragmentVlogGeneralBinding.shimmerVLogLayout.visibility = View.GONE

                    }
                    // total is refreshed from meta and offset moves on at once, e.g. from 10 to 20
                    // with limit 10. The generation is read when the response arrives: if refresh
                    // or a sort choice bumps loadGeneration within the 500 ms, setLoaded still
                    // runs on the captured adapter, but the rows and the reversal are skipped. The
                    // delayed block touches no binding.
                    2 -> {
                        val multimediaModel = response.response as MoreMultimediaModel

                        total = multimediaModel.meta?.total!!
                        offset += limit
                        val adapter = vLogGeneralAdapter
                        val generation = loadGeneration
                        Handler(Looper.getMainLooper()).postDelayed({
                            adapter.apply {
                                setLoaded()
                                if (generation == loadGeneration) multimediaModel.data?.let { addData(it) }
                            }
                            if (generation == loadGeneration) sortReverse()
                        }, 500L)

                    }
                }
            }

        }
    }

    /**
     * Reverses the whole adapter list in place, rows from earlier pages included, and only when
     * sort is exactly this string.
     */
    private fun sortReverse() {
        if (sort == "sm.created_at") {
            vLogGeneralAdapter.listData.reverse()
        }
    }

    /**
     * setLoading shows the loading row before the request; the observer clears it with setLoaded
     * on code 0 or 2.
     */
    private fun loadMore() {
        val rvVLog: RecyclerView = fragmentVlogGeneralBinding.incSwipeRecyclerView.rvContent
        vLogGeneralAdapter.addSupportLoadMore(
            rvVLog, 1
        ) {
            // Stops requesting once offset reaches total; with total 25, offsets 10 and 20 load,
            // and at 30 nothing is requested. When offset equals total, nothing more is
            // requested.
            if (offset < total) {
                vLogGeneralAdapter.setLoading()
                getMultimediaListMore()
            }
        }
    }


    /**
     * Genre list as returned by FilterAct, each entry with its select flag; it is sent back to
     * FilterAct so earlier picks stay marked.
     */
    private var listGenreMultimedia = arrayListOf<FilterGenreModel.Data>()
    /**
     * Ids of the selected genres only, rebuilt by convertToListString.
     */
    private var listGenreString = arrayListOf<String>()
    private var totalListGenre = 0
    private fun initOnClick() {
        fragmentVlogGeneralBinding.apply {
            //sort
            btnSort.setOnClickListener {
                dialogActionSort()
            }
            //filter
            btnFilter.setOnClickListener {
                // The genre list and its total are sent only once a filter result has filled them;
                // the first time, FilterAct gets load_type alone.
                val intent = Intent(requireActivity(), FilterAct::class.java)
                if (listGenreMultimedia.isNotEmpty()) {
                    intent.putExtra("listGenre", listGenreMultimedia)
                    intent.putExtra("totalListGenre", totalListGenre)
                }
                intent.putExtra("load_type", 6)
                resultFilter.launch(
                    intent
                )
            }
        }
    }

    /**
     * Created as a property initializer, so it is registered before the fragment is created, as
     * the activity result API requires. A RESULT_OK without the listGenre extra still clears the
     * genre list, so filter becomes null and the list reloads unfiltered; other result codes
     * change nothing.
     */
    private val resultFilter: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val filterGenreModel = result.data
                listGenreMultimedia.clear()
                if (filterGenreModel != null && filterGenreModel.hasExtra("listGenre")) {
                    val listFilterGenre =
                        filterGenreModel.extras?.getSerializable("listGenre") as ArrayList<*>
                    listGenreMultimedia =
                        listFilterGenre.filterIsInstanceTo(ArrayList<FilterGenreModel.Data>())
                    totalListGenre = filterGenreModel.extras?.getInt("totalListGenre") ?: 0
                }
                convertToListString()
            }
        }

    private fun dialogActionSort() {
        val title = getString(R.string.label_sort)
        val btnYes01 = getString(R.string.label_sort_collection)
        val btnYes02 = getString(R.string.label_sort_collection_by_level)
        val btnYes03 = getString(R.string.label_popular)
        val btnYes04 = getString(R.string.label_latest)
        val btnYes05 = getString(R.string.label_sort_by_abjad)
        val btnYes06 = getString(R.string.label_copy_unlimited)
        val btnYes07 = getString(R.string.label_implement)
        val btnCancel = getString(R.string.filter_action_cancel_title)
        val code = 21
        // selectedChoice lets the sheet mark the option that is currently chosen.
        bottomSheet = BottomSheetWithChoice(
            title, btnYes01, btnYes02, btnYes03, btnYes04,
            btnYes05,btnYes06,btnYes07, btnCancel, code, selectedChoice
        )
        bottomSheet.setListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    /**
     * The list is cleared and offset reset before any request. Each branch sets sort to a non-null
     * value, so invalidateToolbarMenu shows the active sort icon; code 1 and any unlisted code
     * send the same sort value.
     */
    override fun onYes(code: Int) {
        fragmentVlogGeneralBinding.shimmerVLogLayout.visibility = View.VISIBLE
        vLogGeneralAdapter.setDatas(emptyList())
        offset = 0
        loadGeneration++
        fragmentVlogGeneralBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
        when (code) {
            1 -> {
                sort = ""
                getMultimediaList()
                selectedChoice = code
            }
            2 -> {
                sort = "-sm.created_at"
                getMultimediaList()

                selectedChoice = code
            }
            3 -> {
                sort = "sm.media_title"
                getMultimediaList()
                selectedChoice = code
            }
            else -> {
                sort = ""

                getMultimediaList()
                selectedChoice = code
            }
        }
        invalidateToolbarMenu()
        bottomSheet.dismiss()
    }

    /**
     * isSorting must be set before refresh, which then clears sort and selectedChoice and restores
     * the plain sort icon.
     */
    override fun onCancel() {
        isSorting = true
        refresh()
        bottomSheet.dismiss()
    }

    /**
     * With exactly one genre selected, the title is that genre's categoryName. Otherwise it is the
     * recommendation label without a filter, or the filter-result label with one.
     */
    private fun invalidateToolbarMenu() {
        if (sort != null) {
            fragmentVlogGeneralBinding.btnSort.setImageResource(R.drawable.ic_moco_sort_active)
        } else fragmentVlogGeneralBinding.btnSort.setImageResource(R.drawable.ic_moco_sort_primary)

        if (filter != null) {
            fragmentVlogGeneralBinding.btnFilter.setImageResource(R.drawable.ic_moco_filter_active)
        } else fragmentVlogGeneralBinding.btnFilter.setImageResource(R.drawable.ic_moco_filter)

        if (listGenreString.size == 1) {
            fragmentVlogGeneralBinding.tvAppbarTitle.text =
                listGenreMultimedia.filter { it.select }[0].categoryName
        } else {
            if (filter == null)
                fragmentVlogGeneralBinding.tvAppbarTitle.text =
                    getString(R.string.recommendation)
            else fragmentVlogGeneralBinding.tvAppbarTitle.text =
                getString(R.string.label_filter_result)
        }

    }

    /**
     * Genres with ids "3" and "7" selected give the filter {"smc.id":{"in":["3","7"]}}, and no
     * selection gives null. refresh then reloads page one with the new filter before the toolbar
     * icons and title are updated.
     */
    private fun convertToListString() {
        listGenreString.clear()
        if (listGenreMultimedia.isNotEmpty()) {
            listGenreMultimedia.forEach { category ->
                if (category.select) {
                    listGenreString.add(category.id!!)
                }
            }
        }
        filter = if (listGenreString.isEmpty()) {
            null
        } else {
            val newFilter = JsonObject()
            val data = JsonObject()
            data.add("in", GsonBuilder().create().toJsonTree(listGenreString).asJsonArray)
            newFilter.add("smc.id", data)
            newFilter.toString()
        }
        refresh()
        invalidateToolbarMenu()
    }

}
