/*
 * Shows a list of videos, each row with a title, an optional duration label and a thumbnail loaded
 * with a book placeholder and a small progress view. Each bind attaches the click listener, then
 * fills the row from the MediaModel at that position.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemRelatedVideoBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * Adapter class to render videos, and its view holder
 */

class EPustakaVideoAdapter : BaseRecyclerAdapter() {
    /**
     * Must be set before rows are bound, because an unset lateinit property throws when read.
     */
    lateinit var onClickListener: OnClickListener

    class VideoViewHolder(
        private val itemRelatedVideoBinding: ItemRelatedVideoBinding
    ) : RecyclerView.ViewHolder(itemRelatedVideoBinding.root) {
        fun bind(item: MediaModel) {
            itemRelatedVideoBinding.tvTitle.text = item.mediaTitle
            // The condition holds only when mediaDuration is non-null and not 0: a duration of 125
            // shows the label, while 0 or null hides it.
            if ((item.mediaDuration == null || item.mediaDuration != 0) && item.mediaDuration != null) {
                itemRelatedVideoBinding.tvTime.visibility = View.VISIBLE

                itemRelatedVideoBinding.tvTime.text = item.mediaDuration!!.secondsToTime()
            } else {
                // INVISIBLE keeps the label's space in the layout. Setting visibility in both
                // branches stops a recycled holder from keeping an earlier row's state.
                itemRelatedVideoBinding.tvTime.visibility = View.INVISIBLE
            }

            item.mediaThumbnailUrl.loadImage(
                itemRelatedVideoBinding.ivCover,
                R.drawable.ic_moco_placeholder_book,
                itemRelatedVideoBinding.progressRelatedVideo.progressCoverSmall
            )
        }

        /**
         * Bind item with click listener of the view
         * */
        fun itemClick(listener: OnClickListener) {
            itemRelatedVideoBinding.root.setOnClickListener {
                // The position comes from bindingAdapterPosition at click time, and the constant 1
                // is passed as the second argument.
                listener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRelatedVideoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            holder.itemClick(onClickListener)
            holder.bind(data[position] as MediaModel)
        }
    }
}
