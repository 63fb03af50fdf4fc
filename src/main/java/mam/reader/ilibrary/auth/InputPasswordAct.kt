/*
 * Second step of a password sign-in: it shows the email from the intent, requires a non-empty
 * password and sends both to AuthViewModel.login as a JSON body. setupUI wires the buttons and
 * then calls getResponse, which places the one observer on the view model's response LiveData,
 * where every outcome arrives. A success goes to doLogin, which saves the session in
 * PreferenceManager and replaces the task with LandingPageAct. A failure shows an error and
 * enables the button again.
 */
package mam.reader.ilibrary.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.LoginModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.databinding.ActivityInputPasswordBinding
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Password step of the email sign-in, started by LoginEmailAct and by the sign-in sheet (extra
 * "email"). Logs in with provider "local", stores the session as the sign-in sheet does and opens
 * the landing page; a social key saved before is linked there by LandingPageAct.
 */
class InputPasswordAct : BaseBindingActivity() {

    private lateinit var activityInputPasswordBinding: ActivityInputPasswordBinding
    private lateinit var viewModel: AuthViewModel
    private var email: String? = null

    override fun setLayout(): View {
        activityInputPasswordBinding = ActivityInputPasswordBinding.inflate(layoutInflater)
        return activityInputPasswordBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        // Scoped to this activity, so the model and its LiveData outlive a rotation; the factory
        // supplies the repository the constructor needs.
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(AuthViewModel::class.java)
        email = intent.getStringExtra("email")
        activityInputPasswordBinding.tvEmail.text = email
        activityInputPasswordBinding.btnBack.setOnClickListener { finish() }
        activityInputPasswordBinding.tvForgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordAct::class.java))
        }
        activityInputPasswordBinding.btnLogin.setOnClickListener {
            val password = activityInputPasswordBinding.etPassword.text.toString()
            // Only an empty field is rejected; a password of spaces alone still counts and is sent
            // as typed.
            if (password.isEmpty()) {
                activityInputPasswordBinding.tilPassword.error = getString(R.string.message_password_empty)
            } else {
                activityInputPasswordBinding.tilPassword.error = null
                val data = JsonObject()
                // If the intent had no email extra, email is null, and Gson writes the field as a
                // JSON null rather than leaving it out.
                data.addProperty("email", email)
                data.addProperty("password", password)
                val body = JsonObject()
                body.addProperty("provider", "local")
                body.add("data", data)
                viewModel.login(1, body)
            }
        }
        // With the activity as owner, answers arrive only while it is started, and the observer is
        // removed when the activity is destroyed.
        getResponse()
    }

    private fun getResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                1 -> doLogin(it.response as LoginModel)
                0 -> {
                    val errMsg = it.response as String
                    // The server answers a wrong password with 400.
                    if (errMsg == "400") {
                        activityInputPasswordBinding.tilPassword.error = getString(R.string.message_email_wrong)
                    } else {
                        log(javaClass.simpleName, errMsg)
                        toast(this, getString(R.string.message_network_problem_occurred))
                    }
                    // Re-enabled after either kind of failure so the user can try again.
                    activityInputPasswordBinding.btnLogin.isEnabled = true
                }
                -1 -> activityInputPasswordBinding.btnLogin.isEnabled = !(it.response as Boolean)
            }
        }
    }

    private fun doLogin(model: LoginModel) {
        // Each !! throws NullPointerException if the answer lacks that field, and any writes made
        // before the failing line stay stored.
        val loginAttribute = model.data!!.attributes
        PreferenceManager.getInstance().putString("user_id", model.data?.id!!)
        PreferenceManager.getInstance().putString("refresh_token", loginAttribute?.refreshToken!!)
        PreferenceManager.getInstance().putString("token", loginAttribute.accessToken!!)
        PreferenceManager.getInstance().putString("email", loginAttribute.email!!)
        PreferenceManager.getInstance().putString("provider", loginAttribute.provider!!)
        PreferenceManager.getInstance().putString("app_id", "mam.reader.bilibrary")
        setResult(RESULT_OK)
        startActivity(Intent(this, LandingPageAct::class.java).putExtra("load_type", 121))
        // finishAffinity closes this activity and those below it in the task, so pressing back on
        // the landing page does not return to the sign-in screens.
        finishAffinity()
    }
}
