/*
 * Shows the details of one training and leads to registration for the schedule the user picked.
 * setupUI takes a TrainingModel.Data from the intent, wires the register button and starts
 * observing the view model's response before it requests the detail. A response with code 1 and a
 * non-empty schedule list stores trainingDetail and fills the cover, the schedule pager and the
 * price. A response with code 0 shows its message as a toast. A notification tagged with a
 * successful free or paid registration closes the screen.
 */
package mam.reader.ilibrary.training

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.TrainingDetailModel
import com.zalvivio.ilibrarycore.model.TrainingModel

import io.reactivex.disposables.CompositeDisposable

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailTrainingBinding
import mam.reader.ilibrary.training.adapter.TrainingScheduleAdapter
import mam.reader.ilibrary.training.viewmodel.TrainingViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DetailTrainingAct : BaseBindingActivity() {

    // inisialisasi binding class
    private lateinit var binding: ActivityDetailTrainingBinding

    /**
     * Holds the subscription made by getNotify, and onDestroy clears it.
     */
    private var compositeDisposable = CompositeDisposable()

    // inisialisasi viewModel class
    private lateinit var viewModel: TrainingViewModel

    /**
     * Set from the intent in setupUI, and its id is the key for the detail request.
     */
    private lateinit var training: TrainingModel.Data
    /**
     * Assigned only inside the response observer when schedules are non-empty, which is why the
     * click handler checks isInitialized.
     */
    private lateinit var trainingDetail: TrainingDetailModel.Data

    private lateinit var trainingScheduleAdapter: TrainingScheduleAdapter

    override fun setLayout(): View {
        binding = ActivityDetailTrainingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, "", android.R.color.transparent, 0F)

        viewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance())[TrainingViewModel::class.java]

        training = intent.extras?.getSerializable("item") as TrainingModel.Data

        initOnClick()
        // Registers the observer before getDetailTraining issues the request.
        getResponse()
        getDetailTraining()
        initNotify()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initOnClick() {
        binding.btnRegister.setOnClickListener {
            val intent = Intent(this, AddParticipantTrainingAct::class.java)
            // Relies on trainingDetail having been set by a successful response. A tap before that
            // is ignored.
            if (!::trainingDetail.isInitialized) return@setOnClickListener
            intent.putExtra("training_detail", trainingDetail)
            intent.putExtra(
                "training_detail_schedule",
                trainingDetail.schedules[binding.viewPagerTraining.currentItem]
            )
            startActivity(intent)
        }
    }

    private fun initView(data: TrainingDetailModel.Data) {
        // cover
        val coverPic = data.bannerUrl
        val drawable = R.drawable.ic_moco_img_event_placeholder
        val cover = binding.ivCover
        loadImage(coverPic, cover, drawable)

        // init training schedule adapter
        trainingScheduleAdapter =
            TrainingScheduleAdapter(data.schedules, data.grade)

        with(binding.viewPagerTraining) {
            adapter = trainingScheduleAdapter
        }

        binding.vTrainingIndicator.setupWithViewPager(binding.viewPagerTraining, true)

        // A price of exactly 0 counts as free and shows llFree with the general-class label. Any
        // other value, e.g. 150000, hides llFree and puts idrFormat(150000) in tvClassLevel.
        if(data.price == 0) {
            binding.tvPrice.text = getString(R.string.label_free)
            binding.llFree.visibility = View.VISIBLE
            binding.ivStatus.setImageResource(R.drawable.ic_moco_ticket_black)
            binding.tvClassLevel.text = getString(R.string.general_class)
        } else {
            binding.tvPrice.text = getString(R.string.label_paid)
            binding.llFree.visibility = View.GONE
            binding.ivStatus.setImageResource(R.drawable.ic_moco_ticket_primary)
            binding.tvClassLevel.text = idrFormat(data.price)
        }
    }

    // proses memanggil api detail training
    private fun getDetailTraining() = viewModel.detailTraining(1, training.id!!)

    // melihat response api
    private fun getResponse() {
        viewModel.response.observe(this) {
            when (it.code) {
                0 -> {
                    // Code 0 carries a String message. Codes other than 0 and 1 are ignored.
                    toast(this, it.response as String)
                }

                1 -> {
                    val response = it.response as TrainingDetailModel
                    // trainingDetail is only assigned when schedules are non-empty. With an empty
                    // list the pager stays hidden and the progress bar is hidden too.
                    if (response.data.schedules.isNotEmpty()) {
                        binding.viewPagerTraining.visibility = View.VISIBLE
                        trainingDetail = response.data
                        initView(response.data)
                        binding.pbTrainingDetail.visibility = View.GONE
                    } else {
                        binding.viewPagerTraining.visibility = View.GONE
                        binding.pbTrainingDetail.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun initNotify() {
        // Both registration-success tags just close this screen, because the registration is
        // finished by another screen.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "regist_training_free_success" -> {
                    finish()
                }

                "regist_training_paid_success" -> {
                    finish()
                }
            }
        }
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun onDestroy() {
        // Runs clear before super.onDestroy, which disposes the notification subscription so it
        // stops calling finish on a destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object
}
