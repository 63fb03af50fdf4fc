/*
 * Lists the user's training entries in one row layout and opens a schedule detail screen when a
 * row is tapped. Each Holder builds a ScheduleHelperModel from the bound item and keeps it in a
 * field. The click handler later reads that field to fill the Intent extras, so bind must run
 * before any click can work.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ScheduleHelperModel
import com.zalvivio.ilibrarycore.model.TrainingModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemMyTrainingListBinding

class MyTrainingAdapter : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            ItemMyTrainingListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).bind(data[position] as TrainingModel.Data)
    }

    class Holder(private val itemMyTrainingListBinding: ItemMyTrainingListBinding) :
        RecyclerView.ViewHolder(itemMyTrainingListBinding.root) {

        /**
         * This is replaced on every bind, so a recycled holder launches the entry it currently
         * shows.
         */
        private lateinit var schedule: ScheduleHelperModel

        fun bind(item: TrainingModel.Data) {
            // Only the item's id and status are copied; the third argument is a fixed constant.
            schedule = ScheduleHelperModel(item.id, item.status, 2020)
            if (bindingAdapterPosition == 0){
                itemMyTrainingListBinding.vZero.visibility = View.VISIBLE
            } else{
                itemMyTrainingListBinding.vZero.visibility = View.GONE
            }

            val url: String? = item.bannerUrl
            with(itemMyTrainingListBinding) {
                url.loadImage(
                    ivCover,
                    R.drawable.event_potrait,
                    progress.progressCoverSmall
                )
                // Joins grade and subject with a dash, so grade "X" and subject "Y" give "X - Y".
                tvTitle.text = "${item.grade} - ${item.subject}"
                // Builds scheduleDate, the letter T, then startTime. startTime!! throws when
                // startTime is null, while a null scheduleDate becomes the text "null".
                tvDate.text = "${item.scheduleDate}T${item.startTime!!}".parseDate(1, 1, true)
            }

            itemView.setOnClickListener { onItemClick() }
        }

        private fun onItemClick() {
            // The target activity is named by a string, so renaming or moving that class breaks
            // this launch without a compile error.
            Intent().setClassName(
                MocoApp.appContext,
                "mam.reader.ilibrary.services.schedule.DetailScheduleStudentAct"
            ).apply {
                // load_from is added only when loadFrom is non-null; schedule_id and status are
                // always sent.
                schedule.loadFrom?.let { putExtra("load_from", it) }
                putExtra("schedule_id", schedule.id)
                putExtra("status", schedule.status)
                // This flag is needed because the activity is started from the application context
                // rather than from an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { MocoApp.appContext.startActivity(it) }
        }


    }


}
