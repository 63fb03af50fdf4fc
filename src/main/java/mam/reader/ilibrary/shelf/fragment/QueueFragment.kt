/*
 * Shows the user's queued books as a paged list, ten at a time, with search, pull-to-refresh and a
 * per-row menu to leave the queue, recommend or share. Every request goes through the shared view
 * model, and all results come back on one observed stream, where an integer code says whether to
 * replace the first page, append a page, confirm a delete, toggle the spinner or log an error.
 * listItems mirrors the adapter's rows position by position, and offset and total drive paging.
 * Search, refresh, delete and load-more all edit that shared state, so they must keep it in step.
 */
package mam.reader.ilibrary.shelf.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.QueueModel
import java.io.Serializable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentQueueBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.shelf.adapter.ShelfQueueAdapter
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class QueueFragment : BaseBindingFragment(), OnClickListener {

    private var _fragmentQueueBinding: FragmentQueueBinding? = null
    /**
     * Throws once unbindFragment has cleared the backing field, so it may only be read while the
     * view exists.
     */
    private val fragmentQueueBinding get() = _fragmentQueueBinding!!

    private lateinit var shelfQueueAdapter: ShelfQueueAdapter
    /**
     * Stays null until the first search, so the first load is unfiltered. isSearch picks which
     * empty-state view a blank result shows, and nothing in this class sets it back to false.
     */
    private var query: String? = null
    private var isSearch = false
    private var limit = 10
    /**
     * offset is where the next page request starts, and total is the server's count from the
     * response meta.
     */
    private var offset = 0
    private var total = 0

    /**
     * ViewModelFactory builds the view model with its repository.
     */
    private val viewModel: ShelfViewModel by viewModels { ViewModelFactory.getInstance() }

    /**
     * Click handlers and menu actions index this list by adapter position, so every insert or
     * removal must be applied here and in the adapter alike.
     */
    private val listItems = arrayListOf<BookModel>()

    override fun bindFragment(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _fragmentQueueBinding = FragmentQueueBinding.inflate(inflater, container, false)
        return fragmentQueueBinding.root
    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setHasOptionsMenu(true)

        // initRecyclerView must run before refresh, loadMore or any response handling, because
        // those touch the lateinit adapter.
        initRecyclerView()
        initSwipeRefresh()

        getQueueBook()
        getResponse()
        initOnClick()
        loadMore()
    }

    override fun unbindFragment() {
        _fragmentQueueBinding = null
    }

    private fun initSwipeRefresh() {
        fragmentQueueBinding.incRvQueue.swipeRv.setOnRefreshListener { refresh() }
    }

    private fun isRefresh(refresh: Boolean) {
        fragmentQueueBinding.incRvQueue.swipeRv.isRefreshing = refresh
    }

    private fun refresh() {
        // Clearing both lists is needed because the first-page response appends to listItems;
        // without it, old rows would be duplicated.
        offset = 0
        listItems.clear()
        shelfQueueAdapter.getListData().clear()
        shelfQueueAdapter.notifyDataSetChanged()
        getQueueBook()
    }

    private fun initRecyclerView() {
        shelfQueueAdapter = ShelfQueueAdapter()
        shelfQueueAdapter.onClickListener = this

        fragmentQueueBinding.incRvQueue.rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = shelfQueueAdapter
        }
    }

    /**
     * Shares its call with getQueueBookMore, and only the code differs, which makes the observer
     * replace the list rather than append.
     */
    private fun getQueueBook() = viewModel.shelfQueueBook(
        TYPE_GET_LIST_SHELF_QUEUE,
        query,
        limit,
        offset
    )

    private fun deleteQueueBook(id: String) = viewModel.shelfDeleteQueueBook(
        TYPE_DELETE_LIST_SHELF_QUEUE,
        id
    )

    private fun getQueueBookMore() = viewModel.shelfQueueBook(
        TYPE_GET_LIST_SHELF_QUEUE_MORE,
        query,
        limit,
        offset
    )

    private fun getResponse() {
        viewModel.getResponse().observe(viewLifecycleOwner) { helper ->
            when (helper.getCode()) {
                TYPE_GET_LIST_SHELF_QUEUE -> {
                    val response = helper.getResponse() as QueueModel

                    listItems.addAll(response.getData())
                    // With no meta, total becomes 0, and the load-more guard then never requests
                    // another page.
                    total = response.getMeta()?.getTotal() ?: 0
                    // Set to limit rather than incremented, so after any reload the next page
                    // starts at 10.
                    offset = limit

                    // A blank search shows the not-found view. A blank unfiltered queue shows the
                    // empty layout and also hides the search bar, since there is nothing to
                    // search.
                    if (listItems.isEmpty()) {
                        if (isSearch) fragmentQueueBinding.vDataNotFound.visibility = View.VISIBLE
                        else {
                            fragmentQueueBinding.llEmpty.visibility = View.VISIBLE
                            fragmentQueueBinding.llSearch.visibility = View.GONE
                        }
                    } else fragmentQueueBinding.llEmpty.visibility = View.GONE

                    shelfQueueAdapter.setDatas(listItems)
                }

                TYPE_GET_LIST_SHELF_QUEUE_MORE -> {
                    val response = helper.getResponse() as QueueModel

                    // Advances one page per append: 10 becomes 20 after the second page.
                    offset += limit
                    listItems.addAll(response.getData())
                    // Clears the loading state that the load-more callback set before the request.
                    shelfQueueAdapter.setLoaded()
                    shelfQueueAdapter.addData(response.getData())
                }

                TYPE_DELETE_LIST_SHELF_QUEUE -> {
                    requireActivity().toast(
                        getString(R.string.label_successfully_delete_queue)
                    )
                }

                -1 -> {
                    // Code -1 carries a Boolean for the refresh spinner, and code 0 carries an
                    // error message string.
                    if (helper.getResponse() as Boolean) isRefresh(true)
                    else isRefresh(false)
                }

                0 -> {
                    log("Err", helper.getResponse() as String)
                }
            }
        }
    }

    private fun initOnClick() {
        with(fragmentQueueBinding) {
            btnSearch.setOnClickListener {
                // The text is trimmed, so a query of only spaces becomes empty. Both empty-state
                // views are hidden until the new response decides again.
                query = etSearch.text.toString().trim()
                refresh()
                isSearch = true
                vDataNotFound.visibility = View.GONE
                llEmpty.visibility = View.GONE
            }

            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = etSearch.text.toString().trim()
                    refresh()
                    isSearch = true
                    vDataNotFound.visibility = View.GONE
                    llEmpty.visibility = View.GONE
                }
                // Returning false lets the default editor action handling still run.
                false
            }
        }
    }

    private fun loadMore() {
        fragmentQueueBinding.incRvQueue.rvContent.apply {
            shelfQueueAdapter.addSupportLoadMore(
                this,
                RecyclerView.VERTICAL
            ) {
                // More pages are requested only while offset is below the server total. With
                // total 25, offsets 10 and 20 load, and 30 stops.
                if (offset < total) {
                    shelfQueueAdapter.setLoading()
                    getQueueBookMore()
                }
            }
        }
    }

    override fun onClick(position: Int, event: Int) {
        when (event) {
            CLICK_ITEM -> {
                val intent = Intent(requireActivity(), BookDetailAct::class.java)
                // Position comes from the adapter and is used directly as an index into listItems.
                intent.putExtra("book_id", listItems[position].bookId)
                intent.putExtra("epustaka_id", listItems[position].epustakaId)
                startActivity(intent)
            }

            CLICK_MORE_OPTION -> {
                showOptionMenu(position)
            }
        }
    }

    private fun dialogActionDeleteQueue(position: Int) {
        val dialog = BottomSheetFragment(
            getString(R.string.label_queueing_out),
            getString(R.string.label_queueing_out_desc),
            getString(R.string.label_take_it_out),
            getString(R.string.label_cancel)
        )

        dialog.setListener(object : BottomSheetFragment.OnClickListener {
            override fun onYes() {
                // Assumes every adapter row is a BookModel. It is read before removal because the
                // id is needed afterwards.
                val dataItem = shelfQueueAdapter.getListData()[position] as BookModel
                shelfQueueAdapter.deleteItem(position)
                listItems.removeAt(position)
                // The server list shrinks by one, so the next page must start one earlier. With
                // offset 20, deleting a row gives 19, where the former 21st item now sits.
                offset--

                dataItem.id?.let { deleteQueueBook(it) }

                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })

        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    private fun showOptionMenu(position: Int) {
        // The clicked row must be laid out at this moment; otherwise the lookup returns null and
        // the !! throws.
        val holdMenu = fragmentQueueBinding.incRvQueue
            .rvContent
            .findViewHolderForLayoutPosition(position)!!

        val menuView = holdMenu.itemView.findViewById<View>(R.id.iv_more_option)

        // Menu entries to hide when the related feature is switched off
        val disableActions =
            arrayListOf<Int>().apply {
                if (!resources.getBoolean(R.bool.share_url_feature))
                    add(R.id.menu_share)

                if (!resources.getBoolean(R.bool.social_friendship_feature))
                    add(R.id.menu_recommend)
            }

        requireActivity().setPopupMenu(
            menuView,
            R.menu.menu_shelf_item_queue,
            disableActions
        ) {
            when (it.itemId) {
                R.id.menu_exit_queue -> dialogActionDeleteQueue(position)

                R.id.menu_recommend -> {
                    val intent = Intent(activity, ContentAddRecommendationUserAct::class.java)
                    intent.putExtra("content_type", 1)
                    // The cast requires the stored BookModel to implement Serializable, or it
                    // throws at this point.
                    intent.putExtra("book", listItems[position] as Serializable)
                    startActivity(intent)
                }

                R.id.menu_share -> {
                    // The link is the book's share URL followed by a slash and its epustaka id.
                    val url = "${listItems[position].shareUrl}/${listItems[position].epustakaId}"

                    val applicationName = requireActivity().getApplicationName()

                    val share = getString(
                        R.string.share_content,
                        url,
                        applicationName,
                        getString(R.string.app_play_store_name)
                    )

                    requireActivity().shareLinkOrText(
                        share,
                        listItems[position].bookTitle.toString()
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These request codes are matched in getResponse, so they must not collide with the -1 and
         * 0 codes used there for loading and errors.
         */
        private const val TYPE_GET_LIST_SHELF_QUEUE = 1
        private const val TYPE_GET_LIST_SHELF_QUEUE_MORE = 2
        private const val TYPE_DELETE_LIST_SHELF_QUEUE = 3

        /**
         * These event values must match what ShelfQueueAdapter passes to onClick.
         */
        private const val CLICK_ITEM = 1
        private const val CLICK_MORE_OPTION = 4
    }
}
