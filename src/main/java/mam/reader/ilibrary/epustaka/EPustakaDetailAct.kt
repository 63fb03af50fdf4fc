/*
 * Shows the detail screen of one epustaka, chosen by an intent extra or by a VIEW link. setupUI
 * creates the zoom helper, reads the extras and the cached profile, and then either sends a user
 * with no stored id to the intro screen or requests the detail. The response observer stores the
 * epustaka on success and builds the pager; a "404" payload closes the screen. isELibraryAdmin,
 * which reads both the cached profile and the loaded epustaka, chooses between a tab layout with
 * two pages and a plain toolbar with one page. Events from getNotify hide the toolbar progress bar
 * once the needed pages report progress.
 */
package mam.reader.ilibrary.epustaka

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getJsonFile
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityEpustakaDetailBinding
import mam.reader.ilibrary.epustaka.fragment.EpustakaDetailInfoFragment
import mam.reader.ilibrary.epustaka.fragment.EpustakaDetailTimelineFragment
import mam.reader.ilibrary.epustaka.viewmodel.EPustakaViewModel
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Listens to its own tab layout so that tab taps move the pager and switch the tab text between
 * bold and normal.
 */
class EPustakaDetailAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener {

    /**
     * ViewModelFactory builds the view model with its repository.
     */
    private val eLibraryViewModel: EPustakaViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Set from the "epustaka_id" extra, or replaced by the link path. It must hold a value before
     * getELibraryDetail reads it.
     */
    private lateinit var eLibraryId: String
    /**
     * Assigned only when a code 1 response arrives. setFragment and isELibraryAdmin both read it.
     */
    private lateinit var epustaka: EpustakaModel.Data
    /**
     * Assigned only if the cached profile JSON exists, which is why isELibraryAdmin checks
     * isInitialized first.
     */
    private lateinit var profileModel: ProfileModel.Data
    /**
     * Passed unchanged to both fragments in their arguments bundle.
     */
    private var loadFrom: Int = 0
    /**
     * True only when the screen opened from an ACTION_VIEW intent. onBackPressed then opens the
     * landing page.
     */
    private var fromActionView: Boolean = false
    /**
     * When not null after initExtras, setupUI marks this notification as read.
     */
    private var notificationId: String? = null
    private val notificationViewModel: NotificationViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Holds the getNotify subscription until onDestroy clears it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Created first in setupUI because every touch goes through dispatchTouchEvent, which reads
     * this field.
     */
    private lateinit var imageZoomHelper: ImageZoomHelper
    /**
     * Assigned in setLayout; every view access in this class goes through it.
     */
    lateinit var activityELibraryDetailBinding: ActivityEpustakaDetailBinding

    companion object {}

    override fun setLayout(): View {
        activityELibraryDetailBinding = ActivityEpustakaDetailBinding.inflate(layoutInflater)
        return activityELibraryDetailBinding.root
    }

    override fun statusBarColor() = 0

    /**
     * The order matters: extras must be read before initActionFrom, because a link can replace the
     * id and the detail request then reads it.
     */
    override fun setupUI(bundle: Bundle?) {

        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // Setup image zoomable
        setupImageZoomable()

        // init extra
        initExtras()

        // init action from
        initActionFrom()

        if (notificationId != null) {
            updateIsReadNotification()
        }

        // get response
        getResponse()

        //notify
        initNotify()
    }

    private fun setupImageZoomable() {
        imageZoomHelper = ImageZoomHelper(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button takes the same path as the back key.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * After the default back handling, a screen opened from a link also opens the landing page, so
     * the user does not leave the app.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromActionView) {
            startActivity(
                Intent(this@EPustakaDetailAct, LandingPageAct::class.java)
                    .putExtra("load_type", 122)
            )
            finish()
        } else finish()
    }

