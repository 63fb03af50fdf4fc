/*
 * Shows a user's profile as two tabbed pages, an info page and a timeline page, in a ViewPager2
 * with swiping turned off so only tab taps change the page. setupUI builds the toolbar, the zoom
 * helper and the pages, then subscribes to notifications. The user_id from the launching intent
 * reaches both fragments through one shared Bundle. Tab callbacks switch the page and bold the
 * selected label, and a success notification hides the toolbar progress bar. Touch events go to
 * the zoom helper before normal dispatch, and the notification subscription lives until onDestroy.
 */
package mam.reader.ilibrary.profile

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.utils.ImageZoomHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityProfileBinding
import mam.reader.ilibrary.profile.fragment.ProfileInfoFragment
import mam.reader.ilibrary.profile.fragment.ProfileTimelineFragment

class ProfileAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var activityProfileBinding: ActivityProfileBinding
    /**
     * Set in setupUI; dispatchTouchEvent reads it, so it must be set before the first touch
     * arrives, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var imageZoomHelper: ImageZoomHelper
    private var userId: String? = null
    /**
     * Holds the subscription made in initNotify until onDestroy disposes it.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun setLayout(): View {
        activityProfileBinding = ActivityProfileBinding.inflate(layoutInflater)
        return activityProfileBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            activityProfileBinding.incTabLayout.toolbarCustom.id,
            true,
            "",
            R.color.white,
            4f
        )
        setupImageZoomable()
        setFragment()
        initNotify()
    }

    private fun initNotify() {
        getNotify(compositeDisposable) {
            // Only an event whose TAG equals the success label hides the progress bar; other
            // events are ignored, and nothing here shows the bar again.
            if (it.TAG == resources.getString(R.string.label_progress_success)) {
                activityProfileBinding.toolbarProgressProfile.visibility = View.GONE
            }
        }
    }

    private fun setFragment() {
        // Null when the extra is missing, in which case both fragments receive a null user_id.
        userId = intent.getStringExtra("user_id")
        val bundle = Bundle()
        bundle.putString("user_id", userId)

        val profileInfoFragment = ProfileInfoFragment.newInstance()
        val profileTimelineFragment = ProfileTimelineFragment.newInstance()
            // Both fragments get the same Bundle instance, so they read the same user_id.
            profileInfoFragment.arguments = bundle
        profileTimelineFragment.arguments = bundle
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(profileInfoFragment)
        fragments.add(profileTimelineFragment)

        val titles = arrayOf(
            resources.getString(R.string.profile_beranda_tab_title),
            resources.getString(R.string.profile_activity_tab_title)
        )

        // TabLayoutMediator.attach below clears these tabs and rebuilds them from the adapter,
        // naming them through its lambda, so titles must stay in the same order as fragments.
        activityProfileBinding.incTabLayout.tabLayoutCustom.addTab(
            activityProfileBinding.incTabLayout.tabLayoutCustom.newTab().setText((titles[0]))
        )
        activityProfileBinding.incTabLayout.tabLayoutCustom.addTab(
            activityProfileBinding.incTabLayout.tabLayoutCustom.newTab().setText(titles[1])
        )

        activityProfileBinding.viewPagerProfile.adapter = BaseViewPager2Adapter(this, fragments)
        // The limit equals the page count (2), so both fragments stay created while the other is
        // shown.
        activityProfileBinding.viewPagerProfile.offscreenPageLimit = fragments.size
        activityProfileBinding.viewPagerProfile.isUserInputEnabled = false

        // Registered alongside the mediator's own listener; onTabSelected also sets currentItem,
        // because the pager cannot be swiped.
        activityProfileBinding.incTabLayout.tabLayoutCustom.addOnTabSelectedListener(this)
        TabLayoutMediator(
            activityProfileBinding.incTabLayout.tabLayoutCustom,
            activityProfileBinding.viewPagerProfile
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = (titles[position])
        }.attach()

        // Bolds and selects the first tab after the mediator has rebuilt the tabs.
        setOnSelectedView(activityProfileBinding.incTabLayout.tabLayoutCustom)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    private fun setupImageZoomable() {
        imageZoomHelper = ImageZoomHelper(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        activityProfileBinding.viewPagerProfile.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    /**
     * Walks the TabLayout view tree: child 0 is the strip holding the tab views, the child at
     * tab.position is the tab, and that tab's child 1 is the label. The casts throw if the tree
     * differs. The selected label keeps its typeface family and turns bold, while null on unselect
     * falls back to the default typeface with the NORMAL style.
     */
    private fun setOnSelectedTab(isSelected: Boolean, tab: TabLayout.Tab) {
        if (isSelected) {
            val tabs = activityProfileBinding.incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup
            val tabLayoutContainer = tabs.getChildAt(tab.position) as LinearLayout
            val tabTextView = tabLayoutContainer.getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
        } else {
            val tabs = activityProfileBinding.incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup
            val tabLayoutContainer = tabs.getChildAt(tab.position) as LinearLayout
            val tabTextView = tabLayoutContainer.getChildAt(1) as TextView
            tabTextView.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun setOnSelectedView(layout: TabLayout) {
        // The label is bolded here directly as well as through select(), so tab 0 is bold even if
        // select() does not fire onTabSelected because the tab is already selected.
        val tab = layout.getTabAt(0)
        if (tab != null) {
            val tabs = layout.getChildAt(0) as ViewGroup
            val tabLayoutContainer = tabs.getChildAt(tab.position) as LinearLayout
            val tabTextView = tabLayoutContainer.getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
            tab.select()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button acts as back; the method still returns the superclass
            // result.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Ends the notification subscription before the superclass tears down the activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * && binds tighter than ||: when the zoom helper consumes the event, super is skipped and the
     * views never see it; a null event skips the helper and goes straight to super.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        return (motionEvent != null
                && imageZoomHelper.onDispatchTouchEvent(motionEvent) || super.dispatchTouchEvent(
            motionEvent
        ))
    }
}
