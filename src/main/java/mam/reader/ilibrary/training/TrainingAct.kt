/*
 * Shows a training's content as two swipeable pages, attachments and then video, held by a
 * ViewPager2 and mirrored by a TabLayout. TabLayoutMediator sets the tab titles, and the activity
 * also listens for tab changes itself: selecting a tab moves the pager and bolds that tab's label,
 * and unselecting returns the label to normal weight. The bolding reaches into the TabLayout's own
 * child views, so it depends on that view tree keeping its current shape.
 */
package mam.reader.ilibrary.training

import android.graphics.Typeface
import android.os.Bundle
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
import mam.reader.ilibrary.databinding.ActivityTrainingBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.training.fragment.TrainingAttachmentFragment
import mam.reader.ilibrary.training.fragment.TrainingVideoFragment

class TrainingAct: BaseBindingActivity(), TabLayout.OnTabSelectedListener, OnClickListener {

    private lateinit var activityTrainingBinding: ActivityTrainingBinding

    private var fragment = arrayListOf<Fragment>()
    private lateinit var fragmentAttachment: TrainingAttachmentFragment
    private lateinit var fragmentVideo: TrainingVideoFragment

    override fun statusBarColor(): Int = 0

    override fun setLayout(): View {
        activityTrainingBinding = ActivityTrainingBinding.inflate(layoutInflater)
        return activityTrainingBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        initViewPager()
    }

    private fun initViewPager() {
        fragmentAttachment = TrainingAttachmentFragment()
        fragmentVideo = TrainingVideoFragment()

        fragment.add(fragmentAttachment)
        fragment.add(fragmentVideo)

        activityTrainingBinding.viewPager.apply {
            adapter = BaseViewPager2Adapter(this@TrainingAct, fragment)
            // A limit equal to the page count keeps both fragments alive once created, so
            // switching tabs does not rebuild them.
            offscreenPageLimit = fragment.size
        }
        activityTrainingBinding.tabLayout.addOnTabSelectedListener(this@TrainingAct)
        val titles = arrayOf(getString(R.string.label_attachment), getString(R.string.label_video))
        // Titles follow the order in which the fragments were added: index 0 is the attachment
        // page and index 1 is the video page.
        TabLayoutMediator(activityTrainingBinding.tabLayout, activityTrainingBinding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        setOnSelectedView(activityTrainingBinding.tabLayout)
    }

    private fun setOnSelectedView(layout: TabLayout) {
        // Bolds the first tab directly rather than waiting for onTabSelected, then selects it so
        // the pager and tabs agree on page 0.
        layout.getTabAt(0)?.apply {
            // Child 0 of the TabLayout is the strip that holds one view per tab, and child 1 of
            // each tab view is cast to its label TextView.
            val vGroup = layout.getChildAt(0) as ViewGroup
            val vGroupTab = vGroup.getChildAt(this@apply.position) as LinearLayout
            val tab = vGroupTab.getChildAt(1) as TextView
            tab.setTypeface(tab.typeface, Typeface.BOLD)
            select()
        }
    }

    private fun setOnSelectedTab(boolean: Boolean, tab: TabLayout.Tab) {
        if (boolean) {
            val vGroup = activityTrainingBinding.tabLayout.getChildAt(0) as ViewGroup
            val vGroupTab = vGroup.getChildAt(tab.position) as LinearLayout
            val tv = vGroupTab.getChildAt(1) as TextView
            // Selecting keeps the label's current typeface and only adds bold.
            tv.setTypeface(tv.typeface, Typeface.BOLD)
        } else {
            val vGroup = activityTrainingBinding.tabLayout.getChildAt(0) as ViewGroup
            val vGroupTab = vGroup.getChildAt(tab.position) as LinearLayout
            val tv = vGroupTab.getChildAt(1) as TextView
            // Unselecting passes null, so the label falls back to the default typeface at normal
            // weight.
            tv.setTypeface(null, Typeface.NORMAL)
        }
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setOnSelectedTab(false, tab!!)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Keeps the pager in step when the user taps a tab instead of swiping.
        activityTrainingBinding.viewPager.currentItem = tab?.position!!
        setOnSelectedTab(true, tab)
    }

    override fun onClick(position: Int, extra: Int) {
    }

}
