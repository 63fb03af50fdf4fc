/*
 * Shows the text of one training schedule. setupUI sets a toolbar with the detail-description
 * title and reads a serialized TrainingDetailModel.Data.Schedule from the launching intent under
 * "item". It then passes that schedule to initView, which fills the text views. binding is only
 * assigned in setLayout, so setupUI depends on setLayout having run first.
 */
package mam.reader.ilibrary.training

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.TrainingDetailModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailDescriptionTrainingBinding

class DetailDescriptionTrainingAct : BaseBindingActivity() {

    // inisialisasi binding class
    private lateinit var binding: ActivityDetailDescriptionTrainingBinding


    override fun setLayout(): View {
        binding = ActivityDetailDescriptionTrainingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.title_detail_desc), R.color.white, 4F)

        // Passing a missing extra to this non-null cast throws, so any caller must put a schedule
        // under "item".
        initView(intent.extras?.getSerializable("item") as TrainingDetailModel.Data.Schedule)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        // Home closes the screen, but the item is still handed to the superclass, and its result
        // is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    private fun initView(data: TrainingDetailModel.Data.Schedule) {
        binding.tvDescription.text = data.notes
        binding.tvEvent.text = data.subject
        // tvAbout and tvDescription both show notes, so the same text appears twice.
        binding.tvAbout.text = data.notes
    }

    override fun statusBarColor(): Int {
        return 0
    }
}
