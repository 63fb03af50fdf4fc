/*
 * Runs the sign-up screen. Each form field is watched as an RxBinding text stream that drives its
 * own error message, and a combineLatest of all these checks turns the next button on or off.
 * Clicking it first asks AuthViewModel whether the email is free. If it is, a JSON payload is
 * built and registration is requested. Both steps report back through the view model's response
 * LiveData, whose integer codes are the constants in the companion object. District suggestions
 * are loaded at start and fetched again from the server whenever the adapter's local filter finds
 * no match.
 */
package mam.reader.ilibrary.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.utils.findTogglePasswordButton
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.updatePasswordStrengthView
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.DistrictModel
import com.zalvivio.ilibrarycore.model.RegisterModel
import com.github.ybq.android.spinkit.style.Circle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function7
import io.reactivex.subjects.PublishSubject
import java.util.regex.Pattern
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.auth.adapter.DistrictAdapter
import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.databinding.ActivityRegisterBinding
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebviewTermAct

class RegisterAct : BaseBindingActivity(), BottomSheetInfo.OnClickListener,
    DistrictAdapter.DistrictFilterListener {

  private lateinit var activityRegisterBinding: ActivityRegisterBinding
  /**
   * Set by the name stream on every edit. The password focus listener reads it to decide whether
   * to show the strength indicator.
   */
  private var nameIsEmpty = false

  /**
   * Holds the email that gets sent. It comes from the intent extra, or else the email stream's map
   * rewrites it on every edit, so register() and checkEmail() always use the latest typed text.
   */
  private var email = ""

  /**
   * Set only when the user picks a suggestion. checkEmail sends its id as district_id, and Gson
   * writes JSON null when nothing was picked.
   */
  private var districtModel : DistrictModel.Data? = null
  private val districtList = arrayListOf<DistrictModel.Data>()

  private lateinit var viewModel: AuthViewModel
  private lateinit var bottomSheet: BottomSheetInfo
  private lateinit var mLoadingDrawable : Circle

  private var authId = ""
  /**
   * Anything other than "local" makes checkEmail add authId to the payload as oauthKey.
   */
  private var provider = "local"

  override fun statusBarColor(): Int = 0
  override fun setLayout(): View {
    activityRegisterBinding = ActivityRegisterBinding.inflate(layoutInflater)
    return activityRegisterBinding.root
  }

  override fun setupUI(bundle: Bundle?) {
    viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(AuthViewModel::class.java)
    if (intent.hasExtra("email")) {
      // The !! throws if the extra is present but does not hold a string. A prefilled email is
      // locked, and focus moves on to the name field.
      email = intent.extras?.getString("email")!!
      activityRegisterBinding.etEmailRegister.setText(email)
      activityRegisterBinding.etEmailRegister.isEnabled = false
      activityRegisterBinding.etEmailRegister.setTextColor(ContextCompat.getColor(this, R.color.colorText))
      activityRegisterBinding.etFullNameRegister.requestFocus()
    }

    if (intent.hasExtra("auth_id")) {
      authId = intent.extras?.getString("auth_id")!!
    }

    if (intent.hasExtra("provider")) {
      provider = intent.extras?.getString("provider")!!
    }

    getResponse()
    setReactiveForms()
    initOnClick()
    // Asks for the first 100 districts, from offset 0, ordered by d.name, with no filter. The
    // reply arrives on districtResponse with code ALL_DISTRICT.
    viewModel.getDistrictList(ALL_DISTRICT, null, 100, 0, "d.name")
    activityRegisterBinding.actDistrictList.setOnItemClickListener { parent, _, position, _ ->
      districtModel = parent.getItemAtPosition(position) as DistrictModel.Data
      activityRegisterBinding.actDistrictList.setText(districtModel?.name)
    }
  }

  private fun initOnClick() {
    activityRegisterBinding.btnPreviousRegister.setOnClickListener {
      onBackPressed()
    }

    activityRegisterBinding.tvToc.setOnClickListener {
      // WebviewTermAct reads load_from. This link passes 201 and the privacy link passes 203.
      startActivity(Intent(this, WebviewTermAct::class.java)
          .putExtra("load_from", 201))
    }

    activityRegisterBinding.tvPrivacy.setOnClickListener {
      startActivity(Intent(this, WebviewTermAct::class.java)
        .putExtra("load_from", 203))
    }
  }

  @SuppressLint("CheckResult", "UseCompatLoadingForDrawables")
  private fun setReactiveForms() {
    with(activityRegisterBinding) {

      tilPasswordRegister.isEndIconVisible = true
      tilConfirmPasswordRegister.isEndIconVisible = true

      val emailStream = RxTextView.textChanges(etEmailRegister)
      // A prefilled email keeps the initial value, so this stream emits at once. A typed email
      // skips it, so no error shows before the first keystroke.
      val emailSubscriber = if(email.isNotBlank()){
        emailStream.map { text ->
          (text.isBlank() || !Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), text) || (email == text))
        }
      }else{
        // The map writes each edit into the email field as a side effect. Each emitted Boolean is
        // true when the text is blank or fails the platform email pattern.
        emailStream
            .skipInitialValue()
            .map { text -> email = text.toString()
              (text.isBlank() || !Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), text)) }
      }
      val emailSubscribed = emailSubscriber
          .subscribe { value ->
            if (value) {
              tilEmailRegister.isErrorEnabled = true
              tilEmailRegister.error = getString(R.string.label_email_format_wrong)
            } else {
              tilEmailRegister.isErrorEnabled = false
              tilEmailRegister.error = null
            }
          }

      val nameStream = RxTextView.textChanges(etFullNameRegister)
      val nameSubscriber = nameStream
        .skipInitialValue()
        .map { text -> text.isBlank() }
      val nameSubscribed = nameSubscriber
          .subscribe { value ->
            nameIsEmpty = value
            if (value) {
              tilFullNameRegister.isErrorEnabled = true
              tilFullNameRegister.error = getString(R.string.message_full_name_required)
            } else {
              tilFullNameRegister.isErrorEnabled = false
              tilFullNameRegister.error = null
            }
          }

      val phoneStream = RxTextView.textChanges(etPhoneRegister)
      val phoneSubscriber = phoneStream
          .skipInitialValue()
          .map { text -> (text.isBlank() || text.length < 11 || text.length > 15) }

      val phoneSubscribed = phoneSubscriber
          .subscribe { value ->
            if (value) {
              tilPhoneRegister.isErrorEnabled = true
              tilPhoneRegister.error = getString(R.string.label_max_number)
            } else {
              tilPhoneRegister.isErrorEnabled = false
              tilPhoneRegister.error = null
            }
          }

      val address = RxTextView.textChanges(etAddressRegister)
      val addressSubscriber = address
          .skipInitialValue()
          .map { text -> (text.isBlank()) }

      val addressSubscribed = addressSubscriber
          .subscribe { value ->
            if (value) {
              tilAddressRegister.isErrorEnabled = true
              tilAddressRegister.error = getString(R.string.label_address_cannot_empty)
            } else {
              tilAddressRegister.isErrorEnabled = false
              tilAddressRegister.error = null
            }
          }

      // These subjects carry the raw text of both password fields into isSame. The confirmation
      // check alone only compares at the moment the confirmation changes.
      val subjectPass1 = PublishSubject.create<String>()
      val subjectPass2 = PublishSubject.create<String>()

      val password = RxTextView.textChanges(etPasswordRegister)
      // passwordStream is subscribed twice, once here and once in the form combineLatest. Each
      // subscription attaches its own watcher, so this map runs twice per change. The map also
      // pushes the text into subjectPass1 and refreshes the strength view. An error is flagged
      // when the text is blank or under 7 characters, so "abc123" fails and "abc1234" passes.
      val passwordStream = password
          .skipInitialValue()
          .map { text ->

            subjectPass1.onNext(text.toString())

            updatePasswordStrengthView(
              this@RegisterAct,
              text.toString(),
              tvPasswordStrengthRegister,
              pbPasswordStrengthRegister)

            (text.isBlank()) || text.length < 7 }


      val passwordSubscriber = passwordStream
          .subscribe { value ->
            if (value) {
              tilPasswordRegister.isErrorEnabled = true
              // Removing the error icon keeps the password toggle end icon in place.
              // TextInputLayout otherwise shows the error icon in the same spot.
              tilPasswordRegister.setErrorIconDrawable(null)
              etPasswordRegister.setTextColor(
                ContextCompat.getColor(this@RegisterAct, android.R.color.holo_red_dark)
              )
              tilPasswordRegister.error = getString(R.string.message_max_password)
            } else {
              tilPasswordRegister.isErrorEnabled = false
              etPasswordRegister.setTextColor(
                ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary)
              )
              tilPasswordRegister.error = null
            }
          }


      val confirmationStream = RxTextView.textChanges(etConfirmPasswordRegister)
      // The match is checked against the password field's text at the time of each confirmation
      // edit. If the password is edited later, this stream does not re-emit, and that gap is
      // covered by isSame.
      val confirmationSubscriber = confirmationStream
        .skipInitialValue()
          .map { text ->

            subjectPass2.onNext(text.toString())

            (text.isBlank()) || text.toString() != etPasswordRegister.text.toString()
          }

      val confirmationSubscribed = confirmationSubscriber
          .subscribe { value ->
            if (value) {
              tilConfirmPasswordRegister.isErrorEnabled = true
              tilConfirmPasswordRegister.setErrorIconDrawable(null)
              etConfirmPasswordRegister.setTextColor(
                ContextCompat.getColor(this@RegisterAct, android.R.color.holo_red_dark)
              )
              tilConfirmPasswordRegister.error = getString(R.string.message_password_incorrect)
            } else {
              tilConfirmPasswordRegister.isErrorEnabled = false
              etConfirmPasswordRegister.setTextColor(
                ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary)
              )
              tilConfirmPasswordRegister.error = null
            }
          }

      // Emits only after both password fields have been edited at least once. After that it
      // recomputes whenever either field changes.
      val isSame = Observable.combineLatest(
          subjectPass1,
          subjectPass2,
          BiFunction<String, String, Boolean>
          { a, b -> a == b }
        )

      // combineLatest emits nothing until all seven sources have emitted. Every field except a
      // prefilled email skips its initial value, so the user must touch each one before the button
      // can change state. The form counts as valid only when every error flag is false and isSame
      // is true.
      val subscribeForm = Observable.combineLatest(
          emailSubscriber,
          nameSubscriber,
          phoneSubscriber,
          addressSubscriber,
          passwordStream,
          confirmationSubscriber,
          isSame,
          Function7<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> { email, name, phone, address, pass, passConf, samePass ->
            !email && !name && !phone && !address && !pass && !passConf && samePass
          })

      subscribeForm.subscribe { valid ->
        if (valid) {
          btnNextRegister.isEnabled = true
          btnNextRegister.setBackgroundResource(R.drawable.button_primary_round)
          // The click listener is attached only on a valid emission. It stays attached afterwards,
          // but an invalid emission disables the button.
          btnNextRegister.setOnClickListener { register() }
        } else {
          btnNextRegister.isEnabled = false
          btnNextRegister.setBackgroundResource(R.drawable.button_inactive_round)
        }
      }

      etFullNameRegister.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          etFullNameRegister.setTextColor(
            ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary)
          )
        } else {
          etFullNameRegister.setTextColor(
            ContextCompat.getColor(this@RegisterAct, R.color.colorText)
          )
        }
      }

      etPhoneRegister.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          etPhoneRegister.setTextColor(
            ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary)
          )
        } else {
          etPhoneRegister.setTextColor(
            ContextCompat.getColor(this@RegisterAct, R.color.colorText)
          )
          if (tilPhoneRegister.childCount == 2) tilPhoneRegister.getChildAt(1).visibility =
            View.GONE
        }
      }

      etAddressRegister.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          etAddressRegister.setTextColor(
            ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary)
          )
        } else {
          etAddressRegister.setTextColor(
            ContextCompat.getColor(this@RegisterAct, R.color.colorText)
          )
        }
      }

      etPasswordRegister.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          // The strength bar and label appear on focus only while the name is not flagged empty.
          // nameIsEmpty starts false, so they show before the name has been edited.
          if (nameIsEmpty) {
            pbPasswordStrengthRegister.visibility = View.GONE
            tvPasswordStrengthRegister.visibility = View.GONE
          } else {
            pbPasswordStrengthRegister.visibility = View.VISIBLE
            tvPasswordStrengthRegister.visibility = View.VISIBLE
          }

        } else {
          tvPasswordStrengthRegister.visibility = View.GONE

          // On focus loss the label is hidden, and the bar's end is pinned to the label's start
          // with a 16-pixel margin on a copy of the current constraints. The copy is then applied
          // back to clRegister.
          val cs = ConstraintSet()
          cs.clone(clRegister)
          cs.connect(
            pbPasswordStrengthRegister.id,
            ConstraintSet.END,
            tvPasswordStrengthRegister.id,
            ConstraintSet.START,
            16
          )
          cs.applyTo(clRegister)
        }

      }

      // Touching a password toggle also moves focus to its field
      val toggleBtnPass = tilPasswordRegister.findTogglePasswordButton()
      toggleBtnPass?.setOnTouchListener { v, _ ->
        v.performClick()
        etPasswordRegister.requestFocus()
        // Returning false leaves the touch unconsumed, so the toggle still handles it normally
        // after performClick.
        return@setOnTouchListener false
      }

      val toggleBtnConfirm = tilConfirmPasswordRegister.findTogglePasswordButton()
      toggleBtnConfirm?.setOnTouchListener { v, _ ->
        v.performClick()
        etConfirmPasswordRegister.requestFocus()
        return@setOnTouchListener false
      }
    }
  }

  /**
   * State 1 also marks the activity result as RESULT_OK before the dialog shows. State 0 uses the
   * not-verified title, and any other value gives an empty title. This class only calls it with 1.
   */
  private fun dialogAction(state : Int){
    val title = when(state){
      0 -> getString(R.string.message_acoount_not_yet_verification)
      1 -> {
        setResult(Activity.RESULT_OK)
        getString(R.string.message_verification_your_email)
      }
      else -> ""
    }

    val desc = getString(R.string.message_email_verification_desc)
    val btn = getString(R.string.label_close)

    bottomSheet = BottomSheetInfo(title, desc, btn)
    bottomSheet.setListener(this)
    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
  }

  /**
   * bottomSheet is only assigned in dialogAction, which also registers this listener. Closing the
   * dialog therefore dismisses it and ends the screen.
   */
  override fun onCancel() {
    bottomSheet.dismiss()
    finish()
  }

  private fun register(){
    // The email is checked again against the platform pattern before any network call. The
    // availability result comes back on response with code EMAIL_CHECKING.
    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      viewModel.checkEmail(EMAIL_CHECKING, email)
    } else {
      toast(this, getString(R.string.label_email_format_wrong))
    }
  }

  private fun getResponse() {

    viewModel.response.observe(this){ response ->

      when(response.code){

        // A LOADING payload is a Boolean, and only true starts the spinner. A false value is
        // ignored here. The button is restored by the DONE or REGISTER branches, or by checkEmail
        // when the email is taken.
        LOADING -> if(response.response as Boolean) loadingButton()

        // A DONE payload is an error string. "400" is reported as a bad email format, and any
        // other value is logged and shown as a generic network message.
        DONE -> {
          when{
            response.response == "400" -> toast(this, getString(R.string.message_email_wrong_format))
            else -> {
              log(this::class.java.simpleName, response.response as String)
              toast(this, getString(R.string.message_network_problem_occurred))
            }
          }
          loadingDoneButton()
        }

        // After a successful registration, any signed-in Google account is signed out through
        // GlobalApp. The verification dialog then opens, and closing it finishes the activity.
        REGISTER -> {
          log("response", (response.response as RegisterModel).toString())

          if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            GlobalApp.getInstance()?.googleSignOut()
          }

          dialogAction(1)
          loadingDoneButton()
        }

        EMAIL_CHECKING -> checkEmail(response.response as CheckEmailModel)
      }

    }

    viewModel.districtResponse.observe(this) { response ->
      when(response.code) {
        LOADING -> {
          if(response.response as Boolean) {
            log("loading", "show")
          } else {
            log("loading", "hidden")
          }
        }
        // Each reply replaces districtList and builds a new adapter for it, so a filtered server
        // search narrows the suggestions to its matches. The end icon is removed once data
        // arrives.
        ALL_DISTRICT -> {
          activityRegisterBinding.actDistrictList.isEnabled = true
          val data = response.response as DistrictModel
          activityRegisterBinding.tilDistrictList.setEndIconMode(TextInputLayout.END_ICON_NONE)
          districtList.clear()
          data.data?.forEach {
            districtList.add(it)
          }

          val adapter = DistrictAdapter(this, districtList)
          adapter.setDistrictListener(this)
          activityRegisterBinding.actDistrictList.setAdapter(adapter)
          adapter.notifyDataSetChanged()
        }
      }
    }

  }

  /**
   * Any earlier spinner is stopped before it is replaced, so only one Circle animates at a time.
   * The spinner is sized to distance_25dp in pixels and placed as the button's start drawable
   * while the button is disabled.
   */
  private fun loadingButton() {
    val scale = resources.getDimension(com.radaee.viewlib.R.dimen.distance_0_3)
    val sizeLoading = resources.getDimension(com.radaee.viewlib.R.dimen.distance_25dp).toInt()
    if (::mLoadingDrawable.isInitialized) mLoadingDrawable.stop()
    mLoadingDrawable = Circle().apply {
      setBounds(0, 0, sizeLoading, sizeLoading)
      setScale(scale)
      setColor(ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary))
      start()
    }

    activityRegisterBinding.btnNextRegister.apply {
      isEnabled = false
      setBackgroundResource(R.drawable.button_primary_round_with_border)
      setTextColor(ContextCompat.getColor(this@RegisterAct, R.color.mocoColorPrimary))
      setCompoundDrawables(mLoadingDrawable, null, null, null)
    }
  }

  /**
   * Undoes loadingButton: the spinner is stopped, and the button's enabled state, background,
   * white text and empty drawables are restored.
   */
  private fun loadingDoneButton(){
    if (::mLoadingDrawable.isInitialized) mLoadingDrawable.stop()
    activityRegisterBinding.btnNextRegister.apply {
      isEnabled = true
      setBackgroundResource(R.drawable.button_primary_round)
      setTextColor(ContextCompat.getColor(this@RegisterAct, android.R.color.white))
      setCompoundDrawables(null, null, null, null)
    }
  }

  /**
   * The adapter calls this with its local filter result. Only an empty result triggers a server
   * query. Typing "ban" sends where {"d.name":{"ilike":"%ban%"}} with the same limit, offset and
   * order as the first load, and the reply replaces the list through ALL_DISTRICT.
   */
  override fun filterResult(result: List<DistrictModel.Data>) {
    if (result.isEmpty()) {
      val whereCondition = JsonObject()
      val setfilter = JsonObject()
      setfilter.addProperty("ilike", "%${activityRegisterBinding.actDistrictList.text}%")
      whereCondition.add("d.name", setfilter)
      viewModel.getDistrictList(ALL_DISTRICT, whereCondition.toString(), 100, 0, "d.name")
    }
  }

  private fun checkEmail(emailModel: CheckEmailModel) {

    // Only an explicit registered == true blocks sign-up. A missing data or attributes object goes
    // on to registration.
    if (emailModel.data?.attributes?.registered == true) {
      toast(this,getString(R.string.message_email_already_registered))
      loadingDoneButton()
    } else {
      val extras = JsonObject()
      extras.addProperty("name", activityRegisterBinding.etFullNameRegister.text.toString())
      extras.addProperty("phone", activityRegisterBinding.etPhoneRegister.text.toString())
      extras.addProperty("address", activityRegisterBinding.etAddressRegister.text.toString())
      extras.addProperty("district_id", districtModel?.id)

      val data = JsonObject()
      data.addProperty("email", email)

      if (provider != "local")
        data.addProperty("oauthKey", authId)

      data.addProperty("password", activityRegisterBinding.etPasswordRegister.text.toString())
      data.add("extras", extras)

      // The payload looks like
      // {"provider":"local","data":{"email":…,"password":…,"extras":{"name","phone","address","district_id"}}}.
      // oauthKey is added inside data only for a provider other than "local".
      val jsonObject = JsonObject()
      jsonObject.addProperty("provider", provider)
      jsonObject.add("data", data)
      viewModel.register(REGISTER, jsonObject)
    }
  }

  companion object {
    // Response codes shared with AuthViewModel
    private const val LOADING = -1
    private const val DONE = 0
    private const val REGISTER = 1
    private const val ALL_DISTRICT = 2
    private const val EMAIL_CHECKING = 70
  }
}
