/*
 * Tracks whether the app talks to the regular server or a local DLS server, stored as the integer
 * preference "mode": 1 is regular and also the default, 2 is DLS. The connection state decides
 * whether CheckDLSService is started or a raono_dls notify is sent, and handleCheckDLSUDP reacts
 * to raono_dls and ono_dls intents by hiding or showing the mdls bar and storing the DLS URLs.
 * Buttons and bottom sheets flip the mode with switchBaseUrl, repaint with updateDLSToolbar, then
 * either ask the view model to check the email or post a login switch. The view model's answers
 * come back through handleCheckEmail and handleLoginSwitch, and the latter saves tokens and
 * restarts LandingPageAct. Most UI helpers are overload pairs for BaseBindingActivity and
 * AMPBaseBindingActivity with identical bodies, except for the toolbar colour in regular mode.
 */
package mam.reader.ilibrary.dls

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.response.ResponseNotifyHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.DLSModel
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.zalvivio.ilibrarycore.services.CheckDLSService
import com.android.amplayer.baseview.AMPBaseBindingActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInputPassword
import mam.reader.ilibrary.dialog.BottomSheetOutOfDLSSignal
import mam.reader.ilibrary.dialog.BottomSheetWelcomeGuest
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.landing.LandingPageAct

import org.json.JSONException
import org.json.JSONObject

/**
 * Copies each URL of the DLS model into its own preference key, then derives the host-only keys.
 * The host step must run after dls_base_url is written, because saveDLSBaseUrlHost reads it back
 * from preferences and not from the model.
 */
fun setDLSPreference(model: DLSModel) {
    log("SET DLS", model.toString())
    PreferenceManager.getInstance().putString("dls_base_url", model.baseUrl)
    PreferenceManager.getInstance().putString("dls_mccp_agent_url", model.mccpAgentUrl)
    val mccpAgentUrl = model.mccpAgentUrl
    // Reads back the value stored two lines up, so the default AppConfig.MCCP_AGENT_URL appears
    // only if that read yields null; the value is used only for the log line.
    val defaultMccpAgentUrl = PreferenceManager.getInstance().getString("dls_mccp_agent_url", AppConfig.MCCP_AGENT_URL)!!
    log("SET DLS", "$mccpAgentUrl / $defaultMccpAgentUrl")
    PreferenceManager.getInstance().putString("dls_graphql_url", model.graphqlUrl)
    PreferenceManager.getInstance().putString("dls_school_register_url", model.schoolRegisterUrl)
    PreferenceManager.getInstance().putString("dls_storage_url", model.storageUrl)
    PreferenceManager.getInstance().putString("dls_storage_client_url", model.storageClientUrl)
    PreferenceManager.getInstance().putString("dls_web_url", model.edooWebUrl)
    // save "baseUrl" as host url
    saveDLSBaseUrlHost()
    // Rewrites base_url_host and base_url_host_new from AppConfig on every DLS update, independent
    // of the model.
    saveBaseUrlHost()
}

/**
 * Starts CheckDLSService from the UI thread; calling it again while the service runs issues
 * another start on the same service.
 */
fun checkMDLS(activity: Activity) {
    activity.runOnUiThread {
        val serviceIntent = Intent(activity, CheckDLSService::class.java)
        activity.startService(serviceIntent)
    }
}

/**
 * Posts the raono_dls action under the "check_dls_udp" key, the same action handleCheckDLSUDP
 * treats as losing the DLS signal.
 */
fun deActiveMDLS() {
    sendNotify("check_dls_udp", Intent("com.zalvivio.ilibrarycore.raono_dls"))
}

/**
 * With a connection over Wi-Fi the DLS check is started, with a non-Wi-Fi connection DLS is
 * deactivated, and with no connection at all nothing happens and the last state stays.
 */
fun observeConnectionLiveData(activity: Activity) {
    if (GlobalApp.connectionStatus.isAvailable) {
        if (GlobalApp.connectionStatus.isWifiConn) {
            checkMDLS(activity)
        } else {
            deActiveMDLS()
        }
    }
}

/**
 * The mdls button flips the mode first and then checks the email, so handleCheckEmail runs with
 * the new mode already stored. For example, mode 1 becomes 2 before the request leaves.
 */
