/*
 * Hosts the shelf screen: a ViewPager2 of four or five fragment pages, with a donation page only
 * when the donation_feature flag is on, driven by a TabLayout whose selected label is drawn bold.
 * setupUI wires everything in a fixed order: it assigns activity, builds the pages, creates the
 * DLSViewModel, sets up the DLS bar, subscribes to notifications and finally observes the view
 * model. Codes from responseDLS are routed to the dls helpers or, for 201, to a preference reset
 * and a restart at IntroAct, while connection updates are stored in GlobalApp. The notification
 * subscription is held in mDisposable until onDestroy.
 */
package mam.reader.ilibrary.shelf

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.model.response.ConnectionStatusModel
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.ActivityShelfBinding
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dls.handleCheckDLSUDP
import mam.reader.ilibrary.dls.handleCheckEmail
import mam.reader.ilibrary.dls.handleLoginSwitch
import mam.reader.ilibrary.dls.observeConnectionLiveData
import mam.reader.ilibrary.dls.rollbackMode
import mam.reader.ilibrary.dls.setupDLSBar
import mam.reader.ilibrary.dls.updateDLSToolbar
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.shelf.fragment.DonationFragment
import mam.reader.ilibrary.shelf.fragment.HistoryFragment
import mam.reader.ilibrary.shelf.fragment.LoanFragment
import mam.reader.ilibrary.shelf.fragment.QueueFragment
import mam.reader.ilibrary.shelf.fragment.ReviewFragment
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ShelfAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var activityShelfBinding: ActivityShelfBinding
    private lateinit var layoutMdlsBinding: LayoutMdlsBinding
    private val mDisposable = CompositeDisposable()
    private lateinit var mDlsViewModel: DLSViewModel

    private fun getResponse() {
        mDlsViewModel.apply {
            // Observers are bound to the activity's lifecycle, so they stop delivering once it is
            // destroyed; each branch casts dls.response to the type expected for that code, and
            // codes not listed are ignored.
            responseDLS.observe(activity) {
                val dls = it as ResponseHelper
                // Runs on every emission, before the code is checked, so the stored dls_password
                // entry is overwritten whatever the outcome.
                PreferenceManager.instance.putString("dls_password", "")
                when (dls.code) {
                    -2, 0 -> {
                        rollbackMode(activity, layoutMdlsBinding, dls.response as String)
                    }

                    55 -> {
                        handleLoginSwitch(activity, dls.response as LoginSwitchModel)
                    }

                    66 -> {
                        handleCheckEmail(
                            activity,
                            layoutMdlsBinding,
                            mDlsViewModel,
                            dls.response as CheckEmailModel
                        )
                    }

                    201 -> {
                        // Email not confirmed: clear preferences except mode and host, then return to intro
                        toast(activity, "Please confirm your email.")
                        // Mode and host are read before the clear below wipes them, then written
                        // back; a missing mode is restored as 1.
                        val mode = PreferenceManager.instance.getInt("mode", 1)
                        val baseUrlHost =
                            PreferenceManager.instance.getString("base_url_host", "")

                        PreferenceManager.basePreference.edit().clear().apply()
                        GlobalApp.instance?.googleSignOut()

                        PreferenceManager.instance.putInt("mode", mode)
                        PreferenceManager.instance.putString(
                            "base_url_host",
                            baseUrlHost!!
                        )
                        val intent = Intent(this@ShelfAct, IntroAct::class.java)
                        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from
                        // IntroAct cannot return to this shelf screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                }
            }

            connResponse.observe(activity) {
                val status = it as ConnectionStatusModel
                // The status is stored globally first, so observeConnectionLiveData runs only
                // after the new value is in place.
                GlobalApp.connectionStatus = status
                activity.runOnUiThread {
                    observeConnectionLiveData(activity)
                }
            }
        }
    }

    /**
     * Both bindings are assigned here; every later method reads them as lateinit fields and would
     * throw if this had not run yet.
     */
    override fun setLayout(): View {
        activityShelfBinding = ActivityShelfBinding.inflate(layoutInflater)
        layoutMdlsBinding = activityShelfBinding.mdls
        return activityShelfBinding.root
    }

    /**
     * Assigned at the very start of setupUI because initView, initNotify and the observers in
     * getResponse all pass it on.
     */
    lateinit var activity: BaseBindingActivity
    override fun setupUI(savedInstanceState: Bundle?) {
        activity = this
        val title = getString(R.string.shelf)
        setupToolbar(
            R.id.toolbar,
            true,
            title,
            R.color.colorWhite,
            0f
        )

        setupViewPager()
        // The view model must exist before initView and getResponse, which both use mDlsViewModel.
        setupViewModel()
        initView()
        initNotify()

        getResponse()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the item is still handed to super afterwards.
        if (item.itemId == android.R.id.home)
            finish()

        return super.onOptionsItemSelected(item)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    private fun setupViewPager() {
        // Page order must match tabTitle below: with donation off, positions 0 to 3 are borrow,
        // review, queue and history; with it on, donation is inserted at 1.
        val list = ArrayList<Fragment>()
        list.add(LoanFragment())
        if (resources.getBoolean(R.bool.donation_feature))
            list.add(DonationFragment())
        list.add(ReviewFragment())
        list.add(QueueFragment())
        list.add(HistoryFragment())
        activityShelfBinding.viewPager.adapter = BaseViewPager2Adapter(this, list)
        // Keeping every page offscreen means no fragment is dropped when moving between tabs.
        activityShelfBinding.viewPager.offscreenPageLimit = list.size
        // Swiping is disabled, so pages change only through tab taps.
        activityShelfBinding.viewPager.isUserInputEnabled = false
        activityShelfBinding.tabLayout.addOnTabSelectedListener(this)

        // The title array must have the same size as the page list, or tabTitle[position] would go
        // out of range.
        val tabTitle = if (resources.getBoolean(R.bool.donation_feature))
            arrayOf(
                getString(R.string.shelf_borrow),
                getString(R.string.shelf_donation),
                getString(R.string.shelf_review),
                getString(R.string.shelf_queue),
                getString(R.string.shelf_history)
            ) else arrayOf(
            getString(R.string.shelf_borrow),
            getString(R.string.shelf_review),
            getString(R.string.shelf_queue),
            getString(R.string.shelf_history)
        )
        TabLayoutMediator(
            activityShelfBinding.tabLayout, activityShelfBinding.viewPager,
        ) { tab, position ->
            tab.text = tabTitle[position]
        }.attach()

        setOnSelectedView(activityShelfBinding.tabLayout)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setOnSelectedTab(false, tab!!)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setOnSelectedTab(true, tab!!)
    }

    /**
     * Nothing is needed on reselection because the label is already bold.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Reaches into the TabLayout's view tree: child 0 is taken as the tab strip, its child at
     * tab.position as the tab view, and that view's child 1 as the label; the casts throw if the
     * structure differs. Unselecting resets the label to the default typeface rather than
     * stripping bold from the current one.
     */
    private fun setOnSelectedTab(selected: Boolean, tab: TabLayout.Tab) {
        if (selected) {
            val vg = activityShelfBinding.tabLayout.getChildAt(0) as ViewGroup
            val vgTab = vg.getChildAt(tab.position) as LinearLayout
            val tabTextView: TextView = vgTab.getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
        } else {
            val vg = activityShelfBinding.tabLayout.getChildAt(0) as ViewGroup
            val vgTab = vg.getChildAt(tab.position) as LinearLayout
            val tabTextView: TextView = vgTab.getChildAt(1) as TextView
            tabTextView.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Bolds the first label directly because, if tab 0 is already selected after attaching,
     * select() reports a reselection, which onTabReselected ignores.
     */
    private fun setOnSelectedView(tabLayout: TabLayout) {
        val tab = tabLayout.getTabAt(0)
        if (null != tab) {
            val vgTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position)
            val tabTextView: TextView = (vgTab as LinearLayout).getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
            tab.select()
        }
    }

    private fun initView() {
        setupDLSBar(activity, layoutMdlsBinding, mDlsViewModel)
        updateDLSToolbar(activity, layoutMdlsBinding)
    }

    private fun setupViewModel() {
        mDlsViewModel = ViewModelProvider(
            this,
            ViewModelFactory.instance
        )[DLSViewModel::class.java]
    }

    private fun initNotify() {
        // The subscription is added to mDisposable; only notifications tagged check_dls_udp are
        // acted on, all others are dropped.
        getNotify(mDisposable) {
            if (it.TAG == "check_dls_udp") {
                handleCheckDLSUDP(it, activity, layoutMdlsBinding, mDlsViewModel)
            }
        }
    }

    override fun onDestroy() {
        // Disposing before super stops notifications from reaching bindings of an activity that is
        // being torn down.
        mDisposable.dispose()
        super.onDestroy()
    }
}
