/*
 * Feeds a list of training attachments in which each row shows a file's name and size. Rows come
 * from SubjectMaterialModel.Data items held in the base adapter's data list. A download icon on
 * each row reports its position to an optional listener.
 */
package mam.reader.ilibrary.training.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.SubjectMaterialModel
import mam.reader.ilibrary.databinding.ItemTrainingAttachmentBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class TrainingAttachmentAdapter : BaseRecyclerAdapter() {

    /**
     * The listener is optional: onBindViewHolder checks isInitialized, so rows without one simply
     * get no click handling.
     */
    lateinit var listener: OnClickListener

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): TrainingAttachmentHolder {
        val layoutBinding = ItemTrainingAttachmentBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return TrainingAttachmentHolder(layoutBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TrainingAttachmentHolder) {
            if (this::listener.isInitialized) {
                holder.itemClick(listener)
            }
            // Every item in data must be SubjectMaterialModel.Data, or the cast throws.
            val data = data[position] as SubjectMaterialModel.Data
            holder.bind(data)
        }
    }

    companion object

    inner class TrainingAttachmentHolder(private val itemTrainingAttachmentBinding: ItemTrainingAttachmentBinding) :
        RecyclerView.ViewHolder(itemTrainingAttachmentBinding.root) {

        private val tvNameFile = itemTrainingAttachmentBinding.itemTvFileName
        private val tvSizeFile = itemTrainingAttachmentBinding.itemTvFileSize
        private val ivDownload = itemTrainingAttachmentBinding.itemIvDownload

        fun itemClick(listener: OnClickListener) {
            ivDownload?.let {
                it.setOnClickListener {
                    // bindingAdapterPosition is read when the click happens, so the listener gets
                    // the row's current position even after the list changes.
                    listener.onClick(bindingAdapterPosition, 12)
                }
            }
        }


        fun bind(item: SubjectMaterialModel.Data) {
            tvNameFile?.let {
                it.text = item.materialName
            }
            tvSizeFile?.let {
                it.text = item.materialSize
            }
        }
    }

}
