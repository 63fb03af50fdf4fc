/*
 * Binds achievement rows in a RecyclerView. Each row shows a quiz title, a label chosen by quiz
 * type, the score, and a grouped bar chart that compares first-attempt and last-attempt values for
 * each subject. onBindViewHolder casts the adapter's data entry to AchievementModel.Achievement
 * and hands it to the holder's bind. It then wires the row click to the adapter's listener.
 */
package mam.reader.ilibrary.landing.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.abbreviationSubject
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.AchievementModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemAchievementsBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class AchievementsAdapter : BaseRecyclerAdapter() {
    /**
     * Must be assigned before the first row binds, because onBindViewHolder reads it on every bind
     * and an unset lateinit throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAchievementsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AchievementsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AchievementsViewHolder).also {
            it.bind(data[position] as AchievementModel.Achievement)
            it.initOnClick(onClickListener)
        }
    }

    /**
     * Holders are recycled, so the entry lists and chart state are per holder and are reset at the
     * start of each bind.
     */
    inner class AchievementsViewHolder(private val itemAchievementsBinding: ItemAchievementsBinding) : RecyclerView.ViewHolder(itemAchievementsBinding.root) {
        private lateinit var xAxis: XAxis
        private lateinit var firstTestDataset: BarDataSet
        private lateinit var lastTestDataset: BarDataSet
        private lateinit var barData: BarData
        private lateinit var firstTestBarEntry: BarEntry
        private lateinit var lastTestBarEntry: BarEntry
        private val firstTestDatasetList = ArrayList<BarEntry>()
        private val lastTestDatasetList = ArrayList<BarEntry>()
        private val subjectNameList = ArrayList<String>()

        /**
         * When correctAnswers is null the chart is only cleared, so the row shows text fields with
         * an empty chart.
         */
        fun bind(achievementModel: AchievementModel.Achievement) {
            // Clearing first keeps entries from a previously bound achievement from leaking into
            // this row's chart.
            subjectNameList.clear()
            firstTestDatasetList.clear()
            lastTestDatasetList.clear()
            itemAchievementsBinding.barchartAchievement.clear()

            itemAchievementsBinding.tvTryoutName.text = achievementModel.quizTitle
            itemAchievementsBinding.tvPassingGradeLabel.text =
                if (achievementModel.quizType == "UTBK")
                    MocoApp.appContext.getString(R.string.label_your_passing_grade)
                else
                    MocoApp.appContext.getString(R.string.label_your_score)
            itemAchievementsBinding.tvPassingGrade.text = achievementModel.score.toString()

            if (achievementModel.correctAnswers != null) {
                // Each answer's index becomes the x value of both its entries, so the
                // first-attempt and last-attempt bars for one subject share an x slot before
                // grouping.
                for ((index, correctAnswer) in achievementModel.correctAnswers!!.withIndex()) {
                    subjectNameList.add(correctAnswer.subjectName.abbreviationSubject())
                    firstTestBarEntry = BarEntry(
                        index.toFloat(),
                        correctAnswer.firstAttempt.toFloat()
                    )
                    lastTestBarEntry = BarEntry(
                        index.toFloat(),
                        correctAnswer.lastAttempt.toFloat()
                    )
                    firstTestDatasetList.add(firstTestBarEntry)
                    lastTestDatasetList.add(lastTestBarEntry)
                }

                // Both data sets get an empty label because the legend is disabled below; each
                // gets its own fixed color so the two attempts can be told apart.
                firstTestDataset = BarDataSet(firstTestDatasetList, "").apply {
                    color = Color.parseColor("#21CEBF")
                }
                lastTestDataset = BarDataSet(lastTestDatasetList, "").apply {
                    color = Color.parseColor("#FA6400")
                }
                barData = BarData(
                    firstTestDataset,
                    lastTestDataset
                )
                itemAchievementsBinding.barchartAchievement.data = barData

                xAxis = itemAchievementsBinding.barchartAchievement.xAxis.apply {
                    valueFormatter = IndexAxisValueFormatter(subjectNameList)
                    setCenterAxisLabels(true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    granularity = 1f
                    isGranularityEnabled = true
                }

                // With barWidth 0.2, getGroupWidth gives 2 × (0.2 + 0.08) + 0.44 = 1.0, so each
                // subject group spans exactly one x unit.
                val barSpace = 0.08f
                val groupSpace = 0.44f

                // barWidth must be set before getGroupWidth, because the group width is computed
                // from it.
                barData.barWidth = 0.2f
                itemAchievementsBinding.barchartAchievement.xAxis.axisMinimum = 0f
                val groupWidth = itemAchievementsBinding.barchartAchievement.barData.getGroupWidth(groupSpace, barSpace)
                // Since each group is 1.0 wide, the axis runs from 0 to the subject count; for
                // example, 3 subjects give 0 to 3.
                itemAchievementsBinding.barchartAchievement.xAxis.axisMaximum =
                    0f + groupWidth * subjectNameList.size
                // Regrouping from x = 0 shifts each pair of bars into its slot, so the centered
                // labels with granularity 1 line up under each group.
                itemAchievementsBinding.barchartAchievement.groupBars(0f, groupSpace, barSpace)

                itemAchievementsBinding.barchartAchievement.description.isEnabled = false
                itemAchievementsBinding.barchartAchievement.legend.isEnabled = false
                itemAchievementsBinding.barchartAchievement.setPinchZoom(false)
                itemAchievementsBinding.barchartAchievement.animateXY(1000, 1000)
                itemAchievementsBinding.barchartAchievement.invalidate()
            }
        }

        /**
         * Sets a fresh listener on each bind. bindingAdapterPosition is read at click time, so the
         * reported index follows the holder's current position.
         */
        fun initOnClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition,
                    0
                )
            }
        }
    }
}
