/*
 * Feeds a RecyclerView list of audio media items and adds a second row type for a load-more
 * footer. onCreateViewHolder picks the holder from the view type. onBindViewHolder fills audio
 * rows from the base adapter's data list and wires their clicks to the shared listener, while
 * footer rows are left unbound. Each click reports the row's adapter position with the fixed value
 * 1.
 */
package mam.reader.ilibrary.audio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemPodcastMoreAudioBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class AudioMoreAdapter : BaseRecyclerAdapter() {

    /**
     * This must be assigned before the first audio row is bound, since onBindViewHolder reads it
     * and reading a lateinit property before assignment throws.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type -1 gives an audio row; any other value gives the load-more footer.
        if (viewType == -1) {
            val itemPodcastMoreAudioBinding: ItemPodcastMoreAudioBinding =
                ItemPodcastMoreAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AudioMoreHolder(itemPodcastMoreAudioBinding, parent.context)
        } else {
            val loadMoreItemBinding: View =
                ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            return LoadMoreHolder(loadMoreItemBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioMoreHolder) {
            // The cast assumes that each position shown as an audio row holds a MediaModel in
            // data.
            holder.bind(data[position] as MediaModel)
            holder.initOnclick(onClickListener)
        }
    }

    companion object

    class AudioMoreHolder(
        private val itemPodCastMoreAudioBinding: ItemPodcastMoreAudioBinding,
        context: Context
    ) :
        RecyclerView.ViewHolder(itemPodCastMoreAudioBinding.root) {

        fun bind(audioMoreItem: MediaModel) {
            //load Image
            loadImage(
                audioMoreItem.mediaThumbnailUrl,
                itemPodCastMoreAudioBinding.ivAudioCover,
                R.drawable.ic_moco_placeholder_audio,
                itemPodCastMoreAudioBinding.pbLoading.progressCoverSmall
            )
            //Set AudioTitle
            itemPodCastMoreAudioBinding.tvAudioTitle.text = audioMoreItem.mediaTitle
            // The publisher text is blanked on every bind, so a recycled row keeps nothing from
            // its earlier item.
            itemPodCastMoreAudioBinding.tvAudioPublisher.text = ""
        }

        fun initOnclick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, 1)
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view) {}
}
