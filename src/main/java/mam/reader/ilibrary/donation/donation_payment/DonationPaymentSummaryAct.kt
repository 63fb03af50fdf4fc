/*
 * Shows a donation payment summary: it reads bank and fee settings from the launching intent,
 * loads the donation box items through DonationBoxViewModel, computes the bill and lets the user
 * submit the donation through DonationPaymentSummaryViewModel. setupUI runs its steps in a fixed
 * order: extras are read first, then the view models and the adapter are created, then the detail
 * request is sent and both observers are registered. When the box detail arrives (code 1),
 * totalPay runs before initView and confirmPayment, since both read donationBoxTotalPay.
 * Submitting posts a JSON body. Code 3 opens the returned invoice in a browser and closes the
 * screen, while code 0 shows the error and re-enables the button.
 */
package mam.reader.ilibrary.donation.donation_payment

import android.os.Bundle
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.AddDonationModel
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel
import com.zalvivio.ilibrarycore.model.OrderPaymentDetailModel
import com.google.gson.JsonObject
import kotlin.properties.Delegates
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationPaymentSummaryBinding
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.donation.donation_payment.adapter.DonationPaymentSummaryAdapter
import mam.reader.ilibrary.donation.donation_payment.viewmodel.DonationPaymentSummaryViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.chrome.OpenBrowserHelper
import androidx.lifecycle.ViewModelProvider