    private fun initActionFrom() {
        // An empty stored user_id counts as signed out. The screen closes, the intro screen starts
        // on a cleared task, and no detail request is sent.
        if (PreferenceManager.getInstance().getString(
                "user_id",
                ""
            ) == ""
        ) {
            finish()
            val intent = Intent(this, IntroAct::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            val action = intent?.action
            val data: Uri? = intent?.data
            if (action != null && action == Intent.ACTION_VIEW) {
                // Takes the second path segment as the id; for example, segments [x, abc] give
                // "abc". The path needs at least two segments.
                eLibraryId = data!!.pathSegments[1]
                fromActionView = true
            }

            //get detail data
            getELibraryDetail()
        }
    }

    private fun initExtras() {
        // An extra that is present but null becomes an empty string.
        if (intent != null && intent.hasExtra("epustaka_id")) eLibraryId =
            intent.getStringExtra("epustaka_id") ?: ""

        if (intent != null && intent.hasExtra("load_from")) loadFrom =
            intent.getIntExtra("load_from", 0)

        if (intent != null && intent.hasExtra("notification_id")) notificationId =
            intent.getStringExtra("notification_id")

        // get elibrary local data
        getELibraryLocalData()
    }

    private fun updateIsReadNotification() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("notification_id", notificationId.toString())
        notificationViewModel.updateIsReadNotifications(-1, jsonObject)
    }

    private fun getELibraryLocalData() {
        // Parses the same cached file into ProfileModel.Data, using a TypeToken for the generic
        // type.
        if (getJsonFile("elibrary_profile_data") != null) {
            profileModel = Gson().fromJson<ProfileModel.Data>(
                getJsonFile("elibrary_profile_data"),
                object : TypeToken<ProfileModel.Data>() {}.type
            )
        }
    }

    /**
     * Runs once per successful response. Admins get the tab-layout toolbar with no title; everyone
     * else gets the plain toolbar titled with title_epustaka.
     */
    private fun setFragment() {
        if (isELibraryAdmin()) {
            TransitionManager.beginDelayedTransition(activityELibraryDetailBinding.root)
            activityELibraryDetailBinding.incTabLayout.root.visibility = View.VISIBLE
            activityELibraryDetailBinding.incToolbar.root.visibility = View.GONE
            setupToolbar(
                activityELibraryDetailBinding.incTabLayout.toolbarCustom.id, true, "", R.color.white, 4f
            )
        } else {
            TransitionManager.beginDelayedTransition(activityELibraryDetailBinding.root)
            activityELibraryDetailBinding.incTabLayout.root.visibility = View.GONE
            activityELibraryDetailBinding.incToolbar.root.visibility = View.VISIBLE

            setupToolbar(
                activityELibraryDetailBinding.incToolbar.toolbar.id, true, getString(R.string.title_epustaka), R.color.white, 4f
            )
        }

        // One Bundle instance serves as the arguments of both fragments.
        val bundle = Bundle()
        bundle.putString("epustaka_id", eLibraryId)
        bundle.putSerializable("epustaka", epustaka)
        bundle.putInt("load_from", loadFrom)

        val listTitle = arrayOf(
            getString(R.string.profile_beranda_tab_title),
            getString(R.string.profile_activity_tab_title)
        )

        val listFragment = mutableListOf<Fragment>()
        val profileFragment =
            EpustakaDetailInfoFragment().also { it.arguments = bundle }
        listFragment.add(profileFragment)
        // Only admins get the timeline page, so the pager has two pages for them and one for
        // everyone else.
        if (isELibraryAdmin()) {
            val activityFragment =
                EpustakaDetailTimelineFragment().also { it.arguments = bundle }
            listFragment.add(activityFragment)

            // add tablayout
            activityELibraryDetailBinding.incTabLayout.tabLayoutCustom.addTab(
                activityELibraryDetailBinding.incTabLayout.tabLayoutCustom.newTab().setText(listTitle[0])
            )
            activityELibraryDetailBinding.incTabLayout.tabLayoutCustom.addTab(
                activityELibraryDetailBinding.incTabLayout.tabLayoutCustom.newTab().setText(listTitle[1])
            )
        }

        activityELibraryDetailBinding.viewPagerEpustakaDetail.adapter =
            BaseViewPager2Adapter(this, listFragment)
        // Setting the limit to the page count keeps every page alive, one or two of them.
        activityELibraryDetailBinding.viewPagerEpustakaDetail.offscreenPageLimit =
            listFragment.size
        // Swiping is turned off, so pages change only through onTabSelected.
        activityELibraryDetailBinding.viewPagerEpustakaDetail.isUserInputEnabled = false
        activityELibraryDetailBinding.incTabLayout.tabLayoutCustom.addOnTabSelectedListener(this)

        // Attaching the mediator fills the tab layout from the adapter and takes each tab's text
        // from listTitle by position.
        TabLayoutMediator(
            activityELibraryDetailBinding.incTabLayout.tabLayoutCustom,
            activityELibraryDetailBinding.viewPagerEpustakaDetail
        ) { tab, position -> tab.text = listTitle[position] }.attach()

        // Makes the first tab bold and selects it, so the tab layout starts in its selected style.
        setOnSelectedView(activityELibraryDetailBinding.incTabLayout.tabLayoutCustom)
    }

