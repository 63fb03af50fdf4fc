/*
 * Collects an email address on a login screen, checks its format locally, then asks AuthViewModel
 * whether the account exists, is verified or is deactivated, and routes the user to password
 * entry, registration or a resend-verification prompt. A tap on Next goes through doNext, which
 * needs connectionStatus to be 1, then emailValidation, which calls viewModel.checkEmail with tag
 * 1. The reply arrives on the response LiveData and getResponse dispatches it by code. The Next
 * button switches between a spinner state (loadingButton) and a ready state (loadingDoneButton)
 * around each request. Child screens return through one launcher, and loadType records which child
 * was started.
 */
package mam.reader.ilibrary.auth

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.github.ybq.android.spinkit.style.Circle
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.databinding.ActivityLoginEmailBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Implements the connectivity listener so that onStateChange can keep connectionStatus current
 * while the screen is started.
 */
class LoginEmailAct : BaseBindingActivity(), ConnectivityProvider.ConnectivityStateListener {

    /**
     * Created on first use; listeners are attached only between onStart and onStop, so state
     * changes while the screen is stopped are not recorded.
     */
    private val provider: ConnectivityProvider by lazy {
        ConnectivityProvider.createProvider(this)
    }
    private lateinit var activityLoginEmailBinding: ActivityLoginEmailBinding
    private lateinit var viewModel: AuthViewModel
    /**
     * Set to true when the registration screen is launched, and read in onActivityResult to choose
     * between finish and finishAffinity.
     */
    private var isRegisterNeeded = false
    private var mLoadingDrawable: Circle? = null
    /**
     * Stands in for a request code, because the launcher callback carries none: 123 means the
     * password screen was launched and 456 the registration screen.
     */
    private var loadType = 0
    // 1 = connected with internet, 2 = no internet
    private var connectionStatus = 2
    /**
     * Kept in a field so that onStateChange can dismiss the sheet once internet returns.
     */
    private var bottomSheet: BottomSheetFragment? = null
    override fun setLayout(): View {
        activityLoginEmailBinding = ActivityLoginEmailBinding.inflate(layoutInflater)
        return activityLoginEmailBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * The view model must exist before getResponse observes it, and initOnClick disables Next
     * before the text watcher can enable it again.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupViewModel()
        initOnClick()
        initView()
        getResponse()
    }

    override fun onStart() {
        super.onStart()
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
    }

    private fun setupViewModel() {
        viewModel =
                ViewModelProvider(this, ViewModelFactory.getInstance()).get(AuthViewModel::class.java)
    }

    private fun initOnClick() {
        // Next stays disabled until the text watcher sees non-empty input.
        activityLoginEmailBinding.btnNext.isEnabled = false
        activityLoginEmailBinding.btnNext.setBackgroundResource(R.drawable.button_inactive_round)
        activityLoginEmailBinding.btnBack.setOnClickListener { finish() }
        activityLoginEmailBinding.btnNext.setOnClickListener {
            doNext()
        }
    }

    private fun doNext() {
        if (connectionStatus == 1) {
            emailValidation(activityLoginEmailBinding.etEmail.text.toString().trim())
        } else {
            showDialogNoInternet()
        }
    }

