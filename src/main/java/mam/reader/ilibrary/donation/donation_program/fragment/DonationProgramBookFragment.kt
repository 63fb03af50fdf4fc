/*
 * Shows a paged, sortable, searchable list of donation books fetched through
 * DonationProgramViewModel, and opens a detail screen for a tapped row. initView sets up the list,
 * swipe refresh and view model before the first request, then observes the view model's response,
 * whose code selects the outcome: loading state (-1), error text (0), a first page that replaces
 * the list (1), or a further page that is appended (2). The fields offset, sort and search are
 * shared by every request. Each reload path resets offset to 0 and asks for a first page, while
 * the scroll listener asks for more pages until offset reaches total. Search text is captured on
 * every keystroke but is only sent with the next reload.
 */
package mam.reader.ilibrary.donation.donation_program.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.DonationProgramBookModel

import kotlinx.coroutines.Job

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentDonationProgramBookBinding
import mam.reader.ilibrary.donation.donation_program.DonationProgramDetailAct
import mam.reader.ilibrary.donation.donation_program.adapter.DonationProgramAdapter
import mam.reader.ilibrary.donation.donation_program.viewmodel.DonationProgramViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationProgramBookFragment: BaseBindingFragment(),
    OnClickListener {

    private var _fragmentDonationProgramBookBinding: FragmentDonationProgramBookBinding? = null
    private val fragmentDonationProgramBookBinding get() = _fragmentDonationProgramBookBinding!!

    private lateinit var donationProgramViewModel: DonationProgramViewModel
    private lateinit var donationProgramBookAdapter: DonationProgramAdapter

    /**
     * Page size used for every request and for advancing offset.
     */
    private var limit: Int = 10
    /**
     * Taken from the response meta of the last non-empty first page; while it is 0, the load-more
     * check never passes.
     */
    private var total: Int = 0
    /**
     * Null when the search field is empty, so an empty field sends no search term.
     */
    private var search: String? = null

    /**
     * Start index of the next page to request; it is reset to 0 before every first-page reload.
     */
    internal var offset: Int = 0
    internal var sort: String? = null

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationProgramBookBinding = FragmentDonationProgramBookBinding.inflate(inflater, container, false)
        return fragmentDonationProgramBookBinding.root
    }

    /**
     * Order matters: the adapter and view model are lateinit and must exist before the first
     * request, the observer and the load-more hook use them, and loadMore needs the RecyclerView
     * that setupRecyclerView configured.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupSwipeRefresh()
        setupViewModel()
        getDonationBookList()
        getResponse()
        initOnClick()
        loadMore()
    }

    override fun unbindFragment() {
        _fragmentDonationProgramBookBinding = null
    }

    private fun setupRecyclerView() {
        donationProgramBookAdapter = DonationProgramAdapter()
        fragmentDonationProgramBookBinding.incLSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = donationProgramBookAdapter
        }.adapter.apply {
            // The listener is set on the same adapter instance that was just attached, so row taps
            // reach onClick below.
            donationProgramBookAdapter.onClickListener = this@DonationProgramBookFragment
        }
    }

    private fun setupSwipeRefresh() {
        fragmentDonationProgramBookBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            // Resetting offset and using the first-page request makes the response replace the
            // list instead of appending to it.
            offset = 0
            getDonationBookList()
        }
    }

    private fun setupViewModel() {
        donationProgramViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            DonationProgramViewModel::class.java)
    }

    internal fun getDonationBookList(): Job {
        // Passes 1 where getDonationBookListMore passes 2, matching the replace and append
        // branches in getResponse, along with the current sort, limit, offset and search.
        return donationProgramViewModel.getDonationBook(1, sort, limit, offset,
            search)
    }

    private fun getDonationBookListMore(): Job {
        return donationProgramViewModel.getDonationBook(2, sort, limit, offset,
            search)
    }

    private fun getResponse() {
        donationProgramViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                -1 -> {
                    // The Boolean is a loading flag. It is applied to the pull-to-refresh spinner
                    // only when the adapter is not loading more, so appending a page does not show
                    // the refresh indicator.
                    if (!donationProgramBookAdapter.getLoadMore()) {
                        fragmentDonationProgramBookBinding.incLSwipeRecyclerView.swipeRv.isRefreshing = it.response as Boolean
                    }
                }
                0 -> {
                    // Error text is shown in a snackbar anchored to the activity's content view.
                    snackBar(requireActivity(), requireActivity().findViewById(android.R.id.content), it.response as String)
                }
                1 -> {
                    val response = it.response as DonationProgramBookModel
                    if (response.data.isEmpty()
                            .not()
                    ) {
                        fragmentDonationProgramBookBinding.vEmptyData.visibility = View.GONE
                        fragmentDonationProgramBookBinding.incLSwipeRecyclerView.swipeRv.visibility = View.VISIBLE
                        total = response.meta?.total!!
                        fragmentDonationProgramBookBinding.tvBookDonationCount.text = getString(R.string.label_total_collection, total.toString())
                        // The adapter's load-more and refresh flags are cleared before the list is
                        // replaced.
                        donationProgramBookAdapter.loadMore(false)
                        donationProgramBookAdapter.swipeRefresh(false)
                        donationProgramBookAdapter.setDatas(response.data)
                        // After a first page of 10 items, the next page starts at 10.
                        offset = limit
                    } else {
                        // On an empty result, total and the count label keep their previous
                        // values.
                        fragmentDonationProgramBookBinding.incLSwipeRecyclerView.swipeRv.visibility = View.GONE
                        fragmentDonationProgramBookBinding.vEmptyData.visibility = View.VISIBLE
                        // Only for an empty search result: the root's constraints are cloned,
                        // edited and reapplied so the empty view's top attaches below the total
                        // label.
                        if (search.isNullOrEmpty()
                                .not()
                        ) {
                            val params = ConstraintSet()
                            params.clone(fragmentDonationProgramBookBinding.root)
                            params.connect(
                                fragmentDonationProgramBookBinding.vEmptyData.id,
                                ConstraintSet.TOP,
                                fragmentDonationProgramBookBinding.tvBookDonationCount.id,
                                ConstraintSet.BOTTOM
                            )
                            params.applyTo(fragmentDonationProgramBookBinding.root)
                        }
                    }
                }
                2 -> {
                    val response = it.response as DonationProgramBookModel
                    // Offset advances only when a page arrives. With limit 10, offset 10 becomes
                    // 20 after the second page.
                    offset += limit
                    donationProgramBookAdapter.setLoaded()
                    donationProgramBookAdapter.addData(response.data)
                }
            }
        }
    }

    private fun loadMore() {
        donationProgramBookAdapter.addSupportLoadMore(fragmentDonationProgramBookBinding.incLSwipeRecyclerView.rvContent, 1) {
            // More pages are requested while offset is below total. With total 25, requests run
            // at offsets 10 and 20, and 30 stops.
            if (offset < total) {
                // The adapter is put into its loading state before the request is issued.
                donationProgramBookAdapter.setLoading()
                getDonationBookListMore()
            }
        }
    }

    override fun onClick(position: Int, viewId: Int) {
        // The position indexes the adapter's listData. The cast throws if that item is not a
        // BookModel.
        val model = donationProgramBookAdapter.listData[position] as BookModel
        // Sends the book with load_from 2. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an
        // existing DonationProgramDetailAct in the task.
        startActivity(
            Intent(requireActivity(), DonationProgramDetailAct::class.java)
                .putExtra("load_from", 2)
                .putExtra("book_model", model)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    private fun initOnClick() {
        fragmentDonationProgramBookBinding.ivSortBookDonation.setOnClickListener {
            requireActivity().setPopupMenu(
                fragmentDonationProgramBookBinding.ivSortBookDonation,
                R.menu.menu_donation_book_list
            ) {
                // Each sort choice resets offset, stores its sort key and reloads the first page.
                // The current search term is kept.
                when (it.itemId) {
                    R.id.menu_donation_book_abjad -> {
                        offset = 0
                        sort = "alphabet"
                        getDonationBookList()
                    }
                    R.id.menu_donation_book_highest_price -> {
                        offset = 0
                        sort = "highest_price"
                        getDonationBookList()
                    }
                    R.id.menu_donation_book_last_update -> {
                        offset = 0
                        sort = "latest"
                        getDonationBookList()
                    }
                    R.id.menu_donation_book_lowest_price -> {
                        offset = 0
                        sort = "lowest_price"
                        getDonationBookList()
                    }
                }
            }
        }
        fragmentDonationProgramBookBinding.btnSearchBookDonation.setOnClickListener {
            // Reloads using whatever search text the watcher last stored.
            offset = 0
            getDonationBookList()
        }
        fragmentDonationProgramBookBinding.etSearchBookDonation.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    offset = 0
                    getDonationBookList()
                }
            }
            // Returning false leaves the action unconsumed, so the system's default IME handling
            // still runs.
            return@setOnEditorActionListener false
        }
        fragmentDonationProgramBookBinding.etSearchBookDonation.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only stores the term. Typing or clearing the field does not trigger a reload by
                // itself.
                search = if (s.toString()
                        .isEmpty()
                ) {
                    null
                } else {
                    s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
