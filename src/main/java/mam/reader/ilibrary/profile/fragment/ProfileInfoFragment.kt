/*
 * Shows a user profile page with header details, follow, block and report actions, avatar
 * replacement, and a tabbed pager of that user's book, video, audio and article history. The
 * view-setup method reads the target user id, registers observers on four view models, then fires
 * requests tagged with integer codes, and each observer branches on the code carried back with the
 * response. The full profile response triggers a block-count query, and the answer to that query
 * decides which action buttons are visible. The five shelf responses each set one flag, and the
 * pager is built only after all five flags are true. A picked or captured image is size-checked,
 * compressed and uploaded, and the returned file id is then saved as the avatar through an
 * edit-profile request.
 */
package mam.reader.ilibrary.profile.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtilsPath
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.RequestBodyParams
import com.zalvivio.core.utils.fileSizeAllowed
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.CreateBlockUserMutation
import com.zalvivio.ilibrarycore.DeleteBlockUserMutation
import com.zalvivio.ilibrarycore.GetUserHasBlockedQuery
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.ReportType
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import com.zalvivio.ilibrarycore.model.UploadFileStorageClientModel
import com.zalvivio.ilibrarycore.utils.PickImage
import com.apollographql.apollo.api.Response
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import com.vansuita.pickimage.enums.EPickType
import com.vansuita.pickimage.listeners.IPickResult
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.FragmentProfileInfoBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetWithIcon
import mam.reader.ilibrary.profile.ProfileEditAct
import mam.reader.ilibrary.profile.profileinfo_tab.ProfileInfoArticleFragment
import mam.reader.ilibrary.profile.profileinfo_tab.ProfileInfoAudioFragment
import mam.reader.ilibrary.profile.profileinfo_tab.ProfileInfoBookFragment
import mam.reader.ilibrary.profile.profileinfo_tab.ProfileInfoVideoFragment
import mam.reader.ilibrary.profile.userfollow.UserFollowAct
import mam.reader.ilibrary.profile.viewmodel.ProfileGraphViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.uploadviewmodel.UploadFileViewModel
import okhttp3.MultipartBody

/**
 * Implements the tab listener to switch pages and bold the selected label, the popup-menu listener
 * for block and report, and IPickResult to receive PickImageDialog results on Android versions
 * below 13.
 */
