/*
 * Hosts the main screen: a three-page ViewPager2 (home, timeline, profile) switched only from a
 * bottom navigation bar, with a DLS toolbar bound through the included mdls layout. setupUI runs
 * the start-up work in order: it reads intent extras, subscribes to notify events, registers the
 * Play in-app update listener, checks Remote Config for a forced update, creates the view models
 * and sends the first requests. Answers from the provisioning, profile, landing and DLS view
 * models come back through the observers in getResponse, and the integer code sent with each
 * request picks the branch: 1 for session, 2 for FCM token, 3 for account link and 4 for the menu
 * list. The dynamic menu is fetched again each time the school's Realtime Database node changes,
 * then mapped to DynamicMenu.Data, stored as JSON and broadcast. onDestroy detaches the listeners
 * that setupUI attached.
 */
package mam.reader.ilibrary.landing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.GlobalVariable
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.snackBarWithAction
import com.zalvivio.core.utils.storeFileJson
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.DynamicMenu
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.zalvivio.ilibrarycore.model.MenuList
import com.zalvivio.ilibrarycore.model.SessionModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper
import com.android.amplayer.AMPBaseSongPlayerActivity
import com.android.amplayer.baseview.AMPBaseBindingActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.ActivityLandingPageBinding
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dialog.BottomSheetWelcomeGuest
import mam.reader.ilibrary.dialog.WelcomeDialog
import mam.reader.ilibrary.dls.checkMDLS
import mam.reader.ilibrary.dls.handleCheckDLSUDP
import mam.reader.ilibrary.dls.handleCheckEmail
import mam.reader.ilibrary.dls.handleLoginSwitch
import mam.reader.ilibrary.dls.observeConnectionLiveData
import mam.reader.ilibrary.dls.rollbackMode
import mam.reader.ilibrary.dls.setupDLSBar
import mam.reader.ilibrary.dls.updateDLSToolbar
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.fcm.MyNotificationManager
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.fragment.HomePageFragment
import mam.reader.ilibrary.landing.fragment.ProfileFragment
import mam.reader.ilibrary.landing.fragment.TimelineFragment
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.profile.viewmodel.ProfileViewModel
import mam.reader.ilibrary.splashscreen.viewmodel.ProvisioningViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * The setLayout and setupUI overrides are the hooks through which the base activity builds this
 * screen, and stop() and getSongPlayerViewModel are used here for playback state without being
 * defined in this class.
 */
class LandingPageAct : AMPBaseSongPlayerActivity() {

    /**
     * Assigned to this as the first step of setupUI, because the DLS helpers and observers below
     * receive it in place of this and would hit an uninitialized lateinit otherwise.
     */
    lateinit var activity: AMPBaseBindingActivity

    /**
     * Back-press latch that stays true for 3 seconds after the first press, so a second press
     * inside that window closes the task.
     */
    private var exit = false
    /**
     * Mirrors the player's play-state LiveData, so a player_stop event calls stop() only while
     * audio is playing.
     */
    private var audioPlay = false
    /**
     * One flag per pager page in the order home, timeline, profile. setActive sets a flag when
     * that page is selected, and nothing here resets a flag to false.
     */
    private var activated = booleanArrayOf(false, false, false)
    private lateinit var activityLandingPageBinding: ActivityLandingPageBinding
    private lateinit var layoutMdlsBinding: LayoutMdlsBinding
    private lateinit var viewModel: ProvisioningViewModel
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var landingViewModel: LandingViewModel
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var dlsViewModel: DLSViewModel
    private lateinit var listener: InstallStateUpdatedListener
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    private lateinit var imageZoomHelper: ImageZoomHelper

    /**
     * Shared by both update flows and by onActivityResult, which reacts only to this code.
     */
    private var requestCodeForUpdate = 999
    /**
     * Read from the notification_id extra. When it is non-null at start-up, that notification is
     * marked as read.
     */
    private var notificationId: String? = null

