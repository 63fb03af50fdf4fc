/*
 * Shows the payment methods for a donation box in two sections, virtual account and e-wallet.
 * setupUI runs fixed steps: it reads the box id from the intent, gets the DonationBoxViewModel and
 * builds the list adapter with that id. It then subscribes to the view model's response and only
 * after that asks for the methods. A successful response fills the adapter, and a failure shows
 * its message in a snackbar. A notify event with the refresh tag closes the screen, and the
 * subscription behind it stays in compositeDisposable until onDestroy.
 */
package mam.reader.ilibrary.donation.donation_payment

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationPaymentBinding
import mam.reader.ilibrary.donation.donation_box.adapter.DonationPaymentMethodAdapter
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationPaymentAct : BaseBindingActivity() {

    companion object

    private lateinit var activityDonationPaymentBinding: ActivityDonationPaymentBinding
    private lateinit var donationBoxViewModel: DonationBoxViewModel
    private lateinit var paymentMethodAdapter: DonationPaymentMethodAdapter
    /**
     * Set only when the intent carries "donation_box_id". setupRecyclerView reads it, so starting
     * the screen without that extra throws there as an uninitialized lateinit.
     */
    private lateinit var donationBoxId: String
    /**
     * Holds the notify subscription made in initNotify until onDestroy clears it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun setLayout(): View {
        activityDonationPaymentBinding = ActivityDonationPaymentBinding.inflate(layoutInflater)
        return activityDonationPaymentBinding.root
    }

    override fun setupUI(bundle: Bundle?) {
        val title = getString(R.string.donation_payment_title)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        // Order matters here. The id must be read before setupRecyclerView hands it to the
        // adapter, and the adapter and observer must exist before getPaymentMethod starts the
        // request that feeds them.
        initExtras()
        setupViewModel()
        setupRecyclerView()
        getResponse()
        getPaymentMethod()
        initNotify()
    }

    private fun initExtras(){
        if (intent.extras != null && intent.hasExtra("donation_box_id")){
            // The !! throws if the extra key exists but holds no string.
            donationBoxId = intent.getStringExtra("donation_box_id")!!
        }
    }

    private fun setupViewModel(){
        donationBoxViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(DonationBoxViewModel::class.java)
    }

    private fun getPaymentMethod(): Job {
        // setupUI does not keep the returned Job, so nothing here cancels the request.
        return donationBoxViewModel.getDonationPaymentMethod(1)
    }

    private fun getResponse(){
        // Code 1 carries a PaymentMethodListModel and code 0 an error message String, and any
        // other code is ignored. Each cast throws if the payload type does not match its code.
        donationBoxViewModel.response.observe(this){
            response ->
            when(response.code){
                1 -> {
                    val data = response.response as PaymentMethodListModel

                    val virtualAccount = getString(R.string.label_virtual_account)
                    val virtualAccountData = data.data.bankTransfers

                    val walletAccount = getString(R.string.label_ewallet_transfer)
                    val walletAccountData = data.data.ewallets


                    // Sections keep this order: bank transfers under the virtual account label
                    // first, then e-wallets under the e-wallet label.
                    val finalPaymentList = listOf(
                        DonationPaymentMethodAdapter.PaymentModel(virtualAccount, virtualAccountData),
                        DonationPaymentMethodAdapter.PaymentModel(walletAccount, walletAccountData)
                    )

                    paymentMethodAdapter.setDatas(finalPaymentList)
                }

                0 -> {
                    val response = response.response as String
                    snackBar(activity = this, view = findViewById(android.R.id.content), message = response)
                }
            }

        }
    }

    private fun setupRecyclerView(){
        paymentMethodAdapter = DonationPaymentMethodAdapter(donationBoxId)
        activityDonationPaymentBinding.rvPaymentMethod.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        activityDonationPaymentBinding.rvPaymentMethod.adapter = paymentMethodAdapter

    }

    override fun statusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun onDestroy() {
        // Clearing disposes the notify subscription, so its callback no longer reaches this
        // activity after it is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers onBackPressed, but the superclass result is still returned for every item,
        // home included.
        when(item?.itemId){
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun initNotify(){
        getNotify(compositeDisposable){
            // Only the refresh tag is handled, and a null event or any other tag does nothing.
            when(it?.TAG){
                "Donation Payment Refresh" -> { finish() }
            }
        }
    }

}
