/*
 * Shows a user's follower and following lists as two tabs over a ViewPager2, with the selected
 * tab's title drawn in bold. setupUI builds the binding's toolbar and tabs, then setFragment wires
 * the pager adapter, this activity as tab listener and a TabLayoutMediator, and finally initNotify
 * subscribes to notifications from both lists. The toolbar progress view is hidden once both
 * "update_follower" and "update_following" have reported true. Leaving by back or the home arrow
 * sends a "refreshSuggestFriend" notification.
 */
package mam.reader.ilibrary.follow

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.disposables.CompositeDisposable

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityUserFollowTabBinding
import mam.reader.ilibrary.follow.fragment.FollowerFragment
import mam.reader.ilibrary.follow.fragment.FollowingFragment

class UserFollowTabAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener {
    /**
     * Holds the notification subscription from initNotify; onDestroy clears it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityUserFollowTabBinding = ActivityUserFollowTabBinding.inflate(layoutInflater)
        return activityUserFollowTabBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(activityUserFollowTabBinding.incTabLayout.toolbarCustom.id, true, "", R.color.white, 4f)
        activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.addTab(
            activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.newTab().setText(getString(R.string.label_follower))
        )
        activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.addTab(
            activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.newTab().setText(getString(R.string.label_following))
        )
        setFragment()
        initNotify()
    }

    private fun initNotify() {
        // These flags live on in the lambda across events, so each report only updates its own
        // side; a later false turns a flag off but nothing shows the progress again.
        var isFollower = false
        var isFollowing = false
        compositeDisposable.getNotify {
            when (it.TAG) {
                "update_follower" -> {
                    // The cast throws ClassCastException if the response is not a Boolean.
                    isFollower = it.response as Boolean
                }
                "update_following" -> {
                    isFollowing = it.response as Boolean
                }
            }
            // Hide the progress once both lists have reported in
            if (isFollower && isFollowing) activityUserFollowTabBinding.toolbarProgressFollow.visibility = View.GONE
        }
    }

    private fun setFragment() {
        val follower = FollowerFragment()
        val following = FollowingFragment()
        val fra = arrayListOf<Fragment>()
        fra.add(follower)
        fra.add(following)

        val string = arrayOf(getString(R.string.label_follower), getString(R.string.label_following))

        activityUserFollowTabBinding.viewPagerFollow.adapter =
            BaseViewPager2Adapter(this, fra)
        // With two pages, a limit of 2 keeps both fragments alive next to whichever one is
        // showing.
        activityUserFollowTabBinding.viewPagerFollow.offscreenPageLimit = fra.size

        activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.addOnTabSelectedListener(this)

        // attach fills the tab list from the adapter and titles each tab by position: page 0 gets
        // string[0] (follower), page 1 gets string[1] (following).
        TabLayoutMediator(
            activityUserFollowTabBinding.incTabLayout.tabLayoutCustom,
            activityUserFollowTabBinding.viewPagerFollow
        ) { tab, position ->
            tab.text = string[position]
        }.attach()

        // Bolds the first tab's title and selects it, so the first page starts in the selected
        // style.
        setOnSelectedView(activityUserFollowTabBinding.incTabLayout.tabLayoutCustom)
    }

    override fun onDestroy() {
        // Disposing here stops the notification callback from touching the binding after the
        // activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after super.onBackPressed, so the notification still goes out as the activity
        // finishes.
        sendNotify("refreshSuggestFriend", true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar home arrow through onBackPressed so it also sends the refresh
            // notification.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Keeps the pager in step when the user taps a tab.
        activityUserFollowTabBinding.viewPagerFollow.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    // The tab strip is the first child of the TabLayout; each tab view holds its title at index 1
    private fun setOnSelectedTab(isSelect: Boolean, tab: TabLayout.Tab) {
        // Bold keeps the title's current typeface, while unselecting passes null, which returns
        // the title to the default family in normal style.
        if (isSelect) {
            val tabViewIsSelect =
                (activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup).getChildAt(
                    tab.position
                )
            val isSelectTitle = (tabViewIsSelect as LinearLayout).getChildAt(1) as TextView
            isSelectTitle.setTypeface(isSelectTitle.typeface, Typeface.BOLD)
        } else {
            val tabViewIsNotSelect =
                (activityUserFollowTabBinding.incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup).getChildAt(tab.position)
            val isNotSelectTitle = (tabViewIsNotSelect as LinearLayout).getChildAt(1) as TextView
            isNotSelectTitle.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun setOnSelectedView(tabLayout: TabLayout) {
        // getTabAt returns null if the layout has no tabs, in which case nothing is styled or
        // selected.
        val tab = tabLayout.getTabAt(0)
        if (tab != null) {
            val tabView = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)
            val tabTitle = (tabView as LinearLayout).getChildAt(1) as TextView
            tabTitle.setTypeface(tabTitle.typeface, Typeface.BOLD)
            tab.select()
        }
    }

    /**
     * Assigned in setLayout; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var activityUserFollowTabBinding: ActivityUserFollowTabBinding
}