    private var homePageFrag: HomePageFragment? = null
    private var timelineFrag: TimelineFragment? = null
    private var profileFrag: ProfileFragment? = null

    /**
     * Created lazily through the shared factory. The first access comes from
     * updateIsReadNotification.
     */
    private val notificationViewModel by viewModels<NotificationViewModel> { ViewModelFactory.instance }

    /**
     * Read from the load_type extra. 121 or 122 sets up FCM and fetches the menu, and 123 opens
     * the profile page in edit mode. A missing extra leaves 0, which does neither.
     */
    private var loadType = 0
    /**
     * Cached Remote Config force_update_required value. It stays false until the fetch and
     * activate finish, and onResume reads it to pick IMMEDIATE or FLEXIBLE when an update is
     * already in progress.
     */
    private var forceUpdateStatus = false
    /**
     * Compared with the request code in onRequestPermissionsResult before the two grants are
     * checked.
     */
    private var requestLocationPermission = 2
    /**
     * Kept so onDestroy can remove the Realtime Database listener that configDynamicMenuDB
     * attaches.
     */
    private var menuDbRef: DatabaseReference? = null
    private var menuDbListener: ValueEventListener? = null

    /**
     * Observes every view model stream with this activity as lifecycle owner, so delivery stops
     * once it is destroyed. It must run after setupViewModel, because every stream belongs to a
     * lateinit view model.
     */
    private fun getResponse() {
        viewModel.response.observe(this, {
            when (it.code) {
                // Code 0 is the error branch. Code 1 is the answer to doSession, which sends 1.
                0 -> log("SESSION_ERR", it.response.toString())
                1 -> {
                    val model = it.response as SessionModel
                    log(
                        "SESSION_OK",
                        model.data?.toString() ?: "okay, no message"
                    )
                }
            }
        })
        profileViewModel.response.observe(this, {
            when (it.code) {
                0 -> {
                    log("TOKEN", it.response.toString())
                }
                // Code 3 answers linkAccount. Blanking the stored oauthKey means linkAccount,
                // which skips empty keys, will not send the link request again on the next start.
                3 -> {
                    log("LINK_ACCOUNT", it.response.toString())
                    PreferenceManager.instance.putString("oauthKey", "")
                }
            }
        })
        landingViewModel.response.observe(this, {
            when (it.code) {
                // Code 2 is the answer to updateNotificationToken and is only logged.
                2 -> log("UPDATE_TOKEN", it.response.toString())
            }
        })
        landingViewModel.responseMenuList.observe(this, {
            when (it.code) {
                0 -> log("ERROR", it.response.toString())
                // Code 4 answers getMenuList. The ids in every entry's androidMenu list are
                // flattened in server order into menuDynamic, and duplicates are kept.
                4 -> {
                    val model = it.response as MenuList
                    val menuDynamic: MutableList<String> = mutableListOf()
                    model.menu.forEach { data ->
                        if (data.androidMenu.isNotEmpty()) {
                            data.androidMenu.forEach { id ->
                                menuDynamic.add(id)
                            }
                        }
                    }

                    // Each known id becomes one entry with an icon, a label and a fixed number
                    // from 1 to 16. Unknown ids are dropped without notice. For example,
                    // androidMenu lists ["help"] and ["shelf", "x"] give two entries, help with 4
                    // and then shelf with 1, in server order rather than by number.
                    val fitur: MutableList<DynamicMenu.Data> = mutableListOf()
                    menuDynamic.forEach { id ->
                        when (id) {
                            "shelf" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_shelf,
                                        id,
                                        R.string.label_loan_rack,
                                        1
                                    )
                                )
                            }
                            "notes" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_notes,
                                        id,
                                        R.string.label_notes,
                                        2
                                    )
                                )
                            }
                            "friendship" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_friends,
                                        id,
                                        R.string.label_friendship,
                                        3
                                    )
                                )
                            }
                            "help" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_help,
                                        id,
                                        R.string.label_help,
                                        4
                                    )
                                )
                            }
                            "donation" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_donate_express,
                                        id,
                                        R.string.label_donation,
                                        5
                                    )
                                )
                            }
                            "virtual_board" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_virtual_board,
                                        id,
                                        R.string.label_virtual_board,
                                        6
                                    )
                                )
                            }
                            "agenda" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_calendar_event,
                                        id,
                                        R.string.label_agenda,
                                        7
                                    )
                                )
                            }
                            "forum" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_qna,
                                        id,
                                        R.string.forum_q_a,
                                        8
                                    )
                                )
                            }
                            "school_join" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_join_school,
                                        id,
                                        R.string.label_join_to_school,
                                        9
                                    )
                                )
                            }
                            "membership" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_manage_member,
                                        id,
                                        R.string.label_membership,
                                        10
                                    )
                                )
                            }
                            "score" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_evaluate,
                                        id,
                                        R.string.label_score,
                                        11
                                    )
                                )
                            }
                            "attendance" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_absence,
                                        id,
                                        R.string.label_attendance,
                                        12
                                    )
                                )
                            }
                            "rapor" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_raport,
                                        id,
                                        R.string.label_raport,
                                        13
                                    )
                                )
                            }
                            "scholarship" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_scholar,
                                        id,
                                        R.string.label_scholarship,
                                        14
                                    )
                                )
                            }
                            "extracurricular" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_extracure,
                                        id,
                                        R.string.label_extracurricular,
                                        15
                                    )
                                )
                            }
                            "teacher_list" -> {
                                fitur.add(
                                    DynamicMenu.Data(
                                        R.drawable.ic_moco_profile_teacher_list,
                                        id,
                                        R.string.label_teacher_list,
                                        16
                                    )
                                )
                            }
                        }
                    }

                    Log.d("onMenuRespon", "getResponse: $menuDynamic | $fitur")
                    // The mapped list is serialized with Gson and stored under MENU_LIST, then its
                    // size is sent as a notify event on the same tag. An empty list still stores
                    // "[]" and sends 0.
                    val json = Gson().toJson(fitur)
                    storeFileJson(GlobalVariable.MENU_LIST, json)
                    sendNotify(GlobalVariable.MENU_LIST, fitur.size)
                }
            }
        })
        dlsViewModel.responseDLS.observe(this, {
            // The stored DLS password is blanked on every DLS result, whatever its code, before
            // the branch runs.
            PreferenceManager.instance.putString("dls_password", "")
            when (it.code) {
                -2 -> {
                    // Codes -2 and 0 both roll the DLS mode back. Their response must be a String
                    // here, or the cast throws.
                    rollbackMode(
                        activity,
                        layoutMdlsBinding,
                        it.response as String
                    )
                }
                0 -> {
                    rollbackMode(
                        activity,
                        layoutMdlsBinding,
                        it.response as String
                    )
                }
                55 -> {
                    // Codes 55 and 66 pass the typed model to the DLS helpers. A response of any
                    // other type throws at the cast.
                    handleLoginSwitch(
                        activity,
                        it.response as LoginSwitchModel
                    )
                }
                66 -> {
                    handleCheckEmail(
                        activity,
                        layoutMdlsBinding,
                        dlsViewModel,
                        it.response as CheckEmailModel
                    )
                }
                // Code 201 signs the user out. Mode and base_url_host are read before the
                // preferences are wiped and are the only values written back, so the chosen server
                // survives. IntroAct then starts as a fresh task.
                201 -> {
                    toast(activity, "Please confirm your email.")
                    val mode = PreferenceManager.instance.getInt("mode", 1)
                    val baseUrlHost =
                        PreferenceManager.instance.getString("base_url_host", "")
                    PreferenceManager.basePreference.edit().clear().apply()
                    GlobalApp.instance?.googleSignOut()
                    PreferenceManager.instance.putInt("mode", mode)
                    // The !! throws if the preference getter returns null despite the empty
                    // default.
                    PreferenceManager.instance.putString("base_url_host", baseUrlHost!!)
                    val intent = Intent(this, IntroAct::class.java)
                    // CLEAR_TASK only takes effect together with NEW_TASK, which the next line
                    // adds, so the old back stack, this activity included, is discarded.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        })

        dlsViewModel.connResponse.observe(this, { model ->
            GlobalApp.connectionStatus = model
            runOnUiThread {
                observeConnectionLiveData(
                    activity
                )
            }
        })
    }

    /**
     * Registered in a property initializer because the activity result API needs registration
     * before the activity starts. If POST_NOTIFICATIONS is denied, FCM set-up is skipped and
     * nothing else happens.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                initFCM()
            }
        }

    /**
     * Keeps audioPlay in step with the player's play-state LiveData so the player_stop handler
     * knows whether to stop.
     */
    private fun songViewModel() {
        getSongPlayerViewModel().isPlayData().observe(this, {
            audioPlay = it
        })
    }

    /**
     * Inflates once and keeps both the root binding and the included mdls binding before any code
     * in setupUI reads them.
     */
    override fun setLayout(): View {
        return ActivityLandingPageBinding.inflate(layoutInflater).also {
            activityLandingPageBinding = it
            layoutMdlsBinding = it.mdls
        }.root
    }

    /**
     * Sets or clears only the given bits and leaves every other flag as it was. For flags 0b1010
     * and bits 0b0010, on gives 0b1010 and off gives 0b1000. The attributes are assigned back
     * because the window applies changes only on reassignment.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams: WindowManager.LayoutParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * Order matters here. The activity field must exist before any DLS helper runs, extras must be
     * read before notificationId and loadType are checked, appUpdateManager must be created before
     * the Remote Config callback uses it, and setupViewModel must run before anything touches the
     * lateinit view models.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        activity = this
        setupImageZoomable()
        initExtras()
        initNotify()
        initInAppUpdate()
        checkForceAppUpdate()
        if (notificationId != null) updateIsReadNotification()
        setupViewModel()
        getNotificationAndDynamicMenu()
        linkAccount()
        songViewModel()
        doSession()
        getResponse()
        initView()
        configDynamicMenuDB()
    }

    /**
     * Used for the profile page, and for home when the custom colour flag is off. Content is laid
     * out behind a fully transparent status bar.
     */
    private fun transparentStatusBar() {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * Keeps the full-screen layout flags but leaves the colour unchanged, so each caller sets
     * window.statusBarColor itself afterward.
     */
    private fun disableTransparentStatusBar() {
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupImageZoomable() {
        imageZoomHelper = ImageZoomHelper(this)
    }

    private fun initExtras() {
        // load_type falls back to 0 when it is absent, and notificationId stays null when its
        // extra is missing.
        if (intent.hasExtra("load_type")) intent.getIntExtra("load_type", 0).let {
            loadType = it
        }
        if (intent != null && intent.hasExtra("notification_id")) {
            notificationId = intent.getStringExtra("notification_id")
        }
    }

    private fun updateIsReadNotification() {
        // Sends the notification id as JSON with request code -1, and no observer in this activity
        // handles that code.
        JsonObject().let { json ->
            json.addProperty("notification_id", notificationId.toString())
            notificationViewModel.updateIsReadNotifications(-1, json)
        }
    }

    private fun initInAppUpdate() {
        // The listener is stored in a field so that onDestroy and the restart snackbar can
        // unregister it. It reacts only when a download reaches DOWNLOADED.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showInfoUpdateSuccess()
            }
        }

        appUpdateManager.registerListener(listener)
    }

    private fun checkForceAppUpdate() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetches with a 60-second cache expiry, then activates before reading
        // force_update_required. If the fetch fails, forceUpdateStatus stays false and no update
        // flow starts from here.
        mFirebaseRemoteConfig.fetch(60).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                mFirebaseRemoteConfig.activate().addOnCompleteListener {
                    val isUpdateRequired =
                        mFirebaseRemoteConfig.getBoolean("force_update_required")
                    forceUpdateStatus = isUpdateRequired
                    inAppUpdateOptions(isUpdateRequired)
                }
            }
        }
    }

    private fun inAppUpdateOptions(isUpdateRequired: Boolean) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // When an update is available and required, the IMMEDIATE flow starts and this activity
        // finishes. Otherwise a FLEXIBLE flow downloads in the background, and the install
        // listener later offers a restart.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                // Request the update.
                if (isUpdateRequired) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, this, requestCodeForUpdate
                    )
                    finish()
                } else {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.FLEXIBLE, this, requestCodeForUpdate
                    )
                }
            } else {
                val message = getString(R.string.label_not_update_version)
                log("app update", message)
            }
        }
    }

    private fun setupViewModel() {
        // All four view models come from the same factory and are scoped to this activity, so they
        // survive configuration changes.
        viewModel =
            ViewModelProvider(this, ViewModelFactory.instance).get(ProvisioningViewModel::class.java)
        profileViewModel =
            ViewModelProvider(this, ViewModelFactory.instance).get(ProfileViewModel::class.java)
        landingViewModel =
            ViewModelProvider(this, ViewModelFactory.instance).get(LandingViewModel::class.java)
        dlsViewModel =
            ViewModelProvider(this, ViewModelFactory.instance).get(DLSViewModel::class.java)
    }

    private fun getNotificationAndDynamicMenu() {
        // Only load types 121 and 122 reach this branch. On Android 13 and later, FCM set-up waits
        // for the POST_NOTIFICATIONS grant when notifications are off, but the menu is fetched
        // either way.
        when (loadType) {
            121, 122 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                        initFCM()
                    } else {
                        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    initFCM()
                }
                getMenuList()
            }
        }
    }

    private fun initFCM() {
        // Creates the notification channel, then sends a token to the server. A stored
        // notification_token is sent as it is without fetching again. Otherwise a fresh token is
        // fetched with auto-init turned off, and a failed fetch only logs and sends nothing.
        val fcmManager = MyNotificationManager()
        fcmManager.createNotificationChannel()
        if (PreferenceManager.instance.getString("notification_token", "") == "") {
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener {
                    if (!it.isSuccessful) {
                        log("TOKEN", "getInstanceId failed " + it.exception)
                        return@addOnCompleteListener
                    }
                    val token = it.result
                    if (token != null) updateNotificationToken(token)
                    log("TOKEN", "token : " + token)
                }
        } else {
            updateNotificationToken(PreferenceManager.instance.getString("notification_token", "")!!)
        }
    }

    private fun configDynamicMenuDB() {
        // Watches menu_dynamic/<school_id> in the Realtime Database. A value listener fires once
        // with the current data when attached and again on each change, and every call requests
        // the menu again. So the menu is fetched at least once even for load types other than 121
        // and 122.
        val schoolId = PreferenceManager.instance.getString("school_id", "").toString()
        val database = Firebase.database
        val myRef = database.getReference("menu_dynamic").child(schoolId)
        menuDbRef = myRef
        menuDbListener = myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                getMenuList()
            }

            override fun onCancelled(error: DatabaseError) {
                println("rtd : $error")
            }
        })
    }

    override fun onResume() {
        // When the screen comes back, a download that finished in the background shows the restart
        // snackbar again. An update already started by the app resumes with the type chosen by the
        // last forceUpdateStatus, and IMMEDIATE again finishes the activity.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showInfoUpdateSuccess()
            } else {
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    if (forceUpdateStatus) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            this,
                            requestCodeForUpdate
                        )
                        finish()
                    } else {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            requestCodeForUpdate
                        )
                    }
                }
            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Releases what setupUI attached: the Rx subscriptions, the Realtime Database listener,
        // the install listener and the pager callback.
        compositeDisposable.clear()
        menuDbListener?.let { menuDbRef?.removeEventListener(it) }
        appUpdateManager.unregisterListener(listener)
        activityLandingPageBinding.pager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Two presses within 3000 ms close the task. For example, a first press at 0 ms sets exit,
        // and a second at 2500 ms exits. A second press at 3500 ms only shows the toast again,
        // because the delayed post has already reset the latch.
        if (exit) {
            finishAndRemoveTask()
        } else {
            val message = getString(R.string.click_button_one_more_to_exit)
            toast(this, message)
            exit = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ exit = false }, 3000)
        }
    }

    /**
     * Called from the pager callback. It syncs the bottom bar selection to the page and sends
     * profiling_validation, which is true only for home.
     */
    private fun setActive(index: Int) {
        activated[index] = true
        when (index) {
            0 -> {
                activityLandingPageBinding.bottomNavView.selectedItemId = R.id.navHomePage
                sendNotify("profiling_validation", true)
            }
            1 -> {
                activityLandingPageBinding.bottomNavView.selectedItemId = R.id.navTimeline
                sendNotify("profiling_validation", false)
            }
            2 -> {
                activityLandingPageBinding.bottomNavView.selectedItemId = R.id.navProfile
                sendNotify("profiling_validation", false)
            }
        }
    }

    private fun initView() {
        // The pages are built in the fixed order home, timeline, profile, so positions 0 to 2
        // match setActive, the nav items and the currentItem 2 used for load type 123.
        val baseViewPager2Fragments = mutableListOf<Fragment>()
        homePageFrag = HomePageFragment.newInstance()
        timelineFrag = TimelineFragment.newInstance()
        profileFrag = ProfileFragment.newInstance()
        baseViewPager2Fragments.add(homePageFrag!!)
        baseViewPager2Fragments.add(timelineFrag!!)
        baseViewPager2Fragments.add(profileFrag!!)

        val page1 = getString(R.string.label_home_page)
        val page2 = getString(R.string.label_bookshelf)
        val page3 = getString(R.string.label_profile)

        val baseViewPager2Adapter = BaseViewPager2Adapter(this, baseViewPager2Fragments)
        activityLandingPageBinding.pager.adapter = baseViewPager2Adapter
        // Keeping every page offscreen holds all three fragments alive, and disabling swipes makes
        // the bottom bar the only way to change pages.
        activityLandingPageBinding.pager.offscreenPageLimit = baseViewPager2Fragments.size
        activityLandingPageBinding.pager.isUserInputEnabled = false

        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setActive(position)
                super.onPageSelected(position)
            }
        }
        activityLandingPageBinding.pager.registerOnPageChangeCallback(onPageChangeCallback)

        // For load type 123, the profile fragment receives edit_after_join before the adapter
        // attaches it, and the pager then jumps to the profile page.
        if (loadType == 123) {
            Bundle().apply { putSerializable("edit_after_join", "EditProfile") }.run {
                profileFrag!!.arguments = this
                activityLandingPageBinding.pager.currentItem = 2
            }
        }

        // Each item moves the pager and restyles the status bar. Returning true keeps the tapped
        // item shown as selected.
        activityLandingPageBinding.bottomNavView.setOnItemSelectedListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.navHomePage -> {
                    activityLandingPageBinding.pager.setCurrentItem(0)
                    // When the theme flag is on, home uses statusBarColor from BaseAppTheme and
                    // falls back to the timeline colour. The typed array is recycled once it has
                    // been read.
                    if (resources.getBoolean(R.bool.custom_status_bar_color_on_home)) {
                        disableTransparentStatusBar()
                        val transparentColorStatusBar = obtainStyledAttributes(
                            R.style.BaseAppTheme,
                            intArrayOf(android.R.attr.statusBarColor)
                        ).run {
                            getColor(0, ContextCompat.getColor(this@LandingPageAct, R.color.colorStatusBarTimeline))
                                .also { recycle() }
                        }
                        window.statusBarColor = transparentColorStatusBar
                    } else {
                        transparentStatusBar()
                    }
                }
                R.id.navTimeline -> {
                    activityLandingPageBinding.pager.setCurrentItem(1)
                    disableTransparentStatusBar()
                    window.statusBarColor =
                        ContextCompat.getColor(this, R.color.colorStatusBarTimeline)
                }
                R.id.navProfile -> {
                    activityLandingPageBinding.pager.setCurrentItem(2)
                    transparentStatusBar()
                }
            }
            true
        }

        // The DLS bar is wired last, once the activity field and dlsViewModel are both set.
        setupDLSBar(activity, layoutMdlsBinding, dlsViewModel)
        updateDLSToolbar(activity, layoutMdlsBinding)
    }

    private fun doSession() {
        // Starts a session with request code 1, which the first observer in getResponse answers.
        JsonObject().let {
            it.addProperty("platform_info", "android")
            viewModel.session(
                1,
                it
            )
        }
    }

    private fun initNotify() {
        // Three subscriptions, all held in compositeDisposable so onDestroy clears them. The first
        // handles player_stop, the second handles token revocation, the welcome dialog and the DLS
        // UDP check, and the third is a raw String listener that also reacts to TokenRevoke.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "player_stop" -> {
                    if (audioPlay) stop()
                }
            }
        }
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "TokenRevoke" -> {
                    toIntro()
                }
                "ShowDialogWelcome" -> {
                    // Shown only while save_welcome_dialog is false. Role 301 gets the guest sheet
                    // unless ilibrary_config is true, and other roles get the image dialog, whose
                    // response must be a String.
                    if (!PreferenceManager.instance.getBool("save_welcome_dialog", false)) {
                        val code = PreferenceManager.instance.getInt("role_code", 0)
                        if (code == 301) {
                            val isConfig = resources.getBoolean(R.bool.ilibrary_config)
                            if (isConfig) {
                                showWelcomeDialog(it.response as String)
                            } else {
                                showDialogWelcomeGuest()
                            }
                        } else {
                            showWelcomeDialog(it.response as String)
                        }
                    }
                }
                "check_dls_udp" -> {
                    handleCheckDLSUDP(
                        it,
                        activity,
                        layoutMdlsBinding,
                        dlsViewModel
                    )
                }
            }
        }
        compositeDisposable.add(
            Notify.listen(
                String::class.java, NotifyProvider(),
                {
                    when (it) {
                        "TokenRevoke" -> {
                            toIntro()
                        }
                    }
                },
                {
                    log("Notify Error:", it.message!!)
                }
            )
        )
    }

    private fun toIntro() {
        // Logs out but keeps mode, both base URLs, the school services first-open flag and the
        // user id it belongs to. They are read before the wipe, since clear() removes every key.
        val pref = PreferenceManager.instance
        val mode = pref.getInt("mode", 1)
        val baseUrl = pref.getString("base_url_host", "")
        val dlsBaseUrl = pref.getString("dls_base_url_host", "")
        val isFirstOpenSchoolService = pref.getBool("first_open_schoolservices", false)
        val userID = pref.getString("user_id", "")
        GlobalApp.instance?.googleSignOut()
        PreferenceManager.basePreference.edit().clear().apply()
        pref.putInt("mode", mode)
        pref.putString("base_url_host", baseUrl!!)
        pref.putString("dls_base_url_host", dlsBaseUrl!!)
        pref.putBoolean("first_open_schoolservices", isFirstOpenSchoolService)
        pref.putString("first_open_schoolservice_userid", userID!!)
        finishAndRemoveTask()
        startActivity(Intent(this, IntroAct::class.java))
    }

    /**
     * data becomes the dialog body background, and the close button has no extra action.
     */
    private fun showWelcomeDialog(data: String) {
        val buttonText = getString(R.string.label_close)
        WelcomeDialog(this)
            .setPositiveButtonText(buttonText)
            .setDialogBodyBackground(data)
            .setPositiveButtonClick(null)
            .show()
    }

    private fun showDialogWelcomeGuest() {
        val text1 = getString(R.string.label_welcome)
        val text2 = getString(R.string.label_gratitude)
        val positiveButton = getString(R.string.label_close)
        // The listener only dismisses the sheet. Inside run, tag is the sheet's own Fragment tag,
        // which is null before it is added.
        BottomSheetWelcomeGuest(text1, text2, positiveButton).apply {
            setListener { dismiss() }
        }.run {
            show(supportFragmentManager, tag)
        }
    }

    /**
     * Sends the token with request code 2. The observer only logs the answer.
     */
    private fun updateNotificationToken(token: String) {
        val json = JsonObject()
        json.addProperty("fcm_token", token)
        landingViewModel.updateFcmToken(
            2,
            json
        )
    }

    /**
     * Runs only when an oauthKey is stored. It sends scope link with the provider and key nested
     * under data, using request code 3, and the code 3 observer then blanks the key.
     */
    private fun linkAccount() {
        val socialMediaKey = PreferenceManager.instance.getString("oauthKey", "")
        if (!socialMediaKey.isNullOrEmpty()) {
            val json = JsonObject()
            json.addProperty("provider", PreferenceManager.instance.getString("social_media_provider", ""))
            json.addProperty("oauthKey", PreferenceManager.instance.getString("oauthKey", ""))

            JsonObject().let {
                it.addProperty("scope", "link")
                it.add("data", json)
                profileViewModel.editProfile(3, it)
            }
        }
    }

    /**
     * The snackbar is indefinite and stays until restart is tapped. The tap installs the
     * downloaded update and unregisters the install listener.
     */
    private fun showInfoUpdateSuccess() {
        val rootView = findViewById<View>(android.R.id.content)
        val snackText = getString(R.string.label_restart_to_update)
        snackBarWithAction(rootView, snackText, Snackbar.LENGTH_INDEFINITE).apply {
            val snackButtonText = getString(R.string.label_restart)
            setAction(snackButtonText) {
                appUpdateManager.completeUpdate()
                appUpdateManager.unregisterListener(listener)
            }
        }.show()
    }

    /**
     * Only RESULT_OK from a flow started with requestCodeForUpdate shows the success snackbar, and
     * every other result passes silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeForUpdate && resultCode == Activity.RESULT_OK) {
            val rootView = findViewById<View>(android.R.id.content)
            val snackbarText = getString(R.string.label_app_update_succesfully)
            snackBar(this, rootView, snackbarText)
        }
    }

    /**
     * Request code 4 sends the answer to the responseMenuList observer. The Realtime Database
     * listener also calls this, so repeated calls are expected.
     */
    fun getMenuList() {
        landingViewModel.getMenuList(4)
    }

    /**
     * The zoom helper gets the first claim on every touch, and only events it does not consume
     * reach the normal dispatch. A null event skips the helper.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?) =
        if (ev != null && imageZoomHelper.onDispatchTouchEvent(ev)) {
            true
        } else super.dispatchTouchEvent(ev)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both of the first two results must be granted for checkMDLS to run. Fewer than two
        // results, or either one denied, shows the toast.
        if (requestCode == requestLocationPermission) {
            // Result arrays are empty when the request was cancelled
            if (grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                checkMDLS(this)
            } else {
                toast(this, "Can not access DLS")
            }
        }
    }

    /**
     * Although it is declared after its users, it is set during construction, before setupUI or
     * onDestroy can run.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns 0 to the base class hook, and the nav listener sets window.statusBarColor directly.
     */
    override fun statusBarColor() = 0

    companion object
}