class DonationPaymentSummaryAct : BaseBindingActivity() {
    private lateinit var activityDonationPaymentSummaryBinding: ActivityDonationPaymentSummaryBinding
    private lateinit var donationPaymentSummaryViewModel: DonationPaymentSummaryViewModel
    private lateinit var donationPaymentSummaryAdapter: DonationPaymentSummaryAdapter
    private lateinit var donationBoxViewModel: DonationBoxViewModel
    /**
     * Like the other lateinit strings, it is set by initExtras only when the matching extra
     * exists; reading it otherwise throws UninitializedPropertyAccessException.
     */
    private lateinit var bankLogo: String
    /**
     * These notNull delegates throw IllegalStateException if read before assignment. totalPay
     * always reads adminFeeCurrency and taxPercentage, and reads adminFeePercentage whenever the
     * flat fee is 0.
     */
    private var adminFeeCurrency by Delegates.notNull<Int>()
    private var adminFeePercentage by Delegates.notNull<Double>()
    private var taxPercentage by Delegates.notNull<Int>()
    /**
     * Stays 0 until totalPay runs, and confirmPayment shows "-" for 0.
     */
    private var donationBoxTotalPay = 0
    private lateinit var donationBoxId: String
    private lateinit var bankName: String
    private lateinit var paymentType: String
    private lateinit var bankMethod: String
    /**
     * Whether the fee breakdown section is currently shown; flipped by the detail click handler.
     */
    private var expand = false
    /**
     * Filled from the payment detail response (code 2).
     */
    private var invoiceUrl: String? = null
    override fun setLayout(): View {
        activityDonationPaymentSummaryBinding =
            ActivityDonationPaymentSummaryBinding.inflate(layoutInflater)
        return activityDonationPaymentSummaryBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.donation_payment_summary_title),
            R.color.white,
            4f
        )
        // Must run before getDonationBoxList, which passes donationBoxId and fails if that extra
        // was never set.
        initExtras()
        setupViewModel()
        setupRecyclerView()
        getDonationBoxList()
        getResponse()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen on the toolbar back arrow, then still lets the base class handle the
        // item.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        // Each extra is copied only if its key is present; the !! throws if a key is present but
        // holds null.
        intent.extras?.let {
            if (intent.hasExtra("bank_logo")) {
                bankLogo = intent.getStringExtra("bank_logo")!!
            }
            if (intent.hasExtra("donation_box_id")) {
                donationBoxId = intent.getStringExtra("donation_box_id")!!
            }
            if (intent.hasExtra("bank_name")) {
                bankName = intent.getStringExtra("bank_name")!!
            }
            if (intent.hasExtra("bank_method")) {
                bankMethod = intent.getStringExtra("bank_method")!!
            }
            if (intent.hasExtra("payment_type")) {
                paymentType = intent.getStringExtra("payment_type")!!
            }
            // Because hasExtra already confirmed the key, the 0 default is returned only when the
            // stored value has another type.
            if (intent.hasExtra("admin_fee_currency")) {
                adminFeeCurrency = intent.getIntExtra("admin_fee_currency", 0)
            }
            if (intent.hasExtra("admin_fee_percentage")) {
                adminFeePercentage = intent.getDoubleExtra("admin_fee_percentage", 0.0)
            }
            if (intent.hasExtra("tax_percentage")) {
                taxPercentage = intent.getIntExtra("tax_percentage", 0)
            }
        }
    }

    private fun setupViewModel() {
        // Both view models come from the same factory and are scoped to this activity.
        donationPaymentSummaryViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[DonationPaymentSummaryViewModel::class.java]

        donationBoxViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[DonationBoxViewModel::class.java]
    }

    private fun setupRecyclerView() {
        // The adapter starts empty and is filled when the code 1 response arrives.
        donationPaymentSummaryAdapter = DonationPaymentSummaryAdapter()
        activityDonationPaymentSummaryBinding.rvDonationPaymentSummaryContributions.apply {
            layoutManager = LinearLayoutManager(this@DonationPaymentSummaryAct)
            adapter = donationPaymentSummaryAdapter
        }
    }

    /**
     * The box observer handles code 1 as an OrderBoxDetailModel, and this request passes 1 as its
     * first argument.
     */
    private fun getDonationBoxList() = donationBoxViewModel.getDonationBoxDetail(
        1,
        donationBoxId,
        10,
        0,
        "DONATION"
    )

    private fun getResponse() {
        // Code 0 carries an error message string and code 1 the box detail; other codes are
        // ignored.
        donationBoxViewModel.getResponse().observe(this) {
            when (it.code) {
                0 -> {
                    val dataResponse = it.response as String
                    toast(this, dataResponse)
                }
                1 -> {
                    val dataResponse = it.response as OrderBoxDetailModel
                    // The list is shown first, then totalPay sets donationBoxTotalPay, which
                    // initView and confirmPayment need.
                    donationPaymentSummaryAdapter.setDatas(dataResponse.data)
                    totalPay(dataResponse.data)
                    initView()
                    confirmPayment()
                }
            }
        }

        // Code 0 restores the pay button's text, enabled state and background, undoing what the
        // click handler changed.
        donationPaymentSummaryViewModel.getResponse().observe(this) {
            when (it.code) {
                0 -> {
                    val dataResponse = it.response as String
                    toast(this, dataResponse)
                    activityDonationPaymentSummaryBinding.btnPaymentSummary.run {
                        text = getString(R.string.label_pay_now)
                        isEnabled = true
                        setBackgroundResource(R.drawable.button_primary)
                    }
                }
                // Stores the invoice URL and refreshes the nominal display.
                2 -> {
                    val dataResponse = it.response as OrderPaymentDetailModel
                    invoiceUrl = dataResponse.data.invoiceUrl
                    val amount = dataResponse.data.amount
                    confirmPayment()
                }

                3 -> {
                    val dataResponse = it.response as AddDonationModel
                    // Sends a refresh notice before the browser opens and this screen finishes.
                    sendNotify("Donation Payment Refresh", true)
                    val invoice = dataResponse.data.invoiceUrl
                    OpenBrowserHelper(
                        this,
                        invoice,
                        getString(R.string.label_pay_now)
                    )
                    finish()
                }
            }
        }
    }

    private fun createDonation() {
        // The body carries only the category and the payment type.
        val jsonObject = JsonObject()
        jsonObject.apply {
            addProperty("category", "DONATION")
            addProperty("payment_type", paymentType)
        }
        donationPaymentSummaryViewModel.createDonation(
            3,
            jsonObject
        )
    }


    /**
     * A positive total enables the pay button, swaps the progress bar for the formatted amount and
     * shows it. A zero or negative total shows "-" and leaves the button as it was.
     */
    private fun confirmPayment() {
        if (donationBoxTotalPay > 0) {
            activityDonationPaymentSummaryBinding.btnPaymentSummary.isEnabled = true
            activityDonationPaymentSummaryBinding.btnPaymentSummary.setBackgroundResource(R.drawable.button_primary)
            activityDonationPaymentSummaryBinding.pbDonationPaymentSummaryNominal.visibility =
                View.INVISIBLE
            activityDonationPaymentSummaryBinding.tvDonationPaymentSummaryNominal.visibility =
                View.VISIBLE
            activityDonationPaymentSummaryBinding.tvDonationPaymentSummaryNominal.text =
                donationBoxTotalPay.idrFormat()
        } else {
            activityDonationPaymentSummaryBinding.pbDonationPaymentSummaryNominal.visibility =
                View.INVISIBLE
            activityDonationPaymentSummaryBinding.tvDonationPaymentSummaryNominal.visibility =
                View.VISIBLE
            activityDonationPaymentSummaryBinding.tvDonationPaymentSummaryNominal.text = "-"
        }
    }

    /**
     * The header repeats the total. Manual transfer and virtual account methods, matched
     * case-insensitively, get "Bank " before the bank name, giving for example "Virtual Account
     * \nBank Name". Any other method shows the bare bank name. The text is then forced to upper
     * case.
     */
    private fun initView() {
        activityDonationPaymentSummaryBinding.tvDonationPaymentSummaryNominal.text =
            donationBoxTotalPay.idrFormat()
        if (bankMethod.equals(getString(R.string.label_manual_transfer), true)
            ||
            bankMethod.equals(getString(R.string.label_virtual_account), true)
        )
            activityDonationPaymentSummaryBinding.tvDonationPaymentPayMethodManual.text =
                "$bankMethod \nBank $bankName"
        else
            activityDonationPaymentSummaryBinding.tvDonationPaymentPayMethodManual.text =
                "$bankMethod \n$bankName"
        activityDonationPaymentSummaryBinding.tvDonationPaymentPayMethodManual.isAllCaps = true
        loadImage(
            bankLogo,
            activityDonationPaymentSummaryBinding.ivDonationPaymentSummaryBankLogo,
            R.color.colorBackground
        )
        // Runs each time a code 1 response arrives; setting a listener again replaces the previous
        // one.
        setonClick()
    }

    private fun setonClick() {
        // The button is disabled at once so repeated taps can't submit twice. It stays disabled
        // until a code 0 response re-enables it, or a code 3 response closes the screen.
        activityDonationPaymentSummaryBinding.btnPaymentSummary.setOnClickListener {
            activityDonationPaymentSummaryBinding.btnPaymentSummary.text =
                getString(R.string.donation_payment_proccess)
            activityDonationPaymentSummaryBinding.btnPaymentSummary.isEnabled = false
            activityDonationPaymentSummaryBinding.btnPaymentSummary.setBackgroundResource(R.drawable.button_primary_inactive)
            createDonation()
        }
        activityDonationPaymentSummaryBinding.vDonationPaymentSummaryDetail.setOnClickListener {
            // Toggles the breakdown: beginDelayedTransition animates the next visibility change
            // inside the pay method container, and the indicator icon follows the new state.
            when {
                expand -> {
                    expand = false
                    TransitionManager.beginDelayedTransition(activityDonationPaymentSummaryBinding.vDonationPaymentSummaryPayMethodInformation)
                    activityDonationPaymentSummaryBinding.llDonationPaymentSummary.visibility =
                        View.GONE
                    activityDonationPaymentSummaryBinding.donationPaymentIvIndicator.setImageResource(
                        R.drawable.ic_moco_expand
                    )
                }
                else -> {
                    expand = true
                    TransitionManager.beginDelayedTransition(activityDonationPaymentSummaryBinding.vDonationPaymentSummaryPayMethodInformation)
                    activityDonationPaymentSummaryBinding.llDonationPaymentSummary.visibility =
                        View.VISIBLE
                    activityDonationPaymentSummaryBinding.donationPaymentIvIndicator.setImageResource(
                        R.drawable.ic_moco_collapse
                    )
                }
            }
        }
    }

    /**
     * Sums price times copies, subtracts the discounts and adds an admin fee: the flat fee if it
     * is nonzero, else a percentage of the discounted subtotal. Tax is charged on the admin fee
     * only, and fee and tax are each truncated to Int. Example: items of 50000×2 and 25000×1 with
     * 10000 discount give 125000 and -10000. A 2.5% fee on 115000 is 2875, and 11% tax on that is
     * 316.25, truncated to 316. The total is 118191.
     */
    private fun totalPay(dataResponse: List<OrderBoxDetailModel.Data>) {
        val totalPrice = dataResponse.sumOf {
            it.price * it.numberOfCopy
        }
        // Negated so the discount can be added directly and is displayed as a negative amount.
        val totalDiscount = (dataResponse.sumOf { it.discountAmount }).times(-1)
        val totalAdminFee =
            if (adminFeeCurrency != 0) adminFeeCurrency else (adminFeePercentage / 100 * (totalPrice + totalDiscount)).toInt()
        val totalTaxAmount = (taxPercentage.toDouble() / 100.0 * totalAdminFee).toInt()
        donationBoxTotalPay = totalPrice + totalDiscount + totalAdminFee + totalTaxAmount
        activityDonationPaymentSummaryBinding.tvSubtotal.text = totalPrice.idrFormat()
        activityDonationPaymentSummaryBinding.tvDiscount.text = totalDiscount.idrFormat()
        activityDonationPaymentSummaryBinding.tvServicePrice.text = totalAdminFee.idrFormat()
        activityDonationPaymentSummaryBinding.tvTaxAmount.text = totalTaxAmount.idrFormat()
        activityDonationPaymentSummaryBinding.tvTotalBill.text = donationBoxTotalPay.idrFormat()
    }

    override fun statusBarColor(): Int = 0

    companion object


}