fun setupDLSBar(activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    layout.ibSwitchMdls.setOnClickListener {
        switchBaseUrl()
        updateDLSToolbar(activity, layout)
        val email = PreferenceManager.getInstance().getString("email", "")!!
        viewModel.checkEmail(66, email)
    }

    // Going back to regular needs internet, so without it only a toast is shown and the mode is
    // left as it is.
    layout.ibSwitchRegular.setOnClickListener {
        if (GlobalApp.connectionStatus.hasInternet) {
            showDialogBackToRegular(activity, layout, viewModel)
        } else {
            activity.toast(activity.getString(R.string.no_internet_connection))
        }
    }
}

/**
 * Same wiring as the BaseBindingActivity overload, for AMP activities.
 */
fun setupDLSBar(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    layout.ibSwitchMdls.setOnClickListener {
        switchBaseUrl()
        updateDLSToolbar(activity, layout)
        val email = PreferenceManager.getInstance().getString("email", "")!!
        viewModel.checkEmail(66, email)
    }

    layout.ibSwitchRegular.setOnClickListener {
        if (GlobalApp.connectionStatus.hasInternet) {
            showDialogBackToRegular(activity, layout, viewModel)
        } else {
            activity.toast(activity.getString(R.string.no_internet_connection))
        }
    }
}

/**
 * A missing "mode" counts as 1, so a fresh install is never in DLS mode.
 */
fun isOnDLSMode(): Boolean {
    return PreferenceManager.getInstance().getInt("mode", 1) == 2
}

/**
 * Toggles rather than sets, so two calls in a row restore the original mode. Any value other than
 * 1, including unexpected ones, becomes 1.
 */
fun switchBaseUrl() {
    val pref = PreferenceManager.getInstance()
    if (pref.getInt("mode", 1) == 1) {
        pref.putInt("mode", 2)
    } else {
        pref.putInt("mode", 1)
    }
}

/**
 * Builds the login-switch body from stored credentials. token_type names the opposite of the
 * current mode: after a switch to mode 2 the body says "CLOUD", and in mode 1 it says "DLS".
 * Missing preferences are sent as empty strings.
 */
fun loginSwitch(viewModel: DLSViewModel) {
    val body = JsonObject()
    body.addProperty("token", PreferenceManager.getInstance().getString("token", ""))
    if (PreferenceManager.getInstance().getInt("mode", 1) == 1) {
        body.addProperty("token_type", "DLS")
    } else {
        // CLOUD
        body.addProperty("token_type", "CLOUD")
    }
    body.addProperty("name", PreferenceManager.getInstance().getString("username", ""))
    body.addProperty("email", PreferenceManager.getInstance().getString("email", ""))
    // dls_password is present only after inputPasswordDialog stored it; otherwise the empty
    // default is sent.
    body.addProperty("password", PreferenceManager.getInstance().getString("dls_password", ""))

    viewModel.loginSwitch(55, body)
}

fun saveLoginSwitchData(loginSwitchModel: LoginSwitchModel) {
    log("Loginswitch", loginSwitchModel.toString())
    val pref = PreferenceManager.getInstance()
    // set new data
    if (loginSwitchModel.data.userId.isNotEmpty()) {
        // An empty userId keeps the previously stored user_id instead of blanking it.
        pref.putString("user_id", loginSwitchModel.data.userId)
    }
    // A null refresh or access token throws at its !!, and refresh_token is written before
    // accessToken is checked, so a null access token leaves a new refresh_token beside the old
    // token.
    pref.putString("refresh_token", loginSwitchModel.data.refreshToken!!)
    pref.putString("token", loginSwitchModel.data.accessToken!!)
}

/**
 * Reached from handleCheckEmail after the mode was flipped back, so onYes flips it forward again
 * before logging in. For example: mode 1, click, mode 2, email not registered, mode 1, password
 * entered, mode 2, and the body says "CLOUD". Cancelling leaves the mode flipped back.
 */
