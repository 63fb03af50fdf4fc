/*
 * Android screen that changes the signed-in account's password. Each of the three password fields
 * has a text watcher that stores the field's trimmed text in a property and calls validation with
 * a numeric code. validation reads those properties to enable or disable fields and set error
 * messages, and on submit hands the values to the view model. The response observer in getResponse
 * either clears stored preferences and restarts at the intro screen, or shows a toast. The focus
 * listeners only recolour text and move the strength bar, reading the length and match state that
 * the watchers keep current.
 */
package mam.reader.ilibrary.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.findTogglePasswordButton
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.updatePasswordStrengthView
import com.zalvivio.core.view.BaseBindingActivity
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityProfileEditPasswordBinding
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ProfileEditPasswordAct : BaseBindingActivity() {
    /**
     * Assigned in setLayout. Every other method reads it, so setLayout must run before setupUI
     * touches any view.
     */
    private lateinit var activityProfileEditPasswordBinding: ActivityProfileEditPasswordBinding
    private lateinit var viewModel: ProfileViewModel
    /**
     * Trimmed text of the old-password field, refreshed after every edit; validation(203) and
     * (204) test only whether it is empty.
     */
    private var oldPassword = ""
    /**
     * Sent as the "scope" property of the request body built in editPasswordProfile.
     */
    private var requestCode = "password"
    /**
     * Length of the trimmed new password. Any value from 0 to 7 counts as too short in validation
     * and in the focus colours. For example, "abc12345" (8) passes, while "  abc1234 " trims to 7
     * and fails.
     */
    private var lengthOfCharacter: Int = 0
    private var password = ""
    private var confirmPassword = ""
    /**
     * Written only by validation(202) and false at start, so submitting is blocked until the
     * confirmation has matched at least once against the current new password.
     */
    private var validConfirmPassword = false

    companion object{

    }
    override fun setLayout(): View {
        activityProfileEditPasswordBinding = ActivityProfileEditPasswordBinding.inflate(layoutInflater)
        return activityProfileEditPasswordBinding.root
    }

    /**
     * Runs initView before setDisable so the listeners exist before the new-password fields are
     * locked. The view model is created before getResponse, which observes it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        val titleToolbar = this.getString(R.string.label_change_password)
        setupToolbar(
            R.id.toolbar, true,
            titleToolbar, R.color.white, 4f
        )
        initView()
        setDisable()
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(ProfileViewModel::class.java)
        getResponse()
    }

    /**
     * Both new-password fields start locked; validation(204) unlocks them once the old-password
     * field has any non-blank text.
     */
    private fun setDisable() {
        activityProfileEditPasswordBinding.etNewPasswordChangePassword.isEnabled = false
        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.isEnabled = false
    }

    override fun statusBarColor(): Int {
        return 0
    }

    private fun initView() {
        // The old-password text uses the primary colour while focused and the normal text colour
        // otherwise.
        activityProfileEditPasswordBinding.etOldPasswordChangePassword.setOnFocusChangeListener { view, b ->
            if (b){
                activityProfileEditPasswordBinding.etOldPasswordChangePassword.setTextColor(ContextCompat.getColor(this,R.color.mocoColorPrimary))
            }else{
                if (!b){
                    activityProfileEditPasswordBinding.etOldPasswordChangePassword.setTextColor(ContextCompat.getColor(this,R.color.colorText))
                }
            }
        }
        // The new-password text stays red in either focus state while the length is 7 or less.
        // Only a long enough password switches between the primary colour (focused) and the normal
        // colour.
        activityProfileEditPasswordBinding.etNewPasswordChangePassword.setOnFocusChangeListener { view, b ->
            if (b){
                if (lengthOfCharacter <= 7){
                    activityProfileEditPasswordBinding.etNewPasswordChangePassword.setTextColor(ContextCompat.getColor(this,android.R.color.holo_red_dark))
                }else{
                    activityProfileEditPasswordBinding.etNewPasswordChangePassword.setTextColor(ContextCompat.getColor(this,R.color.mocoColorPrimary))
                }
                activityProfileEditPasswordBinding.tvPasswordStrengthChangePassword.visibility = View.VISIBLE
                activityProfileEditPasswordBinding.pbPasswordStrengthChangePassword.visibility = View.VISIBLE

                // Cloning copies the layout's current constraints, so applyTo changes only the
                // strength bar's end anchor. The bar ends 16 units before the strength label while
                // focused.
                val set = ConstraintSet()
                set.clone(activityProfileEditPasswordBinding.clChangePassword)
                set.connect(mam.reader.bilibrary.R.id.pb_password_strength_change_password, ConstraintSet.END, R.id.tv_password_strength_change_password,
                    ConstraintSet.START, 16)
                set.applyTo(activityProfileEditPasswordBinding.clChangePassword)
            }else if (!b){
                if (lengthOfCharacter <= 7){
                    activityProfileEditPasswordBinding.etNewPasswordChangePassword.setTextColor(ContextCompat.getColor(this,android.R.color.holo_red_dark))
                }else{
                    activityProfileEditPasswordBinding.etNewPasswordChangePassword.setTextColor(ContextCompat.getColor(this,R.color.colorText))
                }

                // When focus leaves, the bar's end is anchored back to the new-password input
                // layout's end with no margin and the label is hidden. The bar itself stays
                // visible.
                val set = ConstraintSet()
                set.clone(activityProfileEditPasswordBinding.clChangePassword)
                set.connect(mam.reader.bilibrary.R.id.pb_password_strength_change_password, ConstraintSet.END, R.id.til_new_password_change_password,
                    ConstraintSet.END, 0)
                set.applyTo(activityProfileEditPasswordBinding.clChangePassword)
                activityProfileEditPasswordBinding.tvPasswordStrengthChangePassword.visibility = View.GONE
            }
        }
        // The confirmation colour depends only on validConfirmPassword, which validation(202)
        // sets. Red means the last comparison failed.
        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setOnFocusChangeListener { view, b ->
            if (b){
                if (validConfirmPassword){
                    activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setTextColor(ContextCompat.getColor(this,R.color.mocoColorPrimary))
                }else{
                    activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setTextColor(ContextCompat.getColor(this,android.R.color.holo_red_dark))
                }
            }else if (!b) {
                if (validConfirmPassword) {
                    activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setTextColor(
                        ContextCompat.getColor(this,R.color.colorText))
                }else {
                    activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setTextColor(
                        ContextCompat.getColor(
                            this,
                            android.R.color.holo_red_dark
                        )
                    )
                }
            }
        }
        // The old-password watcher works in afterTextChanged. Clearing this field locks the
        // new-password fields again through validation(204).
        activityProfileEditPasswordBinding.etOldPasswordChangePassword.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                oldPassword = s.toString().trim()
                validation(204)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The new-password watcher reruns the match check whenever the confirmation already has
        // text. For example, if both read "abcdefgh" and a ninth character is typed here,
        // validation(202) sets validConfirmPassword back to false.
        activityProfileEditPasswordBinding.etNewPasswordChangePassword.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                password = s.toString().trim()
                lengthOfCharacter = password.length
                updatePasswordStrengthView(password,
                    activityProfileEditPasswordBinding.tvPasswordStrengthChangePassword,
                    activityProfileEditPasswordBinding.pbPasswordStrengthChangePassword)
                validation(201)
                if (confirmPassword.isNotEmpty()){
                    validation(202)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Every confirmation edit reruns the comparison, including when the field is emptied.
        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                confirmPassword = s.toString().trim()
                validation(202)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // The update button sends nothing directly; validation(203) decides whether the request
        // goes out.
        activityProfileEditPasswordBinding.btnUpdateChangePassword.setOnClickListener {
            validation(203)
        }
        activityProfileEditPasswordBinding.btnCancelChangePassword.setOnClickListener {
            finish()
        }
    }


    /**
     * The toolbar's home arrow acts as back, and the result of the superclass is still returned
     * for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a body of the form {"scope": code, "data": {"oldPassword": ..., "newPassword": ...}}
     * from the trimmed field values and passes it to editProfile with 3. The observer in
     * getResponse reacts to response code 3.
     */
    private fun editPasswordProfile(code: String) {
        val data = JsonObject()
        data.addProperty("oldPassword",oldPassword)
        data.addProperty("newPassword",password)
        val body = JsonObject()
        body.addProperty("scope",code)
        body.add("data",data)
        viewModel.editProfile(3,body)
    }

    private fun getResponse() {
        // Only response codes 3 and 0 are handled; any other code leaves the screen unchanged.
        viewModel.getResponse().observe(this){
            when(it.code){
                3 -> {
                        // Clear stored preferences but keep the mode and host, then return to the intro screen
                        val modeCode = PreferenceManager.getInstance().getInt("mode", 1)
                        val baseUrl = PreferenceManager.getInstance().getString("base_url_host","")
                        PreferenceManager.basePreference.edit().clear().apply()
                        PreferenceManager.getInstance().putInt("mode",modeCode)
                        PreferenceManager.getInstance().putString("base_url_host",baseUrl!!)
                        // Called after the preferences are rewritten and before the intro screen
                        // is started.
                        sendNotify("ChangePassword",true)
                        val intent = Intent(this, IntroAct::class.java)
                            // The intro screen receives load_from set to 3. finish removes this
                            // screen so back does not return to it.
                            intent.putExtra("load_from", 3)
                            startActivity(intent)
                            finish()
                }
                0 -> {
                    // Code 0 shows a message about the old password; the fields keep their text so
                    // the user can correct it.
                    toast(this, getString(R.string.label_makesure_old_password))
                }
            }
        }
        // Tapping the visibility toggle moves focus into its field so the focus listener updates
        // colours and layout. The touch is consumed and the toggle is clicked once, on release.
        activityProfileEditPasswordBinding.tilNewPasswordChangePassword.findTogglePasswordButton()?.setOnTouchListener{v,event ->
            if (event.action == MotionEvent.ACTION_UP) v.performClick()
            // The new-password field takes focus on every touch event on its toggle, not only on
            // release.
            activityProfileEditPasswordBinding.etNewPasswordChangePassword.requestFocus()
            true
        }
        activityProfileEditPasswordBinding.tilNewPasswordConfirmedChangePassword.findTogglePasswordButton()?.setOnTouchListener{v,event ->
            if (event.action == MotionEvent.ACTION_UP) v.performClick()
            activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.requestFocus()
            true
        }
    }
    // 201: new password length, 202: confirmation match, 203: submit, 204: old password entered
    private fun validation(code: Int){
        // Each code reads the properties the watchers last stored, so a call always reflects the
        // latest trimmed text of every field.
        when(code){
            201 -> {
                // A short new password turns on the error and, when the input layout has exactly
                // two children, shows the second one. It also locks the confirmation field.
                if (lengthOfCharacter <= 7){
                    activityProfileEditPasswordBinding.tilNewPasswordChangePassword.apply {
                        isErrorEnabled = true
                        if (childCount == 2) {
                            getChildAt(1).visibility = View.VISIBLE
                        }
                        error = getString(R.string.message_max_password)
                        // Only the confirmation field is locked; its existing text and
                        // validConfirmPassword are left as they were.
                        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.isEnabled = false
                        activityProfileEditPasswordBinding.etNewPasswordChangePassword.setTextColor(ContextCompat.getColor(this@ProfileEditPasswordAct,android.R.color.holo_red_dark))
                    }
                }else{
                    activityProfileEditPasswordBinding.tilNewPasswordChangePassword.apply {
                        error = null
                        if (childCount == 2) {
                            getChildAt(1).visibility = View.GONE
                        }
                        // Reaching 8 characters unlocks the confirmation field and hides the
                        // second child that the error branch showed.
                        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.isEnabled = true
                        activityProfileEditPasswordBinding.etNewPasswordChangePassword.setTextColor(ContextCompat.getColor(this@ProfileEditPasswordAct,R.color.mocoColorPrimary))
                    }
                }
            }
            202 -> {
                // Exact comparison of the trimmed strings, so two empty fields count as a match. A
                // trailing space in only one field does not break the match.
                if (confirmPassword != password){
                    activityProfileEditPasswordBinding.tilNewPasswordConfirmedChangePassword.apply {
                        isErrorEnabled = true
                        error = getString(R.string.message_password_incorrect)
                        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setTextColor(ContextCompat.getColor(this@ProfileEditPasswordAct,android.R.color.holo_red_dark))
                        validConfirmPassword = false
                    }
                }else {
                    activityProfileEditPasswordBinding.tilNewPasswordConfirmedChangePassword.apply {
                        error = null
                        activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.setTextColor(ContextCompat.getColor(this@ProfileEditPasswordAct,R.color.mocoColorPrimary))
                        validConfirmPassword = true
                    }
                    }
            }
            203 -> {
                // Checks run in a fixed order: the old password is present, then the new length,
                // then the match. Only when all pass is the request sent. For example, old "x",
                // new "abcdefgh" and confirmation "abcdefgh" goes to editPasswordProfile, while
                // new "abc" stops at validation(201).
                if (oldPassword.isEmpty()){
                    activityProfileEditPasswordBinding.tilOldPasswordChangePassword.apply {
                        isErrorEnabled = true
                        if (childCount == 2) {
                            getChildAt(1).visibility = View.VISIBLE
                        }
                        error = getString(R.string.label_input_old_passwod)
                    }
                }else if (oldPassword.isNotEmpty()){
                    if (lengthOfCharacter <= 7){
                        validation(201)
                    }else if (!validConfirmPassword){
                        activityProfileEditPasswordBinding.tilNewPasswordConfirmedChangePassword.apply {
                            error = getString(R.string.message_password_incorrect)
                        }
                    }else{
                        editPasswordProfile(requestCode)
                    }
                }
            }
            204 -> {
                // Any non-blank old password unlocks both new-password fields. This includes the
                // confirmation field even while the new password is still short; the next edit of
                // the new password runs validation(201), which locks it again.
                if (oldPassword.isNotEmpty()){
                    activityProfileEditPasswordBinding.etNewPasswordChangePassword.isEnabled = true
                    activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.isEnabled = true
                    // Clears the old-password error only when validation(203) had turned it on,
                    // hiding the second child it showed.
                    if (activityProfileEditPasswordBinding.tilOldPasswordChangePassword.isErrorEnabled){
                        activityProfileEditPasswordBinding.tilOldPasswordChangePassword.apply {
                            error = null
                            if (childCount == 2) {
                                getChildAt(1).visibility = View.GONE
                            }
                        }
                    }
                }else if (oldPassword.isEmpty()){
                    activityProfileEditPasswordBinding.etNewPasswordChangePassword.isEnabled = false
                    activityProfileEditPasswordBinding.etNewPasswordConfirmedChangePassword.isEnabled = false
                }
            }
        }
    }
}
