/*
 * Lists comments on a video or audio item, binding sender name, avatar, relative time, text, reply
 * count and report flag from each Comment. Rows whose sender id equals the stored user id show
 * edit and delete controls in place of the flag. Taps on each control go to one listener as the
 * row position plus an action code. The holder of the listener therefore decides what each code
 * does.
 */
package mam.reader.ilibrary.video.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.Comment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemCommentVideoAudioBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class VideoAudioCommentAdapter : BaseRecyclerAdapter() {
    /**
     * Must be assigned before the first bind, because onBindViewHolder reads this lateinit field.
     */
    lateinit var onClickListener: OnClickListener

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemCommentVideoAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // Listeners are reattached on each bind, so a recycled view never keeps handlers from
            // its earlier row.
            holder.itemClick(onClickListener)
            holder.bind(data[position] as Comment)
        }
    }

    class Holder(private val itemCommentVideoAudioBinding: ItemCommentVideoAudioBinding) : RecyclerView.ViewHolder(itemCommentVideoAudioBinding.root) {
        fun bind(item: Comment) {
            // createdAt must be set; the !! throws on null.
            itemCommentVideoAudioBinding.tvDate.text = convertTimeAgoCommentVideoAudio(item.createdAt!!)
            itemCommentVideoAudioBinding.tvName.text = item.sender?.name
            itemCommentVideoAudioBinding.tvComment.text = item.comment

            // An empty name is passed when the sender or their name is missing.
            loadAvatar(item.sender?.avatarUrl, itemCommentVideoAudioBinding.civUser, item.sender?.name ?: "")

            // A null sender or sender id never equals the stored id, so such rows show the flag
            // and no edit or delete.
            if (item.sender?.id == PreferenceManager.getInstance().getString("user_id", "")) {
                itemCommentVideoAudioBinding.llEditDelete.visibility = View.VISIBLE
                itemCommentVideoAudioBinding.ivFlag.visibility = View.GONE
            } else {
                itemCommentVideoAudioBinding.llEditDelete.visibility = View.GONE
                itemCommentVideoAudioBinding.ivFlag.visibility = View.VISIBLE
            }

            // The reply label shows for any count other than zero. For example, 3 shows the label
            // with "3", while 0 hides it.
            if (item.replyCount == null || item.replyCount != 0) {
                itemCommentVideoAudioBinding.tvReply.text = MocoApp.appContext.getString(R.string.label_total_reply, item.replyCount.toString())
                itemCommentVideoAudioBinding.tvReply.visibility = View.VISIBLE
            } else {
                itemCommentVideoAudioBinding.tvReply.visibility = View.GONE
            }

            // hasReport must be set, since the !! throws on null. A reported comment gets the
            // primary flag icon, otherwise the gray one.
            if (item.hasReport!!) {
                itemCommentVideoAudioBinding.ivFlag.setImageResource(R.drawable.ic_moco_flag_primary)
            } else {
                itemCommentVideoAudioBinding.ivFlag.setImageResource(R.drawable.ic_moco_flag_gray)
            }
        }

        /**
         * Action codes sent: 1 for avatar or name, 4 for the flag, 5 for edit, 6 for delete, and 7
         * for the row body or reply label. Each handler reads bindingAdapterPosition at click
         * time.
         */
        fun itemClick(listener: OnClickListener) {
            itemCommentVideoAudioBinding.civUser.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 1)
            }

            itemCommentVideoAudioBinding.tvName.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 1)
            }

            itemCommentVideoAudioBinding.ivFlag.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 4)
            }

            itemCommentVideoAudioBinding.tvEdit.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 5)
            }

            itemCommentVideoAudioBinding.tvDelete.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 6)
            }

            itemView.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 7)
            }

            // The reply label shares code 7 with the whole row, so both taps reach the same
            // handling.
            itemCommentVideoAudioBinding.tvReply.setOnClickListener {
                listener.onClick(bindingAdapterPosition, 7)
            }
        }
    }
}