fun inputPasswordDialog(activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val bottomSheet = BottomSheetInputPassword()
    bottomSheet.setListener(object : BottomSheetInputPassword.OnClickListener {
        override fun onYes(password: String) {
            bottomSheet.dismiss()
            // Saved before loginSwitch because loginSwitch reads the password from preferences,
            // not from this parameter.
            PreferenceManager.getInstance().putString("dls_password", password)
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            loginSwitch(viewModel)
        }

        override fun onCancel() {
            bottomSheet.dismiss()
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Identical flow to the BaseBindingActivity overload.
 */
fun inputPasswordDialog(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val bottomSheet = BottomSheetInputPassword()
    bottomSheet.setListener(object : BottomSheetInputPassword.OnClickListener {
        override fun onYes(password: String) {
            bottomSheet.dismiss()
            PreferenceManager.getInstance().putString("dls_password", password)
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            loginSwitch(viewModel)
        }

        override fun onCancel() {
            bottomSheet.dismiss()
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Shows mdlsRegular with a grey bar in mode 1 and mdlsMdls with a black bar in any other mode; it
 * only reads the preference, so call it after every switchBaseUrl.
 */
fun updateDLSToolbar(activity: BaseBindingActivity, layout: LayoutMdlsBinding) {
    if (PreferenceManager.getInstance().getInt("mode", 1) == 1) {
        layout.mdlsMdls.visibility = View.GONE
        layout.mdlsRegular.visibility = View.VISIBLE
        layout.mdls.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGray))
    } else {
        layout.mdlsMdls.visibility = View.VISIBLE
        layout.mdlsRegular.visibility = View.GONE
        layout.mdls.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_mdls))
    }
}

fun updateDLSToolbar(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding) {
    if (PreferenceManager.getInstance().getInt("mode", 1) == 1) {
        layout.mdlsMdls.visibility = View.GONE
        layout.mdlsRegular.visibility = View.VISIBLE
        // Uses R.color.grey_color where the BaseBindingActivity overload uses R.color.colorGray.
        layout.mdls.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey_color))
    } else {
        layout.mdlsMdls.visibility = View.VISIBLE
        layout.mdlsRegular.visibility = View.GONE
        layout.mdls.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_mdls))
    }
}

/**
 * The sheet has only a confirm callback, so the mode changes only when the user presses it. If the
 * sheet is dismissed another way, the app stays in DLS mode.
 */
