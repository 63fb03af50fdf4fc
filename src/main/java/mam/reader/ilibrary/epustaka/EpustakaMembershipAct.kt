/*
 * Shows an e-library's members and its join requests in two tabs, and both fragments get the same
 * library id. setupUI first reads the intent extras: a request flag, a notification id, and either
 * a full profile or a bare library id. It then marks the notification read, subscribes to
 * notifications and builds the pager last, so the fragments receive the eLibraryId that was
 * already resolved. With a profile, a spinner lists its libraries, and picking one resets both
 * fragments and reloads them. Tab callbacks keep the pager in step and bold the chosen tab's
 * label; the subscription is disposed in onDestroy.
 */
package mam.reader.ilibrary.epustaka

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityEpustakaMembershipBinding
import mam.reader.ilibrary.epustaka.fragment.EpustakaMemberListFrag
import mam.reader.ilibrary.epustaka.fragment.EpustakaMemberRequestFrag
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class EpustakaMembershipAct : BaseBindingActivity(),
    TabLayout.OnTabSelectedListener {
    lateinit var activityEpustakaMembershipBinding: ActivityEpustakaMembershipBinding
    private var isRequest = false
    private var notificationId: String? = null
    private var profileModel: ProfileModel? = null
    /**
     * Keeps its initial value when the intent carries neither "profile" nor "epustaka_id".
     */
    private var eLibraryId: String? = ""

    private val compositeDisposable = CompositeDisposable()
    private val notificationViewModel: NotificationViewModel by viewModels { ViewModelFactory.getInstance() }

    override fun statusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun setLayout(): View {
        activityEpustakaMembershipBinding = ActivityEpustakaMembershipBinding.inflate(layoutInflater)
        return activityEpustakaMembershipBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        activityEpustakaMembershipBinding.apply {
            setupToolbar(incTabLayout.toolbarCustom.id, true, "", R.color.white, 4f)
        }

        if (intent != null) {
            isRequest = intent.getBooleanExtra("is_request", false)
            notificationId = intent.getStringExtra("notification_id")

            if (intent.hasExtra("profile")) {
                profileModel =
                    intent.getSerializableExtra("profile") as ProfileModel
                // Defaults to the profile's first library, and throws if data or epustaka is null
                // or the list is empty.
                eLibraryId = profileModel!!.data!!.epustaka!![0].id
                initSpinner()
            } else if (intent.hasExtra("epustaka_id")) {
                eLibraryId = intent.getStringExtra("epustaka_id")

                // With only an id there is nothing to choose, so the spinner is hidden and the id
                // stays fixed.
                activityEpustakaMembershipBinding.spEpustakaList.visibility = View.GONE
            }
        }

        // A notification is marked read only when its id came with the intent.
        if (notificationId != null)
            updateIsReadNotification()
        initNotify()
        setFragment()
    }

    private fun updateIsReadNotification() {
        val jsonObject = JsonObject()
        // notificationId was checked non-null by the caller, so toString gives the real id.
        jsonObject.addProperty("notification_id", notificationId.toString())
        notificationViewModel.updateIsReadNotifications(-1, jsonObject)
    }

    private fun initSpinner() {
        val arrayList = ArrayList<String>()
        arrayList.clear()
        // Entries keep the profile's epustaka order, so a spinner position is the same index into
        // that list, which onItemSelected relies on.
        profileModel?.data?.epustaka!!.forEach { list ->
            arrayList.add(list.epustakaName.toString())
        }

        // The closed view and the dropdown rows use the same layout, with the text placed in
        // tv_list_item.
        val arrayAdapter = ArrayAdapter(this, adapterItemLayout, R.id.tv_list_item, arrayList)
        arrayAdapter.setDropDownViewResource(adapterItemLayout)

        activityEpustakaMembershipBinding.spEpustakaList.adapter = arrayAdapter
    }

    private fun setFragment() {
        val epustakaMemberListFrag = EpustakaMemberListFrag()
        val epustakaMemberRequestFrag = EpustakaMemberRequestFrag()
        val arrayList = arrayListOf<Fragment>()

        val bundle = Bundle()
        // Both fragments share this one Bundle as their arguments.
        bundle.putSerializable("epustaka_id", eLibraryId)
        epustakaMemberListFrag.arguments = bundle
        arrayList.add(epustakaMemberListFrag)

        epustakaMemberRequestFrag.arguments = bundle
        arrayList.add(epustakaMemberRequestFrag)

        val tabName = arrayOf(getString(R.string.label_epustaka_memberlist), getString(R.string.request_join))

        activityEpustakaMembershipBinding.apply {
            viewPagerEpustakaMembership.adapter = BaseViewPager2Adapter(this@EpustakaMembershipAct, arrayList)
            // A limit equal to the page count keeps both fragments alive, so the spinner listener
            // can call either one at any time.
            viewPagerEpustakaMembership.offscreenPageLimit = arrayList.size

            incTabLayout.tabLayoutCustom.addOnTabSelectedListener(this@EpustakaMembershipAct)

            TabLayoutMediator(
                incTabLayout.tabLayoutCustom,
                viewPagerEpustakaMembership
            ) { tab, position -> tab.text = tabName[position] }.attach()

            // Runs after attach so the tabs exist; it opens on the request tab when is_request was
            // true.
            setOnSelectedView(incTabLayout.tabLayoutCustom)

            spEpustakaList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Offsets go back to 0 before each reload, so both lists fetch the newly
                    // chosen library from its start.
                    eLibraryId = profileModel?.data?.epustaka!![position].id

                    epustakaMemberListFrag.offset = 0
                    epustakaMemberListFrag.getMemberListELibrary(eLibraryId.toString())
                    epustakaMemberRequestFrag.offset = 0
                    epustakaMemberRequestFrag.getMemberListELibrary(eLibraryId.toString())
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    private fun initNotify() {
        // The flags start false and are set by separate events in any order. For example, with
        // "update_e_library_member_list" true followed by the request event true, the bar hides on
        // the second event. A later false never shows it again.
        var progressFollower = false
        var progressFollowing = false

        // Hide the toolbar progress once both member lists have reported back
        getNotify(compositeDisposable) { notifyModel ->
            when (notifyModel.TAG) {
                "update_e_library_member_list" -> {
                    // The cast throws if the response is not a Boolean.
                    progressFollower = notifyModel.response as Boolean
                }

                "update_e_request_library_member_list" -> {
                    progressFollowing = notifyModel.response as Boolean
                }
            }

            if (progressFollower && progressFollowing) {
                activityEpustakaMembershipBinding.toolbarProgressEpustakaMembership.visibility =
                    View.GONE
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Keeps the pager in step when a tab is tapped.
        activityEpustakaMembershipBinding.viewPagerEpustakaMembership.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    // The label of a tab view is the second child of its LinearLayout
    private fun setOnSelectedTab(isOn: Boolean, tab: TabLayout.Tab) {
        activityEpustakaMembershipBinding.apply {
            if (isOn) {
                (((incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup).getChildAt(tab.position) as LinearLayout).getChildAt(
                    1
                ) as TextView).apply {
                    // Keeps the current font family and adds bold.
                    setTypeface(typeface, Typeface.BOLD)
                }
            } else {
                (((incTabLayout.tabLayoutCustom.getChildAt(0) as ViewGroup).getChildAt(tab.position) as LinearLayout).getChildAt(
                    1
                ) as TextView).apply {
                    // Passing null falls back to the default typeface in normal style.
                    setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    private fun setOnSelectedView(tabLayout: TabLayout) {
        // getTabAt returns null for an index out of range, and then nothing is done.
        val tab = tabLayout.getTabAt(if (isRequest) 1 else 0)

        tab?.let {
            (((tabLayout.getChildAt(0) as ViewGroup).getChildAt(it.position) as LinearLayout).getChildAt(
                1
            ) as TextView).apply {
                // The label is bolded here directly because selecting an already selected tab
                // reaches onTabReselected, which does nothing. Tab 0 is in that state right after
                // attach.
                setTypeface(typeface, Typeface.BOLD)
            }
            tab.select()
        }
    }

    override fun onDestroy() {
        // Disposing stops notification callbacks from touching the binding after the activity is
        // gone.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like back and then still falls through to the
            // superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The spinner adapter uses this one layout for both its item and dropdown views.
     */
    val adapterItemLayout: Int
        get() = R.layout.item_spinner_epustaka_list
}
