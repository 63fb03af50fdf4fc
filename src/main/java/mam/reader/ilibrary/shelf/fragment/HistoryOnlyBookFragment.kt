/*
 * Shows the signed-in user's book reading history as a paged, searchable list fed by
 * ShelfViewModel. initView creates the view model, sets up the adapter, the swipe refresh, the
 * first-page request, the response observer, the search handlers and load-more, in that order.
 * Each request carries a code, 1 for a first page and 2 for a next page, that comes back in the
 * response, and the observer uses it to either replace or append rows. offset, total, query and
 * listItems are shared by the refresh, search, load-more and response paths, and listItems mirrors
 * the adapter so that row positions index into it.
 */
package mam.reader.ilibrary.shelf.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ActivityHistoryOnlyBookFragmentBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.shelf.adapter.ShelfMoreHistoryAdapter
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import java.io.Serializable

class HistoryOnlyBookFragment : BaseBindingFragment(), OnClickListener {

    /**
     * Holds the same rows in the same order as the adapter, because onClick and showOptionMenu
     * look up books by adapter position here.
     */
    private val listItems = ArrayList<BookModel>()
    /**
     * Taken from the first-page response meta; loadMore compares offset against it to decide
     * whether another page exists.
     */
    private var total: Int = 0
    /**
     * Set to true only by a search, and it is never set back here; it chooses which empty view an
     * empty first page shows.
     */
    private var isSearch = false
    private lateinit var shelfMoreHistoryAdapter: ShelfMoreHistoryAdapter
    private var _binding: ActivityHistoryOnlyBookFragmentBinding? = null
    /**
     * Valid only between bindFragment and unbindFragment; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private var limit = 10
    /**
     * Start index of the next page to request: 0 before the first load, limit after a first page,
     * then grows by limit per appended page.
     */
    private var offset: Int = 0
    private lateinit var viewModel: ShelfViewModel
    /**
     * Stays null until a refresh or search, so the first load sends no query.
     */
    private var query: String? = null

    companion object {}

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = ActivityHistoryOnlyBookFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(ShelfViewModel::class.java)