fun showDialogDivertToRegular(activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val title = activity.getString(R.string.label_mdls_disconnected)
    val subtitle = activity.getString(R.string.diverted_to_regular)
    val btnAction = activity.getString(R.string.understand)
    val bottomSheet = BottomSheetOutOfDLSSignal(title, subtitle, btnAction)
    bottomSheet.setListener(object : BottomSheetOutOfDLSSignal.OnClickListener {
        // Runs when the sheet appears while in DLS mode, so the flip moves to mode 1 and the login
        // body says "DLS".
        override fun onYes() {
            bottomSheet.dismiss()
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            loginSwitch(viewModel)
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Same behaviour as the BaseBindingActivity overload.
 */
fun showDialogDivertToRegular(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val title = activity.getString(R.string.label_mdls_disconnected)
    val subtitle = activity.getString(R.string.diverted_to_regular)
    val btnAction = activity.getString(R.string.understand)
    val bottomSheet = BottomSheetOutOfDLSSignal(title, subtitle, btnAction)
    bottomSheet.setListener(object : BottomSheetOutOfDLSSignal.OnClickListener {
        override fun onYes() {
            bottomSheet.dismiss()
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            loginSwitch(viewModel)
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Shown only from regular mode while offline, so confirming flips to mode 2 and logs in with
 * token_type "CLOUD".
 */
fun showDialogForceToDLS(activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val title = activity.getString(R.string.no_internet_connection)
    val subtitle = activity.getString(R.string.diverted_to_dls)
    val btnAction = activity.getString(R.string.understand)
    val bottomSheet = BottomSheetOutOfDLSSignal(title, subtitle, btnAction)
    bottomSheet.setListener(object : BottomSheetOutOfDLSSignal.OnClickListener {
        override fun onYes() {
            bottomSheet.dismiss()
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            loginSwitch(viewModel)
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Same behaviour as the BaseBindingActivity overload.
 */
fun showDialogForceToDLS(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val title = activity.getString(R.string.no_internet_connection)
    val subtitle = activity.getString(R.string.diverted_to_dls)
    val btnAction = activity.getString(R.string.understand)
    val bottomSheet = BottomSheetOutOfDLSSignal(title, subtitle, btnAction)
    bottomSheet.setListener(object : BottomSheetOutOfDLSSignal.OnClickListener {
        override fun onYes() {
            bottomSheet.dismiss()
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            loginSwitch(viewModel)
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Confirming flips the mode and sends the email check, the same sequence as the mdls button in
 * setupDLSBar. Cancel only closes the sheet.
 */
fun showDialogBackToRegular(activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val title = activity.getString(R.string.label_sure)
    val desc = activity.getString(R.string.back_to_regular)
    val leftButton = activity.getString(R.string.continu)
    val rightButton = activity.getString(R.string.cancel)
    val bottomSheet = BottomSheetConfirm.newInstance(title, desc, leftButton, rightButton)
    bottomSheet.setListener(object : BottomSheetConfirm.OnClickListener {
        override fun onYes() {
            bottomSheet.dismiss()
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            val email = PreferenceManager.getInstance().getString("email", "")!!
            viewModel.checkEmail(66, email)
        }

        override fun onCancel() {
            bottomSheet.dismiss()
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Same behaviour as the BaseBindingActivity overload.
 */
fun showDialogBackToRegular(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val title = activity.getString(R.string.label_sure)
    val desc = activity.getString(R.string.back_to_regular)
    val leftButton = activity.getString(R.string.continu)
    val rightButton = activity.getString(R.string.cancel)
    val bottomSheet = BottomSheetConfirm.newInstance(title, desc, leftButton, rightButton)
    bottomSheet.setListener(object : BottomSheetConfirm.OnClickListener {
        override fun onYes() {
            bottomSheet.dismiss()
            switchBaseUrl()
            updateDLSToolbar(activity, layout)
            val email = PreferenceManager.getInstance().getString("email", "")!!
            viewModel.checkEmail(66, email)
        }

        override fun onCancel() {
            bottomSheet.dismiss()
        }
    })
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * Closing only dismisses the sheet; it never changes the mode.
 */
fun showDialogWelcomeMDLS(activity: BaseBindingActivity) {
    val title = activity.getString(R.string.label_welcome)
    val subtitle = activity.getString(R.string.label_welcome_mdls)
    val btnClose = activity.getString(R.string.label_close)
    val bottomSheet = BottomSheetWelcomeGuest(title, subtitle, btnClose)
    bottomSheet.setListener(object : BottomSheetWelcomeGuest.OnClickListener {
        override fun onClose() {
            bottomSheet.dismiss()
        }
    })
    // Set before the sheet is shown, so the welcome appears at most once even if the user never
    // sees or closes it.
    PreferenceManager.getInstance().putBoolean("has_show_dls_dialog", true)
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

fun showDialogWelcomeMDLS(activity: AMPBaseBindingActivity) {
    val title = activity.getString(R.string.label_welcome)
    val subtitle = activity.getString(R.string.label_welcome_mdls)
    val btnClose = activity.getString(R.string.label_close)
    val bottomSheet = BottomSheetWelcomeGuest(title, subtitle, btnClose)
    bottomSheet.setListener(object : BottomSheetWelcomeGuest.OnClickListener {
        override fun onClose() {
            bottomSheet.dismiss()
        }
    })
    PreferenceManager.getInstance().putBoolean("has_show_dls_dialog", true)
    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
}

/**
 * CLEAR_TASK only takes effect together with NEW_TASK, so the landing page becomes the sole
 * activity of a fresh task and every screen built under the old tokens is dropped.
 */
fun reloadLandingPage(activity: BaseBindingActivity) {
    val intent = Intent(activity, LandingPageAct::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    activity.startActivity(intent)
}

/**
 * Same restart as the BaseBindingActivity overload.
 */
fun reloadLandingPage(activity: AMPBaseBindingActivity) {
    val intent = Intent(activity, LandingPageAct::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    activity.startActivity(intent)
}

/**
 * Expects response.response to be an Intent with a non-null action; anything else throws a cast
 * error or NullPointerException that is not caught here.
 */
fun handleCheckDLSUDP(response: ResponseNotifyHelper, activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val intent = response.response as Intent
    val action = intent.action!!
    log("CHECK DLS UDP", action)
    // Losing the signal while in DLS mode prompts a divert dialog, while in regular mode only the
    // bar is hidden.
    if (action == "com.zalvivio.ilibrarycore.raono_dls") {
        if (isOnDLSMode()) {
            // divert back to regular url
            showDialogDivertToRegular(activity, layout, viewModel)
        }
        // hide mdls bar
        layout.mdls.visibility = View.GONE
    } else if (action == "com.zalvivio.ilibrarycore.ono_dls") {
        layout.mdls.visibility = View.VISIBLE
        try {
            // Missing extras throw a NullPointerException, which the JSONException catch below
            // does not handle.
            val bundle: Bundle = intent.extras!!
            // A missing "response" string becomes the text "null", which JSONObject rejects with a
            // JSONException, so no preferences change.
            val response = bundle.getString("response").toString()
            val jsonObject = JSONObject(response)
            val meta = jsonObject.getJSONObject("meta")
            // A payload that parses but has a non-200 meta code only toasts, and the DLS URLs from
            // the previous success stay stored.
            if (meta.getInt("code") == 200) {
                val data = jsonObject.getJSONObject("data")
                val model = Gson().fromJson<DLSModel>(
                    data.toString(),
                    object : TypeToken<DLSModel>() {}.type
                )
                setDLSPreference(model)
                // Read after setDLSPreference, so the first successful payload stores the URLs and
                // then shows the welcome once.
                val isShownDialog = PreferenceManager.getInstance().getBool(
                    "has_show_dls_dialog",
                    false
                )
                if (!isShownDialog) {
                    showDialogWelcomeMDLS(activity)
                }
            } else {
                Toast.makeText(MocoApp.appContext, "Koneksi DLS terputus", Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Despite its name, isWifi holds hasInternet. This check runs even when parsing failed, so
        // with no internet in mode 1 the force-to-DLS sheet still appears.
        val isWifi = GlobalApp.connectionStatus.hasInternet
        val isOnDLS = isOnDLSMode()
        if (!isWifi && !isOnDLS) {
            // force to MDLS, when offline
            showDialogForceToDLS(activity, layout, viewModel)
        }
    }
}

/**
 * Same handling as the BaseBindingActivity overload, down to the force-to-DLS check at the end.
 */
fun handleCheckDLSUDP(response: ResponseNotifyHelper, activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel) {
    val intent = response.response as Intent
    val action = intent.action!!
    log("CHECK DLS UDP", action)
    if (action == "com.zalvivio.ilibrarycore.raono_dls") {
        if (isOnDLSMode()) {
            // divert back to regular url
            showDialogDivertToRegular(activity, layout, viewModel)
        }
        // hide mdls bar
        layout.mdls.visibility = View.GONE
    } else if (action == "com.zalvivio.ilibrarycore.ono_dls") {
        layout.mdls.visibility = View.VISIBLE
        try {
            val bundle: Bundle = intent.extras!!
            val response = bundle.getString("response").toString()
            val jsonObject = JSONObject(response)
            val meta = jsonObject.getJSONObject("meta")
            if (meta.getInt("code") == 200) {
                val data = jsonObject.getJSONObject("data")
                val model = Gson().fromJson<DLSModel>(
                    data.toString(),
                    object : TypeToken<DLSModel>() {}.type
                )
                setDLSPreference(model)
                val isShownDialog = PreferenceManager.getInstance().getBool(
                    "has_show_dls_dialog",
                    false
                )
                if (!isShownDialog) {
                    showDialogWelcomeMDLS(activity)
                }
            } else {
                Toast.makeText(MocoApp.appContext, "Koneksi DLS terputus", Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val isWifi = GlobalApp.connectionStatus.hasInternet
        val isOnDLS = isOnDLSMode()
        if (!isWifi && !isOnDLS) {
            // force to MDLS, when offline
            showDialogForceToDLS(activity, layout, viewModel)
        }
    }
}

/**
 * Undoes one earlier switchBaseUrl and repaints, so it assumes exactly one flip happened since the
 * mode the caller wants back.
 */
fun rollbackMode(activity: BaseBindingActivity, layout: LayoutMdlsBinding, msg: String) {
    switchBaseUrl()
    updateDLSToolbar(activity, layout)
    activity.toast(msg)
}

/**
 * Same rollback for AMP activities.
 */
fun rollbackMode(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, msg: String) {
    switchBaseUrl()
    updateDLSToolbar(activity, layout)
    activity.toast(msg)
}

/**
 * Tokens are saved before the landing page restarts so the new task reads the switched
 * credentials.
 */
fun handleLoginSwitch(activity: BaseBindingActivity, loginSwitch: LoginSwitchModel) {
    saveLoginSwitchData(loginSwitch)
    reloadLandingPage(activity)
}

/**
 * Same order for AMP activities.
 */
fun handleLoginSwitch(activity: AMPBaseBindingActivity, loginSwitch: LoginSwitchModel) {
    saveLoginSwitchData(loginSwitch)
    reloadLandingPage(activity)
}

/**
 * A null data, null attributes or null registered all count as not registered. Registered users
 * log in directly under the already-flipped mode; others get the mode flipped back and are asked
 * for a password.
 */
fun handleCheckEmail(activity: BaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel, checkEmail: CheckEmailModel) {
    val isEmailRegistered = checkEmail.data?.attributes?.registered
    if (isEmailRegistered == true) {
        loginSwitch(viewModel)
    } else {
        switchBaseUrl()
        updateDLSToolbar(activity, layout)
        inputPasswordDialog(activity, layout, viewModel)
    }
}

/**
 * Same decision for AMP activities.
 */
fun handleCheckEmail(activity: AMPBaseBindingActivity, layout: LayoutMdlsBinding, viewModel: DLSViewModel, checkEmail: CheckEmailModel) {
    val isEmailRegistered = checkEmail.data?.attributes?.registered
    if (isEmailRegistered == true) {
        loginSwitch(viewModel)
    } else {
        switchBaseUrl()
        updateDLSToolbar(activity, layout)
        inputPasswordDialog(activity, layout, viewModel)
    }
}

fun saveDLSBaseUrlHost() {
    var baseUrl = PreferenceManager.getInstance().getString("dls_base_url", "")!!

    if (baseUrl.contains("http://")) {
        baseUrl = baseUrl.subSequence(7, baseUrl.length).toString()
    }
    val host = if (baseUrl.contains("https://")) {
        baseUrl.subSequence(8, baseUrl.length).toString()
    } else baseUrl
    PreferenceManager.getInstance().putString("dls_base_url_host", host)

    // dls_base_url_new is not written by setDLSPreference; if it is unset, the empty default is
    // stored as the host.
    var baseUrlNew = PreferenceManager.getInstance().getString("dls_base_url_new", "")!!
    if (baseUrlNew.contains("http://")) {
        baseUrlNew = baseUrlNew.subSequence(7, baseUrlNew.length).toString()
    }
    val hostNew = if (baseUrlNew.contains("https://")) {
        baseUrlNew.subSequence(8, baseUrlNew.length).toString()
    } else baseUrlNew
    PreferenceManager.getInstance().putString("dls_base_url_host_new", hostNew)
}

fun saveBaseUrlHost() {
    var baseUrl = AppConfig.BASE_URL

    // strip the scheme and the trailing character
    if (baseUrl.contains("http://")) {
        baseUrl = baseUrl.subSequence(7, baseUrl.length - 1).toString()
    }
    val host = if (baseUrl.contains("https://")) {
        baseUrl.subSequence(8, baseUrl.length - 1).toString()
    } else baseUrl
    PreferenceManager.getInstance().putString("base_url_host", host)

    // Handled the same way as BASE_URL, and the result is stored under base_url_host_new.
    var baseUrlNew = AppConfig.BASE_URL_NEW

    if (baseUrlNew.contains("http://")) {
        baseUrlNew = baseUrlNew.subSequence(7, baseUrlNew.length - 1).toString()
    }

    val hostNew = if (baseUrlNew.contains("https://")) {
        baseUrlNew.subSequence(8, baseUrlNew.length - 1).toString()
    } else baseUrlNew

    PreferenceManager.getInstance().putString("base_url_host_new", hostNew)
}
