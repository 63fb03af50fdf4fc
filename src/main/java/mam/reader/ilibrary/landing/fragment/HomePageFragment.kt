/*
 * Drives the library app's home screen. It has a collapsing app bar whose toolbar and search
 * colours animate as the banner is covered, an auto-advancing banner carousel, a notification
 * badge, a row of tab buttons over a ViewPager2 of content lists, and a QR scanner entry point.
 * initView fires the network requests, then getResponse attaches LiveData observers that dispatch
 * on the numeric code each request was given. The content pager is built only once the video,
 * audio and try-out checks have all reported. A scanned code is parsed into shared fields, then
 * passes through an optional e-pustaka lookup and an optional QR status check before
 * openContentDetail starts the matching detail screen.
 */
package mam.reader.ilibrary.landing.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Permissions
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.BannerModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.NotificationModel
import com.zalvivio.ilibrarycore.model.QrCheckStatusModel
import com.zalvivio.ilibrarycore.model.TryOutListModel
import com.zalvivio.ilibrarycore.utils.FixedSpeedScroller
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.zennorex.resourcelib.databinding.FragmentHomePageBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.dialog.BottomSheetQrCode
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.landing.ScanQrAct
import mam.reader.ilibrary.landing.adapter.BannerAdapter
import mam.reader.ilibrary.landing.fragment_home.ActivityFragment
import mam.reader.ilibrary.landing.fragment_home.BookGeneralFragment
import mam.reader.ilibrary.landing.fragment_home.ChildHomePageListener
import mam.reader.ilibrary.landing.fragment_home.PodCastGeneralFragment
import mam.reader.ilibrary.landing.fragment_home.QuizGeneralFragment
import mam.reader.ilibrary.landing.fragment_home.VlogGeneralFragment
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.landing.viewmodel.QrCheckStatusViewModel
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.landing.viewmodel.TryOutViewModel
import mam.reader.ilibrary.news.NewsDetailsAct
import mam.reader.ilibrary.notification.NotificationAct
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.quickresponse.QuickResponseLoadActivity
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebViewAct

/**
 * Listens to the banner ViewPager through the ViewPager.OnPageChangeListener methods and to its
 * child tab fragments through ChildHomePageListener; the tab pager uses a separate ViewPager2
 * callback held in viewpager2PageChangeCallback.
 */
class HomePageFragment : BaseBindingFragment(), ViewPager.OnPageChangeListener, ChildHomePageListener {

    /**
     * Holds the binding only between bindFragment and unbindFragment; the non-null getter below
     * throws outside that window, so animators and callbacks that use it must stop with the view.
     */
    private var _fragmentHomePageBinding: FragmentHomePageBinding? = null
    private val fragmentHomePageBinding get() = _fragmentHomePageBinding!!

    /**
     * Kept so unbindFragment can unregister the same instance initViewPager registered; stays null
     * if the pager was never built.
     */
    private var viewpager2PageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Assigned in setupViewModel, which initView calls before any request; touching these earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var landingViewModel: LandingViewModel
    private lateinit var tryoutViewModel: TryOutViewModel
    /**
     * Observed in getResponse for code 6, which tells whether a scanned collection's QR is active.
     */
    private val viewModelQrCheckStatus: QrCheckStatusViewModel by viewModels { ViewModelFactory.instance }
    private lateinit var qrScanGraphViewModel: QrScanGraphViewModel
    private val ePustakaViewModel: EPustakaViewModel by viewModels { ViewModelFactory.instance }

    /**
     * Recreated each time initViewPager rebuilds the pager; setupPageListener wires four of them
     * back to this fragment.
     */
    private lateinit var activityFragment: ActivityFragment
    private lateinit var vLogFragment: VlogGeneralFragment
    private lateinit var bookFragment: BookGeneralFragment
    private lateinit var podCastFragment: PodCastGeneralFragment
    private lateinit var quizFragment: QuizGeneralFragment

    private lateinit var imageAdapter: BannerAdapter
    /**
     * One indicator dot per banner, rebuilt by setUiPageViewController; dotsCount holds its size
     * and bounds the loop in onPageSelected.
     */
    private lateinit var dots: Array<ImageView?>
    /**
     * Filled from the code 1 banner response, cleared on every such response and handed to
     * BannerAdapter only when non-empty.
     */
    private val bannerList : ArrayList<BannerModel.Data> = ArrayList()
    /**
     * Tab buttons in the same order as the pager's fragment list, so a button's index is its page;
     * rebuilt in initViewPager and read by setActive and the click handlers.
     */
    private val buttons: ArrayList<Button> = ArrayList()
    /**
     * Current school, read from preferences in initExtras; when empty, getBanner sends no request.
     */
    private var schoolId = ""
    /**
     * State parsed from the last scanned code and carried through the e-pustaka and QR status
     * lookups to openContentDetail; each scan overwrites these before any lookup starts.
     */
    private var contentType = ""
    private var contentId = ""
    private var epustakaCollectionId = ""
    private var epustakaId = ""
    private var contentSchoolId = ""
    private var locationInfo = ""
    private var appName = ""
    /**
     * Set from the code 6 response and reset to false on each scan, so an earlier answer never
     * applies to a new code; when true, openContentDetail logs the visit.
     */
    private var qrIsActive = false
    /**
     * Null until the e-pustaka detail arrives for the current scan, -1 when that response carries
     * no status; passed to detail screens as "member_status".
     */
    private var _memberStatus: Int? = null
    /**
     * Set from the code 7 response and written to the log next to the member status.
     */
    private var _ePustakaPrivate = false
    private var dotsCount = 0
    /**
     * Handle of the banner auto-scroll loop, cancelled before a new one starts so a second banner
     * response does not run two loops at once.
     */
    private var bannerJob: Job? = null
    /**
     * Next banner position to show; it keeps counting across banner reloads and is reduced modulo
     * dotsCount when used, e.g. with 3 banners the values 1, 2, 3, 4 give pages 1, 2, 0, 1.
     */
    private var nextImage = 1
    /**
     * True while the second toolbar is collapsed or collapsing; set at animation start, so
     * repeated scroll callbacks during the 250 ms run do not start a second animation.
     */
    private var toolbarHidden = false
    /**
     * Request code handed to Permissions.requestPermission when asking for the camera.
     */
    private var requestCameraPermission = 1
    /**
     * Created first in initView, before any response can reach notificationBadge, and reused for
     * every badge update.
     */
    private lateinit var badgeDrawable: BadgeDrawable

