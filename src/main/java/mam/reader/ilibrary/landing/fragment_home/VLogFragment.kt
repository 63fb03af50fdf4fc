/*
 * Shows a paged, pull-to-refresh list of videos and opens a detail screen when an item is tapped.
 * The first page is requested on the first resume, and later pages come from the adapter's
 * load-more callback. All results arrive through one LiveData observer, which routes them by code.
 * That observer keeps the shared offset and total, which decide whether load-more fires. A swipe
 * or an "AddRole" notification resets paging and fetches the first page again.
 */
package mam.reader.ilibrary.landing.fragment_home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.MultimediaModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Job

import mam.reader.ilibrary.databinding.FragmentVlogBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.VLogCategoryAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.video.MoreVideoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class VLogFragment : BaseBindingFragment(), OnClickListener {

    private var _fragmentVlogBinding: FragmentVlogBinding? = null
    /**
     * Throws if read before bindFragment or after unbindFragment, so it is only valid while the
     * view exists.
     */
    private val fragmentVlogBinding get() = _fragmentVlogBinding!!
    private lateinit var vLogCategoryAdapter: VLogCategoryAdapter
    private lateinit var viewModel: LandingViewModel

    /**
     * Page size for each request; offset moves forward by this amount after each page.
     */
    private var limit = 3
    /**
     * Set from the first page's meta total; until then it is 0, so load-more does nothing.
     */
    private var total = 0
    private var offset = 0
    private var firstLoad = true
    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentVlogBinding =
            FragmentVlogBinding.inflate(inflater, container, false)
        return fragmentVlogBinding.root
    }

    /**
     * Order matters: the view model must exist before getResponse observes it, and the adapter
     * before swipe refresh and load-more use it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        setupRecyclerView()
        initSwipeRefresh()
        getResponse()
        initNotify()
        loadMore()
    }

    /**
     * Disposes notification subscriptions and drops the binding so the destroyed view is not held.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentVlogBinding = null
    }

    override fun onResume() {
        // Fetches only on the first resume, so coming back to the fragment keeps the loaded list
        // instead of reloading it.
        if (firstLoad) {
            getMultimediaHomeList()
            firstLoad = false
        }
        super.onResume()
    }

    private fun setupViewModel() {
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory.getInstance()
            )[LandingViewModel::class.java]
    }

    /**
     * Uses the current offset, which is 0 on first load and after refresh.
     */
    private fun getMultimediaHomeList(): Job =
        viewModel.getMultimediaHome(1, offset, limit, "video")

    /**
     * Same as the first-page request except that the first argument is 2 instead of 1.
     */
    private fun getMultimediaHomeListMore(): Job =
        viewModel.getMultimediaHome(2, offset, limit, "video")

    override fun onClick(pos: Int, action: Int) {
        // pos indexes the adapter's listData, and the element is cast to MultimediaModel.Data
        // before it is passed as an extra.
        startActivity(
            Intent(activity, MoreVideoAct::class.java).putExtra(
                "video_model",
                vLogCategoryAdapter.listData[pos] as MultimediaModel.Data
            )
        )
    }

    private fun setupRecyclerView() {
        vLogCategoryAdapter = VLogCategoryAdapter()
        with(fragmentVlogBinding.lSwipeRecyclerView.rvContent) {
            layoutManager = LinearLayoutManager(context)
            adapter = vLogCategoryAdapter
        }
        // The shimmer stays visible until the observer gets an error or a first page.
        fragmentVlogBinding.shimmerVLogLayout.visibility = View.VISIBLE
        vLogCategoryAdapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        with(fragmentVlogBinding.lSwipeRecyclerView.swipeRv) {
            setOnRefreshListener {
                vLogCategoryAdapter.swipeRefresh(true)
                refresh()
            }
        }
    }

    private fun hideIsRefresh() {
        fragmentVlogBinding.lSwipeRecyclerView.swipeRv.isRefreshing = false
    }

    /**
     * Resets paging to offset 0, empties the list and shows the shimmer before asking for the
     * first page again.
     */
    private fun refresh() {
        hideIsRefresh()
        offset = 0
        fragmentVlogBinding.shimmerVLogLayout.visibility = View.VISIBLE
        vLogCategoryAdapter.setDatas(emptyList())
        getMultimediaHomeList()
    }

    private fun getResponse() {
        viewModel.response.observe(viewLifecycleOwner) {
            // 0: error, 1: first page, 2: next page
            when (it.code) {
                0 -> {
                    val msg = it.response as String
                    log("Err", msg)
                    vLogCategoryAdapter.setLoaded()
                    fragmentVlogBinding.shimmerVLogLayout.visibility = View.GONE
                }
                1 -> {
                    with(it.response as MultimediaModel) {
                        // A null data list or a null meta total throws here; an empty list shows
                        // the empty-data view instead.
                        if (this.data?.isNotEmpty()!!) {
                            total = this.meta?.total!!
                            vLogCategoryAdapter.loadMore(false)
                            vLogCategoryAdapter.setDatas(this.data as ArrayList<MultimediaModel.Data>)
                            vLogCategoryAdapter.swipeRefresh(false)
                            // Sets offset to limit (3), not adding to it, so the next page begins
                            // just after the first.
                            offset = +limit
                            fragmentVlogBinding.vEmptyData.visibility = View.GONE
                        } else fragmentVlogBinding.vEmptyData.visibility = View.VISIBLE
                    }
                    fragmentVlogBinding.shimmerVLogLayout.visibility = View.GONE
                }
                2 -> {
                    with(it.response as MultimediaModel) {
                        // Advances before the items are added, whatever the page holds, so an
                        // empty page still moves offset past total in the end.
                        offset += limit
                        vLogCategoryAdapter.setLoaded()
                        this.data?.let { vLogCategoryAdapter.addData(it) }
                    }
                }
            }
        }
    }

    private fun loadMore() {
        with(fragmentVlogBinding.lSwipeRecyclerView.rvContent) {
            vLogCategoryAdapter.addSupportLoadMore(this, 1) {
                // Load-more fires only while offset < total. With total 7 and limit 3, requests
                // go out at offsets 3 and 6; after that offset is 9 and paging stops.
                if (offset < total) {
                    vLogCategoryAdapter.setLoading()
                    getMultimediaHomeListMore()
                }
            }
        }
    }

    private fun initNotify() {
        getNotify(compositeDisposable) {
            // Only notifications tagged "AddRole" reload the list; all others are ignored.
            if (it.TAG == "AddRole") refresh()
        }
    }

    override fun onDestroy() {
        // Clears again in case unbindFragment did not run; clear leaves the container usable.
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object
}
