/*
 * Shows a list of audio items, each row with a title, a duration and a thumbnail; the image load
 * gets a book placeholder and a small progress view. Each bind hooks the click listener onto the
 * row, then fills it from the MediaModel at that position.
 */
package mam.reader.ilibrary.epustaka.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemRelatedAudioBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * Adapter class to render audios, and its view holder
 */

class EPustakaAudioAdapter : BaseRecyclerAdapter() {
    /**
     * Needs a value before the first row is bound; reading the lateinit property earlier throws.
     */
    lateinit var onClickListener: OnClickListener

    class AudioViewHolder(
        private val itemRelatedAudioBinding: ItemRelatedAudioBinding
    ) : RecyclerView.ViewHolder(itemRelatedAudioBinding.root) {
        fun bind(item: MediaModel) {
            itemRelatedAudioBinding.tvTitle.text = item.mediaTitle
            // A null duration is treated as 0 seconds, so the time label is filled for every item,
            // unlike the video rows, which hide it.
            itemRelatedAudioBinding.tvTime.text = (item.mediaDuration ?: 0).secondsToTime()

            item.mediaThumbnailUrl.loadImage(
                itemRelatedAudioBinding.ivCover,
                R.drawable.ic_moco_placeholder_book,
                itemRelatedAudioBinding.progressRelatedAudio.progressCoverSmall
            )
        }

        /**
         * Bind item with click listener of the view
         * */
        fun itemClick(listener: OnClickListener) {
            itemRelatedAudioBinding.root.setOnClickListener {
                // Reads bindingAdapterPosition at click time, which is NO_POSITION (-1) if the row
                // has already left the adapter.
                listener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRelatedAudioBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return AudioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioViewHolder) {
            // Runs on every bind, so a recycled holder has its listener replaced rather than
            // gaining a second one.
            holder.itemClick(onClickListener)
            holder.bind(data[position] as MediaModel)
        }
    }
}
