/*
 * Shows related audio items as a single row type, so every created holder is a RelatedAudioHolder
 * bound from the base adapter's data list. Each bind sets the title, hides the time label and
 * loads the cover with an audio placeholder and a small progress view. Taps go to the shared
 * listener with the row's adapter position and the fixed value -1.
 */
package mam.reader.ilibrary.audio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemRelatedAudioBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class RelatedAudioAdapter : BaseRecyclerAdapter() {

    /**
     * Every bind reads this, so it has to be set before the list shows any row.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val audioBinding: ItemRelatedAudioBinding =
            ItemRelatedAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedAudioHolder(audioBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RelatedAudioHolder) {
            holder.itemClick(onClickListener)
            holder.bind(data[position] as MediaModel)
        }
    }

    companion object

    class RelatedAudioHolder(private val itemRelatedAudioBinding: ItemRelatedAudioBinding) :
        RecyclerView.ViewHolder(itemRelatedAudioBinding.root) {

        fun bind(item: MediaModel) {
            itemRelatedAudioBinding.tvTitle.text = item.mediaTitle
            // The time label is hidden on each bind, so a recycled row never shows it.
            itemRelatedAudioBinding.tvTime.visibility = View.GONE
            loadImage(
                item.mediaThumbnailUrl,
                itemRelatedAudioBinding.ivCover,
                R.drawable.ic_moco_placeholder_audio,
                itemRelatedAudioBinding.progressRelatedAudio.progressCoverSmall
            )
        }

        fun itemClick(listener: OnClickListener) {
            itemRelatedAudioBinding.root.setOnClickListener {
                // The position is read when the tap happens, not when the listener is attached.
                listener.onClick(
                    bindingAdapterPosition,
                    -1
                )
            }
        }
    }
}
