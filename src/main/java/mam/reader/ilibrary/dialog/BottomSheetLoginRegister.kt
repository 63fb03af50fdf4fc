/*
 * Presents a bottom sheet that lets the user log in or register with Google, Facebook or email, in
 * a mode set by a DialogLoginState argument. A social sign-in first collects the provider access
 * token, email and account id. It then asks AuthViewModel to check the email, and the result
 * arrives back through the single observer in getResponse. checkEmail decides the next step: send
 * a provider login request, offer to resend verification, or open registration. A successful login
 * response reaches doLogin, which stores the session in PreferenceManager and opens the landing
 * page. The buttons are disabled while a flow runs and re-enabled on every failure or cancel path.
 */
package mam.reader.ilibrary.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.LoginModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.auth.InputPasswordAct
import mam.reader.ilibrary.auth.LoginEmailAct
import mam.reader.ilibrary.auth.RegisterAct
import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.databinding.DialogBottomSheetLoginRegisterBinding
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebviewTermAct
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class BottomSheetLoginRegister : BottomSheetDialogFragment() {
	
	private lateinit var binding: DialogBottomSheetLoginRegisterBinding
	private lateinit var viewModel: AuthViewModel
	/**
	 * Read from the fragment arguments in onCreateView, so it is set before initView and the click
	 * handlers read it.
	 */
	private lateinit var loginState: DialogLoginState
	private var signInClient: GoogleSignInClient? = null
	/**
	 * Created in onViewCreated; it receives the Facebook login result forwarded from
	 * onActivityResult.
	 */
	private var fbCallback: CallbackManager? = null
	/**
	 * Assigned only when the Facebook button starts a login; logoutSocmeds touches it only when
	 * loginType is 25, which is set later in that same flow.
	 */
	private lateinit var loginManager: LoginManager
	/**
	 * Holds the Google token from the token exchange or the Facebook token, whichever flow ran
	 * last; processLoginWithGoogle and processLoginWithFacebook send it to the server.
	 */
	private var accessToken : String? = null
	/**
	 * 24 marks a Google flow and 25 a Facebook flow; 0 means no social flow has started, so
	 * logoutSocmeds does nothing.
	 */
	private var loginType : Int = 0
	/**
	 * Email and provider account id from the social profile, forwarded to RegisterAct when the
	 * email is not yet registered.
	 */
	private var email: String? = ""
	private var authId: String? = ""
	
	companion object {
		/**
		 * The state travels in the arguments Bundle rather than a constructor, so it is still
		 * there when the system recreates the fragment.
		 */
		fun newInstance(loginState: DialogLoginState): BottomSheetLoginRegister {
			return BottomSheetLoginRegister().apply {
				arguments = Bundle().apply {
					putSerializable("login_state", loginState)
				}
			}
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = DialogBottomSheetLoginRegisterBinding.inflate(inflater, container, false)
		
		val bundle = requireArguments()
		// API 33 added a type-checked getSerializable overload; older versions need the untyped
		// call and a cast.
		loginState =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
				"login_state",
				DialogLoginState::class.java
			) as DialogLoginState
			else bundle.getSerializable("login_state") as DialogLoginState
		
		return binding.root
	}
	
	private fun setupFacebookCallback(){
		fbCallback = CallbackManager.Factory.create()
	}
	
	private fun setupViewModel() {
		viewModel = ViewModelProvider(this, ViewModelFactory.instance)[AuthViewModel::class.java]
	}
	
	/**
	 * The order matters: initView reads loginState, and getResponse needs the view model that
	 * setupViewModel creates.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
		setupViewModel()
		initOnClick()
		setupFacebookCallback()
		getResponse()
	}
	
	private fun initView() {
		// The Facebook button is always hidden here, although its click and enable logic still
		// run.
		binding.btnFacebook.visibility = View.GONE
		when (loginState) {
			DialogLoginState.LOGIN -> {
				binding.tvTitle.text = getString(R.string.label_login_options)
				binding.llAcceptTerms.visibility = View.GONE
				// Register mode starts with the buttons disabled, and only ticking the terms
				// checkbox enables them.
				setButtonsEnabled(true)
			}
			DialogLoginState.REGISTER -> {
				binding.tvTitle.text = getString(R.string.label_register_options)
				binding.llAcceptTerms.visibility = View.VISIBLE
				setButtonsEnabled(false)
			}
		}
	}
	
	private fun initOnClick() {
		binding.btnCancel.setOnClickListener { dismiss() }
		binding.chkAcceptTerms.setOnCheckedChangeListener { _, isReadTerm ->
			setButtonsEnabled(isReadTerm)
		}
		binding.tvToc.setOnClickListener {
			startActivity(
				Intent(context, WebviewTermAct::class.java).putExtra(
					"load_from",
					201
				)
			)
		}
		binding.tvPrivacyPolicy.setOnClickListener {
			startActivity(
				Intent(context, WebviewTermAct::class.java).putExtra(
					"load_from",
					203
				)
			)
		}
		binding.btnGoogle.setOnClickListener {
			// Buttons stay disabled until the flow ends, which stops a second tap from starting a
			// parallel sign-in.
			setButtonsEnabled(false)
			loginWithGoogle()
		}
		binding.btnFacebook.setOnClickListener {
			setButtonsEnabled(false)
			loginWithFacebook()
		}
		binding.btnOther.setOnClickListener {
			when (loginState) {
				DialogLoginState.LOGIN -> startActivity(Intent(requireActivity(), LoginEmailAct::class.java))
				DialogLoginState.REGISTER -> startActivity(Intent(requireActivity(), RegisterAct::class.java))
			}
			dismiss()
		}
		binding.btnCancel.setOnClickListener { dismiss() }
	}
	
	/**
	 * One observer handles every view model result and branches on response.code. Codes 25 and 24
	 * are the values passed to viewModel.checkEmail by the Facebook and Google flows. Codes 1 and
	 * 21 are the values passed to viewModel.login. Code 2 is the value passed to
	 * resendEmailVerification. Code 0 carries an error message string.
	 */
	private fun getResponse(){
		viewModel.response.observe(this){ response ->
			when(response.code){
				1 -> {
					log("FB", "LOGIN FB REQ")
					doLogin(response.response as LoginModel)
				}
				21 -> {
					println("RESULT_CHECK-EMAIL")
					doLogin(response.response as LoginModel)
				}
				
				0 -> {
					toast(requireActivity(), response.response as String)
					setButtonsEnabled(true)
				}
				
				25 -> {
					val resp = response.response as CheckEmailModel
					log("FB", "LOGIN FB")
					checkEmail(resp)
				}
				
				2 -> {
					toast(requireActivity(), getString(R.string.message_email_verification_desc))
					dismiss()
				}
				24 -> {
					println("CHECK-EMAIL GOOGLE-SIGN")
					checkEmail(response.response as CheckEmailModel)
				}
			}
		}
	}
	
	/**
	 * Decides the next step from the server's registered and verified flags. A registered email in
	 * register mode gets an already-registered toast. A registered, verified email in login mode
	 * gets a provider login, chosen by loginType. A registered but unverified email gets a
	 * resend-verification prompt. An unregistered email opens RegisterAct in both modes.
	 */
	private fun checkEmail(resp : CheckEmailModel){
		println("result-check-email : ${resp.data?.attributes?.registered} - ${resp.data?.attributes?.verified} - $loginType  - ${accessToken != null}")
		// The provider session is no longer needed here, because the access token is already
		// stored in the accessToken field.
		logoutSocmeds()
		if (resp.data?.attributes?.registered == true){
			if (loginState == DialogLoginState.REGISTER){
				setButtonsEnabled(true)
				toast(requireActivity(), getString(R.string.message_email_already_registered))
			} else{
				if (resp.data?.attributes?.verified == true){
					if (loginType == 25){
						// The provider login runs only when a token was obtained; if accessToken
						// is null nothing is sent and the buttons stay disabled.
						if (accessToken != null) processLoginWithFacebook()
					} else{
						if (accessToken != null) processLoginWithGoogle()
					}
				} else{
					// The Google account is signed out before the prompt, so a later tap shows the
					// account picker again instead of reusing the cached account.
					val account = GoogleSignIn.getLastSignedInAccount(requireActivity())
					if (account != null) GlobalApp.instance?.googleSignOut()
					
					val dialogResendEmailVerification = BottomSheetConfirm.newInstance(
						getString(R.string.resend_email_verification),
						getString(R.string.resend_email_verification_descrption),
						getString(R.string.resend),
						getString(R.string.label_cancel),
					)
					// The dialog cannot be dismissed by tapping outside, so the only ways out are
					// its two buttons, and each of them re-enables the login buttons.
					dialogResendEmailVerification.isCancelable = false
					dialogResendEmailVerification.setListener(object : BottomSheetConfirm.OnClickListener {
						override fun onCancel() {
							setButtonsEnabled(true)
							dialogResendEmailVerification.dismiss()
						}
						
						override fun onYes() {
							val jsonObject = JsonObject()
							jsonObject.addProperty("email", resp.data?.attributes?.email)
							viewModel.resendEmailVerification(2, jsonObject)
							setButtonsEnabled(true)
							dialogResendEmailVerification.dismiss()
						}
					})
					dialogResendEmailVerification.show(parentFragmentManager, dialogResendEmailVerification.tag)
				}
			}
		} else{
			// In login mode the user is told the email is unknown; both modes then go on to
			// registration with the social email and id filled in.
			if (loginState == DialogLoginState.LOGIN){
				toast(requireActivity(), getString(R.string.message_email_not_registered))
			}
				GlobalApp.instance?.googleSignOut()
				val intent = Intent(requireActivity(), RegisterAct::class.java)
				intent.putExtra("email", email)
				intent.putExtra("auth_id", authId)
				if (loginType == 24){
					intent.putExtra("provider",
						"local"
					)
					GlobalApp.instance?.googleSignOut()
				} else{
					intent.putExtra("provider",
						"local"
					)
				}
				
				startActivity(intent)
				dismiss()
		}
	}
	private fun setButtonsEnabled(isEnabled: Boolean) {
		// This runs on the UI thread because the method is also called from OkHttp callbacks,
		// which run on a background thread.
		requireActivity().runOnUiThread {
			val enabledColor = ContextCompat.getColor(requireActivity(), R.color.mocoColorButton)
			val disabledColor = ContextCompat.getColor(requireActivity(), R.color.colorGray)
			val facebookIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_moco_facebook)
			val mailIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_moco_mail_login)
			// Android 12 and later use the colorFilter property with a PorterDuffColorFilter;
			// older versions use the setColorFilter overload with a color and a mode.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				val filter = if (isEnabled) {
					PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_ATOP)
				} else {
					PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_ATOP)
				}
				facebookIcon?.colorFilter = filter
				mailIcon?.colorFilter = filter
			} else {
				if (isEnabled) {
					facebookIcon?.setColorFilter(enabledColor, PorterDuff.Mode.SRC_ATOP)
					mailIcon?.setColorFilter(enabledColor, PorterDuff.Mode.SRC_ATOP)
				} else {
					facebookIcon?.setColorFilter(disabledColor, PorterDuff.Mode.SRC_ATOP)
					mailIcon?.setColorFilter(disabledColor, PorterDuff.Mode.SRC_ATOP)
				}
			}
			
			binding.btnGoogle.isEnabled = isEnabled
			binding.btnGoogle.setBackgroundResource(if (isEnabled) R.drawable.button_primary_default else R.drawable.button_primary_inactive)
			binding.btnFacebook.isEnabled = isEnabled
			binding.btnFacebook.setBackgroundResource(if (isEnabled) R.drawable.button_white_round_primary else R.drawable.button_white_round_disabled)
			binding.btnFacebook.setCompoundDrawablesRelativeWithIntrinsicBounds(facebookIcon, null, null, null)
			binding.btnOther.isEnabled = isEnabled
			binding.btnOther.setBackgroundResource(if (isEnabled) R.drawable.button_white_round_primary else R.drawable.button_white_round_disabled)
			binding.btnOther.setCompoundDrawablesRelativeWithIntrinsicBounds(mailIcon, null, null, null)
		}
	}
	
	/*
	 *LOGIN WITH GOOGLE
	 */
	private val loginWithGoogleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		// A missing result Intent and a failed sign-in result both end in the same network-problem
		// toast and re-enable the buttons.
		it.data?.let { intent ->
			val result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
			
			if (result != null && result.isSuccess) {
				checkEmailGoogle(result.signInAccount)
			} else {
				log("Err", "Error SignIn")
				log("GOOGLESIGNIN", result.toString())
				toast(requireContext(), getString(R.string.message_network_problem_occurred))
				setButtonsEnabled(true)
			}
		} ?: run {
			Log.e("Err", "GOOGLESIGNIN: No data from intent")
			toast(requireContext(), getString(R.string.message_network_problem_occurred))
			setButtonsEnabled(true)
		}
	}
	
	private fun loginWithGoogle() {
		// Requesting a server auth code, not just an ID token, is what lets getGoogleAccessToken
		// exchange it for an OAuth access token.
		val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestServerAuthCode(AppConfig.GOOGLE_CLIENT_ID)
			.requestIdToken(AppConfig.GOOGLE_CLIENT_ID)
			.requestEmail()
			.requestProfile()
			.build()
		
		signInClient = GoogleSignIn.getClient(requireActivity(), gso)
		
		// If an account is still signed in from before, the picker is skipped and that account
		// goes straight to the email check.
		val getAccount = GoogleSignIn.getLastSignedInAccount(requireActivity())
		if (getAccount == null) loginWithGoogleLauncher.launch(signInClient?.signInIntent)
		else checkEmailGoogle(getAccount)
	}
	
	/*
	 * LOGIN WITH FACEBOOK
	 */
	private fun loginWithFacebook() {
		loginManager = LoginManager.getInstance()
		// The callback is registered with fbCallback, which gets the result only because
		// onActivityResult forwards it.
		loginManager.registerCallback(fbCallback, object : FacebookCallback<LoginResult> {
			override fun onSuccess(result: LoginResult) {
				accessToken = result.accessToken.token
				// The Graph "me" request fetches the id, name and email fields set below, and its
				// callback runs after executeAsync returns.
				val request = GraphRequest.newMeRequest(result.accessToken) { obj, _ ->
					if (obj != null) {
						try {
							loginType = 25
							// getString throws JSONException when a field is absent, for example
							// when the profile has no email; that case goes to the catch block.
							email = obj.getString("email").toString()
							authId = obj.getString("id").toString()
							
							viewModel.checkEmail(25, email!!)
							logoutSocmeds()
						} catch (e: JSONException) {
							logoutSocmeds()
							log("facebook", obj.toString(4))
							e.printStackTrace()
							// The info dialog appears only when the exception message mentions
							// email; any other parse failure just re-enables the buttons.
							if (e.message.toString().contains("email")) {
								val dialog = BottomSheetInfo(
									title = getString(R.string.label_dialog_email_needed),
									desc = getString(R.string.label_dialog_email_needed_desc),
									closeButton = getString(R.string.label_ok)
								)
								dialog.isCancelable = false
								dialog.setListener(object : BottomSheetInfo.OnClickListener {
									override fun onCancel() {
										dialog.dismiss()
									}
								})
								dialog.show(childFragmentManager, "email_needed")
							}
							setButtonsEnabled(true)
						}
					}
				}
				
				val parameters = Bundle()
				parameters.putString("fields", "id, name, email")
				request.parameters = parameters
				request.executeAsync()
			}
			
			override fun onCancel() {
				setButtonsEnabled(true)
			}
			
			override fun onError(error: FacebookException) {
				toast(requireActivity(), error.message.toString())
				setButtonsEnabled(true)
			}
		})
		val permissions = listOf("email","public_profile")
		fbCallback?.let { loginManager.logInWithReadPermissions(this, it, permissions) }
	}
	
	/**
	 * Forwarding to fbCallback completes the Facebook login flow, which still reports its result
	 * here. Every activity result re-enables the buttons. Only requestCode 3 with RESULT_OK also
	 * closes the sheet and its host activity.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		fbCallback?.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
		setButtonsEnabled(true)
		if (resultCode == RESULT_OK && requestCode == 3) {
			dismiss()
			requireActivity().finish()
		}
	}
	
	
	/**
	 * Without a server auth code the token exchange cannot run, so a null account and a missing
	 * code are treated as the same failure.
	 */
	private fun checkEmailGoogle(account: GoogleSignInAccount?) {
		if (null != account && account.serverAuthCode != null) {
			loginType = 24
			email = account.email
			authId = account.id
			// The non-null check above makes the !! in getGoogleAccessToken safe to reach for this
			// caller.
			getGoogleAccessToken(account.serverAuthCode)
		}  else {
			log("Err", "Error SignIn")
			log("GOOGLESIGNIN", account.toString())
			toast(requireContext(), getString(R.string.message_network_problem_occurred))
			setButtonsEnabled(true)
		}
	}
	
	private fun getGoogleAccessToken(serverAuthCode: String?) {
		val okHttpClient = OkHttpClient()
		val formBody = FormBody.Builder()
			.add("grant_type", "authorization_code")
			.add("client_id", AppConfig.GOOGLE_CLIENT_ID)
			.add("client_secret", AppConfig.GOOGLE_CLIENT_SECRET)
			.add("redirect_uri", "")
			.add("code", serverAuthCode!!)
			.build()
		
		// The auth code is posted as a form to Google's OAuth 2.0 token endpoint using the
		// authorization_code grant.
		okHttpClient.newCall(
			Request.Builder()
				.url(
					"https://www.googleapis.com/oauth2/v4/token"
				)
				.post(formBody)
				.build()
		)
			.enqueue(object : Callback {
				override fun onFailure(call: Call, e: IOException) {
					log(
						"ACCESS-TOKEN", """
						get-access-token : $e
						""".trimIndent()
					)
					
					setButtonsEnabled(true)
				}
				
				override fun onResponse(call: Call, response: Response) {
					// Only a 2xx response is parsed; a JSON body with no access_token field goes
					// to the same failure handling as malformed JSON.
					if (response.isSuccessful) {
						try {
							val jsonObjectResponse = JSONObject(response.body!!.string())
							accessToken = jsonObjectResponse.getString("access_token")
							// The email check starts only after the token is stored, because
							// checkEmail may next call processLoginWithGoogle, which reads
							// accessToken.
							viewModel.checkEmail(24, email ?: "")
							logoutSocmeds()
						} catch (e: JSONException) {
							e.printStackTrace()
							logoutSocmeds()
							toast(requireActivity(), "Gagal mendapatkan access token, silakan coba masuk kembali dengan Google.")
							log(
								"ACCESS-TOKEN", """
						get-access-token-filed : $e
						""".trimIndent()
							)
							setButtonsEnabled(true)
						}
					} else {
						log("ACCESS-TOKEN", response.body?.string().toString())
						logoutSocmeds()
						toast(
							requireActivity(),
							getString(R.string.label_login_google_failed_no_token)
						)
						setButtonsEnabled(true)
					}
				}
			})
	}
	
	private fun processLoginWithGoogle() {
		// The request body has the form {"provider":"google","data":{"accessToken":...}}; the
		// Facebook variant differs only in the provider value and the code.
		val data = JsonObject().apply {
			addProperty("accessToken", accessToken)
		}
		val reqModel = JsonObject().apply {
			addProperty("provider", "google")
			add("data", data)
		}
		viewModel.login(21, reqModel)
	}
	
	private fun processLoginWithFacebook() {
		val data = JsonObject().apply {
			addProperty("accessToken", accessToken)
		}
		val reqModel = JsonObject().apply {
			addProperty("provider", "facebook")
			add("data", data)
		}
		viewModel.login(1, reqModel)
	}
	
	/**
	 * The provider is chosen by loginType, so a new flow must set loginType before this is called.
	 */
	private fun logoutSocmeds(){
		when (loginType){
			24 ->  GlobalApp.instance?.googleSignOut()
			25 -> loginManager.logOut()
		}
	}
	
	/**
	 * A normal login response is saved and the landing page is opened. A LoginOAuth response that
	 * has no access token but has an oauthKey means the social account must be linked first. In
	 * that case the key, id and provider are stored and the linking dialog is shown.
	 */
	private fun doLogin(model: LoginModel) {
		println("DO-LOGIN")
		// Every value stored by this lambda is unwrapped with !!, so a response with any of these
		// fields null throws instead of saving a partial session.
		val doLogin = {
			val loginAttribute = model.data!!.attributes
			PreferenceManager.getInstance().putString("user_id", model.data?.id!!)
			PreferenceManager.getInstance().putString("refresh_token", loginAttribute?.refreshToken!!)
			PreferenceManager.getInstance().putString("token", loginAttribute!!.accessToken!!)
			PreferenceManager.getInstance().putString("email", loginAttribute.email!!)
			PreferenceManager.getInstance().putString("provider", loginAttribute.provider!!)
			PreferenceManager.getInstance().putString("app_id", "mam.reader.bilibrary")
			startActivity(
				Intent(requireActivity(), LandingPageAct::class.java).putExtra(
					"load_type", 121
				)
			)
			dismiss()
			requireActivity().finishAffinity()
		}
		
		// An OAuth login without an access token means the social account must be linked first
		if (model.data?.type == "LoginOAuth") {
			if (model.data?.attributes?.accessToken == null){
				// If a LoginOAuth response has neither an access token nor an oauthKey, nothing
				// further happens here and the buttons stay as they are.
				if (model.data?.attributes?.oauthKey != null){
					PreferenceManager.getInstance().putString("oauthKey", model.data?.attributes?.oauthKey!!)
					PreferenceManager.getInstance().putString("social_media_id", model.data?.id!!)
					PreferenceManager.getInstance().putString("social_media_provider", model.data?.attributes?.provider!!)
					dialogAction(model.data?.attributes?.provider, model.data?.attributes?.email)
					setButtonsEnabled(true)
				}
			} else{
				doLogin()
			}
		} else{
			doLogin()
		}
	}
	
	/**
	 * The single dialog button is wired through onCancel. It logs out of the provider and opens
	 * InputPasswordAct with the email, so the user can confirm the password that links the
	 * accounts, which uses the oauthKey saved by doLogin.
	 */
	private fun dialogAction(provider: String?, email: String?){
		val dialog = BottomSheetInfo(
			getString(R.string.label_link_account, provider),
			getString(R.string.label_link_account_desc, provider),
			getString(R.string.label_next_1),
		)
		dialog.isCancelable = false
		dialog.setListener(object : BottomSheetInfo.OnClickListener {
			override fun onCancel() {
				logoutSocmeds()
				dialog.dismiss()
				// The application context is used here, so the Intent does not depend on this
				// fragment's host activity, which may be closing.
				val intent = Intent(MocoApp.appContext, InputPasswordAct::class.java)
				intent.putExtra("email", email)
				startActivity(intent)
				dismiss()
			}
		})
		dialog.show(parentFragmentManager, dialog.tag)
	}
	
}