    private val notificationViewModel: NotificationViewModel by viewModels { ViewModelFactory.instance }
    /**
     * Unread count from the latest code 111 response; saved as the seen count when the
     * notification button is tapped.
     */
    private var lastNotificationCount: Int = 0

    /**
     * Index 0 tracks the video list (code 3), index 1 the audio list (code 2), index 2 the try-out
     * list (code 4); each entry gates one tab button and one pager page.
     */
    private var isContentAvailable = arrayOf(false, false, false)
    /**
     * Set per index as each of the three checks reports; isSetupViewPager builds the pager only
     * when all three are true.
     */
    private var isLoadComplete = arrayOf(false, false, false)
    /**
     * Set from the "NotificationRefetch" event handled in initNotify.
     */
    private var isNeedReloadNotification: Boolean = false

    /**
     * Last colour state applied by onScrollingEvent; the colour animations run only when the
     * offset crosses into the other state, not on every offset change.
     */
    private var latestState: LatestState = LatestState.BANNER_UNCOVERED
    /**
     * Collects the subscription made in initNotify; cleared both when the view goes away and when
     * the fragment is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()

    enum class LatestState {
        BANNER_UNCOVERED,
        BANNER_COVERED
    }

    /**
     * Inflates with attachToRoot false and returns the root as the fragment's view, keeping the
     * binding for the view's lifetime.
     */
    override fun bindFragment(inflater: LayoutInflater, container: ViewGroup?): View {
        _fragmentHomePageBinding = FragmentHomePageBinding.inflate(inflater, container, false)
        return fragmentHomePageBinding.root
    }

    /**
     * Order matters: the offset listener and view models must exist before requests fire, and the
     * badge drawable before any response reaches notificationBadge. Requests go out before
     * getResponse observes them; a LiveData gives a newly active observer its latest value. The
     * try-out list is requested only when the home_tab_number digits include 5, e.g. 12345 but not
     * 1234.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        badgeDrawable = BadgeDrawable.create(requireContext())
        onScrollingEvent()
        initExtras()
        setupViewModel()
        initView()
        getNotificationCount()
        getMultimediaAudioList()
        getMultimediaVideoList()
        if(resources.getInteger(R.integer.home_tab_number).toString().contains("5")){
            getTryoutList()
        }
        getBanner()
        getResponse()
        initNotify()
    }

    /**
     * Applies one colour to the collapsing scrim, the toolbar strip and both toolbar buttons, so
     * they change together on each animation frame.
     */
    private fun changeToolbarColors(color: Int) {
        with(fragmentHomePageBinding) {
            collapsingToolbarHomeFrag.setContentScrimColor(color)
            viewToolbar.setBackgroundColor(color)
            ibScannerFrag.setBackgroundColor(color)
            ibNotifyHomeFrag.setBackgroundColor(color)
        }
    }

