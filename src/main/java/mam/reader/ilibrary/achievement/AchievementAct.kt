/*
 * Shows the signed-in user's achievements as a paged list below an info card that links to the
 * passing-grade screen. Loading is chained: the passing-grade list is requested first, and only
 * its result (or its error) starts the first achievement page, so the card's visibility is settled
 * before the list appears. Both view models publish coded results through LiveData, and
 * getResponse routes each code to first-page, next-page or card handling. Paging state is kept in
 * offset, total, isLoadMore and stopLoadMore, which loadMore reads to decide whether the load-more
 * button may appear when the scroll view hits bottom.
 */
package mam.reader.ilibrary.achievement

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.PassingGradeListQuery
import com.zalvivio.ilibrarycore.model.AchievementModel
import com.apollographql.apollo.api.Response
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityAchievementBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.AchievementsAdapter
import mam.reader.ilibrary.landing.viewmodel.TryOutViewModel
import mam.reader.ilibrary.logactivity.DetailLogActivityAct
import mam.reader.ilibrary.passinggrade.PassingGradeAct
import mam.reader.ilibrary.passinggrade.viewmodel.PassingGradeGraphViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class AchievementAct: BaseBindingActivity(), OnClickListener {
    /**
     * Lateinit and set only in setLayout, so every member that touches a view must run after it.
     */
    private lateinit var activityAchievementBinding: ActivityAchievementBinding
    private lateinit var tryOutViewModel: TryOutViewModel
    private lateinit var passingGradeGraphViewModel: PassingGradeGraphViewModel
    private lateinit var achievementsAdapter: AchievementsAdapter
    /**
     * Start of the next page to request; 0 before the first page, then limit after it, then grows
     * by limit with each appended page.
     */
    private var offset = 0
    private var limit = 3
    /**
     * Count reported by the server's meta block on the first page, compared with limit and offset
     * to decide whether more pages exist.
     */
    private var total = 0
    /**
     * True from a load-more click until its page or an error arrives, which keeps the button
     * hidden meanwhile.
     */
    private var isLoadMore = false
    /**
     * Once true, later bottom scrolls hide the button instead of showing it; refresh clears it.
     */
    private var stopLoadMore = false

    override fun setLayout(): View {
        activityAchievementBinding = ActivityAchievementBinding.inflate(layoutInflater)
        return activityAchievementBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * Order matters: the view models and adapter must exist before getPassingGradeList starts the
     * chain, and the observers are attached in the same call.
     */
    override fun setupUI(bundle: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_achievement), R.color.white, 4f)
        setupViewModel()
        setupSwipeRefresh()
        setupRecyclerView()
        getPassingGradeList()
        getResponse()
        initOnClick()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_achievement, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_achievement -> {
                startActivity(Intent(this, DetailLogActivityAct::class.java))
            }
        }
        // Both handled items still fall through to the superclass, whose return value is used.
        return super.onOptionsItemSelected(item)
    }

    private fun setupViewModel() {
        tryOutViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(TryOutViewModel::class.java)
        passingGradeGraphViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(PassingGradeGraphViewModel::class.java)
    }

    private fun setupSwipeRefresh() {
        activityAchievementBinding.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    /**
     * Resets paging to the first page and restarts the whole chain from the passing-grade request,
     * so the card is checked again too. The swipe spinner is stopped at once, and the shimmer
     * stands in for it until the first page comes back.
     */
    private fun refresh() {
        loading()
        activityAchievementBinding.swipeRv.isRefreshing = false
        activityAchievementBinding.shimmerAchievementLayout.visibility = View.VISIBLE
        offset = 0
        stopLoadMore = false
        achievementsAdapter.setDatas(emptyList())
        getPassingGradeList()
    }

    private fun setupRecyclerView() {
        achievementsAdapter = AchievementsAdapter()
        activityAchievementBinding.rvContent.apply {
            adapter = achievementsAdapter
            layoutManager = LinearLayoutManager(this@AchievementAct)
        }
        achievementsAdapter.onClickListener = this
    }

    /**
     * The codes 3, 1 and 2 passed here are the same values that the observers in getResponse
     * branch on; all three use the current limit and offset.
     */
    private fun getPassingGradeList() = passingGradeGraphViewModel.getPassingGradeList(3, limit, offset)

    private fun getAchievementList() = tryOutViewModel.getAchievementList(1, limit, offset)

    private fun getAchievementListMore() = tryOutViewModel.getAchievementList(2, limit, offset)

    private fun getResponse() {
        tryOutViewModel.response.observe(this){
            when(it.code) {
                // A failed request only ends the pagination spinner and clears isLoadMore; offset
                // is unchanged, so the next click asks for the same page again.
                0 -> {
                    val result = it.response as String
                    log("Err", result)
                    loadingPagination(false)
                    isLoadMore = false
                }
                1 -> {
                    val achievements = it.response as AchievementModel
                    // The double-bang throws if meta or its total is null.
                    total = achievements.meta?.total!!
                    // The emptiness test uses the raw data, but only entries with non-null
                    // correctAnswers reach the adapter, so a page where none qualify still takes
                    // the loadingDone path with an empty list.
                    if (achievements.data.isNotEmpty()) {
                        val achievementModel: MutableList<AchievementModel.Achievement> = mutableListOf()
                        achievements.data.forEach { data ->
                            if (data.correctAnswers != null) {
                                achievementModel.add(data)
                            }
                        }
                        achievementsAdapter.setDatas(achievementModel)
                        // Sets offset to limit rather than adding to it, because a first page
                        // always starts at 0.
                        offset = limit
                        loadingDone()
                    } else loadingDoneWithEmptyData()
                    loadMore()
                    loadingPagination(false)
                }
                2 -> {
                    val achievements = it.response as AchievementModel
                    // Worked example with limit 3 and total 7: after the first page offset is 3;
                    // this page moves it to 6 and loadMore keeps paging; the next makes it 9,
                    // which exceeds 7, so loadMore sets stopLoadMore.
                    offset += limit
                    achievementsAdapter.setLoaded()
                    val achievementModel: MutableList<AchievementModel.Achievement> = mutableListOf()
                    achievements.data.forEach { data ->
                        if (data.correctAnswers != null) {
                            achievementModel.add(data)
                        }
                    }
                    achievementsAdapter.addData(achievementModel)
                    loadMore()
                    loadingPagination(false)
                    isLoadMore = false
                }
                // The try-out view model may also report passing-grade data; here it only hides
                // the card and fetches nothing.
                3 -> {
                    val event = (it.response as Response<PassingGradeListQuery.Data>).data
                    val passingGradeData = event!!.allPassingGradesList.data
                    if (passingGradeData.isEmpty()) {
                        activityAchievementBinding.cvImportantInfo.visibility = View.GONE
                    }
                }
            }
        }

        passingGradeGraphViewModel.response.observe(this) {
            when(it.code) {
                // An error in the passing-grade request leaves the card visible but still loads
                // the achievements.
                0 -> {
                    val result = it.response as String
                    log("Err", result)
                    getAchievementList()
                }
                3 -> {
                    val event = (it.response as Response<PassingGradeListQuery.Data>).data
                    val passingGradeData = event!!.allPassingGradesList.data
                    if (passingGradeData.isEmpty()) {
                        activityAchievementBinding.cvImportantInfo.visibility = View.GONE
                    }
                    // The first achievement page is requested only after the card has been
                    // checked.
                    getAchievementList()
                }
            }
        }
    }

    private fun initOnClick() {
        activityAchievementBinding.tvImportantInfoDesc.setOnClickListener {
        }

        activityAchievementBinding.btnChoosePackage.setOnClickListener {
            finish()
        }

        activityAchievementBinding.tvImportantInfoDesc.setOnClickListener {
            startActivity(Intent(this, PassingGradeAct::class.java))
        }

        activityAchievementBinding.cvImportantInfo.setOnClickListener {
            startActivity(Intent(this, PassingGradeAct::class.java))
        }
    }

    private fun loadingPagination(
        state: Boolean
    ) {
        // Toggles the spinner shown under the list while a further page is pending.
        if (state) activityAchievementBinding.incPbLoadMore.root.visibility = View.VISIBLE else activityAchievementBinding.incPbLoadMore.root.visibility = View.GONE
    }

    private fun loadMore() {
        // A total no larger than limit means there can be no further page, so the button is hidden
        // and no scroll listener is set.
        if (total <= limit) {
            activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
        } else {
            // Once set, stopLoadMore stays true until refresh; the listener installed earlier
            // stays attached but sees the flag and keeps the button hidden.
            if (offset > total || stopLoadMore) {
                stopLoadMore = true
            } else {
                stopLoadMore = false
                // A new listener replaces any earlier one each time a page arrives while more
                // remain.
                activityAchievementBinding.nsvContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
                    if (scrollY > oldScrollY) {
                        log("SCROLL", "Scroll DOWN")
                        if (activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.visibility == View.VISIBLE) {
                            val aninSlideDown =
                                AnimationUtils.loadAnimation(this, com.gallelio.R.anim.slide_down)
                            activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.startAnimation(aninSlideDown)
                            activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                        }
                    }
                    if (scrollY == 0) {
                        log("SCROLL", "TOP SCROLL")
                    }
                    // The bottom is reached when the scroll position equals the content height
                    // minus the viewport height.
                    if (scrollY == view.getChildAt(0).measuredHeight - view.measuredHeight) {
                        log("SCROLL", "BOTTOM SCROLL")
                        // The button appears only if more pages remain, no fetch is pending and
                        // the list already holds items.
                        if (total > limit && !stopLoadMore && !isLoadMore && achievementsAdapter.getListData().isNotEmpty()) {
                            val aninSlideUp = AnimationUtils.loadAnimation(this, com.gallelio.R.anim.slide_up)
                            activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.VISIBLE
                            activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.startAnimation(
                                aninSlideUp
                            )
                        } else {
                            activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                        }
                    }
                })
                activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.setOnClickListener {
                    // Scrolls to the last item and marks a fetch as pending; the request runs on
                    // the main looper 3000 ms later, using the offset current at that moment.
                    activityAchievementBinding.rvContent.smoothScrollToPosition(achievementsAdapter.getListData().size - 1)
                    activityAchievementBinding.incBtnLoadMore.flBtnLoadMore.visibility = View.GONE
                    loadingPagination(true)
                    isLoadMore = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        getAchievementListMore()
                    }, 3000)
                }
            }
        }
    }

    /**
     * Hides the list and shows the shimmer placeholder while the first page loads.
     */
    private fun loading() {
        activityAchievementBinding.swipeRv.visibility = View.GONE
        activityAchievementBinding.shimmerAchievementLayout.visibility = View.VISIBLE
    }

    private fun loadingDone() {
        activityAchievementBinding.nsvEmptyData.visibility = View.GONE
        activityAchievementBinding.swipeRv.visibility = View.VISIBLE
        activityAchievementBinding.shimmerAchievementLayout.visibility = View.GONE
    }

    /**
     * Shows the empty-data view alongside the list container and removes the shimmer.
     */
    private fun loadingDoneWithEmptyData() {
        activityAchievementBinding.nsvEmptyData.visibility = View.VISIBLE
        activityAchievementBinding.swipeRv.visibility = View.VISIBLE
        activityAchievementBinding.shimmerAchievementLayout.visibility = View.GONE
    }

    override fun onClick(position: Int, value: Int) {
    }
}