    /**
     * Stops any earlier spinner and builds a new Circle as a barHeight-sized square.
     * setCompoundDrawables uses the bounds already on the drawable, which is why setBounds runs
     * first. Disabling the button blocks repeat submits while the request is pending.
     */
    private fun loadingButton() {
        val scale: Float = resources.getDimension(com.radaee.viewlib.R.dimen.distance_0_3)
        val barHeight: Float = resources.getDimension(com.radaee.viewlib.R.dimen.distance_25dp)
        mLoadingDrawable?.stop()
        mLoadingDrawable = Circle()
        mLoadingDrawable?.setBounds(0, 0, barHeight.toInt(), barHeight.toInt())
        mLoadingDrawable?.setScale(scale)
        mLoadingDrawable?.setColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))
        mLoadingDrawable?.start()
        activityLoginEmailBinding.btnNext.isEnabled = false
        activityLoginEmailBinding.btnNext.setBackgroundResource(R.drawable.button_primary_round_with_border)

        activityLoginEmailBinding.btnNext.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.mocoColorPrimary
                )
        )

        activityLoginEmailBinding.btnNext.setCompoundDrawables(mLoadingDrawable, null, null, null)
    }

    /**
     * Undoes loadingButton: re-enables Next, restores the primary style and white text, removes
     * the spinner and stops its animation.
     */
    private fun loadingDoneButton() {
        activityLoginEmailBinding.btnNext.isEnabled = true
        activityLoginEmailBinding.btnNext.setBackgroundResource(R.drawable.button_primary_round)

        activityLoginEmailBinding.btnNext.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        activityLoginEmailBinding.btnNext.setCompoundDrawables(null, null, null, null)
        mLoadingDrawable?.stop()
    }

    private fun initView() {

        // Enables Next for any non-empty text, even a malformed address; the format is checked
        // only when Next is tapped.
        activityLoginEmailBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    activityLoginEmailBinding.btnNext.isEnabled = true
                    activityLoginEmailBinding.btnNext.setBackgroundResource(R.drawable.button_primary_round)
                } else {
                    activityLoginEmailBinding.btnNext.isEnabled = false
                    activityLoginEmailBinding.btnNext.setBackgroundResource(R.drawable.button_inactive_round)
                }
            }
        })
    }

    /**
     * Codes 1 and 2 match the tags passed to checkEmail and resendEmailVerification. Code 0
     * carries an error string and -1 a loading flag. An error of "400", for example, shows the
     * wrong-format toast, while any other error is logged and shown as a network problem.
     */
    private fun getResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                0 -> {
                    val errMsg = it.response as String
                    if (errMsg == "400") {
                        toast(this, getString(R.string.message_email_wrong_format))
                    } else {
                        log(javaClass.simpleName, errMsg)
                        toast(this, getString(R.string.message_network_problem_occurred))
                    }
                    loadingDoneButton()
                }
                1 -> {
                    checkEmail(it.response as CheckEmailModel)
                }
                2 -> {
                    val validateTokenResponse = it.response as String
                    log(javaClass.simpleName, validateTokenResponse)
                    toast(this, getString(R.string.mail_verification_resend_success))
                    loadingDoneButton()
                    finish()
                }
                -1 -> {
                    // A false flag does nothing here; the other branches restore the button
                    // themselves.
                    val loading = it.response as Boolean
                    if (loading) {
                        loadingButton()
                    }
                }
            }
        }
    }

    private fun checkEmail(resp: CheckEmailModel) {
        // A non-null deactivatedAt blocks the account before registration or verification are
        // looked at. Past this check, a missing registered or verified counts as false.
        if (resp.data?.attributes?.deactivatedAt == null) {
            if (resp.data?.attributes?.registered == true) {
                if (resp.data?.attributes?.verified == true) {
                    // Disabling Next before the launch keeps a second tap from opening the
                    // password screen twice.
                    activityLoginEmailBinding.btnNext.isEnabled = false
                    val intent = Intent(this, InputPasswordAct::class.java)
                    intent.putExtra("email", resp.data?.attributes?.email)
                    loadType = 123
                    startActivityForResult.launch(intent)
                    // The button is restored after 500 ms on lifecycleScope, so the restore is
                    // dropped if the activity is destroyed first.
                    lifecycleScope.launch{
                        delay(500)
                        loadingDoneButton()
                    }
                } else {
                    lifecycleScope.launch{
                        delay(500)
                        loadingDoneButton()
                    }
                    // The account is registered but not verified: confirming sends a resend
                    // request with tag 2, and branch 2 of getResponse then shows a toast and
                    // closes this screen.
                    val bottomSheetConfirm = BottomSheetConfirm.newInstance(
                            getString(R.string.resend_email_verification),
                            getString(R.string.resend_email_verification_descrption),
                            getString(R.string.resend),
                            getString(R.string.label_cancel)
                    )
                    bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
                        override fun onCancel() {
                            bottomSheetConfirm.dismiss()
                        }

                        override fun onYes() {
                            val jsonObject = JsonObject()
                            jsonObject.addProperty("email", resp.data?.attributes?.email)
                            viewModel.resendEmailVerification(2, jsonObject)
                            bottomSheetConfirm.dismiss()
                        }
                    })
                    bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
                }
            } else {
                lifecycleScope.launch{
                    delay(500)
                    loadingDoneButton()
                }
                // An unregistered address goes to registration with the email passed as an extra,
                // and loadType 456 marks that launch for onActivityResult.
                toast(this, getString(R.string.message_email_not_registered))
                val intent = Intent(this, RegisterAct::class.java)
                intent.putExtra("email", resp.data?.attributes?.email)
                loadType = 456
                isRegisterNeeded = true
                startActivityForResult.launch(intent)
            }
        } else {
            accountBlocked()
        }
    }

    /**
     * Registered during field initialization, because the Activity Result API requires
     * registration before the activity reaches STARTED. The callback passes the current loadType
     * along as the request code.
     */
    private var startActivityForResult: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResult(loadType, it)
            }

    /**
     * Only RESULT_OK is acted on; any other result leaves this screen open with the button already
     * restored. With 123, success is passed on to this screen's caller. With 456 and
     * isRegisterNeeded true, only this screen closes.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        val resultCode = result.resultCode

        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                setResult(RESULT_OK)
                finish()
            } else {
                if (isRegisterNeeded) {
                    finish()
                } else {
                    // Reached when the code is not 123 and isRegisterNeeded is false, which
                    // includes the initial loadType of 0; it closes every activity below this one
                    // in the same task.
                    finishAffinity()
                }
            }
        }
    }

    private fun emailValidation(email: String) {
        // Patterns.EMAIL_ADDRESS must match the whole trimmed input, so "user@" fails and no
        // request is sent.
        val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (isValidEmail) {
            viewModel.checkEmail(1, email)
        } else {
            // A list with only the enabled state, so the hint is drawn red whenever the field is
            // enabled.
            val colorState = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                            ContextCompat.getColor(this, android.R.color.holo_red_dark)
                    )
            )
            activityLoginEmailBinding.tvTitle.text = getString(R.string.message_email_wrong)
            activityLoginEmailBinding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                            this,
                            android.R.color.holo_red_dark
                    )
            )
            activityLoginEmailBinding.tvTitleDetail.text = getString(R.string.message_retype_email)
            activityLoginEmailBinding.tilEmail.boxStrokeColor =
                    ContextCompat.getColor(this, android.R.color.holo_red_dark)
            activityLoginEmailBinding.tilEmail.hintTextColor = colorState
            activityLoginEmailBinding.etEmail.setTextColor(
                    ContextCompat.getColor(
                            this,
                            android.R.color.holo_red_dark
                    )
            )
            activityLoginEmailBinding.llEmailWrong.visibility = View.VISIBLE
        }
    }

    /**
     * Gives the same red treatment as a bad format, but with blocked-account text, and it also
     * restores the Next button because a request has already run.
     */
    private fun accountBlocked() {
        val colorState = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                        ContextCompat.getColor(this, android.R.color.holo_red_dark)
                )
        )
        activityLoginEmailBinding.tvTitle.text = getString(R.string.message_account_blocked)
        activityLoginEmailBinding.tvTitle.setTextColor(
                ContextCompat.getColor(
                        this,
                        android.R.color.holo_red_dark
                )
        )
        activityLoginEmailBinding.tvTitleDetail.text =
                getString(R.string.message_account_blocked_suggestion)
        activityLoginEmailBinding.tilEmail.boxStrokeColor =
                ContextCompat.getColor(this, android.R.color.holo_red_dark)
        activityLoginEmailBinding.tilEmail.hintTextColor = colorState
        activityLoginEmailBinding.etEmail.setTextColor(
                ContextCompat.getColor(
                        this,
                        android.R.color.holo_red_dark
                )
        )
        loadingDoneButton()
    }

    /**
     * "Try again" calls doNext again, which re-reads connectionStatus, so the sheet opens once
     * more if the device is still offline. Cancel restores the button.
     */
    private fun showDialogNoInternet() {
        val title = getString(R.string.no_internet_connection)
        val message = getString(R.string.no_internet_connection_desc)
        val ok = getString(R.string.try_again)
        val cancel = getString(R.string.close)
        bottomSheet = BottomSheetFragment(title, message, ok, cancel)
        bottomSheet!!.setListener(object : BottomSheetFragment.OnClickListener {
            override fun onYes() {
                bottomSheet?.dismiss()
                doNext()
            }

            override fun onCancel() {
                bottomSheet?.dismiss()
                loadingDoneButton()
            }
        })
        bottomSheet?.show(supportFragmentManager, bottomSheet?.tag)
    }

    /**
     * Maps the provider state onto the 1/2 convention. When internet returns, any open no-internet
     * sheet is dismissed.
     */
    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        connectionStatus = if(state.hasInternet()){
            bottomSheet?.dismiss()
            1
        } else {
            2
        }
    }
    /**
     * Only a ConnectedState whose hasInternet is true counts; every other state, including a
     * failed cast, gives false.
     */
    private fun ConnectivityProvider.NetworkState.hasInternet(): Boolean {
        return (this as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true
    }

    companion object
}
