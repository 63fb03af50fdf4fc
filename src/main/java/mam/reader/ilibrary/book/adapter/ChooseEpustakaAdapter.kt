/*
 * Lists epustaka entries with name, logo and available copy count. A tap on a whole card goes to
 * the shared OnClickListener as its adapter position with action code 1. Every viewType gets the
 * same row, and onBindViewHolder casts each item from the inherited data list to
 * EpustakaModel.Data.
 */
package mam.reader.ilibrary.book.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemChooseEpustakaBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class ChooseEpustakaAdapter: BaseRecyclerAdapter() {

    /**
     * Must be assigned before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemChooseEpustakaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpustakaHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EpustakaHolder -> {
                holder.itemClick(onClickListener)
                holder.bind(data[position] as EpustakaModel.Data)
            }
        }
    }

    class EpustakaHolder(private val itemChooseEpustakaBinding: ItemChooseEpustakaBinding) :
        RecyclerView.ViewHolder(itemChooseEpustakaBinding.root){

        fun bind(item: EpustakaModel.Data){
            itemChooseEpustakaBinding.tvEpustakaName.text = item.epustakaName

            // availableQty is turned into a string and placed in label_copy_available, so a
            // quantity of 5 fills the template with "5".
            itemChooseEpustakaBinding.tvAvailableCopy.text = MocoApp.appContext.getString(R.string.label_copy_available, "${item.availableQty}")
            loadImage(
                item.epustakaLogo,
                itemChooseEpustakaBinding.ivCover,
                R.drawable.ic_moco_placeholder_epustaka
            )

        }

        fun itemClick(listener: OnClickListener){
            // The whole itemView is the tap target, and the position is read at tap time, not when
            // the row is bound.
            itemView.setOnClickListener {
                // 1: card clicked
                listener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
        }


    }
}
