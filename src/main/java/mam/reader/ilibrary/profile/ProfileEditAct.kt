/*
 * Lets the signed-in user view and edit their profile one field at a time, replace their avatar,
 * and log out. Each field edit goes through editProfile, which stores the field name in
 * requestCode and sends a scoped JSON patch through ProfileViewModel. The observers set up in
 * getResponse then use requestCode to decide which entry of profileEditModel and which view to
 * refresh. An avatar change runs through pick or capture, a size check, compression, a multipart
 * upload, and finally editProfile with "avatar_file_id". Logout runs from a confirmation sheet to
 * the landing view model's logout call and then to actionLogout, which keeps a few preferences,
 * removes tokens and internal files, and restarts at IntroAct.
 */
package mam.reader.ilibrary.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtilsPath
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.RequestBodyParams
import com.zalvivio.core.utils.fileSizeAllowed
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.DistrictModel
import com.zalvivio.ilibrarycore.model.EditProfileModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.UploadFileStorageClientModel
import com.github.ybq.android.spinkit.style.Circle
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import com.vansuita.pickimage.enums.EPickType
import com.vansuita.pickimage.listeners.IPickResult
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import io.reactivex.disposables.CompositeDisposable
import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.collections.first
import kotlin.io.readText
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.ActivityEditProfileBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetWithAutoCompleteTextView
import mam.reader.ilibrary.dialog.BottomSheetWithEditText
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileGraphViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.uploadviewmodel.UploadFileViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebviewTermAct
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import com.radaee.viewlib.R as RadaeeR

/**
 * Serves as the listener for the logout confirmation sheet through onYes and onCancel, and for the
 * library image picker through onPickResult.
 */
class ProfileEditAct : BaseBindingActivity(), BottomSheetFragment.OnClickListener, IPickResult {

