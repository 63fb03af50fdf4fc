/*
 * Shows a paged list of online trainings that the user can refresh, sort and open. setupUI gets a
 * LandingViewModel, then sets up swipe refresh, the RecyclerView and its adapter, an observer on
 * responseTraining, the first request and scroll-triggered loading. Each request carries sort,
 * limit and offset; the observer updates the adapter and advances offset, and loadMore compares
 * offset with the total taken from the first page. Refreshing or picking a new sort resets offset
 * to 0 and requests the first page again, while tapping an item opens DetailTrainingAct with that
 * item.
 */
package mam.reader.ilibrary.training

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.TrainingModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityMoreTrainingListBinding
import mam.reader.ilibrary.dialog.BottomSheetWithChoice
import mam.reader.ilibrary.dialog.ComingSoonDialog
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.MoreTrainingAdapter
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class MoreTrainingListAct : BaseBindingActivity(), OnClickListener {

    companion object

    private lateinit var activityMoreTrainingListBinding: ActivityMoreTrainingListBinding
    private lateinit var adapter: MoreTrainingAdapter
    private lateinit var viewModel: LandingViewModel

    /**
     * limit is the page size sent with every request and the step by which offset grows; offset is
     * where the next request starts, and total is the count read from the first page's meta.
     */
    private var limit = 10
    private var offset = 0
    private var total = 0
    /**
     * selectedChoice is handed back to the sort sheet each time it opens, and sort is the key sent
     * with requests, starting at latest.
     */
    private var selectedChoice = 0
    private var sort = "latest"

    override fun setLayout(): View {
        activityMoreTrainingListBinding = ActivityMoreTrainingListBinding.inflate(layoutInflater)
        return activityMoreTrainingListBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.title_online_training),
            R.color.white,
            4f
        )
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(LandingViewModel::class.java)

        // The adapter must be built before getResponse and loadMore use it, and the observer is
        // registered before the first request goes out.
        setupSwipeRefresh()
        setupRecyclerView()
        getResponse()
        getTrainingList()
        loadMore()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_more_training, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_search -> ComingSoonDialog(this).setCloseButtonClick().show()
            R.id.menu_sort -> {
                dialogActionSort()
            }
        }
        // Every item, handled or not, still reaches the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun setupSwipeRefresh() {
        activityMoreTrainingListBinding.incRvTraining.swipeRv.setOnRefreshListener {
            // Resetting offset makes the request fetch the first page, whose response replaces the
            // list instead of appending to it.
            offset = 0
            getTrainingList()
        }
    }

    private fun setupRecyclerView() {
        adapter = MoreTrainingAdapter()
        activityMoreTrainingListBinding.incRvTraining.rvContent.run {
            layoutManager = LinearLayoutManager(this@MoreTrainingListAct)
            adapter = this@MoreTrainingListAct.adapter
        }
        // Item clicks come back to this activity through onClick.
        adapter.onClickListener = this
    }

    /**
     * Both requests send the current sort, limit and offset and differ only in the leading number,
     * 1 here and 2 below, which lines up with the response codes handled in getResponse.
     */
    private fun getTrainingList() = viewModel.getTrainingList(1,sort,limit,offset)

    private fun getTrainingListMore() = viewModel.getTrainingList(2,sort,limit,offset)


    private fun getResponse() {
        viewModel.responseTraining.observe(this, {
            // -1: loading state, 1: first page loaded, 2: next page loaded
            when (it.code) {
                -1 -> {
                    // For code -1 the payload is a Boolean that drives the refresh spinner.
                    activityMoreTrainingListBinding.incRvTraining.swipeRv.isRefreshing = it.response as Boolean
                }
                1 -> {
                    val response = it.response as TrainingModel
                    // An empty first page empties the shown list and its total too.
                    if (response.data!!.isNotEmpty()) {
                        total = response.meta?.total!!
                        adapter.loadMore(false)
                        adapter.swipeRefresh(false)
                        adapter.setDatas(response.data!!)
                        response.data?.let { data -> adapter.setDatas(data) }
                        // After the first page, offset points just past it; with limit 10 it
                        // becomes 10.
                        offset = limit
                    } else {
                        total = response.meta?.total ?: 0
                        adapter.setDatas(emptyList())
                    }
                }
                2 -> {
                    val response = it.response as TrainingModel
                    // Each further page moves offset on by limit, so with limit 10 a first page
                    // plus two more leaves it at 30.
                    offset += limit
                    adapter.setLoaded()
                    response.data?.let { adapter.addData(it) }

                }
            }
        })
    }

    private fun loadMore() {
        adapter.addSupportLoadMore(activityMoreTrainingListBinding.incRvTraining.rvContent,1) {
            // Further pages are requested only while offset is below total. With total 25,
            // requests go out at offsets 10 and 20, then stop at 30.
            if (offset < total) {
                // setLoading here pairs with the setLoaded call in the code 2 branch of
                // getResponse.
                adapter.setLoading()
                getTrainingListMore()
            }
        }
    }

    override fun onClick(position: Int, id: Int) {
        if (id == 1) {
            // Only id 1 opens a detail screen; the item at position is cast to TrainingModel.Data
            // and passed as the item extra.
            val itemData = adapter.getListData()[position] as TrainingModel.Data

            startActivity(Intent(this, DetailTrainingAct::class.java).apply {
                putExtra("item", itemData)
            })
        }
    }

    private fun dialogActionSort() {
        val bottomsheet = BottomSheetWithChoice(
            getString(R.string.label_sort),
            getString(R.string.label_sort_class),
            getString(R.string.label_sort_training_by_level),
            getString(R.string.label_free),
            getString(R.string.label_paid),
            getString(R.string.label_latest),
            getString(R.string.label_sort_by_abjad),
            getString(R.string.label_implement),
            getString(R.string.label_cancel),
            1,
            selectedChoice
        )

        bottomsheet.setListener(object : BottomSheetWithChoice.OnClickListener {
            override fun onYes(choice: Int) {
                // Choice 3 sorts by latest, 2 by paid, 1 by free, and any other value by alphabet;
                // each branch resets offset to 0 so the first page is fetched again under the new
                // sort, then remembers the choice.
                when (choice) {
                    3 -> {
                        offset = 0
                        sort = "latest"

                        getTrainingList()
                        selectedChoice = choice
                    }
                    2 -> {
                        offset = 0
                        sort = "paid"
                        getTrainingList()
                        selectedChoice = choice
                    }
                    1 -> {
                        offset = 0
                        sort = "free"
                        getTrainingList()
                        selectedChoice = choice
                    }
                    else -> {
                        offset = 0
                        sort = "alphabet"
                        getTrainingList()
                        selectedChoice = choice
                    }
                }

                bottomsheet.dismiss()
            }

            // Cancelling only closes the sheet, keeping the current sort and selectedChoice.
            override fun onCancel() {
                bottomsheet.dismiss()
            }
        })
        bottomsheet.show(supportFragmentManager, bottomsheet.tag)
    }
}
