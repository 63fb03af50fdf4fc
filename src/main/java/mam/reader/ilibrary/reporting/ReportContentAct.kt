/*
 * Lets the user pick a reason to report a book, video, audio, article or user, then sends the
 * report through ReportingViewModel and shows the outcome. setupUI runs in a fixed order: intent
 * extras set objectId and reportType, which then choose the toolbar title, the prompt text and the
 * reason list, and the view model's response is observed last. Tapping a reason either opens
 * OtherReasonAct with the same extras or shows a progress bar and submits the reason with the
 * stored user id. A success response opens a sheet that finishes the activity, and a
 * ReportOtherDone notification also closes it.
 */
package mam.reader.ilibrary.reporting

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.ReportType
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.databinding.ActivityReportContentBinding
import mam.reader.ilibrary.dialog.BottomSheetOk
import mam.reader.ilibrary.reporting.other.OtherReasonAct

class ReportContentAct : BaseBindingActivity(), ReasonAdapter.OnClickListener {

    private val reportingViewModel : ReportingViewModel by viewModels { ViewModelFactory.getInstance() }

    private lateinit var binding : ActivityReportContentBinding

    override fun setLayout(): View {
        binding = ActivityReportContentBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var adapter: ReasonAdapter

    /**
     * Set by initToolbarWithTellingTextView and reused as the success sheet title; stays empty for
     * UNKNOWN.
     */
    private var title=""
    /**
     * Stays UNKNOWN until initExtras reads the extra; with UNKNOWN the reason list is empty.
     */
    private var reportType : ReportType = ReportType.UNKNOWN
    private var objectId = ""

    /**
     * Holds the notification subscription from initNotify and is cleared in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * initExtras must run before setupRecyclerView, because the reason list is chosen from
     * reportType.
     */
    override fun setupUI(bundle: Bundle?) {
        initExtras()
        initNotify()
        setupRecyclerView()
        getResponse()
    }

    private fun initExtras() {
        intent?.let{
            if(it.hasExtra("extra_object_id")){
                // getStringExtra yields null when the extra is not a String, and toString turns
                // that into the text "null", which the next check catches.
                objectId = it.getStringExtra("extra_object_id").toString()
                if(objectId == "null"){
                    toast(this, "Sepertinya ada kesalahan, silahkan coba lagi nanti")
                    finishAfterTransition()
                }
            }
            if(it.hasExtra("extra_report_type")){
                // The cast expects a ReportType; the toolbar and prompt are only set up when this
                // extra is present.
                reportType = it.getSerializableExtra("extra_report_type") as ReportType
                initToolbarWithTellingTextView()
            }else{
                toast(this, "Sepertinya ada kesalahan, silahkan coba lagi nanti")
                finishAfterTransition()
            }
        }
    }

    private fun initToolbarWithTellingTextView() {
        // Each known type sets the title, configures the toolbar with it and fills the shared
        // tell-us-why template with a type-specific phrase; UNKNOWN configures an untitled toolbar
        // and leaves the message empty.
        val tellMessage = when(reportType){
            ReportType.BOOK -> {
                title = getString(R.string.title_report_book)
                setupToolbar(
                    R.id.toolbar,
                    true,
                    title,
                    R.color.white,
                    4f
                )
                getString(R.string.label_message_tell_us_why,getString(R.string.label_message_tell_us_book))
            }
            ReportType.VIDEO -> {
                title = getString(R.string.title_report_video)
                setupToolbar(
                    R.id.toolbar,
                    true,
                    title,
                    R.color.white,
                    4f
                )
                getString(R.string.label_message_tell_us_why,getString(R.string.label_message_tell_us_video))
            }
            ReportType.USER -> {
                title = getString(R.string.title_report_user)
                setupToolbar(
                    R.id.toolbar,
                    true,
                    title,
                    R.color.white,
                    4f
                )
                getString(R.string.label_message_tell_us_why,getString(R.string.label_message_tell_us_user))
            }
            ReportType.AUDIO -> {
                title = getString(R.string.title_report_audio)
                setupToolbar(
                    R.id.toolbar,
                    true,
                    title,
                    R.color.white,
                    4f
                )
                getString(R.string.label_message_tell_us_why,getString(R.string.label_message_tell_us_audio))
            }
            ReportType.ARTICLE -> {
                title = getString(R.string.title_report_article)
                setupToolbar(
                    R.id.toolbar,
                    true,
                    title,
                    R.color.white,
                    4f
                )
                getString(R.string.label_message_tell_us_why,getString(R.string.label_message_tell_us_article))
            }
            ReportType.UNKNOWN -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    "",
                    R.color.white,
                    4f
                )
                ""
            }
            else -> ""
        }
        binding.tvTellUsWhyMessage.text = tellMessage
    }

    private fun setupRecyclerView() {
        adapter = ReasonAdapter()
        binding.rvFlags.adapter = adapter
        binding.rvFlags.layoutManager = LinearLayoutManager(this)
        adapter.listener = this
        // Content types share flagContent and USER gets flagUser; for example VIDEO shows the
        // seven content reasons. Any other type gets an empty list.
        when(reportType){
            ReportType.BOOK, ReportType.VIDEO, ReportType.AUDIO, ReportType.ARTICLE -> {
                adapter.defineReasonLists(ReasonContract(this).flagContent)
            }
            ReportType.USER -> {
                adapter.defineReasonLists(ReasonContract(this).flagUser)
            }
            else -> {
                adapter.defineReasonLists(listOf())
            }
        }
    }

    private fun getResponse() {
        // Only codes 33 and 0 are handled; any other code leaves the progress bar showing.
        reportingViewModel.response.observe(this) {
            when (it.getCode()) {
                // report sent
                33 -> {
                    setLoading(false)
                    val reportingDialog = BottomSheetOk(
                        title,
                        getString(R.string.label_report_success_desc),
                        getString(R.string.close)
                    )
                    // Not cancelable, so the close button is the way out; it dismisses the sheet
                    // and finishes the activity.
                    reportingDialog.isCancelable = false
                    reportingDialog.setListener(object : BottomSheetOk.OnClickListener {
                        override fun onYes() {
                            reportingDialog.dismiss()
                            finish()
                        }
                    })
                    reportingDialog.show(supportFragmentManager, "ReportSuccessDlg")
                }
                // request failed
                0 -> {
                    setLoading(false)
                    toast(this,getString(R.string.label_report_failed))
                }
            }
        }
    }

    override fun onClick(reason: String) {
        // Matches by displayed text: the other-reason label comes from the same resource in both
        // reason lists, so it opens OtherReasonAct for any report type.
        when(reason){
            getString(R.string.report_flag_other_reason) -> {
                val intent = Intent(this,OtherReasonAct::class.java)
                intent.putExtra("extra_report_type",reportType)
                intent.putExtra("extra_object_id",objectId)
                startActivity(intent)
            }
            else -> {
                // Hides the message and the list until the response observer calls
                // setLoading(false).
                setLoading(true)
                // Reads the stored user id with an empty default.
                val userId = PreferenceManager.instance.getString("user_id","").toString()
                reportingViewModel.createReportingContent(
                    33,
                    reportType,
                    objectId,
                    userId,
                    reason
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation acts as back; every item is reported as handled by returning true.
        if(item.itemId == android.R.id.home){
            super.onBackPressed()
        }
        return true
    }

    /**
     * Toggles between the progress bar and the message plus list.
     */
    private fun setLoading(isLoading  : Boolean){
        if(isLoading){
            binding.pbReporting.root.visibility = View.VISIBLE
            binding.tvTellUsWhyMessage.visibility = View.GONE
            binding.rvFlags.visibility = View.GONE
        }else{
            binding.pbReporting.root.visibility = View.GONE
            binding.tvTellUsWhyMessage.visibility = View.VISIBLE
            binding.rvFlags.visibility = View.VISIBLE
        }
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun initNotify(){
        // getNotify subscribes through compositeDisposable; a ReportOtherDone tag finishes this
        // screen, and other tags are ignored.
        getNotify(compositeDisposable){
            when (it.getTAG()) {
                "ReportOtherDone" -> {
                    finishAfterTransition()
                }
            }
        }
    }
}
