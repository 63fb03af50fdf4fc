/*
 * Decides at startup which screen the user lands on, based on connectivity, the DLS state and the
 * stored login data. setupUI wires the two view models, their LiveData observers and a notify-bus
 * subscription. The first connectivity callback sets connectionStatus and either calls welcomeHome
 * or shows a retry sheet. welcomeHome then either calls goToEdoo or runs checkMDLS, and
 * "check_dls_udp" notifications route on to goToEdoo, dialogs or IntroAct. goToEdoo may refresh
 * the token; the "TokenRefreshed" result ends in intentAct, which opens IntroAct or LandingPageAct
 * and finishes the task's activities.
 */
package mam.reader.ilibrary.splashscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.DLSModel
import com.zalvivio.ilibrarycore.model.DeviceModel
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.zalvivio.ilibrarycore.token.HandleTokenExpired
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennorex.resourcelib.databinding.ActivitySplashScreenBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInputPassword
import mam.reader.ilibrary.dialog.BottomSheetOutOfDLSSignal
import mam.reader.ilibrary.dls.checkMDLS
import mam.reader.ilibrary.dls.isOnDLSMode
import mam.reader.ilibrary.dls.loginSwitch
import mam.reader.ilibrary.dls.saveLoginSwitchData
import mam.reader.ilibrary.dls.setDLSPreference
import mam.reader.ilibrary.dls.switchBaseUrl
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.splashscreen.viewmodel.ProvisioningViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import org.json.JSONObject

/**
 * Splash activity that also listens for connectivity changes while it is started.
 */
@SuppressLint("CustomSplashScreen")
class SplashScreenAct: BaseBindingActivity(), ConnectivityProvider.ConnectivityStateListener {

	private lateinit var activitySplashScreenBinding: ActivitySplashScreenBinding
	private val provider: ConnectivityProvider by lazy { ConnectivityProvider.createProvider(this) }
	/**
	 * 1 means the last handled network state had internet; 2 means it did not. It starts at 2, so
	 * goToEdoo skips the token refresh until a connected state has been seen.
	 */
	private var connectionStatus = 2
	private lateinit var viewModel: ProvisioningViewModel
	lateinit var dlsViewModel: DLSViewModel
	lateinit var bottomSheet: BottomSheetFragment
	private lateinit var context: Activity
	/**
	 * Once true, later connectivity callbacks are ignored. showDialogNotInternet resets it so the
	 * next network change is handled again.
	 */
	private var firstLoad = false
	/**
	 * Holds the notify-bus subscription from initNotify. It is cleared in onDestroy and again in
	 * intentAct before LandingPageAct opens.
	 */
	private val compositeDisposable = CompositeDisposable()
	
	override fun setLayout(): View {
		activitySplashScreenBinding = ActivitySplashScreenBinding.inflate(layoutInflater)
		return activitySplashScreenBinding.root
	}

	override fun statusBarColor(): Int {
		return 0
	}

	/**
	 * setupViewModel must run before getResponse, because the observers read the lateinit view
	 * models.
	 */
	override fun setupUI(savedInstanceState: Bundle?) {
		context = this
		transparentStatusBar()
		
		validateAlarm()
		setupViewModel()
		initNotify()
		getResponse()
	}

