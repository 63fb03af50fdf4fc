/*
 * Backs a ViewPager with one page per training schedule, each showing a title made of grade and
 * subject, a formatted date and time, the mentor and the notes. Each page's root view is both
 * added to the container and returned as the page key. That is why isViewFromObject compares the
 * view with the key, and why destroyItem casts the key back to a View. A tap on the
 * more-description text opens DetailDescriptionTrainingAct for that schedule.
 */
package mam.reader.ilibrary.training.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.parseDate
import com.zalvivio.ilibrarycore.model.TrainingDetailModel

import mam.reader.ilibrary.databinding.ItemDetailTrainingBinding
import mam.reader.ilibrary.training.DetailDescriptionTrainingAct

class TrainingScheduleAdapter(

    private var trainingScheduleList: List<TrainingDetailModel.Data.Schedule>,
    private var grade: String
) : PagerAdapter() {

    private var inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(MocoApp.appContext)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return trainingScheduleList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching, because the root is added to the container by hand at index
        // 0 below.
        val binding = ItemDetailTrainingBinding.inflate(inflater, container, false)
        val model = trainingScheduleList[position]
        binding.tvTitle.text = "$grade - ${model.subject}"
        // The date and the start time go through parseDate with different numeric argument pairs,
        // and only the time call passes true.
        binding.tvDate.text = parseDate(model.scheduleDate, 4, 3, false)
        binding.tvTime.text = parseDate(model.startTime, 7, 6, true)
        binding.tvMentor.text = model.teacher
        binding.tvDescription.text = model.notes

        initOnClick(binding.tvMoreDesc, position)

        container.addView(binding.root, 0)
        return binding.root
    }

    // Opens the full description of the schedule at the given position
    private fun initOnClick(view: TextView, position: Int) {
        view.setOnClickListener {

            val item = trainingScheduleList[position]

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            MocoApp.appContext.startActivity(Intent(MocoApp.appContext, DetailDescriptionTrainingAct::class.java)
                .putExtra("item", item)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
