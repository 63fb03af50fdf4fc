/*
 * Shows a paged list of achievements with a swipe-to-refresh, a shimmer placeholder, an empty
 * state and a load-more button that appears at the bottom of the scroll. TryOutViewModel is asked
 * for pages through getAchievementList, and its single response LiveData returns code 1 for the
 * first page, 2 for following pages and 0 for errors. The offset, total, isLoadMore and
 * stopLoadMore fields are shared by the response observer, the scroll listener and the refresh
 * path. The observer is attached in initView before onResume makes the first request, and a
 * "try_out_quiz_finish" notification restarts the list from page one.
 */
package mam.reader.ilibrary.landing.fragment_home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.AchievementModel
import com.gallelio.R

import io.reactivex.disposables.CompositeDisposable

import mam.reader.ilibrary.databinding.FragmentAchievementsGeneralBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.AchievementsAdapter
import mam.reader.ilibrary.landing.viewmodel.TryOutViewModel
import mam.reader.ilibrary.logactivity.DetailLogActivityAct
import mam.reader.ilibrary.passinggrade.PassingGradeAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Hosts the achievements list and forwards scroll direction and page-switch requests to an
 * optional ChildHomePageListener; item clicks from the adapter arrive in onClick.
 */
class AchievementsGeneralFragment :
    BaseBindingFragment(),
    OnClickListener {

    private lateinit var tryOutViewModel: TryOutViewModel
    private lateinit var achievementsAdapter: AchievementsAdapter

    /**
     * Paging cursor: with limit 3, the first page sets offset to 3 and each later page adds 3 more
     * (6, 9, ...); total is the server's item count, read from the first page.
     */
    private var offset: Int = 0
    private var limit: Int = 3
    private var total: Int = 0

    /**
     * isLoadMore is true while a next-page request is pending, so reaching the bottom does not
     * show the button again; stopLoadMore marks that no further pages remain.
     */
    private var isLoadMore = false
    private var stopLoadMore = false

    /**
     * Ensures onResume requests the first page only once, not every time the fragment returns to
     * the foreground.
     */
    private var firstLoad = true

    private var viewBinding: FragmentAchievementsGeneralBinding? = null
    private val binding get() = (viewBinding!!)

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by the host; every use first checks isInitialized, so the fragment also works without
     * it.
     */
    lateinit var childHomePageListener: ChildHomePageListener

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        viewBinding = FragmentAchievementsGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        setupSwipeRefresh()
        setupRecyclerView()
        getResponse()
        initOnClick()
        initNotify()
    }

    /**
     * Clearing the disposables ends the notification subscription, and nulling viewBinding makes
     * any later access to binding throw.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        viewBinding = null
    }

    private fun setupViewModel() {
        tryOutViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[TryOutViewModel::class.java]
    }

    private fun setupSwipeRefresh() {
        binding.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Resets paging to the first page: clears the list and stopLoadMore, shows the shimmer, and
     * requests with code 1 so the observer replaces rather than appends.
     */
    private fun refresh(){
        loading()
        binding.swipeRv.isRefreshing = false
        binding.shimmerAchievementLayout.visibility = View.VISIBLE
        offset = 0
        stopLoadMore = false
        achievementsAdapter.setDatas(emptyList())
        getAchievementList()
    }

    private fun setupRecyclerView() {
        achievementsAdapter = AchievementsAdapter()
        binding.rvContent.apply {
            adapter = achievementsAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }
        achievementsAdapter.onClickListener = this
    }

    /**
     * The first argument is the code echoed back in the response, which selects the branch taken
     * in getResponse.
     */
    private fun getAchievementList() =
        tryOutViewModel.getAchievementList(1, limit, offset)

    private fun getAchievementListMore() =
        tryOutViewModel.getAchievementList(2, limit, offset)

    private fun getResponse() {
        tryOutViewModel.response.observe(viewLifecycleOwner) { response ->
            // 0: error message, 1: first page, 2: next page
            when (response.code) {
                0 -> {
                    toast(requireActivity(), response.response as String)
                    isLoadMore = false
                    loadingDone()
                    loadingPagination(false)
                }
                1 -> {
                    val data = (response.response as AchievementModel)
                    // A first-page response must carry meta.total; if meta or total is null, the
                    // !! throws.
                    total = data.meta?.total!!

                    if (data.data.isNotEmpty()) {
                        // Items whose correctAnswers is null are dropped, so the list can hold
                        // fewer than limit items even when the server returned a full page.
                        achievementsAdapter.setDatas(data.data.filter { it.correctAnswers != null })
                        offset = limit
                        loadingDone()
                    } else {
                        loadingDoneWithEmptyData()
                    }
                    // loadMore runs on both a filled and an empty first page; with fewer than
                    // limit items it only hides the button.
                    loadMore()
                    loadingPagination(false)
                }
                2 -> {
                    val data = (response.response as AchievementModel)
                    // offset grows only after a page arrives, so the request just answered used
                    // the previous value; with limit 3 a reply to offset 3 moves it to 6.
                    offset += limit
                    isLoadMore = false
                    achievementsAdapter.setLoaded()
                    achievementsAdapter.addData(data.data.filter { it.correctAnswers != null })
                    loadMore()
                    loadingPagination(false)
                }
            }
        }
    }

    private fun initOnClick() {
        binding.ivNext.setOnClickListener {
            startActivity(Intent(requireActivity(), DetailLogActivityAct::class.java))
        }

        binding.tvHistoryActivity.setOnClickListener {
            startActivity(Intent(requireActivity(), DetailLogActivityAct::class.java))
        }

        binding.tvImportantInfoDesc.setOnClickListener {

        }
        binding.btnChoosePackage.setOnClickListener {
            if (::childHomePageListener.isInitialized) {
                childHomePageListener.onSwitchPage(4)
            }
        }

        // Tapping the description or the card opens PassingGradeAct.
        binding.tvImportantInfoDesc.setOnClickListener {
            startActivity(Intent(requireActivity(), PassingGradeAct::class.java))
        }

        binding.cvImportantInfo.setOnClickListener {
            startActivity(Intent(requireActivity(), PassingGradeAct::class.java))
        }
    }

    private fun loadingPagination(isShowProgressBar: Boolean) {
        if (isShowProgressBar) {
            binding.incPbLoadMore.root.visibility = View.VISIBLE
        } else {
            binding.incPbLoadMore.root.visibility = View.GONE
        }
    }


    /**
     * Decides whether more pages exist. Example with limit 3 and total 7: after page one offset is
     * 3 and after page two it is 6, both below 7, so the scroll listener is installed each time;
     * after page three offset is 9, so stopLoadMore becomes true and the listener installed
     * earlier stays but keeps the button hidden.
     */
    private fun loadMore() {
        if (achievementsAdapter.listData.size < limit) {
            binding.incBtnLoadMore.flBtnLoadMore.visibility =View.GONE

        } else if (offset < total && !stopLoadMore) {
            stopLoadMore = false
            binding.nsvContent.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    if (scrollY > oldScrollY) {
                        log("SCROLL", "Scroll DOWN")

                        if (binding.incBtnLoadMore.flBtnLoadMore.visibility == View.VISIBLE) {
                            val slideDown = AnimationUtils.loadAnimation(
                                requireActivity(),
                                R.anim.slide_down
                            )
                            binding.incBtnLoadMore.flBtnLoadMore.startAnimation(slideDown)
                            binding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE

                        }

                        if (::childHomePageListener.isInitialized) {
                            childHomePageListener.onScrollUp()
                        }
                    }

                    if (scrollY < oldScrollY) {
                        log("SCROLL", "Scroll UP")
                        if (::childHomePageListener.isInitialized) {
                            childHomePageListener.onScrollDown()
                        }
                    }

                    if (scrollY == 0) {
                        log("SCROLL", "TOP SCROLL")
                    }

                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height, the largest possible scroll offset.
                    if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                        log("SCROLL", "BOTTOM SCROLL")
                        // The button appears only when more than one page exists, paging is not
                        // finished, no request is pending and the list has items; every other case
                        // hides it.
                        if (total > limit) {
                            if (!stopLoadMore) {
                                if (!isLoadMore) {
                                    if (achievementsAdapter.listData.isNotEmpty()) {
                                        val slideUp = AnimationUtils.loadAnimation(
                                            requireActivity(),
                                            R.anim.slide_up
                                        )
                                        binding.incBtnLoadMore.flBtnLoadMore.visibility = View.VISIBLE
                                        binding.incBtnLoadMore.flBtnLoadMore.startAnimation(slideUp)
                                    } else {
                                        binding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                                    }
                                } else {
                                    binding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                                }
                            } else {
                                binding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                            }
                        } else {
                            binding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                        }
                    }
                }
            )

            binding.incBtnLoadMore.flBtnLoadMore.setOnClickListener {
                // Scrolls to the last item, swaps the button for the progress bar and marks a
                // request as pending before asking for the next page after a 3000 ms delay.
                binding.rvContent.smoothScrollToPosition(achievementsAdapter.listData.size - 1)
                binding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                loadingPagination(true)
                isLoadMore = true
                Handler(Looper.getMainLooper()).postDelayed({
                    getAchievementListMore()
                }, 3000L)
            }
        } else {
            stopLoadMore = true
        }

    }

    /**
     * The first request is made here rather than in initView; the observer attached in getResponse
     * is already registered and receives the reply.
     */
    override fun onResume() {
        if (firstLoad) {
            getAchievementList()
            firstLoad = false
        }
        super.onResume()
    }

    private fun loading() {
        binding.swipeRv.visibility = View.GONE
        binding.shimmerAchievementLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the list and hides both the shimmer and the empty-data view.
     */
    private fun loadingDone() {
        binding.swipeRv.visibility = View.VISIBLE
        binding.nsvEmptyData.visibility = View.GONE
        binding.shimmerAchievementLayout.visibility = View.GONE
    }

    /**
     * Same as loadingDone but keeps the empty-data view visible.
     */
    private fun loadingDoneWithEmptyData() {
        binding.swipeRv.visibility = View.VISIBLE
        binding.nsvEmptyData.visibility = View.VISIBLE
        binding.shimmerAchievementLayout.visibility = View.GONE
    }

    /**
     * getNotify takes compositeDisposable, the same container unbindFragment clears; only the
     * "try_out_quiz_finish" tag triggers a refresh and other tags are ignored.
     */
    private fun initNotify(){
        getNotify(compositeDisposable){
            when(it.TAG){
                "try_out_quiz_finish" ->{
                    refresh()
                }
            }
        }
    }

    override fun onClick(position: Int, id: Int) {

    }

    companion object

}
