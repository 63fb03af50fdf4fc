/*
 * Screen where a user types a free-text reason and submits it as a report on one object. Intent
 * extras set the object id and report type. The send button reads the reason and the stored user
 * id, then calls ReportingViewModel with request code 33, and the LiveData observer acts only on
 * codes 0 and 33. On 33 a non-cancelable sheet confirms success, then sends the reason through
 * sendNotify and closes the activity.
 */
package mam.reader.ilibrary.reporting.other

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import com.zalvivio.ilibrarycore.model.ReportType
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.databinding.ActivityOtherReasonBinding
import mam.reader.ilibrary.dialog.BottomSheetOk
import mam.reader.ilibrary.reporting.ReportingViewModel

class OtherReasonAct : BaseBindingActivity() {

    private lateinit var binding: ActivityOtherReasonBinding    //view binding
    /**
     * The factory builds the view model with a repository on AppConfig.graphUrl, and viewModels
     * keeps that instance across configuration changes.
     */
    private val viewModel: ReportingViewModel by viewModels {   //view model
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ReportingViewModel(GraphQLApiElibraryRepository(AppConfig.graphUrl)) as T
        }
    }

    private var reportType: ReportType = ReportType.UNKNOWN            //tipe report
    private var objectId : String = ""                  //id object terkait?
    /**
     * Set from the report type in initExtras and used as the success sheet title; the toolbar in
     * setupUI uses its own local title from R.string.report_flag_other_reason instead.
     */
    private var title = ""

    override fun setLayout(): View {
        binding = ActivityOtherReasonBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        val title = getString(R.string.report_flag_other_reason)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)

        initExtras()
        initOnClick()
        getResponse()
    }

    private fun initExtras() {
        intent?.let {
            if(it.hasExtra("extra_object_id")){
                // getStringExtra gives null when the key holds no string, and null.toString()
                // yields "null", which the next check catches.
                objectId = it.getStringExtra("extra_object_id").toString()
                //kondisi ketika id object null, object id itu wajib ada
                if(objectId == "null"){
                    toast(this, "Sepertinya ada kesalahan, silahkan coba lagi nanti")
                    finishAfterTransition()
                }
            }
            if(it.hasExtra("extra_report_type")){
                // A missing type extra keeps the UNKNOWN default and ends the screen in the else
                // branch; a type outside the five listed gives an empty title.
                reportType = it.getSerializableExtra("extra_report_type") as ReportType
                title = when(reportType){
                    ReportType.BOOK -> getString(R.string.title_report_book)
                    ReportType.ARTICLE -> getString(R.string.title_report_article)
                    ReportType.AUDIO -> getString(R.string.title_report_audio)
                    ReportType.VIDEO -> getString(R.string.title_report_video)
                    ReportType.USER -> getString(R.string.title_report_user)
                    else -> ""
                }
            }else{
                //kondisi ketika tipe report tidak ada, tipe report itu wajib ada
                toast(this, "Sepertinya ada kesalahan, silahkan coba lagi nanti")
                finishAfterTransition()
            }
        }
    }

    private fun initOnClick() {
        //button untuk mengirim laporan
        binding.btnSend.setOnClickListener {
            // Disables the reason field and shows the progress view; only the observer's 0 or 33
            // branch turns this off again.
            setLoading(true)
            val flag = binding.tvReason.text.toString()

            val prefs = PreferenceManager.getInstance()
            // An absent user_id is sent as an empty string.
            val userId: String = prefs.getString("user_id", "").toString()

            // The observer's 33 branch matches this request code to recognise this report's
            // success.
            viewModel.createReportingContent(33,reportType, objectId, userId, flag)
        }

        //button untuk cancel dan kembali
        binding.btnCancel.setOnClickListener {
            finishAfterTransition()
        }
    }

    private fun getResponse() {
        viewModel.response.observe(this, Observer {
            // Other codes, such as the -1 loading updates, fall through with no action.
            when(it.code){
                0 ->{    //gagal mendapat response
                    setLoading(false)
                    val msg = getString(R.string.label_report_failed)
                    toast(this, msg)
                }
                33 ->{  //Sukses mengirim laporan
                    setLoading(false)
                    val desc = getString(R.string.label_report_success_desc)
                    val txtBtn = getString(R.string.close)
                    val dialog = BottomSheetOk(title, desc, txtBtn)
                    // With no dismiss by tap or back, the button is the only way out, so the
                    // notify-and-finish step always runs.
                    dialog.isCancelable = false
                    dialog.setListener(object: BottomSheetOk.OnClickListener{
                        override fun onYes() {
                            dialog.dismiss()
                            //send notif lalu tutup activity
                            sendNotify("ReportOtherDone", binding.tvReason.text.toString())
                            finish()
                        }
                    })
                    dialog.show(supportFragmentManager, "ReportSuccessDlg")
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                super.onBackPressed()
            }
        }
        // Returns true for every item, so no selection is passed on to the superclass handler.
        return true
    }

    private fun setLoading(isLoading: Boolean) {
        if(isLoading){
            binding.tvReason.isEnabled = false
            binding.pbReporting.root.visibility = View.VISIBLE
        }else{
            binding.tvReason.isEnabled = true
            binding.pbReporting.root.visibility = View.GONE
        }
    }

    override fun statusBarColor(): Int {
        return 0
    }

    companion object
}