    /**
     * The result comes back through eLibraryViewModel.response, which getResponse observes.
     */
    private fun getELibraryDetail(): Job = eLibraryViewModel.getEPustakaDetail(1, eLibraryId)

    private fun getResponse() {
        eLibraryViewModel.response.observe(this) {
            // A code 0 response closes the screen only when its payload is the string "404"; other
            // payloads and any other codes do nothing.
            when (it.code) {
                0 -> {
                    if ((it.response as String) == "404") {
                        toast(this, getString(R.string.message_epustaka_not_found))
                        finish()
                    }
                }
                1 -> {
                    // Expects a non-null data field. The admin check inside setFragment needs this
                    // value.
                    epustaka = (it.response as EpustakaModel).data!!
                    setFragment()
                }
            }
        }
    }

    /**
     * Reads epustaka, so it must be assigned before this is called; an unassigned profileModel gives false. True only
     * if the profile's list holds this id and the collection has DRM items; an empty list gives
     * false.
     */
    internal fun isELibraryAdmin(): Boolean {
        // Example: if the profile ids are [a, b], eLibraryId is b and collectionCountDrm is 3, the
        // result is true; with a count of 0 it is false.
        var isLibraryAdmin = false
        if (::profileModel.isInitialized && profileModel.epustaka.isNotEmpty()) {
            if (profileModel.epustaka.any { epustaka -> epustaka.id == eLibraryId }) {
                if (epustaka.collectionCountDrm > 0) isLibraryAdmin = true
            }
        }
        return isLibraryAdmin
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // This is the only place that changes the page, because swiping is turned off.
        activityELibraryDetailBinding.viewPagerEpustakaDetail.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    private fun setOnSelectedTab(isSelected: Boolean, tab: TabLayout.Tab) {
        // Depends on the tab layout's view tree: the first child holds one LinearLayout per tab,
        // and the title TextView sits at index 1. For example, tab 1 maps to row child 1, then its
        // child 1.
        val vg = activityELibraryDetailBinding.incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab.position) as LinearLayout
        val tabTextView = vgTab.getChildAt(1) as TextView

        if (isSelected) {
            // Passing the current typeface keeps the font family and adds bold. Unselecting resets
            // to the default typeface in normal style.
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
        } else {
            tabTextView.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun setOnSelectedView(layout: TabLayout) {
        val tab = layout.getTabAt(0)
        if (tab != null) {
            val vg = layout.getChildAt(0) as ViewGroup
            val vgTab = vg.getChildAt(tab.position) as LinearLayout
            val tabTextView = vgTab.getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
            tab.select()
        }
    }

    private fun initNotify() {
        // These flags are captured by the callback, so their values persist from one event to the
        // next.
        var progressELibraryInfo = false
        var progressELibraryTimeline = false

        getNotify(compositeDisposable) {
            // Events with any other TAG only repeat the check below.
            when (it.TAG) {
                "update_progress_elibrary_info" -> progressELibraryInfo = it.response as Boolean
                "update_progress_elibrary_timeline" -> progressELibraryTimeline = it.response as Boolean
            }

            // Admins wait for both tabs to finish loading, others only for the info tab
            if (isELibraryAdmin()) {
                // Example: the info event arrives true first and the bar stays; when the timeline
                // event arrives true, the bar hides.
                if (progressELibraryInfo && progressELibraryTimeline) {
                    activityELibraryDetailBinding.toolbarProgressEpustakaDetail.visibility =
                        View.GONE
                }
            } else if (progressELibraryInfo) {
                activityELibraryDetailBinding.toolbarProgressEpustakaDetail.visibility =
                    View.GONE
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The zoom helper sees every touch first. When it consumes one, the views below never
        // receive it.
        if (ev != null && imageZoomHelper.onDispatchTouchEvent(ev)) return true
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the getNotify subscription, so its callback no longer touches the
        // destroyed views.
        compositeDisposable.clear()
    }
}
