/*
 * Shows audio categories in a swipe-to-refresh list that pages through LandingViewModel four items
 * per request. Its flow matches BookFragment: initView wires up the view model, adapter, refresh
 * gesture, observer, notifications and scroll paging, and onResume asks for the first page once.
 * One observer separates first-page results (code 1) from appended pages (code 2), while offset
 * and total decide whether further requests go out. Unlike BookFragment, it keeps no list of its
 * own: clicks read the row straight from the adapter, and error results (code 0) are only logged.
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

import mam.reader.ilibrary.audio.MoreAudioAct
import mam.reader.ilibrary.databinding.FragmentPodcastBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.PodCastCategoryAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class PodCastFragment : BaseBindingFragment(), OnClickListener {

    /**
     * Set in bindFragment and nulled in unbindFragment; the getter below throws outside that span.
     */
    private var _fragmentPodCastBinding: FragmentPodcastBinding? = null
    /**
     * Start index for the next request: 0, then limit after the first page, then up by limit for
     * each appended page.
     */
    private var offset: Int = 0
    /**
     * Item count from the first page's meta, used by loadMore to stop paging.
     */
    private var total: Int = 0
    private lateinit var viewModel: LandingViewModel
    private lateinit var podCastCategoryAdapter: PodCastCategoryAdapter
    private val fragmentPodCastBinding get() = _fragmentPodCastBinding!!
    /**
     * With limit 4 and total 9, more-requests go out at offsets 4 and 8 and stop once offset
     * reaches 12.
     */
    private var limit = 4

    /**
     * Makes onResume run the first fetch only once for this instance.
     */
    private var firstLoad = true
    /**
     * Holds the notification subscription; it is cleared rather than disposed, so it can take a
     * new subscription when the view is rebuilt.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentPodCastBinding = FragmentPodcastBinding.inflate(inflater, container, false)
        return fragmentPodCastBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        setupRecyclerView()
        initSwipeRefresh()
        getResponse()
        initNotify()
        loadMore()
    }

    /**
     * The subscription is released before the binding is nulled, so no notification can call
     * refresh() against a missing view.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentPodCastBinding = null
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this, ViewModelFactory.getInstance()
        )[LandingViewModel::class.java]
    }

    // Code 1 loads the first page, code 2 appends the next one
    private fun getMultimediaHomeList() = viewModel.getMultimediaHome(1, offset, limit, "audio")

    /**
     * Sends the current offset; the observer advances it when the page arrives.
     */
    private fun getMultimediaHomeListMore() = viewModel.getMultimediaHome(2, offset, limit, "audio")

    /**
     * Relies on initView having assigned viewModel and the adapter before the first resume.
     */
    override fun onResume() {
        if (firstLoad){
            getMultimediaHomeList()
            firstLoad = false
        }
        super.onResume()
    }

    /**
     * Reads the row from the adapter's own data, so position maps straight onto what is shown. The
     * whole Data object goes to MoreAudioAct under "audio_model", which putExtra accepts only as a
     * Parcelable or Serializable value.
     */
    override fun onClick(position: Int, value: Int) {
        val data: MultimediaModel.Data = podCastCategoryAdapter.getListData()[position] as MultimediaModel.Data
        startActivity(Intent(activity, MoreAudioAct::class.java).putExtra("audio_model", data))
    }

    private fun setupRecyclerView() {
        podCastCategoryAdapter = PodCastCategoryAdapter()
        with(fragmentPodCastBinding.lSwipeRecyclerView.rvContent) {
            layoutManager = LinearLayoutManager(context)
            adapter = podCastCategoryAdapter
        }
        // The shimmer is visible from the start and stays until the first code 1 response hides
        // it.
        fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.VISIBLE
        podCastCategoryAdapter.onClickListener = this@PodCastFragment
    }

    private fun initSwipeRefresh() {
        fragmentPodCastBinding.lSwipeRecyclerView.swipeRv.setOnRefreshListener {
            podCastCategoryAdapter.swipeRefresh(true)
            refresh()
        }
    }

    private fun hideIsRefresh() {
        fragmentPodCastBinding.lSwipeRecyclerView.swipeRv.isRefreshing = false
    }

    /**
     * Unlike BookFragment's version this is private, so only the pull gesture and the "AddRole"
     * notification call it. Resetting offset makes the next request ask for the first page again.
     */
    private fun refresh() {
        hideIsRefresh()
        offset = 0
        fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.VISIBLE
        podCastCategoryAdapter.setDatas(emptyList())
        getMultimediaHomeList()
    }

    private fun getResponse() {
        viewModel.getResponse().observe(viewLifecycleOwner) {
            when (it.code) {
                0 -> {
                    // Code 0 carries the error as a String; it is only logged and nothing in the
                    // view changes.
                    log("Err", it.response as String)
                }
                1 -> {
                    val response = it.response as MultimediaModel
                    // An empty first page shows the empty view and leaves total, offset and the
                    // rows untouched.
                    if (response.data?.isNotEmpty()!!) {
                        total = response.meta?.total!!
                        podCastCategoryAdapter.loadMore(false)
                        podCastCategoryAdapter.setDatas(response.data as ArrayList<MultimediaModel.Data>)
                        podCastCategoryAdapter.swipeRefresh(false)
                        // The first page covered indices 0 to 3, so the next request starts at 4.
                        offset = limit
                        fragmentPodCastBinding.vEmptyData.visibility = View.GONE
                    } else {
                        fragmentPodCastBinding.vEmptyData.visibility = View.VISIBLE
                    }
                    // Hidden for both empty and non-empty first pages.
                    fragmentPodCastBinding.shimmerPodCastLayout.visibility = View.GONE
                }
                2 -> {
                    val response = it.response as MultimediaModel
                    // Advanced when the page arrives, so offset counts only pages actually
                    // received.
                    offset += limit
                    podCastCategoryAdapter.setLoaded()
                    // A null data list still advances offset and ends the loading state, but adds
                    // no rows.
                    response.data?.let { podCastCategoryAdapter.addData(it) }
                }
            }
        }
    }

    private fun loadMore() {
        podCastCategoryAdapter.addSupportLoadMore(fragmentPodCastBinding.lSwipeRecyclerView.rvContent, 1) {
            // The guard uses the total from the last non-empty first page.
            if (offset < total) {
                podCastCategoryAdapter.setLoading()
                getMultimediaHomeListMore()
            }
        }
    }

    private fun initNotify() {
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "AddRole" -> {
                    // As in BookFragment, this notification runs a full refresh, so paging
                    // restarts from offset 0.
                    refresh()
                }
            }
        }
    }

    override fun onDestroy() {
        // Clearing again does no harm: clear() on an already emptied container does nothing.
        compositeDisposable.clear()
        super.onDestroy()
    }

}