    /**
     * Assigned in setLayout, and every view access in this class depends on that having run first.
     */
    private lateinit var activityEditProfileBinding: ActivityEditProfileBinding
    /**
     * Created lazily through the shared factory; here it is used only for the logout request and
     * its response.
     */
    private val landingViewModel by viewModels<LandingViewModel> { ViewModelFactory.getInstance() }
    private lateinit var viewModel: ProfileViewModel
    private lateinit var uploadFileViewModel: UploadFileViewModel
    private lateinit var profileGraphViewModel: ProfileGraphViewModel
    /**
     * Holds the property name from the most recent editProfile call. A code-1 success is routed by
     * this value, so each reply is matched to the latest edit sent, not to the request that
     * produced it.
     */
    private var requestCode: String = "name"
    /**
     * Set from the district picker's result and read again when the "district_id" success arrives,
     * because the district name shown comes from here rather than from the server reply.
     */
    private var districtModel: DistrictModel.Data? = null
    private val compositeDisposable = CompositeDisposable()
    private lateinit var bottomSheet: BottomSheetFragment
    /**
     * Local copy of the editable fields, built by initView once the profile loads. Dialogs and
     * picker callbacks read it, so initView must have run before they open.
     */
    private lateinit var profileEditModel: ProfileModel.Data
    /**
     * Request code passed to requestPermissions for the camera and checked again in
     * onRequestPermissionsResult.
     */
    private val permissionOfCamera = 1
    /**
     * The "file:" URI string of the file most recently made by createImageFile; the camera
     * callback parses it because a capture with EXTRA_OUTPUT returns the image in that file.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Written inside compressImage's coroutine and read by uploadFile, which runs right after it
     * in the same coroutine.
     */
    private var compressedImageFile: File? = null

    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK, reads the serializable "district" extra, keeps it for the success
                // handler, and sends its id as the "district_id" edit.
                districtModel = result.data?.extras?.getSerializable("district") as DistrictModel.Data
                districtModel?.id?.let { editProfile("district_id", it, "profile") }
            }
        }

    // This defines your activity result launcher at the class level.
    private val galleryIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked content URI is turned into a File only for fileSizeAllowed. Only
                // allowed files are compressed and uploaded, and the preview is loaded straight
                // from the local URI before the upload finishes.
                val data: Intent? = result.data
                val imageUri = data?.data
                try {
                    val file = FileUtilsPath.from(this, imageUri)
                    if (fileSizeAllowed(file)) {
                        compressImage(imageUri!!)
                        loadAvatar(
                            imageUri.toString(),
                            activityEditProfileBinding.ivAvatar,
                            profileEditModel.name
                        )
                    } else {
                        // Oversized files stop here with a snackbar, so nothing is uploaded and
                        // the avatar stays as it was.
                        snackBar(this, findViewById(android.R.id.content), getString(R.string.label_file_size_not_allowed))
                    }

                } catch (e: Exception) {
                    // Any failure resolving or checking the file is only printed, which leaves the
                    // avatar unchanged.
                    e.printStackTrace()
                }
            }
        }

    // This defines your activity result launcher at the class level.
    private val cameraIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The capture writes into the file given as EXTRA_OUTPUT, so the URI is rebuilt
                // from mCurrentPhotoPath instead of being read from the result intent.
                val imageUri: Uri? = Uri.parse(mCurrentPhotoPath)
                try {
                    val file = FileUtilsPath.from(this, imageUri)
                    if (fileSizeAllowed(file)) {
                        compressImage(imageUri!!)
                        loadAvatar(
                            imageUri.toString(), activityEditProfileBinding.ivAvatar, profileEditModel.name
                        )
                    } else {
                        snackBar(this, findViewById(android.R.id.content), getString(R.string.label_file_size_not_allowed))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    override fun setLayout(): View {
        // Inflates the binding before the base class uses the returned root, so later calls in
        // setupUI can reach the views.
        activityEditProfileBinding = ActivityEditProfileBinding.inflate(layoutInflater)
        return activityEditProfileBinding.root
    }

    override fun setupUI(bundle: Bundle?) {
        val labelEditEmail = getString(R.string.label_edit_email)
        setupToolbar(R.id.toolbar, true, labelEditEmail, R.color.white, 4F)
        window.hiddenKeyboardInFirst()
        // View models must exist before getResponse attaches observers to them and before
        // getUserProfile sends the first request.
        setupViewModel()
        initOnClick()
        getResponse()
        initNotify()
        // Runs after getResponse, so the code-3 reply that fills the screen through initView
        // already has an observer.
        getUserProfile()
    }

    private fun getUserProfile() {
        // The 3 is the code the reply carries back; getResponse handles code 3 by calling
        // initView.
        viewModel.profile(3)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[ProfileViewModel::class.java]
        uploadFileViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[UploadFileViewModel::class.java]
        profileGraphViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[ProfileGraphViewModel::class.java]
    }

    private fun uploadFile() {
        // Wraps the compressed image in a multipart part named "file". Code 2 identifies the
        // upload reply in the upload observer, and school id, folder "images/avatars" and user id
        // are read from preferences, with "" used when a preference is absent.
        val requestBody = RequestBodyParams().requestBody(compressedImageFile)
        val fileName = compressedImageFile?.name
        val multipartBody = MultipartBody.Part.createFormData("file", fileName, requestBody)
        val preferences = PreferenceManager.getInstance()
        uploadFileViewModel.uploadFile(
            2,
            preferences.getString("school_id", "").toString(),
            "images/avatars",
            multipartBody,
            PreferenceManager.getInstance().getString("user_id", "").toString()
        )
    }

    override fun onDestroy() {
        // Drops the Notify subscriptions added by initNotify so their callbacks stop once the
        // activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the screen, and the item is still passed to the base
        // class.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }

    fun initView(data: ProfileModel.Data?) {
        // Copies only the eight editable fields into a new ProfileModel.Data, so later edits
        // change this local copy. A null argument yields an object whose fields are all null.
        profileEditModel = ProfileModel.Data(
            address = data?.address,
            avatarUrl = data?.avatarUrl,
            bio = data?.bio,
            districtName = data?.districtName,
            email = data?.email,
            gender = data?.gender,
            name = data?.name,
            phone = data?.phone,

            )
        loadAvatar(data?.avatarUrl, activityEditProfileBinding.ivAvatar, data?.name)
        activityEditProfileBinding.etFullName.text = data?.name
        activityEditProfileBinding.etPhoneNumber.text = data?.phone
        // A bio that is null, empty, or the literal text "null" is shown as blank.
        if (!data?.bio.isNullOrEmpty() && data?.bio != "null") {
            activityEditProfileBinding.etBio.text = data?.bio
        } else {
            activityEditProfileBinding.etBio.text = ""
        }

        activityEditProfileBinding.etAddress.text = data?.address
        // genderConvert shows the male label for "L" and the female label for any other code; a
        // null gender leaves the field empty.
        activityEditProfileBinding.etGenderUser.text = data?.gender?.let { genderConvert(it) }
        activityEditProfileBinding.etEmail.text = data?.email
        activityEditProfileBinding.etDistrict.text = data?.districtName
    }

    private fun initOnClick() {
        // Each field has an icon button and a text view, and both open the same editor.
        activityEditProfileBinding.ibFullName.setOnClickListener { fullNameDialog() }
        activityEditProfileBinding.etFullName.setOnClickListener { fullNameDialog() }
        activityEditProfileBinding.ibPhoneNumber.setOnClickListener { phoneNumberDialog() }
        activityEditProfileBinding.etPhoneNumber.setOnClickListener { phoneNumberDialog() }
        activityEditProfileBinding.ibAddress.setOnClickListener { addressDialog() }
        activityEditProfileBinding.etAddress.setOnClickListener { addressDialog() }
        // The icon starts the district picker without the current name, while the text view below
        // passes it as "district_name". Both results arrive in startActivityForResult.
        activityEditProfileBinding.ibDistrict.setOnClickListener {
            Intent(this, ProfileEditDistrictAct::class.java).let {
                startActivityForResult.launch(it)
            }
        }
        activityEditProfileBinding.etDistrict.setOnClickListener {
            Intent(this, ProfileEditDistrictAct::class.java).apply {
                putExtra("district_name", profileEditModel.districtName)
            }.let {
                startActivityForResult.launch(it)
            }
        }

        activityEditProfileBinding.ibBio.setOnClickListener { bioDialog() }
        activityEditProfileBinding.etBio.setOnClickListener { bioDialog() }
        activityEditProfileBinding.ibGenderUser.setOnClickListener { genderDialog() }
        activityEditProfileBinding.etGenderUser.setOnClickListener { genderDialog() }
        activityEditProfileBinding.ibChangeAvatar.setOnClickListener {
            // The camera permission gates both picker paths. On API 33 and up, chooseImage shows
            // an in-app dialog that leads to the camera or the system photo picker; on older
            // versions the library dialog reports back through onPickResult.
            val isCameraPermission: Boolean = MocoHelpers.getInstance().isPermissionGranted(Manifest.permission.CAMERA)
            if (isCameraPermission) {
                if (Build.VERSION.SDK_INT >= 33) {
                    chooseImage(this)
                } else {
                    PickImageDialog.build(
                        PickSetup()
                            .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                            .setSystemDialog(false)
                            .setGalleryChooserTitle("Gallery")
                            .setCameraChooserTitle("Camera")
                    )
                        .setOnPickResult(this)
                        .show(this)
                }
            } else {
                try {
                    // Without permission, the camera request is made, and
                    // onRequestPermissionsResult picks up the flow if it is granted.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), permissionOfCamera)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
        activityEditProfileBinding.ibPassword.setOnClickListener {
            Intent(this, ProfileEditPasswordAct::class.java).also { startActivity(it) }
        }
        activityEditProfileBinding.etPassword.setOnClickListener {
            Intent(this, ProfileEditPasswordAct::class.java).also { startActivity(it) }
        }
        activityEditProfileBinding.tvPrivacyPolicy.setOnClickListener {
            Intent(this, WebviewTermAct::class.java).apply {
                // Both privacy-policy entries open WebviewTermAct with the same "load_from" extra
                // of 203.
                putExtra("load_from", 203)
            }.also { startActivity(it) }
        }
        activityEditProfileBinding.ibPrivacyPolicy.setOnClickListener {
            Intent(this, WebviewTermAct::class.java).apply {
                putExtra("load_from", 203)
            }.also { startActivity(it) }
        }
        // Logout first asks for confirmation; the actual logout request starts in onYes.
        activityEditProfileBinding.btnLogout.setOnClickListener { dialogAction() }
    }

    private fun fullNameDialog() {
        // The sheet is prefilled from the local model. On save the typed text is sent as "name",
        // and the screen changes only when the server's success reply comes back.
        val bsd = BottomSheetWithEditText(
            getString(R.string.label_full_name),
            getString(R.string.label_edit_name),
            getString(R.string.label_edit_name_notice),
            getString(R.string.label_save),
            getString(R.string.label_cancel)
        )
        bsd.textHint = getString(R.string.hint_complete_your_name)
        bsd.previousValue = profileEditModel.name ?: ""
        bsd.setListener(object : BottomSheetWithEditText.OnClickListener {
            override fun onYes(string: String) {
                editProfile("name", string, "profile")
                bsd.dismiss()
            }

            override fun onCancel() {
                bsd.dismiss()
            }
        })
        bsd.show(supportFragmentManager, bsd.tag)
    }

    private fun phoneNumberDialog() {
        val bsd = BottomSheetWithEditText(
            getString(R.string.label_number_phone),
            getString(R.string.label_edit_number_phone),
            getString(R.string.label_edit_number_phone_notice),
            getString(R.string.label_save),
            getString(R.string.label_cancel)
        )
        // Switches the sheet to numeric input for phone numbers.
        bsd.usingEditTextNumber = true
        bsd.textHint = getString(R.string.label_input_your_contact_number)
        bsd.previousValue = profileEditModel.phone ?: ""
        bsd.setListener(object : BottomSheetWithEditText.OnClickListener {
            override fun onYes(string: String) {
                editProfile("phone", string, "profile")
                bsd.dismiss()
            }

            override fun onCancel() {
                bsd.dismiss()
            }

        })
        bsd.show(supportFragmentManager, bsd.tag)
    }

    private fun addressDialog() {
        // Works like the name editor but sends the "address" property.
        val bsd = BottomSheetWithEditText(
            getString(R.string.label_address_according_identity),
            getString(R.string.label_edit_your_address),
            getString(R.string.label_edit_your_address_notice),
            getString(R.string.label_save),
            getString(R.string.label_cancel)
        )
        bsd.textHint = getString(R.string.label_edit_your_address)
        bsd.previousValue = profileEditModel.address ?: ""
        bsd.setListener(object : BottomSheetWithEditText.OnClickListener {
            override fun onYes(string: String) {
                editProfile("address", string, "profile")
                bsd.dismiss()
            }

            override fun onCancel() {
                bsd.dismiss()
            }
        })
        bsd.show(supportFragmentManager, bsd.tag)
    }

    private fun getGenderUser(): ArrayAdapter<CharSequence> {
        // Rows come from the R.array.gender resource, drawn with adapterItemLayout and bound to
        // the tv_list_item text view.
        return ArrayAdapter(this, adapterItemLayout, R.id.tv_list_item, resources.getStringArray(R.array.gender))
    }

    private fun genderDialog() {
        val adapterSpinner: ArrayAdapter<CharSequence> = getGenderUser()
        val bsd = BottomSheetWithAutoCompleteTextView(
            getString(R.string.gender),
            getString(R.string.label_edit_your_gender),
            getString(R.string.label_edit_your_district_gender),
            getString(R.string.label_save),
            getString(R.string.label_cancel),
            adapterSpinner
        )
        bsd.setTextHint(getString(R.string.label_edit_your_gender))
        // Preselects the first literal for code "L" and the second for every other value, null
        // included.
        if (profileEditModel.gender == "L") {
            bsd.previousValue = "Laki-laki"
        } else {
            bsd.previousValue = "Perempuan"
        }

        bsd.setListener(object : BottomSheetWithAutoCompleteTextView.OnClickListener {
            override fun onYes(string: String?) {
                // Sends the selected entry text as the gender value; string.toString() turns a
                // null selection into the text "null".
                editProfile("gender", string.toString(), "profile")
                bsd.dismiss()
            }

            override fun onCancel() {
                bsd.dismiss()
            }

        })
        bsd.show(supportFragmentManager, bsd.tag)
    }

    private fun bioDialog() {
        val bsd = BottomSheetWithEditText(
            getString(R.string.label_biography),
            getString(R.string.label_edit_biography),
            getString(R.string.label_edit_biography_desc),
            getString(R.string.label_save),
            getString(R.string.label_cancel)
        )
        bsd.textHint = getString(R.string.label_your_biography)
        // Uses the same rule as initView: a null, empty, or literal "null" bio prefills as blank.
        if (!profileEditModel.bio.isNullOrEmpty()) {
            if (profileEditModel.bio != "null") {
                bsd.previousValue = profileEditModel.bio.toString()
            } else bsd.previousValue = ""
        } else bsd.previousValue = ""
        bsd.setListener(object : BottomSheetWithEditText.OnClickListener {
            override fun onYes(string: String) {
                editProfile("bio", string, "profile")
                bsd.dismiss()
            }

            override fun onCancel() {
                bsd.dismiss()
            }
        })
        bsd.show(supportFragmentManager, bsd.tag)
    }

    /**
     * Builds {"scope": scope, "data": {property: value}}; for example, editProfile("phone",
     * "0812", "profile") sends {"scope":"profile","data":{"phone":"0812"}} with request code 1.
     * requestCode is set first so the reply can be routed.
     */
    fun editProfile(property: String, value: String, scope: String) {
        requestCode = property
        val data = JsonObject().also {
            it.addProperty(property, value)
        }
        val profile = JsonObject().also {
            it.addProperty("scope", scope)
            it.add("data", data)
        }
        viewModel.editProfile(1, profile)
    }

    private fun getResponse() {
        // ProfileViewModel replies carry a code: -1 is a loading flag that is only logged, 1 is an
        // edit success, 3 is the loaded profile, and 0 is an error.
        viewModel.response.observe(this) {
            when (it.code) {
                -1 -> if (!(it.response as Boolean)) {
                    log("loading", "hidden")
                } else log("loading", "show")
                1 -> {
                    val response = it.response as EditProfileModel
                    // Each field's value comes from the server's returned attributes, not from
                    // what the user typed, so the screen shows what was stored.
                    when (requestCode) {
                        "name" -> {
                            profileEditModel.name = response.data?.attributes?.name
                            activityEditProfileBinding.etFullName.text = response.data?.attributes?.name
                        }

                        "phone" -> {
                            profileEditModel.phone = response.data?.attributes?.phone
                            activityEditProfileBinding.etPhoneNumber.text = response.data?.attributes?.phone
                        }

                        "address" -> {
                            profileEditModel.address = response.data?.attributes?.address
                            activityEditProfileBinding.etAddress.text = response.data?.attributes?.address
                        }

                        "bio" -> {
                            profileEditModel.bio = response.data?.attributes?.bio
                            activityEditProfileBinding.etBio.text = response.data?.attributes?.bio
                        }

                        "gender" -> {
                            profileEditModel.gender = response.data?.attributes?.gender
                            activityEditProfileBinding.etGenderUser.text =
                                response.data?.attributes?.gender?.let { gender -> genderConvert(gender) }
                        }

                        "district_id" -> {
                            // The district name comes from the picker result kept in
                            // districtModel, since the reply's attributes are not read for this
                            // field.
                            profileEditModel.districtName = districtModel?.name
                            activityEditProfileBinding.etDistrict.text = districtModel?.name ?: null
                        }

                        "avatar_file_id" -> {
                            // An avatar save ends the upload chain, so the progress indicator
                            // hides here and an "AvatarUpdated" event is posted.
                            progressImageUpdate(false)
                            sendNotify("AvatarUpdated", true)
                            toast(this, getString(R.string.message_upload_image_successfully))
                        }
                    }
                    // Runs after every successful edit, whatever the field: it marks the activity
                    // result OK and posts an "EditProfile" event.
                    setResult(Activity.RESULT_OK)
                    sendNotify("EditProfile", true)
                }

                3 -> {
                    initView((it.response as ProfileModel).data)
                }

                0 -> {
                    it.response.let { any ->
                        when (any) {
                            is ResponseBody -> {
                                // use closes the body after reading it completely as UTF-8 text.
                                val response = any.use { body -> body.byteStream().reader(Charsets.UTF_8).readText() }
                                try {
                                    val data = Gson().fromJson(response, BaseJsonApi::class.java)
                                    // An empty errors list makes first() throw, and the catch
                                    // below turns that into the generic network message.
                                    val errorCode: String? = data.errors?.first()?.code

                                    when {
                                        // "BADAUTH" leads to a local logout, "IVACC" shows the
                                        // failed-to-logout message, and any other code shows the
                                        // network message.
                                        errorCode == "BADAUTH" -> {
                                            toast(this, getString(R.string.message_network_problem_occurred))
                                            actionLogout()
                                        }

                                        errorCode == "IVACC" -> {
                                            log("LOGOUTERR", response)
                                            toast(this, getString(R.string.label_failed_to_logout))
                                        }

                                        else -> {
                                            log("LOGOUTERR", response)
                                            toast(this, getString(R.string.message_network_problem_occurred))
                                        }
                                    }
                                } catch (e: Exception) {
                                    log("LOGOUTERR", response)
                                    toast(this, getString(R.string.message_network_problem_occurred))
                                }
                            }

                            else -> {
                                // Any error that is not a ResponseBody is cast to String and only
                                // logged.
                                log("Err", any as String)
                            }
                        }
                    }
                    // Hides the progress indicator on every error, so a failed avatar save does
                    // not leave it spinning.
                    progressImageUpdate(false)
                }

                else -> {
                }
            }
        }
        uploadFileViewModel.response.observe(this) {
            when (it.code) {
                2 -> {
                    when (it.response) {
                        is UploadFileStorageClientModel -> {
                            // Chains the upload into a profile edit that links the stored object's
                            // objId as "avatar_file_id".
                            editProfile("avatar_file_id", it.response.objId, "profile")
                        }
                    }
                }

                0 -> {
                    log("Err", it.response as String)
                    // A failed upload is logged and the progress indicator hides; no profile edit
                    // is sent.
                    progressImageUpdate(false)
                }

                else -> {
                }
            }

        }
        landingViewModel.logoutResponse.observe(this) {
            when (it.code) {
                -1 -> isLoading(it.response as Boolean)
                0 -> actionLogout()
                2 -> actionLogout()
            }
        }
        profileGraphViewModel.response.observe(this) {
            when (it.code) {
                // Only errors from this view model are handled here, and they are only logged.
                0 -> log("Err", it.response as String)
            }
        }
    }

    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            // Builds a spinning Circle drawable sized from distance_25dp and places it as the
            // logout button's left drawable while the button is disabled.
            val curveTime = resources.getDimension(RadaeeR.dimen.distance_0_3)
            val size = resources.getDimension(RadaeeR.dimen.distance_25dp).toInt()
            val circle = Circle()
            circle.setBounds(0, 0, size, size)
            circle.scale = curveTime
            circle.color = ContextCompat.getColor(this, R.color.colorGray)
            circle.start()
            activityEditProfileBinding.btnLogout.isEnabled = false
            activityEditProfileBinding.btnLogout.setBackgroundResource(R.drawable.button_rounded_grey)
            activityEditProfileBinding.btnLogout.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
            activityEditProfileBinding.btnLogout.setCompoundDrawables(circle, null, null, null)
        } else {
            activityEditProfileBinding.btnLogout.isEnabled = true
            activityEditProfileBinding.btnLogout.setBackgroundResource(R.drawable.button_rounded_grey)
            activityEditProfileBinding.btnLogout.setTextColor(ContextCompat.getColor(this, R.color.colorGray))
            (activityEditProfileBinding.btnLogout.compoundDrawables[0] as? Circle)?.stop()
            activityEditProfileBinding.btnLogout.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun validateAlarm() {
        // Posts "alarm_is_active" again when that preference is true.
        if (PreferenceManager.getInstance().getBool("alarm_is_active", false))
            sendNotify("alarm_is_active", true)
    }


    private fun clearInternalFiles() {
        // Deletes each top-level entry in the app's internal files directory. File.delete does not
        // remove a non-empty directory, and a null listing does nothing.
        MocoApp.getAppContext().filesDir.listFiles()?.let {
            for (file in it) {
                file.delete()
            }
        }
    }

    @Throws(IOException::class)
    private fun compressImage(uri: Uri) {
        // The file is resolved on the caller's thread, so a failure here reaches the caller's
        // catch. Compression runs in lifecycleScope, which is cancelled when the activity is
        // destroyed.
        val file = FileUtilsPath.from(this, uri)
        lifecycleScope.launch {
            try {
                compressedImageFile = Compressor.compress(applicationContext, file) { default() }
                // The progress indicator shows only after compression succeeds, then the upload
                // starts from compressedImageFile.
                progressImageUpdate(true)
                uploadFile()
            } catch (e: IOException) {
                // Only IOException is caught here; in that case nothing is uploaded and the
                // progress indicator was never shown.
                e.printStackTrace()
            }
        }
    }

    private fun initNotify() {
        // Tagged events: "ChangePassword" closes this screen and "TokenRevoke" logs out locally.
        compositeDisposable.getNotify {
            when (it.TAG) {
                "ChangePassword" -> finish()
                "TokenRevoke" -> actionLogout()
            }
        }

        // A second subscription listens for plain String events, where "TokenRevoke" also logs
        // out. Both subscriptions are held in compositeDisposable until onDestroy.
        compositeDisposable.add(
            Notify.listen(
                String::class.java, NotifyProvider(),
                {
                    when (it) {
                        "TokenRevoke" -> actionLogout()
                    }
                },
                {
                    log("Notify Error:", it.message!!)
                }
            )
        )
    }

    private fun dialogAction() {
        // Kept in a field so that onYes and onCancel, which this activity implements as the
        // sheet's listener, can dismiss it.
        bottomSheet = BottomSheetFragment(
            getString(R.string.label_exit_from_app),
            getString(R.string.label_exit_from_app_confirmation),
            getString(R.string.exit),
            getString(R.string.label_cancel)
        )
        bottomSheet.setListener(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun actionLogout() {
        val preferences = PreferenceManager.getInstance()
        // These values are read before googleSignOut and written back after it.
        // save_welcome_dialog is reset to false, and user_id is also saved under
        // "first_open_schoolservice_userid".
        val modeLoads = preferences.getInt("mode", 1)
        val baseUrlHost = preferences.getString("base_url_host", "")
        val dlsBaseUrlHost = preferences.getString("dls_base_url_host", "")
        val firstOpenSchoolService = preferences.getBool("first_open_schoolservices", false)
        val userIdInSchool = preferences.getString("user_id", "")
        GlobalApp.getInstance()?.googleSignOut()
        preferences.putBoolean("save_welcome_dialog", false)
        preferences.putInt("mode", modeLoads)
        preferences.putString("base_url_host", baseUrlHost!!)
        preferences.putString("dls_base_url_host", dlsBaseUrlHost!!)
        preferences.putBoolean("first_open_schoolservices", firstOpenSchoolService)
        preferences.putString("first_open_schoolservice_userid", userIdInSchool!!)

        // Removes only the two tokens from the base preferences; other keys in that store stay.
        PreferenceManager.basePreference.edit {
            remove("token")
            remove("refresh_token")
            apply()
        }
        validateAlarm()
        // Internal files are removed before IntroAct starts.
        runBlocking { clearInternalFiles() }
        Intent(this@ProfileEditAct, IntroAct::class.java).apply {
            // FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK empties the task, so
            // IntroAct becomes its only activity and Back cannot return here.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also { startActivity(it) }
    }

    override fun onYes() {
        // Code 2 is the one the logoutResponse observer handles by calling actionLogout. This
        // method also posts "player_stop", dismisses the sheet, and deletes the Firebase messaging
        // token.
        landingViewModel.logout(2, null)
        sendNotify("player_stop", true)
        bottomSheet.dismiss()
        FirebaseMessaging.getInstance().deleteToken()
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    private fun progressImageUpdate(isLoading: Boolean) {
        // Shows the avatar progress indicator during compression and upload, and hides it on
        // success or on any error branch.
        if (isLoading) activityEditProfileBinding.progress.visibility = View.VISIBLE
        else activityEditProfileBinding.progress.visibility = View.GONE
    }

    private fun genderConvert(gender: String): String {
        // Only the exact code "L" maps to the male label; every other value maps to the female
        // label.
        return if (gender == "L") {
            getString(R.string.label_gender_male)
        } else getString(R.string.label_gender_female)
    }

    val adapterItemLayout: Int
        get() = R.layout.item_join_to_school_list

    override fun statusBarColor(): Int = 0

    override fun onPickResult(r: PickResult?) {
        // Runs only when the library reports no error, then follows the same size check,
        // compress-and-upload, and preview path as the gallery callback.
        if (r!!.error == null) {
            try {
                val file = FileUtilsPath.from(this, r.uri)
                if (fileSizeAllowed(file)) {
                    compressImage(r.uri)
                    loadAvatar(
                        r.uri.toString(),
                        activityEditProfileBinding.ivAvatar,
                        profileEditModel.name
                    )
                } else {
                    snackBar(this, findViewById(android.R.id.content), getString(R.string.label_file_size_not_allowed))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Opens the system photo picker.
    private fun selectImageFromGallery() {
        // ACTION_PICK_IMAGES is the API 33 photo picker, and chooseImage calls this method only on
        // API 33 and up.
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        intent.type = "image/*"
        galleryIntent.launch(intent)
    }

    // Launches the camera to capture a photo into a new image file.
    private fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // If file creation returns null, or an IOException comes from file creation or
            // FileProvider, the method returns without launching the camera.
            val photoFile = createImageFile() ?: return
            val photoUri = FileProvider.getUriForFile(
                applicationContext,
                packageName + ".com.vansuita.pickimage.provider", photoFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } catch (e: IOException) {
            return
        }
        cameraIntent.launch(intent)
    }

    // This defines a method to create image file.
    private fun createImageFile(): File? {
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_", and createTempFile adds a
        // unique random part and ".jpg" inside DCIM/Camera.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
        // The "file:" prefix makes Uri.parse in the camera callback produce a file-scheme URI.
        mCurrentPhotoPath = "file:" + image.absolutePath
        return image
    }

    private fun chooseImage(context: Context) {
        val optionsMenu = arrayOf<CharSequence>(
            "Camera", // index 0
            "Gallery", // index 1
        )

        // create a dialog for showing the optionsMenu
        val builder = AlertDialog.Builder(context)
        // set the items in builder
        builder.setItems(optionsMenu) { dialogInterface: DialogInterface, i: Int ->
            if (optionsMenu[i] == "Camera") {
                // The choice is matched by label text, so these strings must stay equal to the
                // array entries. Gallery acts only on API 33 and up, which holds because
                // chooseImage is called only on those versions.
                takePhotoFromCamera()
            } else if (optionsMenu[i] == "Gallery") {
                if (Build.VERSION.SDK_INT >= 33) {
                    selectImageFromGallery()
                }
            }
        }
        // create the builder
        builder.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the camera request made by this screen is handled here.
        if (requestCode == permissionOfCamera) {
            // This method validate permissions granting access from users.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant follows the same version branch as the avatar button's click handler.
                if (Build.VERSION.SDK_INT >= 33) {
                    chooseImage(this)
                } else {
                    PickImageDialog.build(
                        PickSetup()
                            .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                            .setSystemDialog(false)
                            .setGalleryChooserTitle("Gallery")
                            .setCameraChooserTitle("Camera")
                    )
                        .show(this)
                }
            } else {
                // A denial, or an empty result from a cancelled request, shows a failure toast.
                toast(this, "Gagal membuka kamera.")
            }
        }
    }

    companion object
}
