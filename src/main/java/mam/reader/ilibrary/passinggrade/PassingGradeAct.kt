/*
 * Shows a paged list of passing-grade records in a swipe-to-refresh RecyclerView, fed by the view
 * model's response LiveData. setupUI builds the view model, refresh listener and adapter, requests
 * the first page, then starts observing. Each response carries a code: one toggles the spinner,
 * one replaces the first page and enables load-more, one appends a further page, and one shows a
 * toast. offset, total and limit are shared by the observer, the refresh listener and the
 * load-more callback.
 */
package mam.reader.ilibrary.passinggrade

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.PassingGradeListQuery
import com.zalvivio.ilibrarycore.model.PassingGradeListModel
import com.apollographql.apollo.api.Response
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityPassingGradeBinding
import mam.reader.ilibrary.passinggrade.adapter.PassingGradeAdapter
import mam.reader.ilibrary.passinggrade.viewmodel.PassingGradeGraphViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class PassingGradeAct : BaseBindingActivity() {

    private lateinit var activityPassingGradeBinding: ActivityPassingGradeBinding
    private lateinit var passingGradeGraphViewModel: PassingGradeGraphViewModel
    private lateinit var passingGradeAdapter: PassingGradeAdapter
    /**
     * Start index of the next page request; it is reset to 0 on refresh.
     */
    private var offset = 0
    /**
     * Server-side record count from the last first-page response, used to stop load-more.
     */
    private var total = 0
    private var limit = 10
    /**
     * Holds every row loaded so far, in order, so the adapter can be reset from it after a
     * first-page response.
     */
    private val passingGradeList = arrayListOf<PassingGradeListModel.Data>()

    override fun setLayout(): View {
        activityPassingGradeBinding = ActivityPassingGradeBinding.inflate(layoutInflater)
        return activityPassingGradeBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_passing_grade_title), R.color.colorWhite, 4.0f)
        // The view model and adapter must exist before the first request and the observer, since
        // the observer writes to passingGradeAdapter.
        setupViewModel()
        setupSwipeRefresh()
        setupRecyclerView()
        getPassingGradeList()
        getResponse()
    }

    override fun statusBarColor(): Int = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupSwipeRefresh() {
        activityPassingGradeBinding.includeSwipeRefresh.swipeRv.setOnRefreshListener {
            // Clearing both list and adapter before refetching keeps the first-page handler from
            // appending onto stale rows.
            offset = 0
            passingGradeList.clear()
            passingGradeAdapter.setDatas(emptyList())
            getPassingGradeList()
        }
    }

    private fun setupViewModel() {
        passingGradeGraphViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(PassingGradeGraphViewModel::class.java)
    }

    private fun setupRecyclerView() {
        passingGradeAdapter = PassingGradeAdapter()
        activityPassingGradeBinding.includeSwipeRefresh.rvContent.adapter = passingGradeAdapter
        activityPassingGradeBinding.includeSwipeRefresh.rvContent.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The first argument matches the response code handled in getResponse: 1 for the first page
     * here, 2 for further pages below.
     */
    private fun getPassingGradeList() = passingGradeGraphViewModel.getPassingGradeList(1, limit, offset)

    private fun getPassingGradeListMore() = passingGradeGraphViewModel.getPassingGradeList(2, limit, offset)

    private fun getResponse() {
        passingGradeGraphViewModel.response.observe(this, { response ->
            // -1: loading state, 0: error message, 1: first page, 2: next page
            when (response.code) {
                -1 -> activityPassingGradeBinding.includeSwipeRefresh.swipeRv.isRefreshing = response.response as Boolean
                1 -> {
                    val data = (response.response as Response<*>).data as PassingGradeListQuery.Data
                    // Total count, not page size, so loadMore can tell when everything is fetched.
                    total = data.allPassingGradesList.count
                    data.allPassingGradesList.data.run {
                        forEach {
                            passingGradeList.add(
                                PassingGradeListModel.Data(
                                    faculty = it.faculty.toString(),
                                    id = it.id.toString(),
                                    score = it.score,
                                    study_program = it.study_program.toString(),
                                    university = it.university.toString()
                                )
                            )
                        }
                    }

                    passingGradeAdapter.setDatas(passingGradeList)
                    // After the first page, offset equals limit, e.g. 10, so the next request
                    // starts at record 10.
                    offset = limit
                    // Load-more is only registered once a first page has arrived, and is
                    // registered again after each refresh.
                    loadMore()
                }
                2 -> {
                    val data = (response.response as Response<*>).data as PassingGradeListQuery.Data
                    // Offset moves forward one page per response, e.g. 10 to 20.
                    offset += limit
                    // Clears the loading state set by setLoading before new rows are added.
                    passingGradeAdapter.setLoaded()
                    data.allPassingGradesList.data.forEach {
                        passingGradeList.add(
                            PassingGradeListModel.Data(
                                faculty = it.faculty.toString(),
                                id = it.id.toString(),
                                score = it.score,
                                study_program = it.study_program.toString(),
                                university = it.university.toString()
                            )
                        )
                        // Rows are appended to the adapter one at a time, as well as to
                        // passingGradeList.
                        passingGradeAdapter.addItem(
                            PassingGradeListModel.Data(
                                faculty = it.faculty.toString(),
                                id = it.id.toString(),
                                score = it.score,
                                study_program = it.study_program.toString(),
                                university = it.university.toString()
                            )
                        )
                    }
                }
                // For the error code the payload is the message text.
                0 -> toast(this, response.response as String)
            }
        })
    }

    private fun loadMore() {
        passingGradeAdapter.addSupportLoadMore(activityPassingGradeBinding.includeSwipeRefresh.rvContent, 1) {
            // With total 25 and limit 10, requests run at offsets 10 and 20; offset then reaches
            // 30 and no further request is made.
            if (offset < total) {
                passingGradeAdapter.setLoading()
                getPassingGradeListMore()
            }
        }
    }

    companion object
}