class ProfileInfoFragment : BaseBindingFragment(), TabLayout.OnTabSelectedListener, PopupMenu.OnMenuItemClickListener,
    IPickResult {

    /**
     * The five history models are filled by the shelf observers and copied into the tab bundle by
     * setFragment, which runs only after validateSetupPage has seen all of them arrive.
     */
    private var bookHistory: ShelfHistoryModel? = null
    private var bookDonation: BookMoreModel? = null
    private var audio: MoreMultimediaModel? = null
    private var video: MoreMultimediaModel? = null
    private var article: ArticleListModel? = null

    /**
     * Paging values for the audio, video and article history requests. Nothing here changes them,
     * so each request asks for the first 10 items from offset 0.
     */
    private var offset = 0
    private var limit = 10
    /**
     * Written by the compression coroutine and read by uploadFile right after, in the same
     * coroutine, so the upload always sends the image that was just compressed.
     */
    private var compressedImageFile: File? = null
    /**
     * Set by createImageFile with a "file:" prefix before the camera is launched, and read back by
     * the camera result callback.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Shared by blockUser and unblockUser. The code-91 response handler dismisses whichever of the
     * two is showing, and code 91 is only requested from those dialogs, so the field is set before
     * it is read.
     */
    private lateinit var dialog: BottomSheetConfirm
    /**
     * Set from the "FollowCount" notification and consumed once in onResume.
     */
    private var profileUpdated = false

    private var _fragmentProfileInfoBinding: FragmentProfileInfoBinding? = null
    /**
     * Valid only between bindFragment and unbindFragment. Outside that window, checkNotNull throws
     * IllegalStateException.
     */
    internal val fragmentProfileInfoBinding get() = checkNotNull(_fragmentProfileInfoBinding)
    /**
     * Pages of the pager, rebuilt from scratch by setFragment. Index i always pairs with
     * tabTitle[i] because both lists are appended together.
     */
    private val fragment: ArrayList<Fragment> = ArrayList()
    private lateinit var profileInfoBook: ProfileInfoBookFragment
    private lateinit var profileInfoAudio: ProfileInfoAudioFragment
    private lateinit var profileInfoVideo: ProfileInfoVideoFragment
    private lateinit var profileInfoArticle: ProfileInfoArticleFragment
    private val compositeDisposable = CompositeDisposable()
    /**
     * All four view models come from the same factory producer, and each exposes LiveData that
     * getResponse observes.
     */
    private val viewModel: ProfileViewModel by viewModels(factoryProducer = ProfileGraphFactoryProducer)
    private val profileGraphViewModel: ProfileGraphViewModel by viewModels(factoryProducer = ProfileGraphFactoryProducer)
    private val uploadFileViewModel: UploadFileViewModel by viewModels(factoryProducer = ProfileGraphFactoryProducer)
    private val shelfViewModel: ShelfViewModel by viewModels(factoryProducer = ProfileGraphFactoryProducer)
    /**
     * Request code passed along with the CAMERA permission request.
     */
    private val permissionOfCamera = 1

    lateinit var bottomSheet: BottomSheetWithIcon
    /**
     * Id of the follow relation, refreshed by profile responses 11 and 12 and passed to
     * deleteUserFollow when unfollowing.
     */
    internal var followId: String? = null
    /**
     * The profile being shown. It is set in initExtras before any request is made, and it is ""
     * when no "user_id" argument is present.
     */
    lateinit var userId: String

    /**
     * The last full profile, stored on code 11. Dialogs read its name and avatar, the edit screen
     * receives it, and initButtons reads its followed flag.
     */
    private var profileModel: ProfileModel? = null


    /**
     * Launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created. This one handles
     * the system photo picker: it resolves the Uri to a file, checks fileSizeAllowed, then
     * compresses, uploads and previews the image. Any exception is printed and swallowed, so the
     * avatar stays unchanged.
     */
    private val galleryIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            try {
                val file = FileUtilsPath.from(requireContext(), uri)
                if (file.fileSizeAllowed()) {
                    // compressImage works asynchronously, so the local preview below appears
                    // before the upload finishes.
                    compressImage(uri!!)
                    loadAvatar(uri.toString(), fragmentProfileInfoBinding.ivAvatarProfileInfo, profileModel?.data?.name)
                } else {
                    toast(requireContext(), getString(R.string.label_file_size_not_allowed))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * The camera result carries no Uri because the photo was written to the file from
     * createImageFile. Its path is read back from mCurrentPhotoPath, which takePhotoFromCamera
     * sets before launching.
     */
    private val cameraIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri: Uri = mCurrentPhotoPath!!.toUri()
            try {
                val file = FileUtilsPath.from(requireContext(), uri)
                if (file.fileSizeAllowed()) {
                    compressImage(uri)
                    loadAvatar(uri.toString(), fragmentProfileInfoBinding.ivAvatarProfileInfo, profileModel?.data?.name)
                } else {
                    toast(requireContext(), getString(R.string.label_file_size_not_allowed))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Receives the result of ProfileEditAct. RESULT_OK reloads the profile with code 11 so the
     * header reflects the edits.
     */
    private val startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                getProfile()
            }
        }

    companion object {
        /**
         * Creates the fragment without arguments, so initExtras leaves userId as "" unless
         * arguments are set before the view is built.
         */
        fun newInstance() = ProfileInfoFragment()
    }

    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        // Keeps the binding so that fragmentProfileInfoBinding works until unbindFragment clears
        // it.
        _fragmentProfileInfoBinding = FragmentProfileInfoBinding.inflate(inflater, container, false)
        return fragmentProfileInfoBinding.root
    }

    /**
     * Order matters here. userId is read first because every request uses it, and the observers
     * are registered before the requests are issued.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        /**
         * Init Extras
         *
         * Reads the user id passed in the arguments
         */
        initExtras()

        // Hides the social controls before any response arrives. initButtons later re-applies the
        // same flag, because it resets the follow buttons' visibility.
        checkSocialFeature()

        /**
         * Init Response
         *
         * Observes the responses of the view models
         */
        getResponse()

        /**
         * Init On Click
         *
         * Sets the click listeners of the views
         */
        initOnClick()

        /**
         * Load History for Profile Tab
         */
        getProfile()
        // The four loaders below and getBookProfile produce five responses in total, and each
        // response sets one loadDataIsComplete flag.
        getBookProfile()
        getAudioHistory()
        getVideoHistory()
        getArticleReadHistory()

        /**
         * Listens for notifications sent by other pages
         */
        initNotify()
    }

    /**
     * If there is no context, the flag defaults to true and the controls stay visible. The
     * counters become INVISIBLE and keep their space, while the buttons become GONE and collapse.
     */
    private fun checkSocialFeature(){
        val binding = fragmentProfileInfoBinding
        val showSocialFeature = context?.resources?.getBoolean(R.bool.social_friendship_feature) ?: true
        if (!showSocialFeature){
            binding.vFollowerProfileInfo.visibility = View.INVISIBLE
            binding.vFollowingProfileInfo.visibility = View.INVISIBLE
            binding.btnFollowProfileInfo.visibility = View.GONE
            binding.btnCancelFollowProfileInfo.visibility = View.GONE
        }
    }
    override fun unbindFragment() {
        // Dropping the reference makes any later access through fragmentProfileInfoBinding throw.
        _fragmentProfileInfoBinding = null
    }

    override fun onDestroy() {
        // Cleared in onDestroy rather than when the view is destroyed, so the notification
        // subscription lasts as long as the fragment exists.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initExtras() {
        // A missing bundle or key yields "", and that value is then sent as the user id in every
        // request.
        userId = arguments?.getString("user_id") ?: ""
    }

    /**
     * Sends compressedImageFile as a multipart part named "file" into "images/avatars", with the
     * stored school and user ids, under code 14. The code-14 observer then passes the returned
     * object id to editProfile. Preference reads default to "" when a value is unset.
     */
    private fun uploadFile() {
        val rb = RequestBodyParams().requestBody(compressedImageFile)
        val sendFile = MultipartBody.Part.createFormData("file", compressedImageFile?.name, rb)
        uploadFileViewModel.uploadFile(
            14,
            PreferenceManager.getInstance().getString("school_id", "").toString(),
            "images/avatars",
            sendFile,
            PreferenceManager.getInstance().getString("user_id", "").toString()
        )
    }

    /**
     * Requests the profile user's donated books (code 17) and book history (code 18), first page
     * of 10 each. Their observers set flags 0 and 1.
     */
    private fun getBookProfile() {
        shelfViewModel.shelfDonationBookByUser(
            17,
            userId,
            "",
            10,
            0,
            ""
        )

        shelfViewModel.shelfHistoryBook(
            18,
            null,
            userId,
            10,
            0
        )
    }

    /**
     * The article, video and audio loaders reply with codes 21, 20 and 19, which set flags 4, 2
     * and 3 respectively.
     */
    private fun getArticleReadHistory() = shelfViewModel.getNewsHistoryList(21, null, userId, limit, offset)

    private fun getVideoHistory() = shelfViewModel.getVideoHistoryList(20, userId, limit, offset, "")

    private fun getAudioHistory() = shelfViewModel.getAudioHistoryList(19, userId, limit, offset, "")

    /**
     * The listeners read profileModel, followId and userId at click time, so they always use the
     * latest profile response.
     */
    private fun initOnClick() {
        val binding = fragmentProfileInfoBinding
        // The follower and following lists open the same activity and are told apart by load_from
        // 7 or 8.
        binding.vFollowerProfileInfo.setOnClickListener {
            Intent(activity, UserFollowAct::class.java).also {
                it.putExtra("load_from", 7)
                it.putExtra("user_id", userId)
                startActivity(it)
            }
        }

        binding.vFollowingProfileInfo.setOnClickListener {
            Intent(activity, UserFollowAct::class.java).also {
                it.putExtra("load_from", 8)
                it.putExtra("user_id", userId)
                startActivity(it)
            }
        }

        // Opens the editor with the current profile. The result comes back to the
        // startActivityForResult launcher.
        binding.btnShowProfileInfo.setOnClickListener {
            Intent(activity, ProfileEditAct::class.java).also {
                it.putExtra("profile", profileModel)
                startActivityForResult.launch(it)
            }
        }

        binding.ibChangeAvatar.setOnClickListener {
            // CAMERA permission is required before any picker opens, even for the gallery. On API
            // 33 and above the fragment's own chooser is used, with the system photo picker. Below
            // that, PickImageDialog is used and it reports to onPickResult.
            if (MocoHelpers.getInstance().isPermissionGranted(Manifest.permission.CAMERA)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    chooseImage(requireContext())
                } else {
                    PickImageDialog.build(
                        PickSetup().setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                            .setSystemDialog(false)
                            .setGalleryChooserTitle("Gallery")
                            .setCameraChooserTitle("Camera")
                    ).setOnPickResult(this).show(requireActivity())
                }
            } else {
                try {
                    // Asks the hosting activity for the permission using request code
                    // permissionOfCamera. The catch only covers IndexOutOfBoundsException.
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.CAMERA),
                        permissionOfCamera
                    )
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }

        // Confirming shows the spinner and sends the create-follow request. Response 15 hides the
        // spinner and switches to the unfollow button.
        binding.btnFollowProfileInfo.setOnClickListener {
            val title = resources.getString(R.string.profile_info_user_follow_title)
            val desc = resources.getString(R.string.profile_info_user_follow_desc, profileModel?.data?.name)
            val btnFirst = resources.getString(R.string.profile_info_user_follow_confirm)
            val btnSecond = resources.getString(R.string.profile_info_user_follow_cancel)

            bottomSheet = BottomSheetWithIcon(title, desc, btnFirst, btnSecond, true, profileModel?.data?.avatarUrl, profileModel?.data?.name)
            bottomSheet.setListener(object : BottomSheetWithIcon.OnClickListener {
                override fun onYes() {
                    fragmentProfileInfoBinding.spinKitLoading.visibility = View.VISIBLE
                    createUserFollow(userId)
                    bottomSheet.dismiss()
                }

                override fun onCancel() {
                    bottomSheet.dismiss()
                }
            })
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }

        // Unfollow sends followId from the latest profile response. Response 16 hides the spinner
        // and switches back to the follow button.
        binding.btnCancelFollowProfileInfo.setOnClickListener {
            val title = resources.getString(R.string.profile_info_user_unfollow_title)
            val desc = resources.getString(R.string.profile_info_user_unfollow_desc, profileModel?.data?.name)
            val btnFirst = resources.getString(R.string.profile_info_user_unfollow_confirm)
            val btnSecond = resources.getString(R.string.profile_info_user_follow_cancel)

            bottomSheet = BottomSheetWithIcon(title, desc, btnFirst, btnSecond, false, profileModel?.data?.avatarUrl, profileModel?.data?.name)
            bottomSheet.setListener(object : BottomSheetWithIcon.OnClickListener {
                override fun onYes() {
                    fragmentProfileInfoBinding.spinKitLoading.visibility = View.VISIBLE
                    deleteUserFollow(followId.toString())
                    bottomSheet.dismiss()
                }

                override fun onCancel() {
                    bottomSheet.dismiss()
                }
            })
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }

        binding.btnMoreProfileInfo.setOnClickListener {
            showPopupMenu(view = it)
        }

        // This button is only visible when initButtons saw a block count of 1 or more.
        binding.btnUnblockProfileInfo.setOnClickListener {
            unblockUser()
        }
    }

    /**
     * The tapped label is compared with the literal strings, so the options must stay identical to
     * "Camera" and "Gallery". This chooser is only opened on API 33 and above, and the inner SDK
     * check guards ACTION_PICK_IMAGES, which exists from that level.
     */
    private fun chooseImage(context: Context) {
        val optionsMenu = arrayOf<CharSequence>("Camera", "Gallery")
        val builder = AlertDialog.Builder(context)
        builder.setItems(optionsMenu) { dialogInterface, i ->
            if (optionsMenu[i] == "Camera") {
                takePhotoFromCamera()
            } else if (optionsMenu[i] == "Gallery") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    selectImageFromGallery()
                }
            }
        }
        builder.show()
    }

    private fun selectImageFromGallery() {
        // The system photo picker returns its selection to the galleryIntent launcher.
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
        intent.type = "image/*"

        galleryIntent.launch(intent)
    }

    /**
     * Creates an empty .jpg in DCIM/Camera on shared storage. createTempFile inserts random
     * characters between the timestamp prefix and the suffix, so two captures within the same
     * second get different names. It throws IOException if the directory cannot be written.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(
            Date()
        )
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ), "Camera"
        )
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )

        // The "file:" prefix makes toUri() in the camera callback produce a file-scheme Uri for
        // this path.
        mCurrentPhotoPath = "file:" + image.absolutePath
        return image
    }

    /**
     * If the file cannot be created, the method returns silently. The local cameraIntent shadows
     * the launcher property, so the final line qualifies the name with this@ to reach the
     * launcher.
     */
    private fun takePhotoFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Continue only if the File was successfully created
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            return
        }
        if (photoFile == null) return
        // FileProvider.getUriForFile throws IllegalArgumentException if no provider with this
        // authority is declared or the file lies outside the provider's configured paths.
        val photoURI = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.com.vansuita.pickimage.provider",
            photoFile
        )
        // EXTRA_OUTPUT makes the camera write the full image to this Uri. That is why the result
        // Intent is not read.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

        this@ProfileInfoFragment.cameraIntent.launch(cameraIntent)
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.menu_profile, popupMenu.menu)
        // Menu clicks are routed to onMenuItemClick on this fragment.
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.show()
    }

    /**
     * Block opens a confirmation dialog, and report opens ReportContentAct for this user. Any
     * other id returns false, leaving the click unconsumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean = when (item?.itemId) {
        R.id.menu_block -> {
            blockUser()
            true
        }
        R.id.menu_report -> {
            val intent = Intent(requireContext(), ReportContentAct::class.java)
            intent.putExtra("extra_report_type", ReportType.USER)
            intent.putExtra("extra_object_id", userId)
            requireContext().startActivity(intent)
            true
        }
        else -> false
    }

    /**
     * Confirming sends code 91 with the signed-in user id and this profile's userId. The dialog
     * stays open until the code-91 response dismisses it, while cancel dismisses it right away.
     */
    private fun blockUser() {
        val title = getString(R.string.label_block_user)
        val desc = getString(R.string.label_desc_blocking_user)
        val first = getString(R.string.label_block_user)
        val second = getString(R.string.label_cancel)
        dialog = BottomSheetConfirm.newInstance(title, desc, first, second)
        dialog.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                // The local userId shadows the property, so the profile's id is reached through
                // the qualified reference.
                val userId = PreferenceManager.getInstance().getString("user_id", "").toString()
                profileGraphViewModel.blockUser(91, userId, this@ProfileInfoFragment.userId)
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(parentFragmentManager, "BlockDialog")
    }

    /**
     * Unblocking uses the same code 91 as blocking. The observer tells the two results apart by
     * the type of the response data.
     */
    private fun unblockUser() {
        val title = getString(R.string.label_unblock_user)
        val desc = getString(R.string.label_desc_unblocking_user)
        val first = getString(R.string.label_unblock_user)
        val second = getString(R.string.label_cancel)
        dialog = BottomSheetConfirm.newInstance(title, desc, first, second)
        dialog.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                val userId = PreferenceManager.getInstance().getString("user_id", "").toString()
                profileGraphViewModel.unblockUser(91, userId, this@ProfileInfoFragment.userId)
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(parentFragmentManager, "BlockDialog")
    }

    /**
     * Builds
     * {"data":{"type":"user_followers","attributes":{"user_id":<id>,"follower_id":<signed-in
     * id>}}} and sends it as code 15. The signed-in id defaults to "" when unset.
     */
    internal fun createUserFollow(id: String) {
        val email = JsonObject().apply {
            addProperty("user_id", id)
            addProperty("follower_id", PreferenceManager.getInstance().getString("user_id", ""))
        }
        val report = JsonObject().apply {
            addProperty("type", "user_followers")
            add("attributes", email)
        }
        val data = JsonObject().apply {
            add("data", report)
        }

        viewModel.createUserFollow(15, data)
    }

    /**
     * Takes the follow relation id, not a user id, and sends it as code 16.
     */
    internal fun deleteUserFollow(id: String) {
        viewModel.deleteUserFollow(16, id)
    }

    /**
     * All four tab fragments receive the same Bundle instance holding the user id and the five
     * models. All four are created on every call, even those left out of the pager.
     */
    private fun setFragment() {
        val bundle = Bundle().also {
            it.putSerializable("user_id", userId)
            it.putSerializable("book_history", bookHistory)
            it.putSerializable("book_donation", bookDonation)
            it.putSerializable("audio_history", audio)
            it.putSerializable("video_history", video)
            it.putSerializable("article_history", article)
        }

        profileInfoBook = ProfileInfoBookFragment().also {
            it.arguments = bundle
        }
        profileInfoAudio = ProfileInfoAudioFragment().also {
            it.arguments = bundle
        }
        profileInfoVideo = ProfileInfoVideoFragment().also {
            it.arguments = bundle
        }
        profileInfoArticle = ProfileInfoArticleFragment().also {
            it.arguments = bundle
        }

        // For example, with profile_detail_tab_number 123, empty donations but non-empty history,
        // empty video and non-empty audio, the tabs become Book then Audio, and the titles match
        // the pages by index. A value matching no branch leaves both lists empty, and the pager
        // gets no pages.
        val tabTitle: ArrayList<String> = ArrayList()
        // Clearing first means a rebuild replaces the pages instead of appending duplicates.
        fragment.clear()
        // Requirement get from tab number at profile detail
        when (resources.getInteger(R.integer.profile_detail_tab_number)) {
            // max 4 tab = 1234 (Book, Video, Audio, News)
            1234 -> {
                // The book tab is left out only when both the donation list and the history list
                // are empty.
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.video?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_video_tab_title))
                    fragment.add(profileInfoVideo)
                }
                if (this@ProfileInfoFragment.audio?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_audio_tab_title))
                    fragment.add(profileInfoAudio)
                }

                if (this@ProfileInfoFragment.article?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_article_tab_title))
                    fragment.add(profileInfoArticle)
                }
            }
            // max 3 tab = 123 (Book, Video, Audio)
            123 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.video?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_video_tab_title))
                    fragment.add(profileInfoVideo)
                }
                if (this@ProfileInfoFragment.audio?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_audio_tab_title))
                    fragment.add(profileInfoAudio)
                }
            }
            // max 3 tab = 124 (Book, Video, News)
            124 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.video?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_video_tab_title))
                    fragment.add(profileInfoVideo)
                }
                if (this@ProfileInfoFragment.article?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_article_tab_title))
                    fragment.add(profileInfoArticle)
                }
            }
            // max 3 tab = 134 (Book, Audio, News)
            134 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.audio?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_audio_tab_title))
                    fragment.add(profileInfoAudio)
                }
                if (this@ProfileInfoFragment.article?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_article_tab_title))
                    fragment.add(profileInfoArticle)
                }
            }
            // max 2 tab = 12 (Book, Video)
            12 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.video?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_video_tab_title))
                    fragment.add(profileInfoVideo)
                }
            }
            // max 2 tab = 13 (Book, Audio)
            13 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.audio?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_audio_tab_title))
                    fragment.add(profileInfoAudio)
                }
            }
            // max 2 tab = 14 (Book, News)
            14 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }

                if (this@ProfileInfoFragment.article?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_article_tab_title))
                    fragment.add(profileInfoArticle)
                }
            }
            // Max 1 tab
            1 -> {
                if (this@ProfileInfoFragment.bookDonation?.data!!.isEmpty() && this@ProfileInfoFragment.bookHistory?.data!!.isEmpty()) Unit
                else {
                    tabTitle.add(resources.getString(R.string.profile_info_book_tab_title))
                    fragment.add(profileInfoBook)
                }
            }
        }

        with(fragmentProfileInfoBinding) {
            // The adapter is built on the activity from the freshly filled page list.
            viewPagerProfileInfo.adapter = BaseViewPager2Adapter(requireActivity(), fragment)
            TabLayoutMediator(tabLayoutProfileInfo, viewPagerProfileInfo) { tab, position ->
                tab.text = tabTitle[position]
            }.attach()
            // Keeping as many offscreen pages as there are tabs keeps every tab page alive. The
            // empty case is skipped because ViewPager2 rejects a limit of 0.
            if (fragment.isNotEmpty()) viewPagerProfileInfo.offscreenPageLimit = fragment.size
            // Swiping is off, so pages change only through onTabSelected.
            viewPagerProfileInfo.isUserInputEnabled = false
            viewPagerProfileInfo.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            tabLayoutProfileInfo.addOnTabSelectedListener(this@ProfileInfoFragment)
            // Bolds the first tab's label and selects it, so the pager starts on page 0 with
            // matching styling.
            setOnSelectedView(tabLayoutProfileInfo)
        }
    }

    /**
     * Reaches into the TabLayout's own views: child 0 is the tab strip, and child 1 of each tab
     * view is the label. The casts throw ClassCastException if that structure differs. Selecting
     * bolds the current typeface, and unselecting resets the label to the default normal typeface.
     */
    private fun setOnSelectedTab(selected: Boolean, tab: TabLayout.Tab) {
        if (selected) {
            val vg = (fragmentProfileInfoBinding.tabLayoutProfileInfo.getChildAt(0) as ViewGroup).getChildAt(tab.position) as LinearLayout
            val tv = vg.getChildAt(1) as TextView
            tv.setTypeface(tv.typeface, Typeface.BOLD)
        } else {
            val vg = (fragmentProfileInfoBinding.tabLayoutProfileInfo.getChildAt(0) as ViewGroup).getChildAt(tab.position) as LinearLayout
            val tv = vg.getChildAt(1) as TextView
            tv.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Uses the same view structure to bold and select tab 0. It does nothing when there are no
     * tabs.
     */
    private fun setOnSelectedView(tabLayout: TabLayout) {
        val tab = tabLayout.getTabAt(0)
        if (tab != null) {
            val vg = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as LinearLayout
            val tv = vg.getChildAt(1) as TextView
            tv.setTypeface(tv.typeface, Typeface.BOLD)
            tab.select()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Moves the pager to the page at the same index as the tab.
        fragmentProfileInfoBinding.viewPagerProfileInfo.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    /**
     * Reselecting a tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Code 11 is the full refresh, which goes through initView and the block-count query.
     * getProfileUpdate uses code 12, and its handler only refreshes followId.
     */
    private fun getProfile() {
        viewModel.profile(11, userId)
    }

    private fun getProfileUpdate() = viewModel.profile(12, userId)

    /**
     * Sends {"scope":"profile","data":{"avatar_file_id":<id>}} as code 13. The code-13 handler
     * ends the upload progress.
     */
    private fun editProfile(id: String) {
        val attribute = JsonObject().apply {
            addProperty("avatar_file_id", id)
        }
        val data = JsonObject().apply {
            addProperty("scope", "profile")
            add("data", attribute)
        }

        viewModel.editProfile(13, data)
    }

    private fun getResponse() {
        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each view model routes its responses by the code given with the request.
        profileGraphViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                // Receives the block count requested in initView. A count of 1 or more switches
                // the page to showing only the unblock button.
                90 -> {
                    val response = (it.response as Response<*>).data as GetUserHasBlockedQuery.Data?
                    initButtons(response?.total?.count!!)
                }
                // Block and unblock both reply with code 91. A create result reloads the profile
                // only when the list of created blocks is non-empty, while a delete result always
                // reloads it.
                91 -> {
                    val response = (it.response as Response<*>).data
                    when (response) {
                        is CreateBlockUserMutation.Data? -> {
                            if (response?.createUserBlocks?.isNotEmpty()!!) {
                                if (this@ProfileInfoFragment.dialog.isVisible) this@ProfileInfoFragment.dialog.dismiss()
                                toast(requireActivity(), "User telah diblokir!")
                                getProfile()
                            }
                        }
                        is DeleteBlockUserMutation.Data -> {
                            if (this@ProfileInfoFragment.dialog.isVisible) this@ProfileInfoFragment.dialog.dismiss()
                            toast(requireActivity(), "User telah di buka blokirnya!")
                            getProfile()
                        }
                        else -> throw IllegalAccessException("Invalid response!")
                    }
                }
            }
        }

        viewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                -1 -> {
                    // Loading state is only logged; no view changes.
                    if (it.response as Boolean) log("loading", "show")
                    else log("loading", "hidden")
                }
                // profileModel is stored before initView, because initView starts the block query
                // and its code-90 answer makes initButtons read profileModel's followed flag.
                11 -> {
                    val response = it.response as ProfileModel
                    profileModel = response
                    followId = response.data?.followId.toString()
                    this.initView(response)
                    sendNotify(resources.getString(R.string.label_progress_success), "update profile success")
                }
                12 -> {
                    val response = it.response as ProfileModel
                    // After a follow, only followId is refreshed, so an immediate unfollow targets
                    // the new relation.
                    followId = response.data?.followId.toString()
                }
                13 -> {
                    // The avatar is saved: progress is hidden and "AvatarUpdated" is broadcast to
                    // other pages.
                    progressImageUpdate(false)
                    sendNotify("AvatarUpdated", true)
                    toast(requireActivity(), getString(R.string.message_upload_image_successfully))
                }
                15 -> {
                    snackBar(requireActivity(), requireActivity().findViewById(android.R.id.content), resources.getString(R.string.follow_success))
                    fragmentProfileInfoBinding.spinKitLoading.visibility = View.GONE
                    fragmentProfileInfoBinding.btnCancelFollowProfileInfo.visibility = View.VISIBLE
                    fragmentProfileInfoBinding.btnFollowProfileInfo.visibility = View.GONE
                    getProfileUpdate()
                }
                16 -> {
                    snackBar(requireActivity(), requireActivity().findViewById(android.R.id.content), resources.getString(R.string.unfollow_success))
                    fragmentProfileInfoBinding.spinKitLoading.visibility = View.GONE
                    fragmentProfileInfoBinding.btnCancelFollowProfileInfo.visibility = View.GONE
                    fragmentProfileInfoBinding.btnFollowProfileInfo.visibility = View.VISIBLE
                }
                // Failure path. The string "404" also shows a not-found toast, and the upload
                // progress is cleared in every case.
                0 -> {
                    val data = it.response as String
                    if (data == "404") toast(requireActivity(), getString(R.string.label_data_not_found))
                    progressImageUpdate(false)
                    sendNotify(resources.getString(R.string.label_progress_success), "update profile success")
                }
            }
        }

        uploadFileViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                14 -> {
                    // The is check smart-casts the payload so its objId can be passed to
                    // editProfile.
                    if (it.response is UploadFileStorageClientModel) editProfile(it.response.objId)
                }
                // Upload failure: the message is shown as a toast and the progress is hidden.
                0 -> {
                    val data = it.response as String
                    toast(requireActivity(), data)
                    progressImageUpdate(false)
                }
            }
        }

        // Each shelf handler stores its model, marks its flag, and asks validateSetupPage whether
        // all five have arrived.
        shelfViewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                17 -> {
                    bookDonation = it.response as BookMoreModel
                    loadDataIsComplete[0] = true
                    this.validateSetupPage()
                }
                18 -> {
                    bookHistory = it.response as ShelfHistoryModel
                    loadDataIsComplete[1] = true
                    this.validateSetupPage()
                }
            }
        }

        shelfViewModel.videoResponse.observe(viewLifecycleOwner) {
            when (it.code) {
                20 -> {
                    video = it.response as MoreMultimediaModel
                    loadDataIsComplete[2] = true
                    this.validateSetupPage()
                }
            }
        }

        shelfViewModel.newsResponse.observe(viewLifecycleOwner) {
            when (it.code) {
                21 -> {
                    article = it.response as ArticleListModel
                    loadDataIsComplete[4] = true
                    this.validateSetupPage()
                }
            }
        }

        shelfViewModel.audioResponse.observe(viewLifecycleOwner) {
            when (it.code) {
                19 -> {
                    audio = it.response as MoreMultimediaModel
                    loadDataIsComplete[3] = true
                    this.validateSetupPage()
                }
            }
        }
    }

    /**
     * Flag indices: 0 donations, 1 book history, 2 video, 3 audio, 4 article. They are never
     * reset, so once all are true, each later shelf response rebuilds the pager. The array is
     * initialized at construction, before any observer can fire.
     */
    private var loadDataIsComplete = arrayOf(
        false,
        false,
        false,
        false,
        false
    )

    /**
     * Resolves the returned Uri through PickImage, then follows the same size-check, compress and
     * upload path. It previews with loadImage and reports an oversized file with a snackbar.
     */
    private val getContent = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            val result = PickImage(requireActivity()).getPickImageResultUri(data)
            result?.let {
                try {
                    val file = FileUtilsPath.from(requireActivity(), it)
                    if (file.fileSizeAllowed()) {
                        compressImage(it)
                        loadImage(it.toString(), fragmentProfileInfoBinding.ivAvatarProfileInfo, 0)
                    } else snackBar(requireActivity(), requireActivity().findViewById(android.R.id.content), getString(R.string.label_file_size_not_allowed))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Fills the header from a full profile, and also starts the block-count query that drives
     * initButtons.
     */
    fun initView(profile: ProfileModel) {
        with(fragmentProfileInfoBinding) {
            // Hides sfProfileDetail and shows ablDetailProfile once profile data is present.
            sfProfileDetail.visibility = View.GONE
            ablDetailProfile.visibility = View.VISIBLE

            loadAvatar(profile.data?.avatarUrl, ivAvatarProfileInfo, profile.data?.name)
            tvUsernameProfileInfo.text = profile.data?.name

            // Role codes: 301 guest, 302 parent, 303 student, 304 teacher, 305 school admin, 316 librarian
            when (profile.data?.role?.roleCode) {
                302 -> {
                    tvStatusProfileInfo.text =
                        getString(R.string.parent) + " - " + profile.data?.school?.schoolName
                }
                301 -> {
                    tvStatusProfileInfo.text = getString(R.string.label_guest_user)
                }
                303 -> {
                    // A student without a grade name shows only the school name. Role codes not
                    // listed here leave the status text as it was.
                    if (profile.data?.grade?.gradeName.isNullOrEmpty()) {
                        tvStatusProfileInfo.text = profile.data?.school?.schoolName
                    } else {
                        tvStatusProfileInfo.text = profile.data?.grade?.gradeName +
                                " - " + profile.data?.school?.schoolName
                    }
                }
                304 -> {
                    tvStatusProfileInfo.text = getString(R.string.teacher) +
                            " - " + profile.data?.school?.schoolName
                }
                305 -> {
                    tvStatusProfileInfo.text = getString(R.string.school_admin) +
                            " - " + profile.data?.school?.schoolName
                }
                316 -> {
                    tvStatusProfileInfo.text = getString(R.string.label_librarian) + " - " +
                            profile.data?.school?.schoolName
                }
            }

            // The block count is requested on every full profile load, so the buttons refresh
            // after each block or unblock, since those handlers call getProfile.
            val currentUserId = PreferenceManager.getInstance().getString("user_id", "").toString()
            profileGraphViewModel.getUserBlockCount(90, currentUserId, this@ProfileInfoFragment.userId)

            if (profile.data?.bio.isNullOrEmpty()) {
                tvAboutProfileInfo.visibility = View.GONE
            } else {
                // A literal "null" bio is hidden just like an empty one.
                if (profile.data?.bio != "null") tvAboutProfileInfo.text = profile.data?.bio
                else tvAboutProfileInfo.visibility = View.GONE
            }

            // Missing counts display as "0".
            tvFollowerProfileInfo.text = profile.data?.follower?.toString() ?: "0"
            tvFollowingProfileInfo.text = profile.data?.following?.toString() ?: "0"
        }
    }

    /**
     * Branch precedence: own profile first, then blocked, then follow state. For example, another
     * user with count 0 and followed true shows the more menu and unfollow. If the social flag is
     * false, unfollow is then hidden as well, leaving only the more menu.
     */
    private fun initButtons(count: Int) {
        with(fragmentProfileInfoBinding) {
            when {
                PreferenceManager.getInstance().getString("user_id", "").toString() == userId -> {
                    btnFollowProfileInfo.visibility = View.GONE
                    btnCancelFollowProfileInfo.visibility = View.GONE
                    btnMoreProfileInfo.visibility = View.GONE
                    btnShowProfileInfo.visibility = View.VISIBLE
                    btnUnblockProfileInfo.visibility = View.GONE
                    ibChangeAvatar.visibility = View.VISIBLE
                }
                count >= 1 -> {
                    btnShowProfileInfo.visibility = View.GONE
                    btnMoreProfileInfo.visibility = View.GONE
                    btnCancelFollowProfileInfo.visibility = View.GONE
                    btnFollowProfileInfo.visibility = View.GONE
                    btnUnblockProfileInfo.visibility = View.VISIBLE
                }
                else -> {
                    btnShowProfileInfo.visibility = View.GONE
                    btnMoreProfileInfo.visibility = View.VISIBLE
                    btnUnblockProfileInfo.visibility = View.GONE
                    btnFollowProfileInfo.visibility = View.GONE
                    btnCancelFollowProfileInfo.visibility = View.GONE
                    // followed comes from the code-11 profile, which is stored before this query
                    // is made.
                    if (profileModel?.data?.followed!!) {
                        btnCancelFollowProfileInfo.visibility = View.VISIBLE
                    } else {
                        btnFollowProfileInfo.visibility = View.VISIBLE
                    }
                }
            }

            // Applied after the branches so that the feature flag overrides whatever they set.
            val showSocialFeature = context?.resources?.getBoolean(R.bool.social_friendship_feature) ?: true
            if (!showSocialFeature) {
                btnFollowProfileInfo.visibility = View.GONE
                btnCancelFollowProfileInfo.visibility = View.GONE
            }
        }
    }

    /**
     * The Uri is resolved to a file on the calling thread, and compression runs inside the
     * fragment's lifecycleScope, producing PNG at quality 100 with the given size constraint.
     * Progress is shown and the upload started only after compression returns, so uploadFile reads
     * the finished file. Callers wrap this method in try/catch.
     */
    @Throws(IOException::class)
    private fun compressImage(resultUri: Uri) {
        val file = FileUtilsPath.from(activity, resultUri)
        lifecycleScope.launch {
            compressedImageFile = Compressor.compress(requireActivity(), file) {
                quality(100)
                format(Bitmap.CompressFormat.PNG)
                size(10_485_880)
            }
            progressImageUpdate(true)
            uploadFile()
        }
    }

    /**
     * Shown once compression finishes. It is hidden on edit success (code 13) or on a code-0 error
     * from either view model.
     */
    private fun progressImageUpdate(state: Boolean) {
        if (state) fragmentProfileInfoBinding.progress.visibility = View.VISIBLE
        else fragmentProfileInfoBinding.progress.visibility = View.GONE
    }

    /**
     * Init Notify
     *
     * Closes the page after a password change and marks the profile
     * for reload when the follow count changes
     */
    private fun initNotify() {
        // The subscription is added to compositeDisposable. "ChangePassword" closes the host
        // activity, and the boolean payload of "FollowCount" marks the profile for reload.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "ChangePassword" -> {
                    activity?.finish()
                }
                "FollowCount" -> {
                    profileUpdated = it.response as Boolean
                }
            }
        }
    }

    override fun onResume() {
        // Reloads at most once per flagged notification, then clears the flag so later resumes
        // skip the request.
        if (profileUpdated) getProfile()
        profileUpdated = false
        super.onResume()
    }

    /**
     * return@forEach only skips to the next element, so ready stays true only if all five flags
     * are true. For example, [true,true,false,true,true] gives no setup; when the video response
     * sets index 2, all five are true and setFragment runs.
     */
    private fun validateSetupPage() {
        var ready = true
        loadDataIsComplete.forEach {
            if (!it) ready = false
            else return@forEach
        }
        if (ready) { // if all data loaded, show and create fragment
            setFragment()
        }
    }

    /**
     * PickImageDialog callback used below API 33. A result carrying an error is ignored; otherwise
     * the image follows the same size-check, compress and upload path as the other pickers.
     */
    override fun onPickResult(r: PickResult?) {
        if (r!!.error == null) {
            try {
                val file = FileUtilsPath.from(requireActivity(), r.uri)
                if (file.fileSizeAllowed()) {
                    compressImage(r.uri)
                    loadImage(r.uri.toString(), fragmentProfileInfoBinding.ivAvatarProfileInfo, 0)
                } else snackBar(requireActivity(), requireActivity().findViewById(android.R.id.content), getString(R.string.label_file_size_not_allowed))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
