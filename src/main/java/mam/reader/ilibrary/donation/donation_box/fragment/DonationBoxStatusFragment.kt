/*
 * Shows a paged list of ongoing donation boxes in a swipe-refresh RecyclerView, or, when the first
 * page comes back empty, an empty-state panel whose button opens the donation program screen. Each
 * request passes a code to DonationBoxViewModel, and that code returns as response.code on the
 * observed response, where getResponse routes it: -1 drives the spinner, 1 replaces the list, 2
 * appends to it. offset and total are shared by the response handler, the load-more trigger, swipe
 * refresh and the notify listener. initView must create the view model and adapter first, because
 * the later steps use these lateinit fields.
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
import com.zalvivio.core.utils.transitionFade
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.OrderBoxListModel

import io.reactivex.disposables.CompositeDisposable

import mam.reader.ilibrary.databinding.FragmentDonationBoxStatusBinding
import mam.reader.ilibrary.donation.donation_box.DonationBoxDetailAct
import mam.reader.ilibrary.donation.donation_box.adapter.DonationBoxStatusAdapter
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.donation.donation_payment.DonationPaymentDetailAct
import mam.reader.ilibrary.donation.donation_program.DonationProgramAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationBoxStatusFragment : BaseBindingFragment(), OnClickListener {

    private var _fragmentDonationBoxStatusBinding: FragmentDonationBoxStatusBinding? = null
    /**
     * Non-null accessor that is valid only between bindFragment and unbindFragment; outside that
     * window the !! throws.
     */
    private val fragmentDonationBoxStatusBinding get() = _fragmentDonationBoxStatusBinding!!

    private lateinit var donationBoxViewModel: DonationBoxViewModel
    private lateinit var donationBoxStatusAdapter: DonationBoxStatusAdapter
    /**
     * offset is the start index of the next page to request; it is reset to 0 for a fresh load and
     * advanced by limit per page.
     */
    private var offset = 0
    private var limit = 10
    /**
     * Server-reported item count from meta.total, used to decide whether another page exists.
     */
    private var total = 0

    private val compositeDisposable = CompositeDisposable()

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentDonationBoxStatusBinding =
            FragmentDonationBoxStatusBinding.inflate(inflater, container, false)
        return fragmentDonationBoxStatusBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupViewModel()
        setupRecyclerView()
        setupSwipeRefresh()

        getDonationBoxList()
        getResponse()
        setonClick()
        initNotify()
        loadMore()
    }

    override fun unbindFragment() {
        // clear() disposes the notify subscription but leaves the container usable; the binding is
        // nulled so the destroyed view is not held.
        compositeDisposable.clear()
        _fragmentDonationBoxStatusBinding = null
    }

    private fun setupViewModel() {
        donationBoxViewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(
                DonationBoxViewModel::class.java
            )
    }

    private fun setupRecyclerView() {
        donationBoxStatusAdapter = DonationBoxStatusAdapter()
        fragmentDonationBoxStatusBinding.incLSwipeRecyclerView.rvContent.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = donationBoxStatusAdapter
        }
        donationBoxStatusAdapter.onClickListener = this
    }

    private fun setupSwipeRefresh() {
        fragmentDonationBoxStatusBinding.incLSwipeRecyclerView.swipeRv.setOnRefreshListener {
            // Resetting offset makes the code-1 response replace the list instead of continuing
            // from the old position.
            offset = 0
            getDonationBoxList()
        }
    }

    /**
     * The first argument is a request code echoed back in the response; 1 marks a first-page load
     * that replaces the adapter data.
     */
    private fun getDonationBoxList() = donationBoxViewModel.getDonationBoxList(
        1,
        limit,
        offset,
        "ongoing",
        "DONATION"
    )

    /**
     * Code 2 marks a follow-up page whose items are appended in getResponse.
     */
    private fun getDonationBoxListMore() = donationBoxViewModel.getDonationBoxList(
        2,
        limit,
        offset,
        "ongoing",
        "DONATION"
    )

    private fun getResponse() {
        donationBoxViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                -1 -> {
                    // For code -1 the payload is a Boolean loading flag, mirrored onto the refresh
                    // spinner.
                    fragmentDonationBoxStatusBinding.incLSwipeRecyclerView.swipeRv.isRefreshing =
                        it.response as Boolean
                }
                1 -> {
                    val listOrderBox = it.response as OrderBoxListModel
                    if (listOrderBox.data.isNotEmpty()) {
                        fragmentDonationBoxStatusBinding.incLSwipeRecyclerView.swipeRv.visibility =
                            View.VISIBLE
                        fragmentDonationBoxStatusBinding.clStatusDonationFrag.visibility =
                            View.GONE
                        fragmentDonationBoxStatusBinding.llButtonAction.visibility =
                            View.GONE

                        // meta must be present with a total; a null meta or total throws here.
                        total = listOrderBox.meta?.total!!
                        donationBoxStatusAdapter.loadMore(false)
                        donationBoxStatusAdapter.swipeRefresh(false)
                        donationBoxStatusAdapter.setDatas(listOrderBox.data)
                        // The first page covered items 0..limit-1, so the next request starts at
                        // limit, e.g. offset 10 with limit 10.
                        offset = limit
                    } else {
                        fragmentDonationBoxStatusBinding.incLSwipeRecyclerView.swipeRv.visibility =
                            View.GONE
                        fragmentDonationBoxStatusBinding.root.transitionFade(
                            fragmentDonationBoxStatusBinding.clStatusDonationFrag
                        )
                        fragmentDonationBoxStatusBinding.root.transitionFade(
                            fragmentDonationBoxStatusBinding.llButtonAction
                        )
                    }
                }

                2 -> {
                    val listOrderBox = it.response as OrderBoxListModel
                    // Each appended page moves offset on by limit: after the first page offset is
                    // 10, then 20, 30, and so on.
                    offset += limit
                    // Clears the loading state set in loadMore before the new rows are added.
                    donationBoxStatusAdapter.setLoaded()
                    donationBoxStatusAdapter.addData(listOrderBox.data)
                }
            }
        }
    }

    private fun loadMore() {
        donationBoxStatusAdapter.addSupportLoadMore(
            fragmentDonationBoxStatusBinding.incLSwipeRecyclerView.rvContent,
            1
        ) {
            // Requests stop once offset reaches total; with total 25 and limit 10, pages at
            // offsets 10 and 20 are fetched, and at 30 nothing is requested.
            if (offset < total) {
                donationBoxStatusAdapter.setLoading()
                getDonationBoxListMore()
            }
        }
    }

    private fun setonClick() {
        fragmentDonationBoxStatusBinding.btnDonation.setOnClickListener {
            startActivity(
                Intent(activity, DonationProgramAct::class.java)
            )
        }
    }

    override fun onClick(position: Int, type: Int) {
        // Guards against clicks while the list is still empty.
        if (donationBoxStatusAdapter.listData.size > 0) {
            val data =
                if (position == -1) {
                    // A position of -1 is mapped to the first item, index 0.
                    donationBoxStatusAdapter.listData[position + 1] as OrderBoxListModel.Data
                } else {
                    donationBoxStatusAdapter.listData[position] as OrderBoxListModel.Data
                }

            // Status 0 opens the box detail screen with origin code 105; statuses 1 and 2 open the
            // payment detail screen; any other status does nothing.
            when (data.paymentStatus) {
                0 -> {
                    startActivity(
                        Intent(requireActivity(), DonationBoxDetailAct::class.java)
                            .putExtra("donation_box_id", data.id)
                            .putExtra("activity_load_from", 105)
                    )
                }
                1, 2 -> {
                    startActivity(
                        Intent(requireActivity(), DonationPaymentDetailAct::class.java)
                            .putExtra("donation_box_id", data.id)
                    )
                }
            }
        }
    }

    private fun initNotify() {
        compositeDisposable.getNotify {
            when (it.TAG) {
                "Donation Box List Refresh" -> {
                    offset = 0
                    getDonationBoxList()
                }
            }
        }
    }

    companion object
}
