/*
 * Shows the participants of one training as a scrollable list that is fetched page by page through
 * TrainingViewModel. setupUI reads the training id from the intent and wires the swipe refresh and
 * the adapter before it requests the first page and starts observing, so the adapter and view
 * model must exist before those lines run. Results come back through the single response LiveData:
 * code -1 drives the refresh spinner, 0 carries a message to toast, 1 replaces the list with a
 * first page and 2 appends a further page. The shared offset and total fields decide whether
 * scrolling fetches more.
 */
package mam.reader.ilibrary.training

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ScheduleStudentModel
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityMoreParticipantTrainingBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.training.adapter.TrainingMoreParticipantAdapter
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Lists a training's participants page by page. Pages are requested with limit 10. The offset
 * moves by one page after each response, and more pages are fetched while offset < total.
 */
class MoreTrainingParticipantAct: BaseBindingActivity(), OnClickListener {

    private lateinit var activityMoreParticipantTrainingBinding: ActivityMoreParticipantTrainingBinding
    private lateinit var trainingViewModel: TrainingViewModel
    private lateinit var trainingMoreParticipantAdapter: TrainingMoreParticipantAdapter

    /**
     * Stays empty when the intent carries no training_id extra, and is sent unchanged with every
     * request.
     */
    private var trainingId = ""
    /**
     * Index of the next row to request; it is reset to 0 on refresh and moves forward only when a
     * response arrives, not when a request is sent.
     */
    private var offset = 0
    private var limit = 10

    /**
     * Participant count taken from the first page's meta, compared with offset to decide when
     * paging stops.
     */
    private var total = 0

    companion object {}

    override fun statusBarColor(): Int = 0

    override fun setLayout(): View {
        activityMoreParticipantTrainingBinding = ActivityMoreParticipantTrainingBinding.inflate(layoutInflater)
        return activityMoreParticipantTrainingBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, "Partisipan", R.color.white, 4F)
        initExtras()
        setupSwipeRefresh()
        setupRecyclerView()
        setupViewModel()
        getTrainingParticipantList()
        getResponse()
        loadMore()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        if (intent.hasExtra("training_id")) {
            trainingId = intent.getStringExtra("training_id").toString()
        }
    }

    private fun setupSwipeRefresh() {
        activityMoreParticipantTrainingBinding.incRvParticipantTraining.apply {
            swipeRv.setOnRefreshListener {
                // Refresh starts again from the first row and goes through the code 1 path, so the
                // whole list is replaced rather than appended to.
                offset = 0
                getTrainingParticipantList()
            }
        }
    }

    private fun setupRecyclerView() {
        trainingMoreParticipantAdapter = TrainingMoreParticipantAdapter()
        activityMoreParticipantTrainingBinding.incRvParticipantTraining.rvContent.apply {
            layoutManager = LinearLayoutManager(this@MoreTrainingParticipantAct)
            adapter = trainingMoreParticipantAdapter
        }
        trainingMoreParticipantAdapter.onClickListener = this@MoreTrainingParticipantAct
    }

    private fun setupViewModel() {
        trainingViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[TrainingViewModel::class.java]
    }

    /**
     * The first argument is 1 here and 2 in getTrainingParticipantListMore; the observer treats
     * code 1 as a replacing page and code 2 as an appended one.
     */
    private fun getTrainingParticipantList(): Job =
        trainingViewModel.getScheduleStudentList(1, trainingId, limit, offset)

    private fun getTrainingParticipantListMore(): Job =
        trainingViewModel.getScheduleStudentList(2, trainingId, limit, offset)

    private fun getResponse() {
        trainingViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // Loading state arrives as a Boolean under code -1 and shows or hides the
                    // swipe spinner.
                    activityMoreParticipantTrainingBinding.incRvParticipantTraining.swipeRv.isRefreshing = it.response as Boolean
                }
                0 -> {
                    toast(this@MoreTrainingParticipantAct, it.response as String)
                }
                1 -> {
                    val getResponse = it.response as ScheduleStudentModel
                    // An empty first page empties the list and its total.
                    if (getResponse.data.isNotEmpty()) {
                        total = getResponse.meta?.total!!
                        trainingMoreParticipantAdapter.apply {
                            loadMore(false)
                            swipeRefresh(false)
                            setDatas(getResponse.data)
                        }
                        // After a first page the next request begins one page in, for example
                        // offset 10 with limit 10.
                        offset = limit
                    } else {
                        total = getResponse.meta?.total ?: 0
                        trainingMoreParticipantAdapter.setDatas(emptyList())
                    }
                }
                2 -> {
                    val getResponse = it.response as ScheduleStudentModel
                    // Offset advances by a full page whatever the page size. With total 25, the
                    // first page sets offset 10, scrolling fetches at 10 and moves to 20, then
                    // fetches at 20 and moves to 30, after which 30 < 25 fails and paging stops.
                    offset += limit
                    trainingMoreParticipantAdapter.apply {
                        // setLoaded pairs with the setLoading call in loadMore and runs before the
                        // new rows are added.
                        setLoaded()
                        addData(getResponse.data)
                    }
                }
            }
        }
    }

    private fun loadMore() {
        trainingMoreParticipantAdapter.addSupportLoadMore(activityMoreParticipantTrainingBinding.incRvParticipantTraining.rvContent, 1) {
            // Fetches only while rows remain, and setLoading marks the adapter busy until the code
            // 2 response calls setLoaded.
            if (offset < total) {
                trainingMoreParticipantAdapter.setLoading()
                getTrainingParticipantListMore()
            }
        }
    }

    override fun onClick(position: Int, extra: Int) {
        // The position indexes the adapter's listData, whose items are cast to
        // ScheduleStudentModel.Data, and that row's id is passed to ProfileAct as the user_id
        // extra.
        val getModel = trainingMoreParticipantAdapter.listData[position] as ScheduleStudentModel.Data
        startActivity(Intent(this, ProfileAct::class.java).putExtra("user_id",
            getModel.id))
    }

}
