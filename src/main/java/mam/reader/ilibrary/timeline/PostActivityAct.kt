/*
 * Lets the user write a timeline post with an optional image, sent either as the signed-in user or
 * as an epustaka, depending on the "load_from" extra. When an image is picked, posting first
 * uploads it through UploadFileViewModel, using the compressed copy if compression has finished.
 * The upload's code-2 response carries an object id, which postActivity adds as image_file_id
 * before TimeLineViewModel sends the post. Text-only posts skip the upload. A code-1 post response
 * sets RESULT_OK and finishes, while error responses restore the post button.
 */
package mam.reader.ilibrary.timeline

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtilsPath
import com.zalvivio.core.utils.Permissions
import com.zalvivio.core.utils.RequestBodyParams
import com.zalvivio.core.utils.fileSizeAllowed
import com.zalvivio.core.utils.generateUUID
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.UploadFileStorageClientModel
import com.zalvivio.ilibrarycore.utils.PickImage
import com.google.gson.JsonObject
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import com.vansuita.pickimage.enums.EPickType
import com.vansuita.pickimage.listeners.IPickResult
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityPostActivityBinding
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.uploadviewmodel.UploadFileViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class PostActivityAct : BaseBindingActivity(), IPickResult {

    private lateinit var activityPostActivityBinding: ActivityPostActivityBinding
    private lateinit var viewModel: TimeLineViewModel
    private lateinit var uploadFileViewModel: UploadFileViewModel
    /**
     * The picked image. When it is non-null, tapping post uploads an image first. The delete
     * button sets it back to null.
     */
    private var file: File? = null
    /**
     * Reset to null on each new pick. It is set only when compression finishes for the image that
     * is still current.
     */
    private var compressedImageFile: File? = null
    /**
     * Request code for the camera and storage permission request; onRequestPermissionsResult only
     * reacts to this value.
     */
    private val permissionOfCamera = 1
    // 124: posting as the user, 125: posting as an epustaka
    private var loadFrom = 0
    /**
     * Assigned only when the "epustaka" extra is present. setContent and postActivity read it only
     * when loadFrom is 125.
     */
    private lateinit var epustakaModel: EpustakaModel.Data

    override fun setLayout(): View {
        this.activityPostActivityBinding =
            ActivityPostActivityBinding.inflate(layoutInflater)
        return activityPostActivityBinding.root
    }

    /**
     * The order matters. initExtras must run before setContent, because loadFrom and epustakaModel
     * choose the header. setupViewModel must run before getResponse, because the observers are
     * attached to those view models.
     */
    override fun setupUI(savedInstance: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.title_post_activity), R.color.white, 4.0f)
        initExtras()
        setupViewModel()
        getResponse()
        initOnClick()
        setContent()
    }

    private fun initExtras() {
        // If the extra is missing, loadFrom stays 0. Then neither header branch nor any sender
        // fields are applied.
        if (intent.extras != null && intent.hasExtra("load_from")) {
            loadFrom = intent.getIntExtra("load_from", 0)
        }
        if (intent.extras != null && intent.hasExtra("epustaka")) {
            epustakaModel = intent.getSerializableExtra("epustaka") as EpustakaModel.Data
        }
    }

    private fun setupViewModel() {
        viewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(TimeLineViewModel::class.java)
        uploadFileViewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(UploadFileViewModel::class.java)
    }

    private fun uploadFile(){
        // Falls back to the original file while compression is still running or after it has
        // failed.
        val multipartBody = RequestBodyParams().requestMultipartBody(compressedImageFile ?: file)
        // The school id from preferences, with an empty string when it is absent. A fresh UUID is
        // generated for every upload call.
        val id = PreferenceManager.getInstance().getString("school_id", "")
        uploadFileViewModel.uploadFile(
            2,
            id.toString(),
            "images/posting",
            multipartBody,
            generateUUID()
        )
    }

    private fun initOnClick() {
        activityPostActivityBinding.btnUploadImagePostActivity.setOnClickListener {
          // The same picker setup is built again in onRequestPermissionsResult once permissions
          // are granted.
          var pickSetup: PickSetup = PickSetup()
                .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                .setSystemDialog(true)
                .setGalleryChooserTitle("Gallery")
                .setCameraChooserTitle("Camera")

            val permissions = Permissions()
            // Both permissions must be granted to open the picker at once. On API 23 and above the
            // missing ones are requested; below that, permissions are granted at install, so the
            // dialog opens directly.
            if (permissions.isPermissionGranted(this, Manifest.permission.CAMERA)
                && permissions.isPermissionGranted(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                PickImageDialog.build(pickSetup).show(this)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        permissionOfCamera
                    )
                } else {
                    PickImageDialog.build(pickSetup).show(this)
                }
            }
        }

        // Hides the preview and clears file, so the next post is sent as text only.
        activityPostActivityBinding.ivDeleteImageActivity.setOnClickListener {
            activityPostActivityBinding.ivDeleteImageActivity.visibility = View.GONE
            activityPostActivityBinding.ivImagePostActivity.visibility = View.GONE
            file = null
        }

        activityPostActivityBinding.btnActionPostActivity.setOnClickListener {
            // With an image, an empty message is still posted. Without one, a non-empty message is
            // required, or a toast is shown instead.
            if (file != null)
            {
                // Swapping the button for the spinner blocks a second tap while the request runs.
                progressUpload(true)
                uploadFile()
            }
            else
            {
                if (!activityPostActivityBinding.etMessagePostActivity.text.isNullOrEmpty())
                {
                    progressUpload(true)
                    postActivity(null)
                } else {
                    toast(this, getString(R.string.there_is_no_content_to_upload))
                }
            }

        }
    }

    private fun compressImage(fileCompress: File) {
        compressedImageFile = null
        lifecycleScope.launch {
            // Compression runs in a coroutine, so compressedImageFile is assigned only once it
            // finishes; until then, or if it fails, uploadFile sends the original file.
            try {
                val compressed = Compressor.compress(applicationContext, fileCompress) { default() }
                // Drops stale results. For example, if image A is picked and then image B before A
                // finishes, file now equals B, so A's compressed copy is discarded. The same
                // happens after delete, where file is null.
                if (file == fileCompress) compressedImageFile = compressed
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every requested permission must be granted. If either is denied, nothing happens and the
        // user must tap again.
        if (requestCode == permissionOfCamera && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            val pickSetup: PickSetup = PickSetup()
                .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                .setSystemDialog(true)
                .setGalleryChooserTitle("Gallery")
                .setCameraChooserTitle("Camera")
            PickImageDialog.build(pickSetup).show(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId){
            // The toolbar's home arrow acts as back.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setContent() {
        // For 124, the avatar and name come from the stored avatar_url and username. For 125, they
        // come from the epustaka's logo and name, with the stored username still passed to
        // loadAvatar.
        if (loadFrom == 124)
        {
            loadAvatar(PreferenceManager.getInstance().getString("avatar_url", "").toString(), activityPostActivityBinding.ivAvatarPostActivity, PreferenceManager.getInstance().getString(
                "username", "").toString());
            activityPostActivityBinding.tvUsernamePostActivity.text = PreferenceManager.getInstance().getString(
                "username", "").toString()
        }

        if (loadFrom == 125)
        {
            loadAvatar(epustakaModel.epustakaLogo, activityPostActivityBinding.ivAvatarPostActivity, PreferenceManager.getInstance().getString("username", "").toString());
            activityPostActivityBinding.tvUsernamePostActivity.text = epustakaModel.epustakaName
        }
    }

    /**
     * Shows the spinner or the post button, never both at once.
     */
    private fun progressUpload(status: Boolean) {
        if (status) {
            activityPostActivityBinding.spinKitLoading.visibility = View.VISIBLE
            activityPostActivityBinding.btnActionPostActivity.visibility = View.GONE
        } else {
            activityPostActivityBinding.spinKitLoading.visibility = View.GONE
            activityPostActivityBinding.btnActionPostActivity.visibility = View.VISIBLE
        }
    }

    private fun getResponse() {
        // Code -1 reports loading state, 0 an error message and 1 a successful post.
        viewModel.getResponse().observe(this, Observer {
            when (it.code) {
                -1-> {
                    // For -1 the response is a Boolean. false means loading ended, so the post
                    // button comes back.
                    if (it.response as Boolean) {
                        log("loading", "show")
                    } else {
                        log("loading", "hidden")
                        progressUpload(false)
                    }
                }

                0-> {
                    log("Err", it.response as String)
                    progressUpload(false)
                }

                1->{
                    // The button text changes just before finish closes the screen with RESULT_OK.
                    activityPostActivityBinding.btnActionPostActivity.text = getString(R.string.label_posts_success_added)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })

        // Code 0 shows the error and restores the button. Code 2 chains straight into posting,
        // with the uploaded object's id.
        uploadFileViewModel.getResponse().observe(this, Observer {
            when (it.code) {
                0->{
                    toast(this,it.response as String)
                    progressUpload(false)
                }
                2 ->{
                    postActivity((it.response as UploadFileStorageClientModel).objId)
                }
            }
        })
    }

    /**
     * Builds the post body. message is always included, image_file_id only when an upload id is
     * given, and sender_type with sender_id according to loadFrom. For example, loadFrom 125 with
     * id X gives message, image_file_id X, sender_type EPUSTAKA and sender_id set to
     * epustakaModel.id.
     */
    private fun postActivity(imageId: String?) {
        val jsonObject = JsonObject()

        jsonObject.addProperty("message", activityPostActivityBinding.etMessagePostActivity.text.toString())
        if (imageId != null)
        {
            jsonObject.addProperty("image_file_id", imageId)
        }

        if (loadFrom == 124)
        {
            jsonObject.addProperty("sender_type", "USER")
            // The stored user_id, or an empty string when it is missing.
            jsonObject.addProperty("sender_id", PreferenceManager.getInstance().getString("user_id", ""))
        }

        if (loadFrom == 125)
        {
            jsonObject.addProperty("sender_type", "EPUSTAKA")
            jsonObject.addProperty("sender_id", epustakaModel.id)
        }

        viewModel.postActivity(1, jsonObject)
    }

    override fun onPickResult(r: PickResult?) {
        // Picker callback. Only results without an error are handled.
        if (r!!.error == null) {
            try {
                // Resolves the picked uri to a File; any exception here is printed and the pick is
                // ignored.
                val file = FileUtilsPath.from(this, r.uri)
                // A file that fails the size check shows a snackbar and leaves the previously
                // picked image in place. An accepted one replaces it, starts compression and shows
                // the preview.
                if(file.fileSizeAllowed()){
                    this.file = file
                    compressImage(file)
                    activityPostActivityBinding.ivImagePostActivity.visibility = View.VISIBLE
                    activityPostActivityBinding.ivDeleteImageActivity.visibility = View.VISIBLE
                    loadImage(r.uri.toString(), activityPostActivityBinding.ivImagePostActivity, 0)
                }else{
                    snackBar(this,findViewById(android.R.id.content),getString(R.string.label_file_size_not_allowed))
                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles an activity result the same way onPickResult does. PickImage resolves the uri from
     * the returned intent, and a null uri is ignored.
     */
    private val cgetContent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == Activity.RESULT_OK){
            val data = result.data
            PickImage(this).getPickImageResultUri(data)?.let { uri ->
                try{
                    val file = FileUtilsPath.from(this, uri)
                    if(file.fileSizeAllowed()){
                        this.file = file
                        compressImage(file)
                        activityPostActivityBinding.ivImagePostActivity.visibility = View.VISIBLE
                        activityPostActivityBinding.ivDeleteImageActivity.visibility = View.VISIBLE
                        loadImage(uri.toString(), activityPostActivityBinding.ivImagePostActivity, 0)
                    }else{
                        snackBar(this,findViewById(android.R.id.content),getString(R.string.label_file_size_not_allowed))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Status bar color used by BaseBindingActivity.
     */
    override fun statusBarColor(): Int = R.color.mocoColorPrimary
}
