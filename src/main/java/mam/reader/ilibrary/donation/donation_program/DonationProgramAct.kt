/*
 * Shows donation programs as swipeable pages under a row of tab buttons, with both chosen by the
 * digits of the donation_numbers integer resource. Digits 1 to 4 each enable one program (charity,
 * book, video, audio), always in that order, so the button list and the fragment list share
 * indexes. initView fills the button list and lays out the row. initViewPagerAndButtons then
 * builds the pages and links them both ways: button clicks move the pager, and page changes
 * restyle the buttons through setActive.
 */
package mam.reader.ilibrary.donation.donation_program

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationProgramBinding
import mam.reader.ilibrary.donation.donation_program.fragment.DonationProgramAudioFragment
import mam.reader.ilibrary.donation.donation_program.fragment.DonationProgramBookFragment
import mam.reader.ilibrary.donation.donation_program.fragment.DonationProgramCharityFragment
import mam.reader.ilibrary.donation.donation_program.fragment.DonationProgramVideoFragment

class DonationProgramAct : BaseBindingActivity() {
    /**
     * Visible program buttons in digit order 1 to 4; index i is the button for pager page i.
     */
    private val buttons = arrayListOf<Button>()
    private lateinit var activityDonationProgramBinding: ActivityDonationProgramBinding
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    private var pagerPosition:Int = 0

    override fun setLayout(): View {
        activityDonationProgramBinding = ActivityDonationProgramBinding.inflate(layoutInflater)
        return activityDonationProgramBinding.root
    }