	/**
	 * Sets the bits with OR or clears them with AND NOT, then assigns the attributes back so the
	 * window applies the change.
	 */
	private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
		val win = activity.window
		val winParams = win.attributes
		if (on) {
			winParams.flags = winParams.flags or bits
		} else {
			winParams.flags = winParams.flags and bits.inv()
		}
		win.attributes = winParams
	}
	
	@Suppress("DEPRECATION")
	private fun transparentStatusBar() {
		setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
	}
	
	
	override fun onDestroy() {
		compositeDisposable.clear()
		super.onDestroy()
	}
	
	/**
	 * Re-broadcasts a stored alarm flag on the notify bus so listeners see it at launch.
	 */
	private fun validateAlarm(){
		val alarmStatus = PreferenceManager.getInstance().getBool("alarm_is_active", false)
		if (alarmStatus){
			sendNotify("alarm_is_active", true)
		}
	}
	
	private fun setupViewModel(){
		viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(ProvisioningViewModel::class.java)
		dlsViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(DLSViewModel::class.java)
	}
	
	/**
	 * When online with a stored user_id, it starts a token refresh whose result arrives as the
	 * "TokenRefreshed" notification. Otherwise it goes straight to intentAct. For example, with
	 * connectionStatus 2 the user id is not read at all.
	 */
	private fun goToEdoo(){
		if (connectionStatus == 1){
			val userId = PreferenceManager.getInstance().getString("user_id", "")!!
			if (userId.isNotEmpty()){
				HandleTokenExpired().refreshToken(true, ApiELibraryRepository(AppConfig.baseUrl, AppConfig.newBaseUrl))
			}else{
				intentAct()
			}
		}else{
			intentAct()
		}
	}

	/**
	 * Each observer casts the response to the type that goes with its code, so a code paired with
	 * another type throws ClassCastException.
	 */
	private fun getResponse(){
		viewModel.response.observe(this) {
			when (it.code) {
				-1 -> {
					log("DEVICE", (it.response as Boolean).toString())
				}
				0 -> {
					toast(this, it.response as String)
				}
				1 -> {
					// Code 1 carries a DeviceModel. A null data, manufacture or id throws at the
					// !! operators before device_id is saved.
					val model = it.response as DeviceModel
					val name = model.data?.manufacture!!
					log("DEVICE", name)
					
					val localId = model.data?.id!!
					PreferenceManager.getInstance().putString("device_id", localId)
					
					val userId = PreferenceManager.getInstance().getString("user_id", "")!!
					// Same branching as goToEdoo, but without the connectivity check.
					if (userId.isNotEmpty()){
						HandleTokenExpired().refreshToken(true, ApiELibraryRepository(AppConfig.baseUrl, AppConfig.newBaseUrl))
					}else{
						intentAct()
					}
				}
			}
		}
		
		dlsViewModel.responseDLS.observe(this){
			log("DLS LOGIN_SWITCH", it.toString())
			// Cleared on every DLS response, so a password stored by inputPasswordDialog serves
			// only the next login attempt.
			PreferenceManager.getInstance().putString("dls_password", "")
			when(it.code){
				-2 -> {
					switchBaseUrl()
					toast(this, it.response as String)
				}
				0 -> {
					switchBaseUrl()
					toast(this, it.response as String)
				}
				// Successful login switch: the data is saved first, so goToEdoo and intentAct read
				// the new values.
				55 -> {
					val model = it.response as LoginSwitchModel
					saveLoginSwitchData(model)
					goToEdoo()
				}
				66 -> {
					val model = it.response as CheckEmailModel
					// A missing data, attributes or registered counts as unregistered. Unregistered
					// users fall back to the base URL and enter a password.
					if (model.data?.attributes?.registered == true){
						loginSwitch(dlsViewModel)
					}else{
						switchBaseUrl()
						inputPasswordDialog()
					}
				}
				// Signs out of Google, stores the default hosts and restarts the task at IntroAct.
				// CLEAR_TASK with NEW_TASK removes every activity already in the task.
				201 -> {
					toast(this, "Please confirm your email.")
					val mode = PreferenceManager.getInstance().getInt("mode", 1)
					val googleSignInClient = GlobalApp.getInstance()
					googleSignInClient?.googleSignOut()
					
					switchBaseUrl()
					PreferenceManager.getInstance().putString("base_url_host", AppConfig.baseUrl)
					PreferenceManager.getInstance().putString("base_url_host_new", AppConfig.newBaseUrl)
					
					val intent = Intent(this, IntroAct::class.java).apply {
						addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
					}
					startActivity(intent)
				}
			}
		}
	}
	
	/**
	 * Handles notify-bus events for as long as compositeDisposable keeps the subscription.
	 */
	private fun initNotify(){
		getNotify(compositeDisposable){
			when(it.TAG){
				"TokenRefreshed" -> {
					// Google sign-out happens on both paths. Success continues to intentAct;
					// failure opens IntroAct without finishing this activity.
					val isSuccess = it.response as Boolean
					if (isSuccess){
						val googleSignInClient = GlobalApp.getInstance()
						googleSignInClient?.googleSignOut()
						intentAct()
					}else{
						val googleSignInClient = GlobalApp.getInstance()
						googleSignInClient?.googleSignOut()
						startActivity(Intent(MocoApp.appContext, IntroAct::class.java))
					}
				}
				"check_dls_udp" -> {
					
					// The event wraps an Intent whose action selects the outcome of the DLS check.
					val intent = it.response as Intent
					when(intent.action){
						"com.zalvivio.ilibrarycore.ono_dls" -> {
							// The "response" extra must be JSON with meta.code. A 200 code means
							// data is parsed into a DLSModel and saved before routing.
							val extras = intent.extras!!
							val message = extras.getString("response").toString()
							val jsonObject = JSONObject(message)
							if (jsonObject.getJSONObject("meta").getInt("code") == 200){
								val data = jsonObject.getJSONObject("data")
								val gson = Gson()
								val type = object : TypeToken<DLSModel>() {}.type
								val dls = gson.fromJson<DLSModel>(data.toString(), type)
								setDLSPreference(dls)
								
								// Online always continues. Offline continues only when isOnDLSMode
								// is already true; otherwise the user is asked to divert.
								when (connectionStatus) {
									1 -> {
										goToEdoo()
									}
									else -> {
										if (!isOnDLSMode()){
											showDialogDivertToMDLS()
										}else{
											goToEdoo()
										}
									}
								}
							}else{
								
								// On a non-200 code, online resets to the default hosts and
								// restarts at IntroAct. Offline shows a retry sheet whose Yes
								// reruns welcomeHome.
								when (connectionStatus) {
									1 -> {
										GlobalApp.getInstance()?.googleSignOut()

										switchBaseUrl()
										PreferenceManager.getInstance().putString("base_url_host", AppConfig.baseUrl)
										PreferenceManager.getInstance().putString("base_url_host_new", AppConfig.newBaseUrl)

										val intent = Intent(this, IntroAct::class.java).apply {
											addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
											addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
										}
										startActivity(intent)
									}
									else -> {
										val tittle = getString(mam.reader.bilibrary.R.string.no_internet_connection_and_dls)
										val description = getString(mam.reader.bilibrary.R.string.no_internet_connection_desc)
										val yes = getString(mam.reader.bilibrary.R.string.try_again)
										val cancel = getString(mam.reader.bilibrary.R.string.close)

										bottomSheet = BottomSheetFragment(tittle, description, yes, cancel)
										bottomSheet.setListener(object : BottomSheetFragment.OnClickListener {
											override fun onYes() {
												welcomeHome()
												bottomSheet.dismiss()
											}

											override fun onCancel() {
												this@SplashScreenAct.finish()
											}

										})
										bottomSheet.show(supportFragmentManager, bottomSheet.tag)
									}
								}
							}
						}
						"com.zalvivio.ilibrarycore.raono_dls" -> {
							// Same routing as the non-200 case above, except offline uses
							// showDialogNotInternet, which also resets firstLoad.
							when (connectionStatus) {
								1 -> {
									GlobalApp.getInstance()?.googleSignOut()

									switchBaseUrl()
									PreferenceManager.getInstance().putString("base_url_host", AppConfig.baseUrl)
									PreferenceManager.getInstance().putString("base_url_host_new", AppConfig.newBaseUrl)

									val intent = Intent(this, IntroAct::class.java).apply {
										addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
										addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
									}
									startActivity(intent)
								}
								else -> {
									showDialogNotInternet()
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Waits 1500 ms on the IO dispatcher, then uses connectionStatus as it is at that moment. Only
	 * online and not in DLS mode goes directly to goToEdoo; every other case runs checkMDLS.
	 */
	fun welcomeHome(){
		lifecycleScope.launch(Dispatchers.IO){
			delay(1500)
			when (connectionStatus) {
				1 -> {
					if (!isOnDLSMode()){
						goToEdoo()
					}else{
						checkMDLS(context)
					}
				}
				else -> {
					checkMDLS(context)
				}
			}
		}
	}
	
	/**
	 * With no token, opens IntroAct. Otherwise it drops the notify subscription and opens
	 * LandingPageAct with load_type 122. Either way finishAffinity closes this activity and those
	 * below it in the task.
	 */
	private fun intentAct(){
		val token = PreferenceManager.getInstance().getString("token", "")
		if (token.isNullOrEmpty()) {
			startActivity(Intent(this@SplashScreenAct, IntroAct::class.java))
		} else{
			compositeDisposable.clear()
			val intent = Intent(this@SplashScreenAct, LandingPageAct::class.java).apply {
				putExtra("load_type", 122)
			}
			startActivity(intent)
		}
		this@SplashScreenAct.finishAffinity()
	}

	/**
	 * On accept, it switches the base URL first. With a token it checks the stored email under
	 * request code 66, which the responseDLS observer handles; without one it opens IntroAct.
	 */
	private fun showDialogDivertToMDLS(){
		val tittle = getString(mam.reader.bilibrary.R.string.no_internet_connection_and_dls)
		val description = getString(mam.reader.bilibrary.R.string.diverted_to_dls)
		val yes = getString(mam.reader.bilibrary.R.string.understand)
		val signal = BottomSheetOutOfDLSSignal(tittle, description, yes)
		
		signal.setListener(object : BottomSheetOutOfDLSSignal.OnClickListener {
			override fun onYes() {
				signal.dismiss()
				switchBaseUrl()
				val token = PreferenceManager.getInstance().getString("token", "")
				if (token.isNullOrEmpty()){
					log("DLS", "token null")
					val intent = Intent(this@SplashScreenAct, IntroAct::class.java)
					startActivity(intent)
				}else{
					log("DLS", "token tidak null")
					val email = PreferenceManager.getInstance().getString("email", "")!!
					dlsViewModel.checkEmail(66, email)
				}
			}
		})
		
		signal.show(supportFragmentManager, signal.tag)
		
	}
	
	/**
	 * Yes reruns welcomeHome with the current connectionStatus, and Cancel closes the splash.
	 * Resetting firstLoad lets the next connectivity callback dismiss this sheet and route again.
	 */
	private fun showDialogNotInternet(){
		val tittle = getString(mam.reader.bilibrary.R.string.no_internet_connection)
		val description = getString(mam.reader.bilibrary.R.string.no_internet_connection_desc)
		val yes = getString(mam.reader.bilibrary.R.string.try_again)
		val cancel = getString(mam.reader.bilibrary.R.string.close)
		
		bottomSheet = BottomSheetFragment(tittle, description, yes, cancel)
		bottomSheet.setListener(object : BottomSheetFragment.OnClickListener {
			override fun onYes() {
				welcomeHome()
				bottomSheet.dismiss()
			}
			override fun onCancel() {
				this@SplashScreenAct.finish()
			}
			
		})
		bottomSheet.show(supportFragmentManager, bottomSheet.tag)
		firstLoad = false
	}
	
	/**
	 * The password is saved under dls_password before loginSwitch runs, and the next DLS response
	 * clears it. Cancel only dismisses, leaving the user on the splash.
	 */
	private fun inputPasswordDialog(){
		val signal = BottomSheetInputPassword()
		
		signal.setListener(object : BottomSheetInputPassword.OnClickListener{
			override fun onYes(password: String) {
				signal.dismiss()
				PreferenceManager.getInstance().putString("dls_password", password)
				switchBaseUrl()
				loginSwitch(dlsViewModel)
			}

			override fun onCancel() {
				signal.dismiss()
			}
		})
		
		signal.show(supportFragmentManager, signal.tag)
	}
	
	
	override fun onStart() {
		super.onStart()
		// Connectivity callbacks are received only between onStart and onStop.
		provider.addListener(this)
	}

	override fun onStop() {
		super.onStop()
		provider.removeListener(this)
	}

	override fun onStateChange(state: ConnectivityProvider.NetworkState) {
		
		// Only the first callback after firstLoad turns false is handled. Any open retry sheet is
		// dismissed first, so at most one is shown.
		if (!firstLoad){
			firstLoad = true
			if (::bottomSheet.isInitialized){
				bottomSheet.dismiss()
			}
			
			if (hasInternet(state)){
				connectionStatus = 1
				welcomeHome()
			}else{
				connectionStatus = 2
				showDialogNotInternet()
			}
		}
	}
	
	/**
	 * Only a ConnectedState whose hasInternet is true counts. Every other state, or a missing
	 * flag, yields false.
	 */
	private fun hasInternet(state: ConnectivityProvider.NetworkState): Boolean {
		val internetState = state as? ConnectivityProvider.NetworkState.ConnectedState
		return internetState?.hasInternet ?: false
	}

	companion object

}
