/*
 * Shows the items of one donation box as a paged list, keeps a running total of price times
 * copies, and lets the user delete or edit an item or go on to payment. setupUI wires everything
 * in order: extras first, because every request uses donationBoxId, then the view model, the
 * adapter, swipe refresh, the first fetch, the observers, the notify listener and load-more. Each
 * request passes a code (1, 2 or 3) to the view model, and getResponse uses the code that comes
 * back on `response` to pick its branch. The branches share offset, total and position with the
 * click and paging callbacks.
 */
package mam.reader.ilibrary.donation.donation_box

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationBoxDetailBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.donation.donation_box.adapter.DonationBoxDetailAdapter
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.donation.donation_payment.DonationPaymentAct
import mam.reader.ilibrary.donation.donation_program.DonationProgramAct
import mam.reader.ilibrary.donation.donation_program.DonationProgramDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationBoxDetailAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityDonationBoxDetailBinding: ActivityDonationBoxDetailBinding
    private lateinit var donationBoxDetailAdapter: DonationBoxDetailAdapter
    private lateinit var donationBoxViewModel: DonationBoxViewModel
    private lateinit var donationBoxId: String
    private var donationBoxTotalPay = 0
    private var limit = 10
    /**
     * Start of the next page request. It becomes limit after the first page, grows by limit per
     * extra page, and drops by one per delete. Example: after two pages it is 20, and one delete
     * makes it 19, so the row that moved up on the server is not skipped.
     */
    private var offset = 0
    private var total = 0
    /**
     * Row picked in the last onClick. The delete branch (code 2) uses it to remove that row.
     */
    private var position = 0
    private var activityLoadFrom = 0
    private lateinit var bottomSheetConfirm: BottomSheetConfirm

    /**
     * Holds the notify subscription from initNotify and is cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registered as a property initializer so it exists before the activity starts. An edit that
     * ends with RESULT_OK re-requests the list under code 1.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) { getDonationBoxDetail() }
        }
    override fun setLayout(): View {
        activityDonationBoxDetailBinding = ActivityDonationBoxDetailBinding.inflate(layoutInflater)
        return activityDonationBoxDetailBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.donation_box_detail), R.color.white, 4f)

        initExtras()
        setupViewModel()
        setupRecyclerView()
        setupSwipeRefresh()
        getDonationBoxDetail()
        getResponse()
        initNotify()
        loadMore()
    }

    /**
     * For 110, CLEAR_TOP brings up an existing DonationBoxAct and closes the activities above it,
     * this one included. Any other value only falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // 105: opened from the donation box list, 110: opened from elsewhere in the donation flow
            when(activityLoadFrom) {
                105 -> finish()
                110 -> {
                    startActivity(
                        Intent(this, DonationBoxAct::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupViewModel() {
        donationBoxViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(DonationBoxViewModel::class.java)
    }

    private fun setupRecyclerView() {
        donationBoxDetailAdapter = DonationBoxDetailAdapter()

        activityDonationBoxDetailBinding.incRvContent.rvContent.apply {
            layoutManager = LinearLayoutManager(this@DonationBoxDetailAct)
            adapter = donationBoxDetailAdapter
        }.also {
            // Row taps from the adapter arrive in this activity's onClick.
            donationBoxDetailAdapter.onClickListener = this
        }
    }

    private fun setupSwipeRefresh() {
        activityDonationBoxDetailBinding.incRvContent.swipeRv.setOnRefreshListener {
            // A refresh starts over from the first page.
            offset = 0
            getDonationBoxDetail()
        }
    }

    /**
     * donationBoxId is lateinit, so the caller must pass "donation_box_id". Without it, the first
     * request fails on access.
     */
    private fun initExtras() {
        if (intent.extras != null) {
            if(intent.hasExtra("donation_box_id"))
            donationBoxId = intent.getStringExtra("donation_box_id")!!
            if(intent.hasExtra("activity_load_from"))
            activityLoadFrom = intent.getIntExtra("activity_load_from", 0)
        }
    }

    private fun getDonationBoxDetail() =
        donationBoxViewModel.getDonationBoxDetail(
            1,
            donationBoxId,
            limit,
            offset,
            "DONATION"
        )


    private fun getDonationBoxDetailMore() =
        donationBoxViewModel.getDonationBoxDetail(
            3,
            donationBoxId,
            limit,
            offset,
            "DONATION"
        )

    /**
     * Sends the item's own id, not the box id. Code 2 routes the reply to the delete branch.
     */
    private fun deleteDonationBoxDetail(id: String) =
        donationBoxViewModel.deleteDonationBoxDetail(
            2,
            id
        )

    private fun getResponse() {
        // Response codes: -1 loading, 1 first page, 2 item deleted, 3 next page
        donationBoxViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    activityDonationBoxDetailBinding.incRvContent.swipeRv.isRefreshing = it.response as Boolean
                }

                // The first page replaces the adapter data. An empty box closes the screen.
                1 -> {
                    val data = it.response as OrderBoxDetailModel
                    if (data.data.isNotEmpty()) {
                        // A null meta throws here.
                        total = data.meta?.total!!
                        donationBoxDetailAdapter.loadMore(false)
                        donationBoxDetailAdapter.swipeRefresh(false)
                        donationBoxDetailAdapter.setDatas(data.data)
                        // The next request starts after one full page, however many rows came
                        // back.
                        offset = limit
                        totalPay(data.data)
                        initView()
                    } else
                        finish()
                }

                3 -> {
                    val data = it.response as OrderBoxDetailModel
                    offset += limit
                    donationBoxDetailAdapter.setLoaded()
                    donationBoxDetailAdapter.addData(data.data)
                    // filterIsInstance keeps only the Data entries of listData before summing.
                    totalPay(donationBoxDetailAdapter.listData.filterIsInstance<OrderBoxDetailModel.Data>())
                }

                2 -> {
                    val view = findViewById<View>(android.R.id.content)
                    snackBar(this, view, getString(R.string.message_donation_successfully_deleted))

                    // Tells the box list screen to refresh its counts.
                    sendNotify("Donation Box List Refresh", true)

                    donationBoxDetailAdapter.listData.removeAt(position)
                    donationBoxDetailAdapter.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so their positions match the list
                    // again.
                    donationBoxDetailAdapter.notifyItemRangeChanged(position, donationBoxDetailAdapter.listData.size)
                    offset--
                    total--
                    totalPay(donationBoxDetailAdapter.listData.filterIsInstance<OrderBoxDetailModel.Data>())
                    if (donationBoxDetailAdapter.listData.size == 0) finish()
                    // bottomSheetConfirm was set by callConfirmDialog. The sheet stays open until
                    // the delete reply arrives.
                    bottomSheetConfirm.dismiss()
                }
            }
        }

        // Payment codes: 0 error, 5 done
        donationBoxViewModel.responseDonationPayment.observe(this) {
            when(it.code){
                // On a payment error, the pay button comes back and the screen closes.
                0 -> {
                    toast(this, "Mohon maaf telah terjadi masalah :'(, silahkan coba kembali...")
                    progressPaymentDone()
                    finish()
                }

                5 -> {
                    progressPaymentDone()
                }
            }
        }
    }

    private fun loadMore() {
        activityDonationBoxDetailBinding.incRvContent.rvContent.also {
            donationBoxDetailAdapter.addSupportLoadMore(
                it,
                1
            ) { _ ->
                if (offset < total) {
                    // Paging continues while offset is below total. With total 25, requests go
                    // out at offsets 10 and 20, then offset 30 stops further loads.
                    donationBoxDetailAdapter.setLoading()
                    // Code 3 sends the reply to the append branch, which moves offset on by limit.
                    getDonationBoxDetailMore()
                }
            }
        }
    }


    /**
     * Runs after each first-page load, so the button listeners are set again each time.
     */
    private fun initView() {
        activityDonationBoxDetailBinding.tvDonationBoxTotalPay.text =
            donationBoxTotalPay.idrFormat()
        setonClick()
    }

    private fun setonClick() {
        // The list screen is told to refresh before payment opens for this box, and this screen
        // then closes.
        activityDonationBoxDetailBinding.boxDonationBtnContinueToPay.setOnClickListener {
            sendNotify("Donation Box List Refresh", true)
            startActivity(
                Intent(this, DonationPaymentAct::class.java).putExtra("donation_box_id", donationBoxId)
            )
            finish()
        }

        activityDonationBoxDetailBinding.boxDonationBtnAdd.setOnClickListener {
            startActivity(Intent(this, DonationProgramAct::class.java))
        }
    }

    /**
     * Sums in an Int and writes both the field and the label, so every caller refreshes the shown
     * total.
     */
    private fun totalPay(list: List<OrderBoxDetailModel.Data>) {
        var sum = 0
        for (data in list) {
            // Every loaded page feeds this total, recomputed after load-more and delete.
            // Example: 50000 × 2 + 25000 × 1 gives 125000.
            sum += (data.price * data.numberOfCopy)
        }
        donationBoxTotalPay = sum
        activityDonationBoxDetailBinding.tvDonationBoxTotalPay.text =
            donationBoxTotalPay.idrFormat()
    }


    /**
     * Stores the row for the later delete reply. The view holder is looked up by layout position,
     * and the !! throws if that row is not laid out.
     */
    override fun onClick(position: Int, type: Int) {
        this.position = position

        val view =  activityDonationBoxDetailBinding.incRvContent.rvContent.findViewHolderForLayoutPosition(position)!!.itemView
        val btnDonationItemAction = view.findViewById<View>(R.id.iv_more_item_donation)

        setPopupMenu(this, btnDonationItemAction, R.menu.menu_donation_detail) {
            // Reads the item when a menu entry is picked, not when the menu opens.
            val donationData = donationBoxDetailAdapter.listData[position] as OrderBoxDetailModel.Data
            when (it.itemId) {
                R.id.menu_delete_donation -> {
                    callConfirmDialog(donationData.id)
                }

                R.id.menu_edit_nominal -> {
                    val intent = Intent(this, DonationProgramDetailAct::class.java).apply {
                        putExtra("load_from", 2)
                        putExtra("donationbox_model", donationData)
                        putExtra("is_edit", true)
                        putExtra("donation_box_detail_id", donationData.id)
                    }
                    // Goes through the result launcher so that a saved edit reloads the list.
                    startActivityForResult.launch(intent)
                }
            }
        }
    }

    private fun progressPaymentDone() {
        activityDonationBoxDetailBinding.pbDonationPayment.visibility = View.GONE
        activityDonationBoxDetailBinding.boxDonationBtnContinueToPay.visibility = View.VISIBLE
    }

    /**
     * A new sheet is built for every request and kept in the field so the delete branch can
     * dismiss it. onYes only sends the delete.
     */
    private fun callConfirmDialog(id: String) {
        val title = getString(R.string.label_delete_from_donation)
        val txtData = getString(R.string.label_delete_from_donation_confirm)
        val yes = getString(R.string.label_delete)
        val no = getString(R.string.label_cancel)

        bottomSheetConfirm = BottomSheetConfirm.newInstance(title, txtData, yes, no)
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                deleteDonationBoxDetail(id)
            }

            override fun onCancel() {
                bottomSheetConfirm.dismiss()
            }
        })
        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    /**
     * super runs first and finishes this activity by default. For 110 the box list is then brought
     * forward with CLEAR_TOP.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        when(activityLoadFrom) {
            105 -> finish()
            110 -> {
                startActivity(Intent(this, DonationBoxAct::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    /**
     * Closes this screen when the payment screen posts its refresh tag.
     */
    private fun initNotify() {
        getNotify(compositeDisposable){
            if (it.TAG == "Donation Payment Refresh") {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Ends the notify subscription before the activity is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun statusBarColor(): Int = 0

    companion object
}