    /**
     * Tints the search icon and hint on every animation frame; on Android 12 (S) and later it
     * assigns a PorterDuffColorFilter, earlier versions use the deprecated two-argument
     * setColorFilter with the same SRC_ATOP mode.
     */
    private fun changeSearchTextColor(color: Int) {
        val imgSearch = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_moco_search_primary)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imgSearch?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            imgSearch?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }

        with(fragmentHomePageBinding) {
            iconSearch.setImageDrawable(imgSearch)
            txtSearch.setHintTextColor(color)
        }
    }

    /**
     * AppBarLayout reports 0 when fully expanded and increasingly negative offsets as it
     * collapses. Offsets above -420 px count as banner uncovered, those at or below it as covered;
     * e.g. -300 is uncovered, -500 covered. Each branch animates from the colours currently shown
     * toward the target, so a reversal starts from whatever colour is on screen.
     */
    private fun onScrollingEvent() {
        fragmentHomePageBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val viewToolbarColor = fragmentHomePageBinding.viewToolbar.background as ColorDrawable
            val searchTextColor = fragmentHomePageBinding.txtSearch.currentHintTextColor

            if (verticalOffset > -420) {
                // Runs once per crossing: the state flips at the end of this block, so further
                // offset changes on the same side skip it.
                if (latestState == LatestState.BANNER_COVERED) {
                    val colorOnBannerUncovered =
                        ContextCompat.getColor(requireContext(), R.color.colorOnBannerVisible)
                    ValueAnimator.ofArgb(viewToolbarColor.color, colorOnBannerUncovered).apply {
                        duration = 250L
                        addUpdateListener { animator ->
                            val color = animator.animatedValue as Int
                            changeToolbarColors(color)
                        }
                    }.start()

                    val colorSearchOnBannerUncover =
                        ContextCompat.getColor(requireContext(), R.color.colorSearchOnBannerVisible)
                    ValueAnimator.ofArgb(searchTextColor, colorSearchOnBannerUncover).apply {
                        duration = 250L
                        addUpdateListener { animator ->
                            val color = animator.animatedValue as Int
                            changeSearchTextColor(color)
                        }
                    }.start()

                    latestState = LatestState.BANNER_UNCOVERED
                }
            } else {
                if (latestState == LatestState.BANNER_UNCOVERED) {
                    val colorOnBannerCovered = ContextCompat.getColor(requireContext(), R.color.colorOnBannerHidden)
                    ValueAnimator.ofArgb(viewToolbarColor.color, colorOnBannerCovered).apply {
                        addUpdateListener { animator ->
                            val color = animator.animatedValue as Int
                            changeToolbarColors(color)
                        }
                    }.start()

                    val colorSearchOnBannerCover = ContextCompat.getColor(requireContext(), R.color.colorSearchOnBannerHidden)
                    ValueAnimator.ofArgb(searchTextColor, colorSearchOnBannerCover).apply {
                        duration = 250L
                        addUpdateListener { animator ->
                            val color = animator.animatedValue as Int
                            changeSearchTextColor(color)
                        }
                    }.start()

                    latestState = LatestState.BANNER_COVERED
                }
            }
        })
    }

    /**
     * Shows the unread count only when it is non-zero and differs from the count saved when
     * notifications were last opened; e.g. saved 3 with unread 3 hides the badge, unread 5 shows
     * it. The drawable is detached, updated and re-attached to rlNotifyHomeFrag on each call.
     */
    private fun notificationBadge(totalUnread: Int) {
        val lastCount = PreferenceManager.instance.getInt("last_notification_count", 0)
        BadgeUtils.detachBadgeDrawable(badgeDrawable, fragmentHomePageBinding.rlNotifyHomeFrag)
        badgeDrawable.number = totalUnread
        badgeDrawable.horizontalOffset = 24
        badgeDrawable.verticalOffset = 24
        badgeDrawable.isVisible = ((totalUnread != 0) && (totalUnread != lastCount))
        // With a two-character limit, Material badges show counts above 9 as "9+".
        badgeDrawable.maxCharacterCount = 2
        badgeDrawable.backgroundColor = ContextCompat.getColor(requireContext(), R.color.colorNotificationBadgeBackground)
        badgeDrawable.badgeTextColor = ContextCompat.getColor(requireContext(), R.color.colorNotificationBadgeText)

        BadgeUtils.attachBadgeDrawable(badgeDrawable, fragmentHomePageBinding.rlNotifyHomeFrag)
    }

    /**
     * Runs when the view goes away: unregisters the tab pager callback, drops RxJava subscriptions
     * and releases the binding; anything touching fragmentHomePageBinding after this throws.
     */
    override fun unbindFragment() {
        if(viewpager2PageChangeCallback != null)
            fragmentHomePageBinding.vpHomeFrag.unregisterOnPageChangeCallback(viewpager2PageChangeCallback as ViewPager2.OnPageChangeCallback)
        compositeDisposable.clear()
        _fragmentHomePageBinding = null
    }

    /**
     * Clears the subscriptions again at fragment destruction; clear on an empty
     * CompositeDisposable does nothing and, unlike dispose, leaves the container able to accept
     * new subscriptions.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initExtras() {
        // Falls back to an empty id when the preference is missing or null, which getBanner treats
        // as no school.
        schoolId = PreferenceManager.instance.getString("school_id", "") ?: ""
        System.out.println("school_id : $schoolId")
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the instances outlive view
     * recreation; the by viewModels fields use the same factory and scope, created lazily on first
     * use.
     */
    private fun setupViewModel() {
        landingViewModel = ViewModelProvider(this, ViewModelFactory.instance).get(LandingViewModel::class.java)
        tryoutViewModel = ViewModelProvider(this, ViewModelFactory.instance).get(TryOutViewModel::class.java)
        qrScanGraphViewModel = ViewModelProvider(this, ViewModelFactory.instance).get(QrScanGraphViewModel::class.java)
    }

    /**
     * Requests notifications with code 111, which the notification observer in getResponse
     * matches; called from initView and on every onResume, so the badge refreshes after returning
     * from another screen.
     */
    private fun getNotificationCount() {
        PreferenceManager.instance.getString("user_id", "")
        notificationViewModel.getNotifications(111, 10, 0, 100)
    }

    /**
     * Code 2 answers with the audio list, whose emptiness decides the podcast tab through
     * isContentAvailable[1].
     */
    private fun getMultimediaAudioList(): Job {
        return landingViewModel.getMultimediaList(2, null, "audio", 3, 0, null, null)
    }

    /**
     * Code 3 answers with the video list, whose emptiness decides the vlog tab through
     * isContentAvailable[0].
     */
    private fun getMultimediaVideoList(): Job {
        return landingViewModel.getMultimediaList(3, null, "video", 3, 0, null, null)
    }

    /**
     * Code 4 answers with the try-out list, deciding the try-out tab through
     * isContentAvailable[2].
     */
    private fun getTryoutList(): Job {
        return tryoutViewModel.getTryOutList(4, 3, 0, null, null, null)
    }

    /**
     * Code 1 answers with banners; without a school id nothing is requested here, though a later
     * "school_id" event in initNotify can still request them.
     */
    private fun getBanner() {
        if (schoolId.isNotEmpty())
            landingViewModel.getBanner(1, schoolId)
    }

    private fun initView() {
        // With the qr_scanner_feature flag off, the scanner button's container is removed from
        // layout.
        if(!resources.getBoolean(R.bool.qr_scanner_feature)){
            fragmentHomePageBinding.rlQrScannerFrag.visibility = View.GONE
        }

        // Only wires clicks; the tab buttons' visibility and order are settled later in
        // initViewPager.
        with(fragmentHomePageBinding) {
            // Activity and book are always the first two pages, so their positions are fixed.
            btnActHomeFrag.setOnClickListener {
                vpHomeFrag.setCurrentItem(0)
            }
            btnBookHomeFrag.setOnClickListener {
                vpHomeFrag.setCurrentItem(1)
            }
            // Vlog, podcast and try-out pages exist only when their content was found, so their
            // index is looked up in buttons, which initViewPager fills in page order; e.g. with no
            // video but some audio, buttons is [activity, book, podcast] and the podcast button
            // selects page 2.
            btnVLogHomeFrag.setOnClickListener {
                vpHomeFrag.setCurrentItem(buttons.indexOf(btnVLogHomeFrag))
            }
            btnPodCastHomeFrag.setOnClickListener {
                vpHomeFrag.setCurrentItem(buttons.indexOf(btnPodCastHomeFrag))
            }
            btnTryOutHomeFrag.setOnClickListener {
                vpHomeFrag.setCurrentItem(buttons.indexOf(btnTryOutHomeFrag))
            }
            btnAchievementHomeFrag.setOnClickListener {
                vpHomeFrag.setCurrentItem(5)
            }
            txtSearch.setOnClickListener {
                goToSearchAct()
            }
            llSearch.setOnClickListener {
                goToSearchAct()
            }
            ibNotifyHomeFrag.setOnClickListener {
                // Stores the current unread count as seen, so notificationBadge hides the badge
                // until the unread count changes.
                PreferenceManager.basePreference.edit().putInt("last_notification_count", lastNotificationCount).apply()
                startActivity(Intent(MocoApp.appContext, NotificationAct::class.java))
            }
            ibScannerFrag.setOnClickListener {
                goToQrScanner()
            }
        }
    }

    /**
     * Each of the three content checks calls this gate, so the pager is built after the last of
     * them has reported.
     */
    private fun isSetupViewPager() {
        if (isLoadComplete.all { it }) {
            initViewPager()
        }
    }

    /**
     * Rebuilds the tabs from scratch: buttons and fragmentList are filled in the same order
     * (activity, book, then vlog, podcast and try-out when available), keeping button index equal
     * to page index. The home_tab_number resource lists enabled tabs as digits, and the when block
     * shows only those tabs; a value matching no branch leaves visibility as laid out.
     */
    private fun initViewPager() {
        buttons.clear()
        buttons.add(fragmentHomePageBinding.btnActHomeFrag)
        buttons.add(fragmentHomePageBinding.btnBookHomeFrag)
        if(isContentAvailable[0]) {
            buttons.add(fragmentHomePageBinding.btnVLogHomeFrag)
        }
        if(isContentAvailable[1]) {
            buttons.add(fragmentHomePageBinding.btnPodCastHomeFrag)
        }
        if(isContentAvailable[2]) {
            buttons.add(fragmentHomePageBinding.btnTryOutHomeFrag)
        }

        // E.g. 124 shows activity and book, plus podcast when audio exists, and hides vlog,
        // try-out and achievement.
        when(resources.getInteger(R.integer.home_tab_number)){
            12 -> {
                fragmentHomePageBinding.btnActHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnBookHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnVLogHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnPodCastHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnTryOutHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnAchievementHomeFrag.visibility = View.GONE
            }
            123 -> {
                fragmentHomePageBinding.btnActHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnBookHomeFrag.visibility = View.VISIBLE
                if(isContentAvailable[0]){
                    fragmentHomePageBinding.btnVLogHomeFrag.visibility = View.VISIBLE
                }
                fragmentHomePageBinding.btnPodCastHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnTryOutHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnAchievementHomeFrag.visibility = View.GONE
            }
            124 -> {
                fragmentHomePageBinding.btnActHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnBookHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnVLogHomeFrag.visibility = View.GONE
                if(isContentAvailable[1]){
                    fragmentHomePageBinding.btnPodCastHomeFrag.visibility = View.VISIBLE
                }
                fragmentHomePageBinding.btnTryOutHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnAchievementHomeFrag.visibility = View.GONE
            }
            1234 -> {
                fragmentHomePageBinding.btnActHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnBookHomeFrag.visibility = View.VISIBLE
                if(isContentAvailable[0]){
                    fragmentHomePageBinding.btnVLogHomeFrag.visibility = View.VISIBLE
                }
                if(isContentAvailable[1]){
                    fragmentHomePageBinding.btnPodCastHomeFrag.visibility = View.VISIBLE
                }
                fragmentHomePageBinding.btnTryOutHomeFrag.visibility = View.GONE
                fragmentHomePageBinding.btnAchievementHomeFrag.visibility = View.GONE
            }
            12345 -> {
                fragmentHomePageBinding.btnActHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnBookHomeFrag.visibility = View.VISIBLE
                if(isContentAvailable[0]){
                    fragmentHomePageBinding.btnVLogHomeFrag.visibility = View.VISIBLE
                }
                if(isContentAvailable[1]){
                    fragmentHomePageBinding.btnPodCastHomeFrag.visibility = View.VISIBLE
                }
                if(isContentAvailable[2]){
                    fragmentHomePageBinding.btnTryOutHomeFrag.visibility = View.VISIBLE
                }
                fragmentHomePageBinding.btnAchievementHomeFrag.visibility = View.GONE
            }
            123456 -> {
                fragmentHomePageBinding.btnActHomeFrag.visibility = View.VISIBLE
                fragmentHomePageBinding.btnBookHomeFrag.visibility = View.VISIBLE
                if(isContentAvailable[0]){
                    fragmentHomePageBinding.btnVLogHomeFrag.visibility = View.VISIBLE
                }
                if(isContentAvailable[1]){
                    fragmentHomePageBinding.btnPodCastHomeFrag.visibility = View.VISIBLE
                }
                if(isContentAvailable[2]){
                    fragmentHomePageBinding.btnTryOutHomeFrag.visibility = View.VISIBLE
                }
                fragmentHomePageBinding.btnAchievementHomeFrag.visibility = View.VISIBLE
            }
        }

        val fragmentList = ArrayList<Fragment>()
        // All five are created even when a page is left out, so the lateinit fields that
        // setupPageListener reads are always set.
        activityFragment = ActivityFragment.newInstance()
        bookFragment = BookGeneralFragment.newInstance()
        vLogFragment = VlogGeneralFragment.newInstance()
        podCastFragment = PodCastGeneralFragment.newInstance()
        quizFragment = QuizGeneralFragment.newInstance()

        fragmentList.add(activityFragment)
        fragmentList.add(bookFragment)
        if(isContentAvailable[0]) {
            fragmentList.add(vLogFragment)
        }
        if(isContentAvailable[1]) {
            fragmentList.add(podCastFragment)
        }
        if(isContentAvailable[2]) {
            fragmentList.add(quizFragment)
        }

        // Pages are the fragments in fragmentList, in the order they were added above.
        val viewPager2Adapter = BaseViewPager2Adapter(requireActivity(), fragmentList)
        fragmentHomePageBinding.vpHomeFrag.adapter = viewPager2Adapter
        // Keeps every page alive off screen, so switching tabs does not recreate the lists.
        fragmentHomePageBinding.vpHomeFrag.offscreenPageLimit = fragmentList.size
        fragmentHomePageBinding.vpHomeFrag.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Swiping is disabled; pages change only through the tab buttons and onSwitchPage.
        fragmentHomePageBinding.vpHomeFrag.isUserInputEnabled = false
        // Highlights the first button before the callback exists; the callback then re-highlights
        // on every page change.
        setActive(0)
        viewpager2PageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setActive(position)
                setMPosition(position)
            }
        }
        fragmentHomePageBinding.vpHomeFrag.registerOnPageChangeCallback(viewpager2PageChangeCallback as ViewPager2.OnPageChangeCallback)
        setupPageListener()
    }

    /**
     * Lets the book, vlog, podcast and quiz lists drive onScrollUp, onScrollDown and onSwitchPage
     * here.
     */
    private fun setupPageListener() {
        vLogFragment.childHomePageListener = this
        podCastFragment.childHomePageListener = this
        bookFragment.childHomePageListener = this
        quizFragment.childHomePageListener = this
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // empty
    }

    /**
     * Banner ViewPager callback: resets every dot and marks the one at the new position, which
     * indexes dots, an array with one entry per banner.
     */
    override fun onPageSelected(position: Int) {
        for (i in 0 until dotsCount) {
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.dot_notselected
                )
            )
        }
        dots[position]?.setImageDrawable(
            ContextCompat.getDrawable(
                MocoApp.appContext,
                R.drawable.dot_selected
            )
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        // empty
    }

    /**
     * Resets all tab buttons to the outlined style, then marks buttons[active]; active must be
     * below buttons.size.
     */
    private fun setActive(active: Int) {
        for (button in buttons) {
            button.setTextColor(
                ContextCompat.getColor(
                    requireActivity().applicationContext,
                    R.color.mocoColorPrimary
                )
            )
            button.setBackgroundResource(R.drawable.button_round_border)
            button.typeface = ResourcesCompat.getFont(
                requireActivity().applicationContext, R.font.roboto_medium
            )
        }

        // -1 as an ARGB int is opaque white; the bold face is derived from the medium font just
        // applied.
        buttons[active].setTextColor(-1)
        buttons[active].setTypeface(buttons[active].typeface, Typeface.BOLD)
        buttons[active].setBackgroundResource(R.drawable.button_gradient_blue_round)
    }

    /**
     * Attaches the adapter and this fragment as page listener and builds the dots. It then
     * replaces the ViewPager's private mScroller field by reflection with FixedSpeedScroller, so
     * page changes scroll at that class's speed. If either caught exception is thrown, it is
     * ignored and the default scroller stays.
     */
    private fun setupBanner() {
        imageAdapter = BannerAdapter(bannerList)
        fragmentHomePageBinding.lBanner.viewPagerBanner.adapter = imageAdapter
        fragmentHomePageBinding.lBanner.viewPagerBanner.addOnPageChangeListener(this)

        setUiPageViewController(bannerList.size)

        try {
            val viewpagerField = ViewPager::class.java.getDeclaredField("mScroller")
            viewpagerField.isAccessible = true
            val scroller = FixedSpeedScroller(fragmentHomePageBinding.lBanner.viewPagerBanner.context)
            viewpagerField[fragmentHomePageBinding.lBanner.viewPagerBanner] = scroller
        } catch (e: IllegalArgumentException) {
            // ignore
        } catch (e: IllegalAccessException) {
            // ignore
        }
    }

    /**
     * Callers guarantee dotsCount is at least 1 (setupBanner runs only for a non-empty list);
     * dots[0] and the modulo below rely on it. Old dots are removed first so a reload does not add
     * a second row.
     */
    private fun setUiPageViewController(dotsCount: Int) {
        fragmentHomePageBinding.lBanner.bannerIndicator.removeAllViews()

        this.dotsCount = dotsCount
        dots = arrayOfNulls(dotsCount)
        for (i in 0 until dotsCount) {
            dots[i] = ImageView(activity)
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity().applicationContext,
                    R.drawable.dot_notselected
                )
            )

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Margins are raw pixels, 4 on each side.
            params.setMargins(4, 0, 4, 0)

            fragmentHomePageBinding.lBanner.bannerIndicator.addView(dots[i], params)
        }

        dots[0]?.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity().applicationContext,
                R.drawable.dot_selected
            )
        )
        // Cancels any earlier loop, then moves the banner every 4 seconds for 1000 steps on the
        // main thread. The job lives in the view's lifecycle scope, so it stops when the view is
        // destroyed. E.g. with 3 banners and nextImage at 1, the pages shown are 1, 2, 0, 1 and so
        // on.
        bannerJob?.cancel()
        bannerJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            repeat(1000) {
                fragmentHomePageBinding.lBanner.viewPagerBanner.setCurrentItem(
                    nextImage++ % dotsCount,
                    true
                )
                // Pause for 4 seconds.
                delay(4000)
            }
        }
    }

    private fun goToSearchAct() {
        startActivity(Intent(activity, SearchAct::class.java))
    }

    /**
     * Attaches every observer to viewLifecycleOwner, so they detach with the view. Each response
     * carries the code its request was sent with, or 0 with an error string, and each when block
     * dispatches on that code.
     */
    private fun getResponse() {

        notificationViewModel.response.observe(viewLifecycleOwner, {
            when (it.code) {
                111 -> {
                    val model = it.response as NotificationModel
                    // A missing meta or count is treated as 0, which hides the badge.
                    lastNotificationCount = model.meta?.unreadNotificationCount ?: 0
                    notificationBadge(model.meta?.unreadNotificationCount ?: 0)
                }
                0 -> {
                    notificationBadge(0)
                }
            }
        })

        landingViewModel.response.observe(viewLifecycleOwner, {
            when (it.code) {
                1 -> {
                    // Clears before reading, so a repeated response replaces the banners rather
                    // than appending to them.
                    bannerList.clear()
                    val model = it.response as BannerModel
                    model.data!!.let { list ->
                        if(list.isNotEmpty()) {
                            bannerList.addAll(list)
                            setupBanner()
                        }
                    }
                }
                3 -> {
                    val model = it.response as MoreMultimediaModel
                    // Null and empty data both count as no content.
                    isContentAvailable[0] = !(model.data.isNullOrEmpty())
                    isLoadComplete[0] = true
                    isSetupViewPager()
                }
                2 -> {
                    val model = it.response as MoreMultimediaModel
                    isContentAvailable[1] = !(model.data.isNullOrEmpty())
                    isLoadComplete[1] = true
                    isSetupViewPager()
                }
                0 -> {
                    val error = it.response as String
                    log ("Err", error)
                }
            }
        })

        // Without a 5 among the home_tab_number digits the try-out list is never requested, so its
        // slot is marked done and empty here, counting toward the pager gate.
        if(!resources.getInteger(R.integer.home_tab_number).toString().contains("5")) {
            isLoadComplete[2] = true
            isContentAvailable[2] = false
            isSetupViewPager()
        }else{
            tryoutViewModel.response.observe(viewLifecycleOwner, {
                when (it.code) {
                    4 -> {
                        val model = it.response as TryOutListModel
                        isContentAvailable[2] = model.data.isNotEmpty()
                        isLoadComplete[2] = true
                        isSetupViewPager()
                    }
                    0 -> {
                        val error = it.response as String
                        log ("Err", error)
                    }
                }
            })
        }

        // Code 5 answers inputActivityLog; errors arrive as code 0 and are only logged.
        qrScanGraphViewModel.response.observe(viewLifecycleOwner, {
            when (it.code) {
                5 -> {
                    val message = "Success Update Action Log"
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        "RequestUpdateActionLogs",
                        message
                    )
                }
                0 -> {
                    val error = it.response as String
                    log ("Err", error)
                }
            }
        })
        // Code 6 records whether the scanned collection's QR is active, then opens the content;
        // openContentDetail uses the flag to decide whether to log the visit.
        viewModelQrCheckStatus.response.observe(viewLifecycleOwner, {
            when (it.code) {
                6 -> {
                    val model = it.response as QrCheckStatusModel
                    qrIsActive = model.data.isActive
                    openContentDetail()
                }
            }
        })
        // Code 7 stores the e-pustaka's privacy flag and member status (-1 when absent), then
        // continues to qrCheckStatus, which either opens the content directly or first asks for
        // the QR status.
        ePustakaViewModel.response.observe(viewLifecycleOwner, {
            when (it.code) {
                7 -> {
                    val model = it.response as EpustakaModel
                    _ePustakaPrivate = model.data!!.epustakaIsPrivate
                    _memberStatus = model.data!!.memberStatus ?: -1
                    log("epustakastat", "private? $_ePustakaPrivate; memberStatus? $_memberStatus")
                    qrCheckStatus()
                }
            }
        })
    }

    /**
     * Without camera permission this only requests it with code 1 and does not open the scanner.
     * The first permitted tap shows the attention sheet and sets "setting_qr_code" at once, before
     * any choice is made, so later taps go straight to ScanQrAct.
     */
    private fun goToQrScanner() {
        val permission = Permissions()
        if (permission.isPermissionGranted(requireActivity(), Manifest.permission.CAMERA)) {
            if (PreferenceManager.instance.getBool("setting_qr_code", false)) {
                startActivityForResult.launch(Intent(activity, ScanQrAct::class.java))
            } else {
                val message = getString(R.string.qr_attention)
                val confirmText = getString(R.string.qr_attention_confirm)
                val bottomSheet = BottomSheetQrCode(message, confirmText)
                bottomSheet.setListener(object : BottomSheetQrCode.OnClickListener {
                    override fun onChoose() {
                        startActivityForResult.launch(Intent(activity, ScanQrAct::class.java))
                        bottomSheet.dismiss()
                    }
                })
                PreferenceManager.instance.putBoolean("setting_qr_code", true)
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        } else {
            permission.requestPermission(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                requestCameraPermission
            )
        }
    }

    /**
     * Refreshes the unread count whenever the fragment resumes, e.g. on returning from
     * NotificationAct.
     */
    override fun onResume() {
        getNotificationCount()
        super.onResume()
    }

    // handle result of the new activity
    private val startActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK carrying a "qrcode" extra is parsed; anything else shows the
                // failure toast. The launcher is registered as a field initializer, since
                // registerForActivityResult must be called before the fragment is created.
                val intent = result.data
                if (intent != null && intent.hasExtra("qrcode")) {
                    try {
                        val qrResult = intent.getStringExtra("qrcode")
                        if (qrResult != null) {
                            // Clears the previous scan's active flag and member status before any
                            // lookup, so openContentDetail never sees answers that belong to an
                            // earlier code.
                            qrIsActive = false
                            _memberStatus = null
                            when {
                                // Two formats are accepted: a web URL, and otherwise a
                                // '#'-separated string.
                                Patterns.WEB_URL.toRegex().matches(qrResult) -> {
                                    val uri = Uri.parse(qrResult)
                                    // Only URLs on the smart-code host are read as content links;
                                    // other URLs open in WebViewAct. Segment 0 names the type and
                                    // segment 1 the id; e.g. /book/123/45 gives contentType BOOK,
                                    // contentId 123 and epustakaId 45. A path with fewer than two
                                    // segments throws here and ends in the outer catch's failure
                                    // toast.
                                    if (uri.host.toString() == getString(R.string.smart_code_base_url)) {
                                        contentId = uri.pathSegments[1]
                                        // Unknown types map to an empty string, which
                                        // openContentDetail answers with the
                                        // content-type-not-found toast.
                                        contentType =
                                            when (uri.pathSegments[0]) {
                                                "article" -> "ARTICLE"
                                                "qr" -> "QR"
                                                "book" -> "BOOK"
                                                "audio" -> "AUDIO"
                                                "video" -> "VIDEO"
                                                "epustaka" -> "ELIBRARY"
                                                else -> ""
                                            }
                                        // For an e-pustaka link the id itself is the e-pustaka;
                                        // other types may name one in a third segment, and without
                                        // it epustakaId stays empty.
                                        if (contentType == "ELIBRARY") {
                                            epustakaId = uri.pathSegments[1].toString()
                                        } else {
                                            epustakaId = try {
                                                uri.pathSegments[2]
                                            } catch (e: Exception) {
                                                ""
                                            }
                                        }
                                        // URL codes carry no collection or school, so these are
                                        // cleared; qrCheckStatus then skips the status request and
                                        // opens the content directly.
                                        epustakaCollectionId = ""
                                        contentSchoolId = ""
                                        // Only QR links read a location, from the third segment;
                                        // e.g. /qr/9/hall gives location "hall".
                                        locationInfo = try {
                                            if (contentType == "QR") {
                                                uri.pathSegments[2] ?: ""
                                            } else {
                                                ""
                                            }
                                        } catch (e: IndexOutOfBoundsException) {
                                            ""
                                        }
                                        // QR links open immediately, skipping the e-pustaka lookup
                                        // even though epustakaId was filled from the same third
                                        // segment.
                                        if(contentType == "QR") {
                                            openContentDetail()
                                            return@registerForActivityResult
                                        }
                                        // Content tied to an e-pustaka first fetches its detail
                                        // (code 7) so the member status is known; otherwise it
                                        // opens at once with no status.
                                        if (epustakaId.isEmpty()) {
                                            openContentDetail()
                                        } else {
                                            getEpustakaDetail(epustakaId)
                                        }
                                    } else {
                                        // The full scanned text goes to WebViewAct as its url.
                                        val intents =
                                            Intent(requireContext(), WebViewAct::class.java)
                                        intents.putExtra("title", "Laman Web")
                                        intents.putExtra("url", qrResult)
                                        startActivity(intents)
                                    }
                                }
                                else -> {
                                    try {
                                        // Fields come from positions 1 to 7 and position 0 is
                                        // ignored; fewer than eight parts throws
                                        // ArrayIndexOutOfBoundsException and shows the
                                        // not-supported toast. E.g. "x#app#BOOK#12#c3#e4#s5#hall"
                                        // gives contentType BOOK, contentId 12, collection c3,
                                        // e-pustaka e4, school s5 and location hall.
                                        val result = qrResult.split("#").toTypedArray()
                                        appName = result[1]
                                        contentType = result[2]
                                        contentId = result[3]
                                        epustakaCollectionId = result[4]
                                        epustakaId = result[5]
                                        contentSchoolId = result[6]
                                        locationInfo = result[7]
                                        // The code is accepted only when its app name equals this
                                        // app's name in lower case; otherwise the failure toast is
                                        // shown.
                                        if (appName == getApplicationName(requireActivity()).lowercase()) {
                                            // Here ELIBRARY opens without the lookup; other types
                                            // with an e-pustaka id go through getEpustakaDetail
                                            // and then qrCheckStatus, which uses the collection
                                            // and school taken from the code.
                                            if (contentType == "ELIBRARY") {
                                                openContentDetail()
                                            } else {
                                                if (epustakaId.isEmpty()) {
                                                    openContentDetail()
                                                } else {
                                                    getEpustakaDetail(epustakaId)
                                                }
                                            }
                                        } else {
                                            toast(requireActivity(), getString(R.string.qr_result_failed))
                                        }
                                    } catch (e: ArrayIndexOutOfBoundsException) {
                                        toast(requireContext(), getString(R.string.label_smart_code_not_supported))
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any other error while parsing prints its stack trace and ends in the
                        // failure toast.
                        e.printStackTrace()
                        toast(requireContext(), "I'm here")
                        toast(requireActivity(), getString(R.string.qr_result_failed))
                    }
                } else {
                    toast(requireActivity(), getString(R.string.qr_result_failed))
                }
            }
        }

    /**
     * Handles app-wide events by TAG: a new school id reloads the banner for that school, a school
     * name is appended to the search hint, and "NotificationRefetch" sets
     * isNeedReloadNotification.
     */
    private fun initNotify() {
        // The subscription lives in compositeDisposable, which unbindFragment and onDestroy clear.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "school_id" -> {
                    // Requests banners for the id in the event directly; the schoolId field is
                    // left as it was.
                    landingViewModel.getBanner(1, it.response as String)
                }
                "schoolName" -> {
                    fragmentHomePageBinding.txtSearch.hint = getString(R.string.hint_search_collection) + " " + it.response as String
                }
                "NotificationRefetch" -> isNeedReloadNotification = it.response as Boolean
            }
        }
    }

    /**
     * Reads the user id and the action type that openContentDetail stored just before calling, and
     * posts them with source "QR" under code 5. Callers pass contentSchoolId as the schoolId
     * parameter, which shadows the field; both preference reads are asserted non-null with !!.
     */
    private fun inputActivityLog(contentType: String, epustakaCollectionId: String, schoolId: String, locationInfo: String){
        val userId = PreferenceManager.instance.getString("user_id", "")!!
        val actionType = PreferenceManager.instance.getString("qr_action_type", "")!!
        qrScanGraphViewModel.updateActionLogs(
            5,
            userId,
            contentType,
            epustakaCollectionId,
            schoolId,
            actionType,
            "QR",
            locationInfo
        )
    }

    /**
     * Code 7; its observer carries the scan on into qrCheckStatus.
     */
    private fun getEpustakaDetail(id: String) : Job{
        return ePustakaViewModel.getEPustakaDetail(7, id)
    }

    /**
     * With neither a collection nor a school from the code there is nothing to check, so the
     * content opens with qrIsActive still false; otherwise the code 6 response opens it when it
     * arrives.
     */
    private fun qrCheckStatus() {
        if (epustakaCollectionId.isEmpty() && contentSchoolId.isEmpty()) {
            openContentDetail()
        } else {
            viewModelQrCheckStatus.getQrCheckStatus(
                6,
                epustakaCollectionId,
                epustakaId,
                contentSchoolId
            )
        }
    }

    /**
     * Final step of every scan path: starts the screen for contentType from the shared scan
     * fields. Article, book, audio and video first store "OPEN_CONTENT" as the action type and log
     * the visit when qrIsActive; their intents add "epustaka_id" and "from_link_feed" only for a
     * non-blank e-pustaka id. QR and e-pustaka content open without logging, and any other type
     * shows a toast.
     */
    private fun openContentDetail() {
        when (contentType) {
            "ARTICLE" -> {
                PreferenceManager.instance.putString("qr_action_type", "OPEN_CONTENT")
                if (qrIsActive) {
                    inputActivityLog(
                        contentType,
                        epustakaCollectionId,
                        contentSchoolId,
                        locationInfo
                    )
                }
                val intent = Intent(requireActivity(), NewsDetailsAct::class.java)
                intent.putExtra("news_id", contentId)
                intent.putExtra("content_type", contentType)
                intent.putExtra("epustaka_collection_id", epustakaCollectionId)
                if(epustakaId.isNotBlank())intent.putExtra("epustaka_id", epustakaId)
                intent.putExtra("school_id", contentSchoolId)
                intent.putExtra("location_info", locationInfo)
                intent.putExtra("has_active", qrIsActive)
                intent.putExtra("member_status", _memberStatus)
                if(epustakaId.isNotBlank())intent.putExtra("from_link_feed", true)
                requireActivity().startActivity(intent)
            }
            "BOOK" -> {
                PreferenceManager.instance.putString("qr_action_type", "OPEN_CONTENT")
                if (qrIsActive) {
                    inputActivityLog(
                        contentType,
                        epustakaCollectionId,
                        contentSchoolId,
                        locationInfo
                    )
                }
                val intent = Intent(requireActivity(), BookDetailAct::class.java)
                intent.putExtra("book_id", contentId)
                intent.putExtra("content_type", contentType)
                intent.putExtra("epustaka_collection_id", epustakaCollectionId)
                if(epustakaId.isNotBlank())intent.putExtra("epustaka_id", epustakaId)
                intent.putExtra("school_id", contentSchoolId)
                intent.putExtra("location_info", locationInfo)
                intent.putExtra("has_active", qrIsActive)
                intent.putExtra("member_status", _memberStatus)
                if(epustakaId.isNotBlank())intent.putExtra("from_link_feed", true)
                requireActivity().startActivity(intent)
            }
            "QR" -> {
                // QR content passes its location only when one was parsed.
                val intent = Intent(requireContext(), QuickResponseLoadActivity::class.java)
                intent.putExtra("qr_id", contentId)
                if (locationInfo != ""){
                    intent.putExtra("location", locationInfo)
                }
                startActivity(intent)
            }
            "AUDIO" -> {
                PreferenceManager.instance.putString("qr_action_type", "OPEN_CONTENT")
                if (qrIsActive) {
                    inputActivityLog(
                        contentType,
                        epustakaCollectionId,
                        contentSchoolId,
                        locationInfo
                    )
                }
                val intent = Intent(requireActivity(), AudioDetailWithExoAct::class.java)
                intent.putExtra("media_id", contentId)
                intent.putExtra("content_type", contentType)
                intent.putExtra("epustaka_collection_id", epustakaCollectionId)
                if(epustakaId.isNotBlank())intent.putExtra("epustaka_id", epustakaId)
                intent.putExtra("school_id", contentSchoolId)
                intent.putExtra("location_info", locationInfo)
                intent.putExtra("has_active", qrIsActive)
                intent.putExtra("member_status", _memberStatus)
                if(epustakaId.isNotBlank())intent.putExtra("from_link_feed", true)
                requireActivity().startActivity(intent)
            }
            "VIDEO" -> {
                PreferenceManager.instance.putString("qr_action_type", "OPEN_CONTENT")
                if (qrIsActive) {
                    inputActivityLog(
                        contentType,
                        epustakaCollectionId,
                        contentSchoolId,
                        locationInfo
                    )
                }
                val intent = Intent(requireActivity(), VideoDetailWithExoAct::class.java)
                intent.putExtra("media_id", contentId)
                intent.putExtra("content_type", contentType)
                intent.putExtra("epustaka_collection_id", epustakaCollectionId)
                if(epustakaId.isNotBlank())intent.putExtra("epustaka_id", epustakaId)
                intent.putExtra("school_id", contentSchoolId)
                intent.putExtra("location_info", locationInfo)
                intent.putExtra("has_active", qrIsActive)
                intent.putExtra("member_status", _memberStatus)
                if(epustakaId.isNotBlank())intent.putExtra("from_link_feed", true)
                requireActivity().startActivity(intent)
            }
            "ELIBRARY" -> {
                // Opens by e-pustaka id alone; contentId is not passed.
                val intent = Intent(requireContext(), EPustakaDetailAct::class.java)
                intent.putExtra("epustaka_id", epustakaId)
                startActivity(intent)
            }
            else -> {
                toast(requireActivity(), getString(R.string.label_content_type_not_found))
            }
        }
    }

    /**
     * Shrinks the second toolbar from the 76dp dimension to 0 over 250 ms by rewriting its layout
     * height each frame; does nothing while already hidden.
     */
    private fun hideSecondToolbar() {
        if (!toolbarHidden) {
            val valueAnimator = ValueAnimator.ofFloat(
                resources.getDimension(R.dimen.distance_76dp), 0f
            )
            valueAnimator.duration = 250L;
            valueAnimator.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                fragmentHomePageBinding.vSecondToolbarHomePage.layoutParams.height = (value.toInt())
                fragmentHomePageBinding.vSecondToolbarHomePage.requestLayout()
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toolbarHidden = true
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * Grows the second toolbar back from 0 to a height chosen by screen density: 240 dpi uses the
     * 77dp dimension, 320 dpi the 76.5dp one, and every other density the 76dp one.
     */
    private fun showSecondToolbar() {
        if (toolbarHidden) {
            val valueAnimator: ValueAnimator = when (resources.displayMetrics.densityDpi) {
                240 -> ValueAnimator.ofFloat(
                    0f, resources.getDimension(R.dimen.distance_77dp)
                )
                320 -> ValueAnimator.ofFloat(
                    0f, resources.getDimension(R.dimen.distance_76_5dp)
                )
                else -> ValueAnimator.ofFloat(
                    0f, resources.getDimension(R.dimen.distance_76dp)
                )
            }
            valueAnimator.duration = 250L
            valueAnimator.addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                fragmentHomePageBinding.vSecondToolbarHomePage.layoutParams.height = (value.toInt())
                fragmentHomePageBinding.vSecondToolbarHomePage.requestLayout()
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toolbarHidden = false
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * Children report scrolling up, which hides the second toolbar; scrolling down brings it back.
     */
    override fun onScrollUp() {
        hideSecondToolbar()
    }

    override fun onScrollDown() {
        showSecondToolbar()
    }

    /**
     * Lets a child jump to another tab; the page callback then updates the button highlight.
     */
    override fun onSwitchPage(pageNumber: Int) {
        fragmentHomePageBinding.vpHomeFrag.setCurrentItem(pageNumber)
    }

    fun setMPosition(position: Int) {}
    /**
     * Takes no arguments; the fragment reads what it needs from preferences, resources and
     * app-wide events.
     */
    companion object {
        @JvmStatic
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }
}