    /**
     * initView must run first, because it fills buttons, which setActive(0) in
     * initViewPagerAndButtons indexes into.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        val judulToolbar = getString(R.string.donation_program)
        setupToolbar(R.id.toolbar, true, judulToolbar, R.color.white, 4F)

        initView()
        initViewPagerAndButtons()

    }

    /**
     * The toolbar's up arrow acts as back; the super result is still returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        // The integer is read as decimal text and split into digit characters, so a value of 312
        // gives '3', '1', '2'.
        val angkaDKDP = resources.getInteger(R.integer.donation_numbers).toString().toCharArray()
        val angkaDKDPDistinct = angkaDKDP.distinct()

        // Each digit in donation_numbers enables one program button
        if (angkaDKDPDistinct.toString().contains("1")) {
            buttons.add(activityDonationProgramBinding.btnCharityDonationProgram)
            activityDonationProgramBinding.btnCharityDonationProgram.visibility = View.VISIBLE
        }
        if (angkaDKDPDistinct.toString().contains("2")) {
            buttons.add(activityDonationProgramBinding.btnBookDonationProgram)
            activityDonationProgramBinding.btnBookDonationProgram.visibility = View.VISIBLE
        }
        if (angkaDKDPDistinct.toString().contains("3")) {
            buttons.add(activityDonationProgramBinding.btnVideoDonationProgram)
            activityDonationProgramBinding.btnVideoDonationProgram.visibility = View.VISIBLE
        }
        if (angkaDKDPDistinct.toString().contains("4")) {
            buttons.add(activityDonationProgramBinding.btnAudioDonationProgram)
            activityDonationProgramBinding.btnAudioDonationProgram.visibility = View.VISIBLE
        }

        // The number of distinct digits picks the layout: with one, btnDonationProgram is hidden;
        // with two, the buttons get side margins; other counts keep the XML layout.
        when(angkaDKDPDistinct.size){
            1->{
                activityDonationProgramBinding.btnDonationProgram.visibility = View.GONE
            }
            2->{
                val paddingDp = 32
                val density = resources.displayMetrics.density
                // 32 is multiplied by density, so density 2.0 gives 64 and density 3.0 gives 96.
                val marginEndStart = (paddingDp * density).toInt()

                // Weight 1 with MATCH_PARENT lets the buttons share the row's width equally; one
                // params object is assigned to all four buttons, hidden ones included.
                val layout = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
                layout.setMargins(marginEndStart, 0, marginEndStart, 0)

                activityDonationProgramBinding.btnCharityDonationProgram.layoutParams = layout
                activityDonationProgramBinding.btnBookDonationProgram.layoutParams = layout
                activityDonationProgramBinding.btnAudioDonationProgram.layoutParams = layout
                activityDonationProgramBinding.btnVideoDonationProgram.layoutParams = layout

            }
        }

    }

    private fun initViewPagerAndButtons() {
        // Reads the same digits as initView, so the same programs are enabled here.
        val angkaDKDP = resources.getInteger(R.integer.donation_numbers).toString().toCharArray()
        val angkaDKDPDistinct = angkaDKDP.distinct()
        val angkaDKDPDistinctString = angkaDKDPDistinct.toString()

        val dkdp1 = DonationProgramCharityFragment()
        val dkdp2 = DonationProgramBookFragment()
        val dkdp3 = DonationProgramVideoFragment()
        val dkdp4 = DonationProgramAudioFragment()

        // Pages are added in the same digit order as the buttons in initView, so a page index and
        // its button index match.
        val arrayFragment = arrayListOf<Fragment>()
        if (angkaDKDPDistinctString.contains("1")) {
            arrayFragment.add(dkdp1)
        }
        if (angkaDKDPDistinctString.contains("2")) {
            arrayFragment.add(dkdp2)
        }
        if (angkaDKDPDistinctString.contains("3")) {
            arrayFragment.add(dkdp3)
        }
        if (angkaDKDPDistinctString.contains("4")) {
            arrayFragment.add(dkdp4)
        }

        activityDonationProgramBinding.viewpagerDonationProgram.adapter = BaseViewPager2Adapter(this@DonationProgramAct,arrayFragment)
        // Keeps every page alive offscreen rather than rebuilding it when swiped away.
        activityDonationProgramBinding.viewpagerDonationProgram.offscreenPageLimit = arrayFragment.size
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            // Runs on swipes and on setCurrentItem from the button clicks, keeping the highlighted
            // button in step with the page.
            override fun onPageSelected(position: Int) {
                setActive(position)
                pagerPosition = position
                super.onPageSelected(position)
            }
        }
        activityDonationProgramBinding.viewpagerDonationProgram.registerOnPageChangeCallback(onPageChangeCallback)
        // Highlights the first button at start without waiting for a page event.
        if (arrayFragment.size >= 1) { setActive(0) }

        activityDonationProgramBinding.btnCharityDonationProgram.setOnClickListener {
            // Each click looks up its fragment's position in the list, which is that fragment's
            // page index.
            activityDonationProgramBinding.viewpagerDonationProgram.setCurrentItem(arrayFragment.indexOf(dkdp1)) }
        activityDonationProgramBinding.btnBookDonationProgram.setOnClickListener {
            activityDonationProgramBinding.viewpagerDonationProgram.setCurrentItem(arrayFragment.indexOf(dkdp2)) }
        activityDonationProgramBinding.btnVideoDonationProgram.setOnClickListener {
            activityDonationProgramBinding.viewpagerDonationProgram.setCurrentItem(arrayFragment.indexOf(dkdp3)) }
        activityDonationProgramBinding.btnAudioDonationProgram.setOnClickListener {
            activityDonationProgramBinding.viewpagerDonationProgram.setCurrentItem(arrayFragment.indexOf(dkdp4)) }

    }

    /**
     * Resets every button to the outlined primary-color style, then gives the one at idx white
     * bold text on a gradient background. idx must be a valid index into buttons.
     */
    private fun setActive(idx: Int) {
        for (btn in buttons) {
            btn.setTextColor(ContextCompat.getColor(applicationContext, R.color.mocoColorPrimary))
            btn.setBackgroundResource(R.drawable.button_round_border)
            btn.typeface = ResourcesCompat.getFont(applicationContext, R.font.roboto_medium)
        }
        buttons[idx].setTextColor(Color.WHITE)
        // Bold is applied on top of the roboto_medium typeface set in the loop.
        buttons[idx].setTypeface(buttons[idx].typeface, Typeface.BOLD)
        buttons[idx].setBackgroundResource(R.drawable.button_gradient_blue_round)
    }

    override fun onDestroy() {
        // Removes the callback registered in initViewPagerAndButtons; this relies on setupUI
        // having run so the lateinit field is set.
        activityDonationProgramBinding.viewpagerDonationProgram.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroy()
    }

    override fun statusBarColor(): Int {
        return 0
    }
}
