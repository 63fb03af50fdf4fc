package mam.reader.ilibrary.training

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zalvivio.ilibrarycore.model.DetailStudentScheduleModel
import com.zalvivio.ilibrarycore.model.ScheduleStudentModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.ArrayList

import kotlinx.coroutines.Job

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailTrainingTicketBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.training.adapter.TrainingAvatarAdapter
import mam.reader.ilibrary.training.fragment.TrainingAttachmentFragment
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Shows one training schedule: its details, a horizontal strip of participant avatars and one
 * attachment tab. The intent must carry "ticket_training_id".
 */
class DetailTrainingTicketAct : BaseBindingActivity(), TabLayout.OnTabSelectedListener,
    OnClickListener {
    private lateinit var activityDetailTrainingTicketBinding: ActivityDetailTrainingTicketBinding
    private lateinit var ticketTrainingId: String
    private lateinit var trainingViewModel: TrainingViewModel
    private lateinit var trainingAvatarAdapter: TrainingAvatarAdapter
    private val participantList = ArrayList<ScheduleStudentModel.Data>()

    override fun setLayout(): View {
        activityDetailTrainingTicketBinding =
            ActivityDetailTrainingTicketBinding.inflate(layoutInflater)
        return activityDetailTrainingTicketBinding.root
    }

    /**
     * Order matters. The id must be read before any request uses it. The view model and adapter
     * must exist before the observer runs. The participant list is requested only after the detail
     * response (code 1) arrives.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        initExtras()
        setupViewModel()
        setupRecyclerView()
        getDetailTraining()
        getResponse()
        initOnClick()
        setFragment()
    }

    /**
     * If the extra is absent, ticketTrainingId stays uninitialised and the first read in
     * getDetailTraining throws UninitializedPropertyAccessException.
     */
    private fun initExtras() {
        if (intent.hasExtra("ticket_training_id")) {
            ticketTrainingId = intent.getStringExtra("ticket_training_id")!!
        }
    }

    private fun setupViewModel() {
        trainingViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[TrainingViewModel::class.java]
    }

    private fun setupRecyclerView() {
        trainingAvatarAdapter = TrainingAvatarAdapter(participantList)
        activityDetailTrainingTicketBinding.rvTrainings.apply {
            layoutManager =
                LinearLayoutManager(this@DetailTrainingTicketAct, LinearLayoutManager.HORIZONTAL, false)
            adapter = trainingAvatarAdapter
        }

        trainingAvatarAdapter.setOnClickListener(this)
    }

    // Request code 1: schedule detail
    private fun getDetailTraining(): Job {
        return trainingViewModel.getDetailStudentSchedules(1, ticketTrainingId)
    }

    // Request code 2: participant list
    private fun getParticipantList(): Job {
        return trainingViewModel.getScheduleStudentList(2, ticketTrainingId, 10, 0)
    }

    private fun getResponse() {
        trainingViewModel.response.observe(this) {
            // Codes match the request codes passed in getDetailTraining (1) and getParticipantList
            // (2). Code 0 carries a String message.
            when (it.code) {
                0 -> {
                    toast(this@DetailTrainingTicketAct, it.response as String)
                }

                1 -> {
                    val detailStudentScheduleModel = it.response as DetailStudentScheduleModel
                    initView(detailStudentScheduleModel)
                    getParticipantList()
                }

                2 -> {
                    val scheduleStudentModel = it.response as ScheduleStudentModel
                    // Appends rather than replaces, so each code-2 response adds to whatever is
                    // already listed.
                    participantList.addAll(scheduleStudentModel.data)
                    trainingAvatarAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initView(model: DetailStudentScheduleModel) {
        activityDetailTrainingTicketBinding.tvName.text =
            model.data.grade + " - " + model.data.subject

        activityDetailTrainingTicketBinding.tvDate.text =
            parseDate(model.data.scheduleDate, 4, 3, false)

        activityDetailTrainingTicketBinding.tvLessonTime.text =
            parseDate(model.data.startTime, 7, 6, false)

        activityDetailTrainingTicketBinding.tvTrainingsParticipantCount.text =
            getString(
                R.string.label_total_training_participant,
                model.data.studentCount.toString()
            )

        loadImage(model.data.bannerUrl, activityDetailTrainingTicketBinding.ivBannerTraining, R.color.colorBackground)

        // The channel row and the note block are only made visible here, when the value is
        // non-null. Otherwise they keep their layout visibility.
        if(model.data.onlineMeetingUrl != null){
            activityDetailTrainingTicketBinding.rlOnlineMeetingChannel.visibility = View.VISIBLE
            activityDetailTrainingTicketBinding.tvOnlineMeetingChannel.text = model.data.onlineMeetingUrl
        }

        if(model.data.notes != null) {
            activityDetailTrainingTicketBinding.llNote.visibility = View.VISIBLE
            activityDetailTrainingTicketBinding.tvNote.text = model.data.notes
        }
    }

    private fun initOnClick() {
        activityDetailTrainingTicketBinding.ibBack.setOnClickListener {
            onBackPressed()
        }

        activityDetailTrainingTicketBinding.btnShowMoreTrainingParticipant.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    MoreTrainingParticipantAct::class.java
                ).putExtra("training_id", ticketTrainingId)
            )
        }
    }

    private fun setFragment() {
        val bundle = Bundle()
        val detailMaterialFragment = TrainingAttachmentFragment()

        bundle.putSerializable("training_id", ticketTrainingId)
        detailMaterialFragment.arguments = bundle

        val fragmentList = arrayListOf<Fragment>(detailMaterialFragment)
        activityDetailTrainingTicketBinding.viewPagerTrainingSchedule.adapter = BaseViewPager2Adapter(this, fragmentList)
        // Equal to the page count (1 here), so every page stays alive off screen.
        activityDetailTrainingTicketBinding.viewPagerTrainingSchedule.offscreenPageLimit =
            fragmentList.size
        activityDetailTrainingTicketBinding.tabLayoutTrainingSchedule.addOnTabSelectedListener(this)

        // Indexed by tab position, so it must have the same length as fragmentList.
        val tabIcons = arrayOf(getString(R.string.label_attachment))
        TabLayoutMediator(
            activityDetailTrainingTicketBinding.tabLayoutTrainingSchedule,
            activityDetailTrainingTicketBinding.viewPagerTrainingSchedule
        ) { tab, position ->
            tab.text = tabIcons[position]
        }.attach()

        // Runs after attach(), because the tabs only exist once the mediator has created them.
        setOnSelectedView(activityDetailTrainingTicketBinding.tabLayoutTrainingSchedule)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        activityDetailTrainingTicketBinding.viewPagerTrainingSchedule.currentItem = tab.position
        setOnSelectedTab(true, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setOnSelectedTab(false, tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * Relies on TabLayout's view tree: child 0 is the tab strip, each tab is a LinearLayout, and
     * its TextView sits at index 1. Unselecting resets to the default typeface, not the earlier
     * one.
     */
    private fun setOnSelectedTab(isSelected: Boolean, tab: TabLayout.Tab) {
        if (isSelected) {
            val tabLayout =
                (activityDetailTrainingTicketBinding.tabLayoutTrainingSchedule.getChildAt(0) as ViewGroup)
                    .getChildAt(tab.position) as LinearLayout
            val tabTextView = tabLayout.getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
        } else {
            val tabLayout =
                (activityDetailTrainingTicketBinding.tabLayoutTrainingSchedule.getChildAt(0) as ViewGroup)
                    .getChildAt(tab.position) as LinearLayout
            val tabTextView = tabLayout.getChildAt(1) as TextView
            tabTextView.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * Bolds the first tab directly. If it is already selected, select() goes to onTabReselected,
     * which does nothing, so onTabSelected would not bold it.
     */
    private fun setOnSelectedView(tabLayout: TabLayout) {
        tabLayout.getTabAt(0)?.let {
            val tabLayout1 = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(it.position) as LinearLayout
            val tabTextView = tabLayout1.getChildAt(1) as TextView
            tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
            it.select()
        }
    }

    /**
     * Ignores position and id. Tapping any avatar opens the full participant list for this
     * training.
     */
    override fun onClick(position: Int, id: Int) {
        startActivity(
            Intent(
                this,
                MoreTrainingParticipantAct::class.java
            ).putExtra("training_id", ticketTrainingId)
        )
    }
}
