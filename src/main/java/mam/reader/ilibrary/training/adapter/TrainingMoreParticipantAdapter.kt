/*
 * Lists training participants by avatar and name, mixed with a load-more row. onCreateViewHolder
 * picks the row layout from the view type. onBindViewHolder fills only participant rows, casting
 * their item to ScheduleStudentModel.Data and forwarding taps to onClickListener with the row
 * position and key 0. The load-more row is inflated but never bound and gets no click handler.
 */
package mam.reader.ilibrary.training.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.ScheduleStudentModel

import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemMoreParticipantTrainingBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class TrainingMoreParticipantAdapter: BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only view type -1 yields a participant row; any other value yields a load-more row.
        if (viewType == -1){
            val binding = ItemMoreParticipantTrainingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            holder = TrainingMoreParticipantHolder(binding)
        } else {
            val binding = ItemLoadMoreBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
            holder = LoadMoreHolder(binding.root)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is TrainingMoreParticipantHolder){
            holder.bind(getData()[position] as ScheduleStudentModel.Data)
            holder.onClick(onClickListener)
        }
    }

    class TrainingMoreParticipantHolder(private val itemMoreParticipantTrainingBinding: ItemMoreParticipantTrainingBinding): RecyclerView.ViewHolder(itemMoreParticipantTrainingBinding.root)
    {
        fun bind(item: ScheduleStudentModel.Data){
            // With a null avatarUrl the load call is skipped entirely; the name is passed to
            // loadAvatar as well as shown in the text view.
            item.avatarUrl?.loadAvatar(itemMoreParticipantTrainingBinding.ivAvatarTrainingParticipant, item.name)
            itemMoreParticipantTrainingBinding.tvNameTrainingParticipant.text = item.name
        }
        fun onClick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }
    }

    /**
     * Holder with no bind logic, used only for the load-more layout.
     */
    class LoadMoreHolder(view: View): RecyclerView.ViewHolder(view)
}
