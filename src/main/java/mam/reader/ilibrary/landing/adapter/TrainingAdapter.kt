/*
 * Shows training entries as landing-page cards with a cover image, a title and a free badge.
 * onBindViewHolder casts the element at i of data to TrainingModel.Data, binds the visuals, and
 * sets a row click. That click opens DetailTrainingAct with the whole item passed as the "item"
 * extra. No external listener is involved, so navigation starts inside the holder.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.TrainingModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemTrainingLandingBinding
import mam.reader.ilibrary.training.DetailTrainingAct

class TrainingAdapter : BaseRecyclerAdapter() {

    //ON CREATE --------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ItemTrainingLandingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return Holder(binding)
    }

    //ON BIND ----------------------------------------------------------------------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder: Holder = holder as Holder
        viewHolder.bind(data[i] as TrainingModel.Data)
        viewHolder.initOnClick(data[i] as TrainingModel.Data)
    }

    //HOLDER -----------------------------------------------------------------------------------
    class Holder(
        private val itemTrainingLandingBinding: ItemTrainingLandingBinding
    ) : RecyclerView.ViewHolder(itemTrainingLandingBinding.root) {

        //BIND ---------------------------------------------------------------------------------
        fun bind(item: TrainingModel.Data) {
            // The leading vZero view appears only on the first row and is hidden everywhere else,
            // so recycled holders are reset.
            when (bindingAdapterPosition) {
                0 -> itemTrainingLandingBinding.vZero.visibility = View.VISIBLE
                else -> itemTrainingLandingBinding.vZero.visibility = View.GONE
            }

            // The free badge shows only when subjectPrice is exactly 0. For example, subjectPrice
            // 0 shows llFree, while 15000 or null hides it. The null branch is needed because a
            // when on a null value would fall to else anyway, but it is spelled out here.
            if (item.subjectPrice != null) {
                when (item.subjectPrice) {
                    0 -> itemTrainingLandingBinding.llFree.visibility = View.VISIBLE
                    else -> itemTrainingLandingBinding.llFree.visibility = View.GONE
                }
            } else {
                itemTrainingLandingBinding.llFree.visibility = View.GONE
            }

            loadImage(
                item.bannerUrl,
                itemTrainingLandingBinding.ivCover,
                R.drawable.ic_moco_img_event_placeholder
            )
            // The card title is filled from the grade field, not from a separate title field.
            itemTrainingLandingBinding.tvTitle.text = item.grade
        }

        //INIT ON CLICK --------------------------------------------------------------------------
        fun initOnClick(item: TrainingModel.Data) {
            // The click listener is reset on each bind, so the tap always opens the item currently
            // bound to this holder.
            itemView.setOnClickListener {
                val intent =
                    Intent(itemView.context, DetailTrainingAct::class.java)
                // putExtra with a model object compiles only if TrainingModel.Data is Parcelable
                // or Serializable. DetailTrainingAct reads it back under the same "item" key.
                intent.putExtra("item", item)
                itemView.context.startActivity(intent)
            }
        }
    }
}
