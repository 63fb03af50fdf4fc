/*
 * Shows related media items in a RecyclerView. Each row inflates the related-video layout, binds
 * title, duration and thumbnail from a MediaModel, and reports taps to a listener. The listener
 * must be assigned before the first bind, since onBindViewHolder reads the lateinit field. Every
 * entry in data must be a MediaModel, or the cast fails.
 */
package mam.reader.ilibrary.video.adapter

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

class RelatedVideoAdapter : BaseRecyclerAdapter() {
    /**
     * Must be set before rows are bound; reading it unset throws.
     */
    lateinit var onClickListener: OnClickListener

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemRelatedVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // The click handler is reattached on every bind, replacing the one left on a recycled
            // view.
            holder.itemClick(onClickListener)
            holder.bind(data[position] as MediaModel)
        }
    }

    class Holder(private val itemRelatedVideoBinding: ItemRelatedVideoBinding) : RecyclerView.ViewHolder(itemRelatedVideoBinding.root) {
        fun bind(item: MediaModel) {
            itemRelatedVideoBinding.tvTitle.text = item.mediaTitle

            // A null or zero duration hides the label with INVISIBLE, keeping its space in the row
            // layout. For example, 0 hides it, while 75 is shown as secondsToTime(75).
            if (item.mediaDuration == 0 || item.mediaDuration == null) {
                itemRelatedVideoBinding.tvTime.visibility = View.INVISIBLE
            } else {
                itemRelatedVideoBinding.tvTime.visibility = View.VISIBLE
                itemRelatedVideoBinding.tvTime.text = secondsToTime(item.mediaDuration!!)
            }

            // The placeholder and the small progress view are passed along with the thumbnail URL
            // to loadImage.
            loadImage(item.mediaThumbnailUrl, itemRelatedVideoBinding.ivCover, R.drawable.ic_moco_placeholder_video, itemRelatedVideoBinding.progressRelatedVideo.llPbCoverSmall)
        }

        fun itemClick(listener: OnClickListener) {
            itemView.setOnClickListener {
                // The position is read at click time, so it stays correct after items move. The
                // second argument is always -1 because a row has a single tap target.
                listener.onClick(bindingAdapterPosition, -1)
            }
        }
    }
}
