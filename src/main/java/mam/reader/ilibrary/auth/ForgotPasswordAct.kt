/*
 * Runs the forgot-password screen: the user enters an email and taps reset, and the request goes
 * through AuthViewModel under request code 1. Results come back on one LiveData of ResponseHelper,
 * whose code tells apart a success (1), an error string (0) and a loading flag (-1). On success
 * the user sees the server message and is sent to IntroAct. Cancel just closes this screen.
 */
package mam.reader.ilibrary.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import mam.reader.bilibrary.R
import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.databinding.ActivityForgotPasswordBinding
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ForgotPasswordAct : BaseBindingActivity() {

    private lateinit var viewModel: AuthViewModel
    private lateinit var activityForgotPasswordBinding: ActivityForgotPasswordBinding

    override fun setLayout(): View {
        activityForgotPasswordBinding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        return activityForgotPasswordBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * The view model has to exist before initOnClick and getResponse run, since both of them use
     * it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory.getInstance()
            ).get(AuthViewModel::class.java)
        initOnClick()
        getResponse()
    }

    private fun initOnClick() {
        activityForgotPasswordBinding.btnReset.setOnClickListener {
            // Because the input is trimmed, an email made only of spaces counts as empty and is
            // never sent.
            val email: String = activityForgotPasswordBinding.etEmail.text.toString().trim()
            if (email.isEmpty()) {
                toast(getString(R.string.message_email_cannot_be_empty))
            } else {
                viewModel.forgotPassword(REQUEST_FORGOT_PASSWORD, email)
            }
        }

        activityForgotPasswordBinding.btnCancel.setOnClickListener {
            this@ForgotPasswordAct.finish()
        }
    }

    private fun getResponse() {
        // The updates are tied to this activity's lifecycle, and any code other than 1, 0 or -1 is
        // ignored.
        viewModel.getResponse().observe(this) { responseHelper: ResponseHelper ->
            when (responseHelper.code) {
                REQUEST_FORGOT_PASSWORD -> {
                    val baseJsonApi: BaseJsonApi = responseHelper.response as BaseJsonApi
                    Toast.makeText(
                        this,
                        baseJsonApi.meta!!.message!! + getString(R.string.message_please_check_your_email),
                        Toast.LENGTH_LONG
                    )
                        .show()
                    // After IntroAct starts, finishAffinity closes this activity and those below
                    // it in the task that share its affinity.
                    startActivity(
                        Intent(this@ForgotPasswordAct, IntroAct::class.java)
                            .addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                    )
                    finishAffinity()
                }
                0 -> {
                    val errorCode: String = responseHelper.response as String
                    // The error string is compared with "400", so only that status shows the
                    // wrong-format message; any other string is logged and shown as a network
                    // problem.
                    if (errorCode == ON_CLIENT_ERROR_STATUS_CODE) {
                        toast(getString(R.string.message_email_wrong_format))
                    } else {
                        log(javaClass.simpleName, errorCode)
                        toast(getString(R.string.message_network_problem_occurred))
                    }
                }
                -1 -> {
                    // The loading flag is only logged, and no progress view is changed.
                    val isLoading: Boolean = responseHelper.response as Boolean
                    if (isLoading) {
                        log("loading", "show")
                    } else {
                        log("loading", "hidden")
                    }
                }
            }
        }
    }

    companion object {
        private const val REQUEST_FORGOT_PASSWORD = 1
        private const val ON_CLIENT_ERROR_STATUS_CODE = "400"
    }
}
