/*
 * Shows a paged list of reviewed shelf books in a swipe-to-refresh recycler view. initView creates
 * the view model and adapter, wires refresh, the response observer and load-more, then requests
 * the first page with code 1. The view model's response LiveData carries a code: -1 toggles the
 * refresh spinner, 1 fills the first page and 4 appends a later page. listItems mirrors the
 * adapter's rows so that clicks can index into it, while offset and total drive paging. When a
 * detail screen returns RESULT_OK, refresh clears everything and reloads from offset 0.
 */
package mam.reader.ilibrary.shelf.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ShelfReviewModel
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentReviewBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.shelf.adapter.ShelfReviewAdapter
import mam.reader.ilibrary.shelf.more.DetailReviewAct
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ReviewFragment: BaseBindingFragment(), OnClickListener {

    /**
     * Throws if read before bindFragment or after unbindFragment, so use it only while the view
     * exists.
     */
    private val fragmentReviewBinding get() = _fragmentReviewBinding!!
    private lateinit var viewModel: ShelfViewModel
    private lateinit var reviewAdapter: ShelfReviewAdapter
    /**
     * Must stay in step with the adapter's rows, because onClick reads positions from this list.
     * Every page added to the adapter is also added here.
     */
    private val listItems = ArrayList<BookModel>()
    private var _fragmentReviewBinding: FragmentReviewBinding? = null

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentReviewBinding = FragmentReviewBinding.inflate(inflater, container, false)
        return fragmentReviewBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        val factory = ViewModelFactory.getInstance()
        viewModel = ViewModelProvider(this, factory)[ShelfViewModel::class.java]

        // The adapter is created first because getResponse and loadMore both use reviewAdapter.
        initRecyclerView()
        initSwipeRefresh()
        getResponse()
        loadMore()
        // Code 1 marks this as a first-page load, which the observer's branch 1 handles.
        viewModel.shelfReviewBook(1, limit, offset)
    }

    override fun unbindFragment() {
        _fragmentReviewBinding = null
    }

    private fun initSwipeRefresh() {
        fragmentReviewBinding.incRvReview.swipeRv.setOnRefreshListener {
            refresh()
        }
    }

    private fun isRefresh(isrefresh: Boolean) {
        fragmentReviewBinding.incRvReview.swipeRv.isRefreshing = isrefresh
    }

    /**
     * Resets paging: it empties both the local list and the adapter, sets offset back to 0, then
     * asks for the first page again with code 1.
     */
    fun refresh() {
        reviewAdapter.swipeRefresh(true)
        listItems.clear()
        offset = 0
        reviewAdapter.listData.clear()
        reviewAdapter.setDatas(emptyList())
        reviewAdapter.notifyDataSetChanged()
        viewModel.shelfReviewBook(1, limit, offset)
    }

    private fun initRecyclerView() {
        reviewAdapter = ShelfReviewAdapter()
        reviewAdapter.onClickListener = this
        with(fragmentReviewBinding.incRvReview.rvContent) {
            layoutManager = LinearLayoutManager(context)
            adapter = reviewAdapter
        }
    }

    /**
     * The adapter argument selects the action. Code 1 opens the book detail. Codes 2 and 3 open
     * the review detail with that action and wait for its result.
     */
    override fun onClick(position: Int, adapter: Int) {
        when (adapter) {
            1 -> {
                val getItem = listItems[position]
                val intent = Intent(requireActivity(), BookDetailAct::class.java)
                intent.putExtra("book", getItem)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(requireActivity(), DetailReviewAct::class.java)
                intent.putExtra("bookModel", listItems[position])
                intent.putExtra("action", 2)
                startActivityForResult.launch(intent)
            }
            3 -> {
                val intent = Intent(requireActivity(), DetailReviewAct::class.java)
                intent.putExtra("bookModel", listItems[position])
                intent.putExtra("action", 3)
                startActivityForResult.launch(intent)
            }
        }
    }

    private fun getResponse() {
        viewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                -1 -> {
                    // The spinner is only changed for non-load-more requests, and the Boolean
                    // payload says whether loading is in progress.
                    if (!reviewAdapter.loadMore) {
                        if (it.response as Boolean) {
                            isRefresh(true)
                        } else {
                            isRefresh(false)
                        }
                    }
                }
                1 -> {
                    val response = it.response as ShelfReviewModel
                    // A null total makes the load-more check fail, so no further pages are
                    // requested.
                    total = response.meta?.total
                    listItems.addAll(response.data)
                    reviewAdapter.setDatas(listItems)

                    if (listItems.isEmpty()) fragmentReviewBinding.llEmpty.visibility = View.VISIBLE else fragmentReviewBinding.llEmpty.visibility = View.GONE

                    reviewAdapter.loadMore(false)
                    reviewAdapter.swipeRefresh(false)
                    // The next page starts right after the first one. For example, with limit 10
                    // the next offset is 10.
                    offset = limit
                }
                4 -> {
                    val response = it.response as ShelfReviewModel
                    // Advances by one page. For example, offset 10 becomes 20 after the second
                    // page arrives.
                    offset += limit
                    reviewAdapter.setLoaded()
                    response.data?.let { reviewAdapter.addData(it as ArrayList<BookModel>) }
                    listItems.addAll(response.data)
                }
            }
        }
    }

    private fun loadMore() {
        reviewAdapter.addSupportLoadMore(fragmentReviewBinding.incRvReview.rvContent, 1) {
            // Keeps requesting pages while offset is below total. For example, with total
            // 25, offsets 10 and 20 load and 30 stops.
            if (total?.let { offset < it } == true) {
                reviewAdapter.setLoading()
                viewModel.shelfReviewBook(4, limit, offset)
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it starts.
     */
    private val startActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    private var limit = 10
    /**
     * Readable from outside but changed only here, by refresh and by the observer.
     */
    var offset = 0
        private set
    var total: Int? = 0
        private set
}
