/*
 * Shows a paged list of the user's training tickets with pull-to-refresh and scroll-triggered
 * paging, and opens a schedule detail screen when an item is tapped. setupUI wires up the view
 * model, adapter and swipe listener, then requests the first page. A single observer on the view
 * model's ticket response handles both first-page and next-page results, told apart by the code
 * passed with each request. The offset field is shared by the observer, the refresh handler and
 * the load-more callback, so each page request reads the offset left by the last handled response.
 */
package mam.reader.ilibrary.training

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ScheduleHelperModel
import com.zalvivio.ilibrarycore.model.TrainingModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityMoreMyTrainingBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.MoreTrainingAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class MoreMyTrainingListAct : BaseBindingActivity(), SwipeRefreshLayout.OnRefreshListener, OnClickListener {
    private lateinit var activityMoreMyTrainingBinding: ActivityMoreMyTrainingBinding
    private lateinit var viewModel: LandingViewModel
    private lateinit var adapter: MoreTrainingAdapter
    private lateinit var schedule: ScheduleHelperModel

    /**
     * Start index of the next page to request; reset to 0 on refresh and moved forward by limit
     * after each loaded page.
     */
    private var offset = 0
    val limit = 10
    /**
     * Taken from the response meta; while it is null the load-more callback never requests another
     * page.
     */
    var total: Int? = 0
        private set

    override fun setLayout(): View {
        activityMoreMyTrainingBinding = ActivityMoreMyTrainingBinding.inflate(layoutInflater)

        return activityMoreMyTrainingBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.title_your_ticket), R.color.white, 4f)

        viewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(LandingViewModel::class.java)

        activityMoreMyTrainingBinding.incRvMyTrainingList.swipeRv.setOnRefreshListener(this)

        // setupRecyclerView must run before getResponse and loadMore, because both use the
        // lateinit adapter it creates.
        setupRecyclerView()
        getTrainingList()
        getResponse()
        loadMore()
    }

    override fun statusBarColor() = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupRecyclerView() {
        adapter = MoreTrainingAdapter()

        with(activityMoreMyTrainingBinding.incRvMyTrainingList) {
            rvContent.layoutManager = LinearLayoutManager(this@MoreMyTrainingListAct)
            rvContent.adapter = adapter
        }

        adapter.onClickListener = this
    }

    override fun onClick(position: Int, id: Int) {
        // position indexes the adapter's listData, and the cast expects every item there to be a
        // TrainingModel.Data.
        val data = adapter.listData[position] as TrainingModel.Data
        schedule = ScheduleHelperModel(data.id, data.status, 2020)
        // The detail screen is named by a string, so renaming or moving that class is not caught
        // at compile time.
        val intent = Intent().setClassName(MocoApp.getAppContext(),
            "mam.reader.ilibrary.services.schedule.DetailScheduleStudentAct")
        intent.apply {
            // The load_from extra is added only when loadFrom is non-null.
            schedule.loadFrom?.apply {
                putExtra("load_from", this)
            }
            putExtra("schedule_id", schedule.id)
            putExtra("status", schedule.status)
        }


        startActivity(intent)

    }

    private fun getTrainingList() {
        isRefresh(true)
        // Code 1 marks this as a first-page request, so its response replaces the list instead of
        // appending to it.
        viewModel.getTrainingTicketList(1, limit, offset)
    }

    private fun getResponse() {
        viewModel.responseTrainingTicket.observe(this) { it ->
            // 0: error, 1: first page loaded, 2: next page loaded
            when (it.code) {
                0 -> {
                    log("Err", it.response as String)
                    isRefresh(false)
                }
                1 -> {
                    val data = it.response as TrainingModel
                    total = data.meta?.total

                    if (data.data != null)
                        adapter.setDatas(data.data!!)


                    adapter.loadMore(false)

                    isRefresh(false)
                    adapter.swipeRefresh(false)
                    // After the first page, offset becomes limit, so the next request starts at
                    // item 10.
                    offset = limit
                }
                2 -> {
                    val data = it.response as TrainingModel

                    // For example, after the second page offset goes from 10 to 20.
                    offset += limit

                    // Pairs with adapter.setLoading() in loadMore, which runs before each
                    // next-page request.
                    adapter.setLoaded()
                    data.data?.let { adapter.addData(it as ArrayList<TrainingModel.Data>) }
                }
            }
        }
    }

    private fun isRefresh(isRefresh: Boolean) {
        activityMoreMyTrainingBinding.incRvMyTrainingList.swipeRv.isRefreshing = isRefresh
    }

    override fun onRefresh() {
        isRefresh(true)
        // getTrainingList reads offset, so it must be cleared before the call to fetch from the
        // start.
        offset = 0
        getTrainingList()
    }

    private fun loadMore() {
        adapter.addSupportLoadMore(
            activityMoreMyTrainingBinding.incRvMyTrainingList.rvContent,
            1
        ) {
            // Fetches another page only while offset is below the reported total. For
            // example, with total 25, pages at 10 and 20 load, then offset 30 stops further
            // requests.
            if (total?.let { offset < it } == true) {
                adapter.setLoading()
                // Code 2 routes the response to the appending branch of the observer.
                viewModel.getTrainingTicketList(2, limit, offset)
            }
        }
    }

    companion object {
    }


}
