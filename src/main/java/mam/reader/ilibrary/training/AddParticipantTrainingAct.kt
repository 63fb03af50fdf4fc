/*
 * Collects a participant's details for a training schedule, then either registers a free training
 * directly or sends a paid one to a payment screen. Setup reads two serialized training objects
 * from the launching intent and prefills email and name from stored preferences. It then wires the
 * view, the click handler, the response observer and the notification listener. A free
 * registration posts a JSON body through the view model, and its response LiveData drives the
 * progress state and a success sheet. A paid one starts another activity, and this screen closes
 * when a "regist_training_paid_success" notification arrives.
 */
package mam.reader.ilibrary.training

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.TrainingDetailModel
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityParticipantTrainingBinding
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class  AddParticipantTrainingAct : BaseBindingActivity() {

    private lateinit var activityParticipantTrainingBinding: ActivityParticipantTrainingBinding
    private lateinit var viewModel: TrainingViewModel
    /**
     * Holds the subscription made in initNotify; disposing it in onDestroy stops the notification
     * listener once the activity is gone.
     */
    private var compositeDisposable = CompositeDisposable()
    private lateinit var trainingDetail: TrainingDetailModel.Data
    private lateinit var trainingDetailSchedule: TrainingDetailModel.Data.Schedule

    companion object{}

    override fun setLayout(): View {
        activityParticipantTrainingBinding = ActivityParticipantTrainingBinding.inflate(layoutInflater)
        return activityParticipantTrainingBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.title_participant_data),R.color.white, 0f)
        viewModel = ViewModelProvider(this,ViewModelFactory.getInstance()).get(TrainingViewModel::class.java)
        // Both extras must be present with these types, since a null from a missing extra fails
        // the cast to a non-null type; the launching screen must supply "training_detail" and
        // "training_detail_schedule".
        trainingDetail = intent.extras?.getSerializable("training_detail") as TrainingDetailModel.Data
        trainingDetailSchedule = intent.extras?.getSerializable("training_detail_schedule") as TrainingDetailModel.Data.Schedule

        val email = PreferenceManager.getInstance().getString("email","")
        val name = PreferenceManager.getInstance().getString("username","")
        activityParticipantTrainingBinding.etEmail.setText(email)
        activityParticipantTrainingBinding.etName.setText(name)
        activityParticipantTrainingBinding.etNumber.requestFocus()
        // initView and nextRegister read the two lateinit fields, so these calls must stay after
        // those fields are assigned above.
        initView()
        initOnClick()
        getResponse()
        initNotify()

    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menuInflater.inflate(R.menu.menu_share,menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen, and every item still reaches the superclass handler.
        if(item.itemId == android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initOnClick() {
        activityParticipantTrainingBinding.btnRegister.setOnClickListener{
            nextRegister()
        }
    }

    private fun initView() {
        activityParticipantTrainingBinding.etTitle.setText("${trainingDetail.grade} - ${trainingDetailSchedule.subject}")
        val date = parseDate(trainingDetailSchedule.scheduleDate, 4, 3, false)
        val time = parseDate(trainingDetailSchedule.startTime, 7, 6, true)
        activityParticipantTrainingBinding.etDate.setText("$date - $time")
        // A price of 0 marks a free training; only paid trainings show the formatted price in
        // tvClassLevel.
        if (trainingDetail.price == 0){
            activityParticipantTrainingBinding.tvPrice.text = getString(R.string.label_free)
            activityParticipantTrainingBinding.ivStatus.setImageResource(R.drawable.ic_moco_ticket_black)
        } else {
            activityParticipantTrainingBinding.tvPrice.text = getString(R.string.label_paid)
            activityParticipantTrainingBinding.ivStatus.setImageResource(R.drawable.ic_moco_ticket_primary)
            activityParticipantTrainingBinding.tvClassLevel.text = idrFormat(trainingDetail.price)
        }
    }

    private fun nextRegister() {
        val user_id = PreferenceManager.getInstance().getString("user_id","")
        // Checks run in order and stop at the first failure, so one tap shows at most one toast.
        // Only the email is trimmed; the other fields just need to be non-empty, so whitespace
        // alone passes.
        if(Patterns.EMAIL_ADDRESS.matcher(activityParticipantTrainingBinding.etEmail.text.toString().trim()).matches().not()){
            toast(this, getString(R.string.label_email_format_wrong))
        } else if (activityParticipantTrainingBinding.etName.text.toString().isEmpty()){
            toast(this, getString(R.string.label_name_cannot_empty))
        } else if (activityParticipantTrainingBinding.etNumber.text.toString().isEmpty()){
            toast(this, getString(R.string.label_number_cannot_empty))
        } else if (activityParticipantTrainingBinding.etAddress.text.toString().isEmpty()){
            toast(this, getString(R.string.label_address_cannot_empty))
        } else {
            if (trainingDetail.price == 0){
                // Hiding the button while the request runs blocks repeat taps; getResponse shows
                // it again on both failure and success.
                activityParticipantTrainingBinding.btnRegister.visibility = View.INVISIBLE
                activityParticipantTrainingBinding.progress.visibility = View.VISIBLE
                // Builds a body shaped as
                // {"data":{"type":"school_class_registrations","attributes":{"school_grade_id":<id>,"user_id":<user_id>}}}.
                val jsonData = JsonObject()
                val data = JsonObject()
                data.addProperty("type", "school_class_registrations")
                val attributes = JsonObject()
                attributes.addProperty("school_grade_id",trainingDetail.id)
                attributes.addProperty("user_id", user_id)
                data.add("attributes",attributes)
                jsonData.add("data", data)
                // The result arrives through viewModel.response, which getResponse observes.
                viewModel.registTraining(1,jsonData)

            } else {
                // A paid training sends no request here and passes only the training id; this
                // screen stays open until initNotify sees the paid-success tag.
                val inten = Intent(this, TrainingSelectPaymentAct::class.java)
                inten.putExtra("training_id", trainingDetail.id)
                startActivity(inten)
            }
        }

    }

    private fun dialogAction(){
        val infoDialog = BottomSheetInfo(
            getString(R.string.label_regitered_training_successfully),
            getString(R.string.label_registered_successfully_training_desc),
            getString(R.string.label_close)
        )

        // Closing the sheet also finishes the activity, which ends the flow after a successful
        // free registration.
        infoDialog.setListener(object : BottomSheetInfo.OnClickListener{
            override fun onCancel() {
                infoDialog.dismiss()
                finish()
            }
        })
        infoDialog.show(supportFragmentManager, infoDialog.tag)
    }

    private fun getResponse(){
        viewModel.response.observe(this){
            when(it.code){
                // Code 0 is handled as a failure. A response of "500" is shown as already
                // registered, while any other value is only logged; the button is restored in both
                // cases.
                0 -> {
                    val response = it.response as String?
                    if (response == "500"){
                        toast(this, getString(R.string.message_already_registered))
                    }
                    activityParticipantTrainingBinding.btnRegister.visibility = View.VISIBLE
                    activityParticipantTrainingBinding.progress.visibility = View.GONE
                    log("Err", response.toString())
                }
                1 -> {
                    // Code 1 is success, but only free trainings react here: they broadcast
                    // "regist_training_free_success", restore the button and show the dialog.
                    if (trainingDetail.price == 0){
                        sendNotify("regist_training_free_success", true)
                        activityParticipantTrainingBinding.btnRegister.visibility = View.VISIBLE
                        activityParticipantTrainingBinding.progress.visibility = View.GONE
                        dialogAction()
                    }
                }
            }
        }
    }

    private fun initNotify(){
        getNotify(compositeDisposable){
            // Notifications with any other tag are ignored.
            if (it.getTAG() == "regist_training_paid_success"){
                finish()
            }
        }
    }

}
