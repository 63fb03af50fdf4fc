/*
 * Shows a screen that lists the payment methods for a training and reacts to the outcome of the
 * payment. setupUI wires everything in order: it creates the view model, requests the method list,
 * observes responses, and then sets up pull-to-refresh, the list and the event listener. Each
 * response carries a code that selects its payload type: a loading flag, an error string, the
 * method list or a success result. A success broadcasts "regist_training_paid_success" and closes
 * the screen. A "regist_training_paid" event received through getNotify also closes it.
 */
package mam.reader.ilibrary.training

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel
import com.zalvivio.ilibrarycore.model.SuccessModel
import com.zalvivio.ilibrarycore.model.mapper.PaymentMethodMapping
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityTrainingSelectPaymentBinding
import mam.reader.ilibrary.training.adapter.TrainingSelectPaymentAdapter
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class TrainingSelectPaymentAct : BaseBindingActivity() {
    /**
     * Assigned in setLayout; every later view access goes through this binding.
     */
    private lateinit var activityTrainingSelectPaymentBinding: ActivityTrainingSelectPaymentBinding
    /**
     * Written only by the "regist_training_paid" event handler, just before the screen finishes.
     */
    private var bankAccountModel: PaymentMethodListModel.PaymentData.Method? = null
    /**
     * Holds the event subscription from initNotify until onDestroy clears it.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var trainingViewModel: TrainingViewModel
    private lateinit var paymentMethodAdapter: TrainingSelectPaymentAdapter

    override fun setLayout(): View {
        activityTrainingSelectPaymentBinding =
            ActivityTrainingSelectPaymentBinding.inflate(layoutInflater)

        return activityTrainingSelectPaymentBinding.root
    }

    override fun setupUI(savedInstanceStateInstance: Bundle?) {
        val title = getString(R.string.donation_payment_title)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)

        // setupViewModel must run before getBankList and getResponse, because both use the
        // lateinit trainingViewModel and would throw UninitializedPropertyAccessException without
        // it.
        initExtras()
        setupViewModel()
        getBankList()
        getResponse()
        setupSwipeRefresh()
        setupRecyclerView()
        initNotify()
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * The toolbar Up arrow acts as back; the result still comes from super, so other items are
     * handled there.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        if (intent.hasExtra("training_id")) {
            val idTraining = intent.getStringExtra("training_id")!!
        }
    }

    private fun setupViewModel() {
        trainingViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[TrainingViewModel::class.java]
        // A missing token and an empty one both give false; the flag is only logged.
        val hasToken = !PreferenceManager.getInstance().getString("token", "").isNullOrEmpty()

        Log.d("onSelectPayment", "setupViewModel: hasToken=$hasToken")
    }

    private fun setupSwipeRefresh() {
        // A refresh repeats the same request, and its results arrive through the observer in
        // getResponse rather than here.
        activityTrainingSelectPaymentBinding.incRvTrainingSelect.swipeRv.setOnRefreshListener {
            getBankList()
        }
    }

    private fun setupRecyclerView() {
        paymentMethodAdapter = TrainingSelectPaymentAdapter()
        activityTrainingSelectPaymentBinding.incRvTrainingSelect.rvContent.apply {
            layoutManager = LinearLayoutManager(this@TrainingSelectPaymentAct, RecyclerView.VERTICAL, false)
            adapter = paymentMethodAdapter
        }
    }

    private fun getBankList() = trainingViewModel.getTrainingPaymentMethod(1)


    private fun getResponse() {
        // Each branch casts the payload to the type its code implies, so a payload of another type
        // throws ClassCastException.
        trainingViewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // Code -1 carries a Boolean that turns the refresh spinner on or off.
                    val isLoading = it.response as Boolean
                    activityTrainingSelectPaymentBinding.incRvTrainingSelect.swipeRv.isRefreshing = isLoading
                }
                0 -> {
                    val response = it.response as String
                    // Only the string "500" gets a message; any other code-0 string changes
                    // nothing on screen.
                    if (response == "500") {
                        val views = findViewById<View>(
                            android.R.id.content
                        )
                        val msg = getString(R.string.message_already_registered)
                        snackBar(this, views, msg)
                    }
                }
                1 -> {
                    val responseFunction = it.response as PaymentMethodListModel
                    val ewallet = PaymentMethodMapping(
                        "Bank Transfer",
                        responseFunction.data.bankTransfers
                    )
                    val bankTransfer = PaymentMethodMapping(
                        "Ewallets Payment",
                        responseFunction.data.ewallets
                    )

                    // The list holds two PaymentMethodMapping entries, each pairing a section
                    // label with a list from the response, and it replaces the adapter's data.
                    val bankList = arrayListOf<Any>()
                    bankList.add(ewallet)
                    bankList.add(bankTransfer)

                    Log.d("onDataBank", "getResponse: $bankList")
                    paymentMethodAdapter.setDatas(bankList)
                }
                2 -> {
                    val response = it.response as SuccessModel
                    val data = response.data
                    if (data != null) {
                        toast(this, data.message)
                    }

                    // The toast is skipped when data is null, but the broadcast and finish run in
                    // every case.
                    sendNotify("regist_training_paid_success", true)
                    finish()
                }
            }
        }
    }


    private fun initNotify() {
        // The handler expects any event tagged "regist_training_paid" to carry a Method payload;
        // any other payload throws on the cast.
        getNotify(compositeDisposable) {
            if (it.TAG == "regist_training_paid") {
                bankAccountModel = it.response as PaymentMethodListModel.PaymentData.Method
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Clearing the subscription stops events from reaching this activity after it is
        // destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object

}
