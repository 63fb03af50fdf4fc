/*
 * Shows a screen with two tabs, donation status and donation history, each backed by a fragment in
 * a ViewPager2. TabLayoutMediator links the TabLayout to the pager and labels each tab. The
 * activity also listens for tab changes and switches the label between bold and normal by reaching
 * into the TabLayout's child views. setupUI builds the toolbar and then the pager, and the first
 * tab is bolded once the tabs exist.
 */
package mam.reader.ilibrary.donation.donation_box

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationBoxBinding
import mam.reader.ilibrary.donation.donation_box.fragment.DonationBoxHistoryFragment
import mam.reader.ilibrary.donation.donation_box.fragment.DonationBoxStatusFragment

class DonationBoxAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener {

    /**
     * Assigned in setLayout; any access before that assignment throws because the property is
     * lateinit.
     */
    private lateinit var activityDonationBoxBinding: ActivityDonationBoxBinding

    override fun setLayout(): View {
        activityDonationBoxBinding = ActivityDonationBoxBinding.inflate(layoutInflater)
        return activityDonationBoxBinding.root
    }

    override fun setupUI(bundle: Bundle?) {
        val title = getString(R.string.donation_box)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4F)
        setFragment()
    }

    override fun statusBarColor(): Int {
        return 0
    }

    private fun setFragment() = with(activityDonationBoxBinding){
        // The two arrays must stay in the same order: position 0 is status and position 1 is
        // history, and the mediator labels tab pos with pageTitles[pos].
        val fragment = arrayListOf<Fragment>(DonationBoxStatusFragment(), DonationBoxHistoryFragment())
        val pageTitles = arrayOf(getString(R.string.donation_box_status), getString(R.string.donation_box_history))
        viewPagerDonation.adapter = BaseViewPager2Adapter(this@DonationBoxAct, fragment)
        // The limit equals the page count (2), so the neighbouring page is created and kept
        // instead of being rebuilt on every swipe.
        viewPagerDonation.offscreenPageLimit = fragment.size
        tabLayoutDonation.addOnTabSelectedListener(this@DonationBoxAct)
        TabLayoutMediator(tabLayoutDonation, viewPagerDonation) { tab, pos ->
            tab.text = pageTitles[pos]
        }.attach()
        // This must run after attach(), because attach() fills the tabs from the adapter; before
        // that, getTabAt(0) would return null.
        setOnSelectedView(tabLayoutDonation)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home triggers back navigation, but the result still comes from super rather than
            // returning true.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("RestrictedApi")
    override fun onTabSelected(tab: TabLayout.Tab) = with(activityDonationBoxBinding){
        viewPagerDonation.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    /**
     * Resets the label of the tab that lost selection, so only one tab shows bold at a time.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    /**
     * Left empty: the tab is already bold, so nothing changes.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    @SuppressLint("RestrictedApi")
    private fun setOnSelectedTab(isSelect: Boolean, tab: TabLayout.Tab) = with(activityDonationBoxBinding){
        // Child 0 of the TabLayout holds the tab views, the child at tab.position is that tab's
        // LinearLayout, and its child 1 is the label TextView; any other layout makes these casts
        // throw ClassCastException.
        if(isSelect){
            val tabText = ((tabLayoutDonation.getChildAt(0) as ViewGroup).getChildAt(
                tab.position) as LinearLayout).getChildAt(1) as TextView
            // Keeps the current typeface family and adds bold, whereas the unselect branch passes
            // null and falls back to the default typeface.
            tabText.setTypeface(tabText.typeface, Typeface.BOLD)
        }
        else{
            (((tabLayoutDonation.getChildAt(0) as ViewGroup).getChildAt(
                tab.position) as LinearLayout).getChildAt(1) as TextView).setTypeface(null, Typeface.NORMAL)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setOnSelectedView(layout: TabLayout) {
        // The mediator has already selected tab 0 by the time this runs, so select() counts as a
        // reselect and onTabSelected does not fire; that is why the label is bolded directly here.
        val tabFirst = layout.getTabAt(0)
        if (tabFirst != null) {
            val tabText = ((layout.getChildAt(0) as ViewGroup).getChildAt(
                tabFirst.position) as LinearLayout).getChildAt(1) as TextView
            tabText.setTypeface(tabText.typeface, Typeface.BOLD)
            tabFirst.select()
        }
    }
}
