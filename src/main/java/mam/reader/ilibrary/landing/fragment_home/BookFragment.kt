/*
 * Shows book categories in a swipe-to-refresh list that pages through results from BookViewModel.
 * initView wires up the view model, adapter, refresh gesture, response observer, notification
 * listener and scroll paging, and onResume asks for the first page once. A single observer handles
 * every result: code 1 is a first-page load and code 2 is an appended page. The fields offset and
 * total are shared between that observer and the scroll callback, and together they decide whether
 * another page is requested. listItems mirrors the adapter rows so a click can find the category
 * behind a position.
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
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookLandingModel

import io.reactivex.disposables.CompositeDisposable

import mam.reader.ilibrary.book.BookMoreAct
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.FragmentBookBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.BookCategoryAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class BookFragment : BaseBindingFragment(), OnClickListener {

    /**
     * Set in bindFragment and nulled in unbindFragment; other code reads it only through
     * fragmentBookBinding.
     */
    private var _fragmentBookBinding: FragmentBookBinding? = null

    /**
     * Start index for the next request: 0 before the first page, limit after it, then raised by
     * limit for each appended page.
     */
    private var offset: Int = 0

    /**
     * Item count reported in the first page's meta; loadMore stops asking once offset reaches it.
     */
    private var total: Int = 0

    private lateinit var viewModel: BookViewModel

    /**
     * Holds the same rows as the adapter in the same order, so onClick can index it by adapter
     * position.
     */
    private var listItems: ArrayList<BookLandingModel.Data> = arrayListOf()

    lateinit var adapter: BookCategoryAdapter

    /**
     * Throws if used before bindFragment or after unbindFragment, so only code that runs while the
     * view exists may touch it.
     */
    private val fragmentBookBinding get() = _fragmentBookBinding!!

    private var limit = 5

    /**
     * Lets onResume fetch the first page only on this instance's first resume, not on every return
     * to the fragment.
     */
    private var firstLoad = true

    /**
     * Holds the notification subscription made in initView; clear() disposes it but, unlike
     * dispose(), leaves the container usable for the next view.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentBookBinding = FragmentBookBinding.inflate(inflater, container, false)
        return fragmentBookBinding.root
    }

    /**
     * The view model and adapter are assigned first because getResponse, loadMore and the refresh
     * listener all use them.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        setupRecyclerView()
        initSwipeRefresh()
        getResponse()
        initNotify()
        loadMore()
    }

    override fun unbindFragment() {
        // Drops the notification subscription before the binding is nulled, so a late "AddRole"
        // event cannot reach refresh() without a view.
        compositeDisposable.clear()
        _fragmentBookBinding = null
    }

    /**
     * viewModel is a lateinit set in initView, so this first fetch relies on initView having
     * already run.
     */
    override fun onResume() {
        if (firstLoad) {
            getBookList()
            firstLoad = false
        }
        super.onResume()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this, ViewModelFactory.getInstance()
        )[BookViewModel::class.java]
    }

    private fun setupRecyclerView() {
        adapter = BookCategoryAdapter(null)
        fragmentBookBinding.lSwipeRecyclerView.rvContent.layoutManager = LinearLayoutManager(activity)
        fragmentBookBinding.lSwipeRecyclerView.rvContent.adapter = adapter
        adapter.onClickListener = this
    }

    private fun initSwipeRefresh() {
        fragmentBookBinding.lSwipeRecyclerView.swipeRv.setOnRefreshListener {
            adapter.swipeRefresh(true)
            refresh()
        }
    }

    // Code 1 loads the first page, code 2 appends the next one
    private fun getBookList() = viewModel.getBookLanding(1, limit, offset)

    /**
     * Sends the current offset; the observer, not this call, advances offset when the page
     * arrives.
     */
    private fun getBookListMore() = viewModel.getBookLanding(2, limit, offset)

    private fun hideIsRefresh() {
        fragmentBookBinding.lSwipeRecyclerView.swipeRv.isRefreshing = false
    }

    /**
     * Public, so code holding the fragment can reload it. listItems is cleared along with the
     * adapter so that click positions cannot point at old rows while the new first page loads.
     */
    fun refresh() {
        // Hides the pull spinner at once; the shimmer shown next serves as the loading indicator.
        hideIsRefresh()
        offset = 0
        fragmentBookBinding.shimmerBookLayout.visibility = View.VISIBLE
        listItems.clear()
        adapter.setDatas(emptyList())
        getBookList()
    }

    private fun getResponse() {
        viewModel.getResponse().observe(viewLifecycleOwner) {
            when (it.code) {
                1 -> {
                    val response = it.response as BookLandingModel
                    if (response.data.isNotEmpty()) {
                        // Only a non-empty first page updates total; an empty one leaves total and
                        // the list as they were and shows the empty view.
                        total = response.meta?.total!!
                        listItems.clear()
                        listItems.addAll(response.data)
                        adapter.swipeRefresh(false)
                        adapter.setDatas(listItems)
                        adapter.loadMore(false)
                        // The first page covered indices 0 to limit-1, so with limit 5 the next
                        // request starts at 5.
                        offset = limit
                        fragmentBookBinding.vEmptyData.visibility = View.GONE
                    } else {
                        fragmentBookBinding.vEmptyData.visibility = View.VISIBLE

                    }
                    // Runs for both outcomes, so the shimmer shown by refresh is hidden after any
                    // first-page answer.
                    fragmentBookBinding.shimmerBookLayout.visibility = View.GONE
                }
                2 -> {
                    val response = it.response as BookLandingModel
                    // Advanced when the page arrives rather than when it is requested, so offset
                    // counts only pages actually received.
                    offset += limit
                    adapter.setLoaded()
                    adapter.addData(response.data)
                    // Appended together with addData so listItems keeps matching adapter
                    // positions.
                    listItems.addAll(response.data)
                }
            }
        }
    }

    /**
     * position indexes listItems; the category name, the id and a load_from of 0 go to BookMoreAct
     * as extras.
     */
    override fun onClick(position: Int, value: Int) {
        val intent = Intent(activity, BookMoreAct::class.java)
        intent.putExtra("category_name", listItems[position].category_name)
        intent.putExtra("category_id", listItems[position].category_id)
        intent.putExtra("load_from", 0)
        startActivity(intent)
    }

    private fun loadMore() {
        // The callback is fed by scrolling on rvContent; the guard compares offset with the total
        // from the last non-empty first page.
        adapter.addSupportLoadMore(fragmentBookBinding.lSwipeRecyclerView.rvContent, 1) {
            // With total 12, requests go out at offsets 5 and 10 and stop at 15. With total 10,
            // they stop at offset 10.
            if (offset < total) {
                adapter.setLoading()
                getBookListMore()
            }
        }
    }

    private fun initNotify() {
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "AddRole" -> {
                    // Reloads the list from the first page.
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
