/*
 * Shows a paged list of book categories for the library passed in the intent, fetching five at a
 * time through BookViewModel and appending more as the list scrolls. Results arrive on
 * viewModel.response and are told apart by code: -1 drives the swipe spinner, 1 fills the list
 * from a first page, 2 appends a later page. offset, total and listItems are shared by these
 * handlers, the load-more callback and refresh(), which resets them. Tapping a category opens
 * BookMoreAct for it.
 */
package mam.reader.ilibrary.epustaka

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookLandingModel
import com.zalvivio.ilibrarycore.model.EpustakaModel

import io.reactivex.disposables.CompositeDisposable

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookMoreAct
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityBookMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.BookCategoryAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class MoreBookCategoryAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityBookMoreBinding: ActivityBookMoreBinding
    lateinit var adapter: BookCategoryAdapter
    private var eLibrary: EpustakaModel.Data? = null

    private var offset = 0
    private lateinit var viewModel: BookViewModel
    private var limit = 5
    var total: Int? = 0
        private set
    private var listItems: ArrayList<BookLandingModel.Data> = ArrayList()

    private val compositeDisposable = CompositeDisposable()

    override fun setLayout(): View {
        activityBookMoreBinding = ActivityBookMoreBinding.inflate(layoutInflater)
        return activityBookMoreBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so a missing "epustaka" extra throws here rather than
        // leaving eLibrary null.
        eLibrary = (intent.extras?.getSerializable("epustaka")) as EpustakaModel.Data
        setupRecyclerView()
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.label_collection_category),
            R.color.white,
            4f
        )
        viewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(BookViewModel::class.java)
        initSwipeRefresh()

        // The observer, notification hook and load-more callback are attached before the first
        // request, so its result is not missed.
        getResponse()
        initNotify()
        loadMore()

        viewModel.getBookLandingCategory(1, "${eLibrary?.id}", limit, offset)
    }

    private fun setupRecyclerView() {
        adapter = BookCategoryAdapter(eLibrary)
        activityBookMoreBinding.incRvBookMore.apply {
            rvContent.layoutManager = LinearLayoutManager(this@MoreBookCategoryAct)
            rvContent.adapter = adapter
        }

        adapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        activityBookMoreBinding.incRvBookMore.swipeRv.setOnRefreshListener {
            adapter.swipeRefresh(true)
            refresh()
        }
    }

    private fun getResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // The spinner is toggled only when no page is loading, so scroll paging does
                    // not show the pull-to-refresh indicator.
                    if (!adapter.loadMore) {
                        when (it.response as Boolean) {
                            true -> isRefresh(true)
                            false -> isRefresh(false)
                        }
                    }
                }
                1 -> {
                    val landingModel = it.response as BookLandingModel
                    // total comes from the server meta and bounds paging; if it is null, the
                    // load-more check never passes.
                    total = landingModel.meta?.total
                    listItems.addAll(landingModel.data)
                    adapter.loadMore(false)
                    adapter.setDatas(listItems)
                    adapter.swipeRefresh(false)
                    // After a first page the next request starts past it, e.g. limit 5 sets offset
                    // to 5.
                    offset = limit
                }
                2 -> {
                    val landingModel = it.response as BookLandingModel
                    // Each appended page moves offset on by limit, e.g. 5 to 10.
                    offset += limit
                    adapter.setLoaded()
                    adapter.addData(landingModel.data)
                    listItems.addAll(landingModel.data)
                    adapter.swipeRefresh(false)
                }
            }
        }
    }

    private fun loadMore() {
        adapter.addSupportLoadMore(activityBookMoreBinding.incRvBookMore.rvContent, 1) {
            // Paging stops once offset reaches total; with total 12, pages are asked for at
            // offsets 5 and 10, then offset 15 ends it.
            if (total?.let { offset < it } == true) {
                adapter.setLoading()
                viewModel.getBookLandingCategory(2, "${eLibrary?.id}", limit, offset)
            }
        }
    }

    private fun initNotify() {
        getNotify(compositeDisposable) {
            // Only notifications tagged "AddRole" reload the list; others are ignored.
            if (it.TAG == "AddRole") {
                refresh()
            }
        }
    }

    override fun onDestroy() {
        // Disposes the notification subscription made in initNotify so it cannot call refresh
        // after the activity is gone.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    fun refresh() {
        // Clearing listItems and offset first keeps the code 1 handler from stacking the new first
        // page onto old data.
        listItems.clear()
        offset = 0
        adapter.setDatas(emptyList())
        viewModel.getBookLandingCategory(1, "${eLibrary?.id}", limit, offset)
    }

    private fun isRefresh(state: Boolean) {
        activityBookMoreBinding.incRvBookMore.swipeRv.isRefreshing = state
    }


    /**
     * pos indexes listItems, which holds the same items in the same order as the adapter.
     */
    override fun onClick(pos: Int, control_code: Int) {
        val intent: Intent = Intent(this@MoreBookCategoryAct, BookMoreAct::class.java)
        intent.putExtra("category_name", listItems[pos].category_name)
        intent.putExtra("category_id", listItems[pos].category_id)
        intent.putExtra("epustaka", eLibrary)
        intent.putExtra("load_from", 0)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    companion object

}
