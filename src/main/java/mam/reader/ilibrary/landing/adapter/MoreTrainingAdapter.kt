/*
 * Shows training entries followed by a load-more footer, using the data list and view types from
 * BaseRecyclerAdapter. onCreateViewHolder picks a TrainingMoreHolder or a HolderLoadMore.
 * onBindViewHolder fills only training rows and hands each the shared onClickListener, so that
 * listener must be set before the first bind.
 */
package mam.reader.ilibrary.landing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.TrainingModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemTrainingMoreBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class MoreTrainingAdapter : BaseRecyclerAdapter() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 marks a regular training item; any other type is the load-more footer
        return if (viewType == -1) TrainingMoreHolder(
            ItemTrainingMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else HolderLoadMore(
            ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).root
        )
    }

    /**
     * The footer needs no data, so its branch does nothing; a training row whose data entry is not
     * TrainingModel.Data throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        when(holder) {
            is TrainingMoreHolder -> {
                holder.bind(data[position] as TrainingModel.Data)
                holder.initOnclick(onClickListener)
            }
            else -> {}
        }

    inner class TrainingMoreHolder(private val itemTrainingMoreBinding: ItemTrainingMoreBinding):
            RecyclerView.ViewHolder(itemTrainingMoreBinding.root) {

        fun bind(item: TrainingModel.Data) {
            // Only the row at adapter position 0 shows vPositionZero; every other row hides it, so
            // recycled views do not keep it.
            if (bindingAdapterPosition == 0) itemTrainingMoreBinding.vPositionZero.visibility = View.VISIBLE
            else itemTrainingMoreBinding.vPositionZero.visibility = View.GONE
            // A subjectPrice of exactly 0 shows the free badge; any other price hides it.
            if (item.subjectPrice == 0) itemTrainingMoreBinding.llFree.visibility = View.VISIBLE
            else itemTrainingMoreBinding.llFree.visibility = View.GONE

            val url: String? = item.bannerUrl
            with(itemTrainingMoreBinding) {
                url.loadImage(
                    ivCover,
                    R.drawable.ic_moco_placeholder_video,
                    progress.progressCoverSmall
                )
                tvTitle.text = item.grade
                // The !! throws NullPointerException when scheduleDate is null.
                tvDate.text = item.scheduleDate!!.parseDate(BY_4, BY_3, false)
            }
        }

        fun initOnclick(onClickListener: OnClickListener) {
            with(itemTrainingMoreBinding) {
                // The position is read when the click happens, so it follows later inserts or
                // removals; the second argument is always 1.
                root.setOnClickListener {
                    onClickListener.onClick(
                        bindingAdapterPosition,
                        1
                    )
                }
            }
        }
    }

    class HolderLoadMore(view: View): RecyclerView.ViewHolder(view)

    companion object {
        private const val BY_4 = 4
        private const val BY_3 = 3
    }
}
