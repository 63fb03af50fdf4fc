/*
 * Shows a paged list of completed donation-box orders in a swipe-refresh list and opens a payment
 * detail screen when a row is tapped. initView sets up the view model, adapter and refresh
 * listener, requests the first page, and observes one response stream where code -1 drives the
 * refresh spinner, code 1 replaces the list and code 2 appends a page. The fields offset, limit
 * and total are shared by the observer, the load-more callback, swipe refresh and the notification
 * listener. Each full reload sets offset back to 0 before sending a code 1 request.
 */
package mam.reader.ilibrary.donation.donation_box.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.OrderBoxListModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Job

import mam.reader.ilibrary.databinding.FragmentDonationBoxHistoryBinding
import mam.reader.ilibrary.donation.donation_box.adapter.DonationBoxHistoryAdapter
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.donation.donation_payment.DonationPaymentDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationBoxHistoryFragment : BaseBindingFragment(), OnClickListener {
    private var _fragmentDonationBoxHistoryBinding: FragmentDonationBoxHistoryBinding? = null
    /**
     * Valid only between bindFragment and unbindFragment; reading it after unbindFragment has
     * cleared the binding throws a NullPointerException.
     */
    private val fragmentDonationBoxHistoryBinding get() = _fragmentDonationBoxHistoryBinding!!

    private lateinit var donationBoxViewModel: DonationBoxViewModel
    private lateinit var donationBoxHistoryAdapter: DonationBoxHistoryAdapter
    private val compositeDisposable = CompositeDisposable()
    /**
     * Row index sent with the next request, advanced only by the response observer.
     */
    private var offset: Int = 0
    private var limit: Int = 10
    /**
     * Row count from the first page's meta, compared with offset to decide whether another page
     * exists.
     */
    private var total: Int = 0

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationBoxHistoryBinding =
            FragmentDonationBoxHistoryBinding.inflate(inflater, container, false)
        return fragmentDonationBoxHistoryBinding.root
    }

    override fun initView(root: View, savedInstanceState: Bundle?) {
        setupViewModel()

        setupRecyclerView()
        setupSwipeRefresh()

        getDonationBoxList()
        getResponse()

        initNotify()

        // Runs after setupRecyclerView because it needs both the adapter and the RecyclerView.
        loadMore()
    }

    override fun unbindFragment() {
        // clear disposes the notification subscription from initNotify while leaving the container
        // reusable.
        compositeDisposable.clear()
        _fragmentDonationBoxHistoryBinding = null
    }

    private fun setupViewModel() {
        donationBoxViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        ).get(DonationBoxViewModel::class.java)
    }

    private fun setupRecyclerView() {
        donationBoxHistoryAdapter = DonationBoxHistoryAdapter()

        fragmentDonationBoxHistoryBinding.incLSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = donationBoxHistoryAdapter
        }

        donationBoxHistoryAdapter.onClickListener = this
    }

    private fun setupSwipeRefresh() {
        fragmentDonationBoxHistoryBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            // Resetting offset makes the refreshed list start again from the first row.
            offset = 0
            getDonationBoxList()
        }
    }

    // Request code 1: first page / refresh
    private fun getDonationBoxList(): Job {
        return donationBoxViewModel.getDonationBoxList(
            1,
            limit,
            offset,
            "completed",
            "DONATION"
        )
    }

    // Request code 2: next page
    private fun getDonationBoxListMore(): Job {
        return donationBoxViewModel.getDonationBoxList(
            2,
            limit,
            offset,
            "completed",
            "DONATION"
        )
    }

    private fun getResponse() {
        donationBoxViewModel.getResponse().observe(viewLifecycleOwner) {
            // Code -1 carries a Boolean for the spinner, while codes 1 and 2 carry an
            // OrderBoxListModel matching the request code used.
            when (it.code) {
                -1 -> {
                    fragmentDonationBoxHistoryBinding.incLSwipeRecyclerView.swipeRv.isRefreshing =
                        it.response as Boolean
                }

                1 -> {
                    val response = it.response as OrderBoxListModel
                    if (response.data.isNotEmpty()) {
                        // Asserts that meta and its total are present on any non-empty first page.
                        total = response.meta?.total!!

                        donationBoxHistoryAdapter.loadMore(false)
                        donationBoxHistoryAdapter.swipeRefresh(false)

                        donationBoxHistoryAdapter.setDatas(response.data)

                        // After a first page with limit 10, offset becomes 10, so the next request
                        // starts at the eleventh row.
                        offset = limit
                    } else {
                        // An empty first page swaps the list for the empty-state view.
                        fragmentDonationBoxHistoryBinding.llEmptyDonationHistoryFrag.visibility =
                            View.VISIBLE
                        fragmentDonationBoxHistoryBinding.incLSwipeRecyclerView.swipeRv.visibility =
                            View.GONE
                    }
                }

                2 -> {
                    val response = it.response as OrderBoxListModel

                    // Each request uses offset before this increment. With total 25: the first
                    // page sets offset to 10, the second page sets it to 20, and because 20 < 25 a
                    // third page loads and sets it to 30, which stops further loading.
                    offset += limit
                    donationBoxHistoryAdapter.setLoaded()
                    donationBoxHistoryAdapter.addData(response.data)
                }
            }
        }
    }

    private fun loadMore() {
        donationBoxHistoryAdapter.addSupportLoadMore(
            fragmentDonationBoxHistoryBinding.incLSwipeRecyclerView.rvContent,
            1
        ) {
            // Requests the next page while the stored total shows rows beyond the current offset.
            if (offset < total) {
                // Puts the adapter in its loading state until setLoaded is called on the next code
                // 2 response.
                donationBoxHistoryAdapter.setLoading()

                getDonationBoxListMore()
            }
        }
    }

    override fun onClick(adapterPosition: Int, code: Int) {
        // Ignores taps while the list is empty.
        if (donationBoxHistoryAdapter.listData.size > 0) {
            // A position of -1 is mapped to index 0, so the first row opens.
            val data = if (adapterPosition != -1) donationBoxHistoryAdapter.listData[adapterPosition]
            else donationBoxHistoryAdapter.listData[adapterPosition.plus(1)]
            data as OrderBoxListModel.Data
            startActivity(
                Intent(requireActivity(), DonationPaymentDetailAct::class.java)
                    .putExtra("donation_box_id", data.id)
            )
        }
    }

    private fun initNotify() {
        getNotify(compositeDisposable) { st ->
            if (st.TAG == "Donation Box List Refresh") {
                offset = 0
                getDonationBoxList()
            }
        }
    }

    companion object
}
