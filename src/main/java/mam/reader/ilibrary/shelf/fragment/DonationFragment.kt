/*
 * Shows the user's donation shelf as a searchable, paged list of books, and routes item taps to
 * book detail, recommendation or sharing. initView wires the view model, adapter, swipe refresh,
 * search and paging, then issues the first request. Every result comes back through one response
 * observer keyed by a code: TYPE_DATA_1 replaces the list and TYPE_DATA_2 appends a page. The
 * limit, offset, total and filter fields are paging state shared by the first-page query, the
 * load-more callback and the observer. A stored preference decides whether the settings button
 * opens the loan period screen directly or first shows a welcome bottom sheet.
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
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentDonationBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.shelf.adapter.ShelfDonationAdapter
import mam.reader.ilibrary.shelf.more.LoanPeriodAct
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationFragment : BaseBindingFragment(),
    BottomSheetFragment.OnClickListener, OnClickListener {

    private var _fragmentDonationBinding: FragmentDonationBinding? = null
    /**
     * Non-null view of the binding; it throws if used before bindFragment sets it or after
     * unbindFragment clears it.
     */
    private val fragmentDonationBinding get() = _fragmentDonationBinding!!

    private lateinit var shelfViewModel: ShelfViewModel
    private lateinit var shelfDonationAdapter: ShelfDonationAdapter
    private lateinit var bottomSheet: BottomSheetFragment
    /**
     * Records which dialog is showing, so onYes knows what the positive button means; only
     * DIALOG_SETTING is ever stored here.
     */
    private var buttonActive = 0
    /**
     * Search filter sent with every page request. It is null until the first load, then either an
     * empty string or a JSON object string, and load more reuses it so extra pages stay within the
     * same search.
     */
    private var filter: String? = null
    private var limit = 10
    /**
     * Start of the next page to request; it is reset to 0 for a new list and advanced by limit for
     * each page received.
     */
    private var offset = 0
    private var total = 0
    /**
     * Set once a search has been run, so an empty result shows the not-found view instead of the
     * empty-shelf state.
     */
    private var isSearch = false

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationBinding = FragmentDonationBinding.inflate(inflater, container, false)
        return fragmentDonationBinding.root
    }

    /**
     * Order matters here: the view model and the adapter must exist before the first request, the
     * load-more hookup and the observer use them.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setupViewModel()
        initOnClick()
        initRecyclerView()
        initSwipeRefresh()
        getShelfDonationList()
        loadMore()
        setonClick()
        getResponse()
    }

    /**
     * Clears the binding; any later access through fragmentDonationBinding throws.
     */
    override fun unbindFragment() {
        _fragmentDonationBinding = null
    }

    private fun setupViewModel() {
        shelfViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(
            ShelfViewModel::class.java
        )
    }

    private fun initOnClick() {
        fragmentDonationBinding.ibSetting.setOnClickListener {
            // This flag is written true only in onYes, so the welcome sheet keeps appearing until
            // the user accepts it once.
            val setting = PreferenceManager.getInstance().getBool(PUT_SETTING_DONATION, false)
            if (setting!!) {
                startActivity(Intent(requireActivity(), LoanPeriodAct::class.java))
            } else {
                buttonActive = DIALOG_SETTING
                dialogAction(DIALOG_SETTING)
            }
        }
    }

    override fun onCancel() {

    }

    private fun initSwipeRefresh() {
        fragmentDonationBinding.incRvContent.swipeRv.setOnRefreshListener {
            getShelfDonationList()
        }
    }

    private fun initRecyclerView() {
        shelfDonationAdapter = ShelfDonationAdapter()
        shelfDonationAdapter.onClickListener = this
        fragmentDonationBinding.incRvContent.rvContent.layoutManager =
            LinearLayoutManager(fragmentDonationBinding.incRvContent.rvContent.context)
        fragmentDonationBinding.incRvContent.rvContent.adapter = shelfDonationAdapter
    }

    private fun dialogAction(type: Int) {
        var title = ""
        var desc = ""
        var positiveButton = ""
        var negativeButton = ""

        when (type) {
            DIALOG_PRIVATE -> {
                title = getString(R.string.label_make_private)
                desc = getString(R.string.label_make_private_desc)
                positiveButton = getString(R.string.label_edit_1)
                negativeButton = getString(R.string.label_cancel_1)
            }
            DIALOG_PUBLIC -> {
                title = getString(R.string.label_make_public)
                desc = getString(R.string.label_make_public_desc)
                positiveButton = getString(R.string.label_edit_1)
                negativeButton = getString(R.string.label_cancel_1)
            }
            DIALOG_SETTING -> {
                title = getString(R.string.label_weolcome_sharing_rack)
                desc = getString(R.string.label_welcome_sharing_rack_desc)
                positiveButton = getString(R.string.label_set_now)
                negativeButton = getString(R.string.label_close)
            }
        }

        // A new sheet is built on each call, and bottomSheet keeps the latest one so onYes can
        // dismiss it. A type that matches no branch leaves all four texts empty.
        bottomSheet = BottomSheetFragment(title, desc, positiveButton, negativeButton)
        bottomSheet.setListener(this)
        bottomSheet.show(requireActivity().supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Only the settings sheet has a positive action: it stores the flag so later taps skip the
     * sheet, opens the loan period screen and dismisses the sheet.
     */
    override fun onYes() {
        if (buttonActive == DIALOG_SETTING) {
            PreferenceManager.getInstance().putBoolean(PUT_SETTING_DONATION, true)
            startActivity(Intent(requireActivity(), LoanPeriodAct::class.java))
            bottomSheet.dismiss()
        }
    }

    override fun onClick(position: Int, type: Int) {
        // The position comes from the adapter's click, and the item is cast to BookModel for both
        // actions.
        val data = shelfDonationAdapter.listData[position] as BookModel
        when (type) {
            TYPE_DETAIL -> {
                startActivity(
                    Intent(requireActivity(), BookDetailAct::class.java)
                        .putExtra(BOOK_ID, data.id)
                        .putExtra(EPUSTAKA_ID, data.epustaka?.id)
                )
            }
            TYPE_MORE -> {
                showOptionMenu(position)
            }
        }
    }

    private fun showOptionMenu(position: Int) {
        // Looks up the row's view holder to anchor the popup on its more-option icon, so the row
        // must be laid out at that position.
        val viewHolder = fragmentDonationBinding.incRvContent.rvContent.findViewHolderForLayoutPosition(position)
        val itemView = viewHolder?.itemView?.findViewById<View>(R.id.iv_more_option)
        val data = shelfDonationAdapter.listData[position] as BookModel
        val listHide = ArrayList<Int>()

        // Resource flags hide the share and recommend entries when those features are turned off.
        if (!resources.getBoolean(R.bool.share_url_feature)) {
            listHide.add(R.id.menu_share)
        }
        if (!resources.getBoolean(R.bool.social_friendship_feature)) {
            listHide.add(R.id.menu_recommend)
        }

        requireActivity().setPopupMenu(
            itemView!!, R.menu.menu_shelf_item_donation_private,
            listHide
        ) { item ->
            when (item.itemId) {
                R.id.menu_recommend -> {
                    startActivity(
                        Intent(requireActivity(),
                            ContentAddRecommendationUserAct::class.java)
                            .putExtra("content_type", 1)
                            .putExtra("book", data)
                    )
                }
                R.id.menu_share -> {
                    // The shared link is the book's share URL followed by its epustaka id, so a
                    // book with epustaka id 7 shares shareUrl/7. It is formatted together with the
                    // app name and the store name.
                    requireActivity().shareLinkOrText(
                        getString(
                            R.string.share_content,
                            "${data.shareUrl}/${data.epustaka?.id}",
                            requireContext().getApplicationName(),
                            getString(R.string.app_play_store_name)
                        ), data.bookTitle!!
                    )
                }
            }
        }
    }

    private fun getShelfDonationList() {
        // A fresh query always starts from the first page.
        offset = 0
        // No title filter on the first load or when the search box is empty
        filter = if (null == filter || fragmentDonationBinding.etSearchShelfDonation.text.isEmpty()) {
            ""
        } else {
            // Wraps the typed text in % wildcards under an ilike key, nested under
            // b.catalog_title; typing cat gives {"b.catalog_title":{"ilike":"%cat%"}}.
            JsonObject().apply {
                addProperty("ilike", "%${fragmentDonationBinding.etSearchShelfDonation.text}%")
            }.let {
                JsonObject().apply {
                    add("b.catalog_title", it)
                }
            }.toString()
        }

        // The result arrives through the observer under TYPE_DATA_1, which replaces the list.
        shelfViewModel.shelfDonationBook(TYPE_DATA_1, filter.toString(), limit, offset, "")
    }

    private fun setonClick() {
        fragmentDonationBinding.btnSearchShelfDonation.setOnClickListener {
            getShelfDonationList()
            isSearch = true
        }
        fragmentDonationBinding.etSearchShelfDonation.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    getShelfDonationList()
                    isSearch = true
                }
            }
            // Returning false lets the editor keep its default handling of the action.
            false
        }
    }

    private fun getResponse() {
        shelfViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                TYPE_REFRESH -> {
                    // Refresh responses carry a Boolean that drives the swipe spinner.
                    fragmentDonationBinding.incRvContent.swipeRv.isRefreshing = it.response as Boolean
                }
                TYPE_DATA_1 -> {
                    it.response.let {
                        it as BookMoreModel
                        if (it.data.isNotEmpty()) {
                            fragmentDonationBinding.llEmpty.visibility = View.GONE
                            fragmentDonationBinding.vDataNotFound.visibility = View.GONE
                            fragmentDonationBinding.llSearch.visibility = View.VISIBLE

                            // total bounds paging, and setting offset to limit marks the first
                            // page as received. With total 25 and limit 10, later pages load at
                            // offsets 10 and 20; offset then ends at 30 and load more stops.
                            total = it.meta?.total!!
                            shelfDonationAdapter.loadMore(false)
                            shelfDonationAdapter.setDatas(it.data)
                            shelfDonationAdapter.swipeRefresh(false)
                            offset = limit
                        } else {
                            // On an empty result after a search, only the not-found view appears.
                            // Without a search the shelf itself is empty, so the search bar is
                            // hidden as well.
                            if (isSearch) {
                                fragmentDonationBinding.vDataNotFound.visibility = View.VISIBLE

                            } else {
                                fragmentDonationBinding.llEmpty.visibility = View.VISIBLE
                                fragmentDonationBinding.llSearch.visibility = View.GONE
                            }
                        }
                    }
                }
                TYPE_DATA_2 -> {
                    it.response.let {
                        it as BookMoreModel
                        // Each appended page advances offset by limit, matching the request made
                        // in loadMore.
                        offset += limit
                        shelfDonationAdapter.setLoaded()
                        shelfDonationAdapter.addData(it.data)
                    }
                }
            }
        }
    }

    private fun loadMore() {
        // The threshold argument 1 goes to the adapter's load-more support. The callback requests
        // a page only while offset is below total, and it uses the current filter.
        shelfDonationAdapter.addSupportLoadMore(fragmentDonationBinding.incRvContent.rvContent, 1) { _ ->
            if (offset < total) {
                shelfDonationAdapter.setLoading()
                shelfViewModel.shelfDonationBook(TYPE_DATA_2, filter.toString(), limit, offset, "")
            }
        }
    }

    companion object {
        private const val PUT_SETTING_DONATION = "setting_donation"
        private const val BOOK_ID = "book_id"
        private const val EPUSTAKA_ID = "epustaka_id"

        private const val DIALOG_PRIVATE = 1
        private const val DIALOG_PUBLIC = 2
        private const val DIALOG_SETTING = 3

        private const val TYPE_DETAIL = 1
        private const val TYPE_MORE = 4

        /**
         * Response codes from the view model. TYPE_DATA_1 shares the value 4 with TYPE_MORE, but
         * the two are compared in different places.
         */
        private const val TYPE_REFRESH = -1
        private const val TYPE_DATA_1 = 4
        private const val TYPE_DATA_2 = 5
    }
}