        initRecyclerView()
        initSwipeRefresh()
        getShelfHistoryBook()
        getResponse()
        setonClick()
        loadMore()
    }

    override fun unbindFragment() {
        _binding = null
    }

    /**
     * Code 1 marks a first page, which the observer uses to replace the list; user_id comes from
     * preferences and the !! throws if getString returns null.
     */
    private fun getShelfHistoryBook() = viewModel.shelfHistoryBook(
        1, query, PreferenceManager.getInstance().getString("user_id", "")!!,
        limit, offset
    )

    /**
     * Same request with code 2, so the observer appends the result instead of replacing the list.
     */
    private fun getShelfHistoryBookMore() = viewModel.shelfHistoryBook(
        2, query, PreferenceManager.getInstance().getString("user_id", "")!!,
        limit, offset
    )

    private fun loadMore() {
        shelfMoreHistoryAdapter.addSupportLoadMore(
            binding.incRvBookHistory.rvContent,
            1
        ) {
            // Another page is requested while offset < total. With total 25 and limit 10, pages
            // at offsets 10 and 20 load, and at offset 30 loading stops.
            if (offset < total) {
                shelfMoreHistoryAdapter.setLoading()
                getShelfHistoryBookMore()
            }
        }
    }

    private fun initSwipeRefresh() {
        binding.incRvBookHistory.swipeRv.setOnRefreshListener {
            // Refresh takes the current search text, so a refreshed list keeps the active search
            // filter, and clears the rows before page 1 is loaded again.
            shelfMoreHistoryAdapter.swipeRefresh(true)
            offset = 0
            query = binding.etSearch.text.toString().trim()
            shelfMoreHistoryAdapter.setDatas(emptyList())
            getShelfHistoryBook()
        }
    }

    private fun isRefresh(it: Boolean) {
        binding.incRvBookHistory.swipeRv.isRefreshing = it
    }

    private fun initRecyclerView() {
        shelfMoreHistoryAdapter = ShelfMoreHistoryAdapter(ShelfMoreHistoryAdapter.LOAD_ONLY_BOOK)
        shelfMoreHistoryAdapter.onClickListener = this
        binding.incRvBookHistory.rvContent.layoutManager = LinearLayoutManager(requireActivity())
        binding.incRvBookHistory.rvContent.adapter = shelfMoreHistoryAdapter
    }

    private fun getResponse() {
        viewModel.response.observe(viewLifecycleOwner) {
            // -1: loading state, 1: first page, 2: next page
            when (it.code) {
                -1 -> {
                    // The -1 loading flag drives the pull-to-refresh spinner only when no
                    // load-more is running, so a page load at the bottom does not also show the
                    // top spinner.
                    if (!shelfMoreHistoryAdapter.getLoadMore()) {
                        if (it.response as Boolean)
                            isRefresh(true)
                        else isRefresh(false)
                    }
                }
                2 -> {
                    val paymentResponse = it.response as ShelfHistoryModel

                    // Advances by limit whatever count came back; with limit 10, offset 10 becomes
                    // 20 after the second page.
                    offset += limit
                    shelfMoreHistoryAdapter.setLoaded()
                    paymentResponse.data?.let { shelfMoreHistoryAdapter.addData(it as ArrayList<BookModel>) }
                    // Appended after the adapter with the same list, keeping positions aligned.
                    paymentResponse.data?.let { listItems.addAll(it as ArrayList<BookModel>) }
                }
                1 -> {
                    val paymentResponse = it.response as ShelfHistoryModel
                    // The !! throws if the response has no meta or total.
                    total = paymentResponse.meta?.total!!

                    // The first page covers indexes 0 to limit-1, so the next page starts at
                    // limit.
                    offset = limit
                    shelfMoreHistoryAdapter.loadMore(false)
                    listItems.clear()
                    val data = paymentResponse.data
                    if (data != null) {
                        shelfMoreHistoryAdapter.setDatas(data)
                        listItems.addAll(data)
                    }

                    // An empty first page shows the not-found view after a search, otherwise the
                    // empty state, with the search bar hidden.
                    if (paymentResponse.data!!.isEmpty()) {
                        if (isSearch) {
                            binding.vDataNotFound.visibility = View.VISIBLE
                        } else {
                            binding.llEmpty.visibility = View.VISIBLE
                            binding.llSearch.visibility = View.GONE
                        }
                    } else binding.llEmpty.visibility = View.GONE
                    shelfMoreHistoryAdapter.swipeRefresh(false)
                }
            }
        }
    }

    override fun onClick(position: Int, types: Int) {
        // -2: item click opens the book, -1: more option menu
        when (types) {
            -2 -> {
                // The position indexes listItems directly, which works because it mirrors the
                // adapter rows.
                val book = listItems[position]
                val intent = Intent(requireActivity(), BookDetailAct::class.java)
                intent.putExtra("book", book)
                intent.putExtra("load_from", "bookId")
                startActivity(intent)
            }
            -1 -> showOptionMenu(position)
        }
    }

    private fun setonClick() {
        binding.btnSearch.setOnClickListener {
            offset = 0
            query = binding.etSearch.text.toString().trim()
            // The adapter is not cleared here; the code 1 response replaces its rows through
            // setDatas.
            getShelfHistoryBook()
            isSearch = true
            binding.vDataNotFound.visibility = View.GONE
            binding.llEmpty.visibility = View.GONE

        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                offset = 0
                query = binding.etSearch.text.toString().trim()
                getShelfHistoryBook()
                isSearch = true
                binding.vDataNotFound.visibility = View.GONE
                binding.llEmpty.visibility = View.GONE
            }

            // Returning false reports the action as not consumed, so the editor's default handling
            // still runs.
            false
        }

    }

    private fun showOptionMenu(position: Int) {
        // findViewHolderForLayoutPosition only finds rows that are laid out, and the !! throws
        // when it finds none; the menu is anchored to the tapped row's more-option icon.
        val imageView = binding.incRvBookHistory.rvContent.findViewHolderForLayoutPosition(position)!!
            .itemView.findViewById<View>(R.id.iv_more_option_book)

        // Menu entries whose feature flag is off in resources are listed here to be hidden from
        // the popup.
        val hideMenu = ArrayList<Int>()
        if (!resources.getBoolean(R.bool.share_url_feature))
            hideMenu.add(R.id.menu_share)
        if (!resources.getBoolean(R.bool.social_friendship_feature))
            hideMenu.add(R.id.menu_recommend)

        setPopupMenu(requireActivity(), imageView, R.menu.menu_shelf_item_history, hideMenu) {
            when (it.itemId) {
                R.id.menu_share -> {
                    // Builds the share text from the book's share URL, the app's name and the
                    // store name string.
                    val shareMessage = getString(
                        R.string.share_content,
                        listItems[position].shareUrl.toString(),
                        getApplicationName(requireActivity()), getString(R.string.app_play_store_name)
                    )
                    shareLinkOrText(
                        requireActivity(),
                        shareMessage,
                        listItems[position].bookTitle.toString()
                    )
                }
                R.id.menu_recommend -> {
                    val intent = Intent(activity, ContentAddRecommendationUserAct::class.java)
                    // The recommendation screen gets a content type and the selected book as a
                    // Serializable extra.
                    intent.putExtra("content_type", 1)
                    intent.putExtra("book", listItems[position] as Serializable)
                    startActivity(intent)
                }
            }
        }
    }

}
