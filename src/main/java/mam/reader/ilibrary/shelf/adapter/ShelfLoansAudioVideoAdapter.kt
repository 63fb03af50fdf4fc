/*
 * Shows borrowed audio or video items using the shared loan card layout, with the audio or the
 * video frame visible depending on the loadType given to the constructor. Regular items are cast
 * to MediaModel and bound through Holder. Holder loads the thumbnail, sets the progress bar range
 * from the media duration, and shows a percentage label only when both progress and duration are
 * non-zero. Footer rows use LoadMoreHolder and are never bound. Cover and more-option taps go to
 * onClickListener with the codes below.
 */
package mam.reader.ilibrary.shelf.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.setPercentageDuration
import com.zalvivio.core.utils.setSecondsToMilliSeconds
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemShelfLoanBinding
import mam.reader.ilibrary.interfaces.OnClickListener

/**
 * loadType is fixed for the adapter's life and passed to every bind, so one instance shows only
 * audio cards or only video cards.
 */
class ShelfLoansAudioVideoAdapter(private val loadType: Int) : BaseRecyclerAdapter() {

    /**
     * Must be set before the first bind; onBindViewHolder passes it to each Holder.
     */
    lateinit var onClickListener: OnClickListener

    companion object{
        /**
         * Separate audio and video cover codes let one listener tell the media type from the tap
         * code alone.
         */
        const val AUDIO_COVER_CLICK = 18
        const val VIDEO_COVER_CLICK = 19
        const val MORE_OPTION_CLICK_VA = 20
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the regular item type, anything else is the load-more footer
        return if (viewType == -1) {
            Holder(
                ItemShelfLoanBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LoadMoreHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // Every bindable item in getData must be a MediaModel, or this cast throws.
            holder.bind(getData()[position] as MediaModel, loadType)
            holder.itemClick(onClickListener)
        }
    }

    class Holder(private val itemShelfLoanBinding: ItemShelfLoanBinding) :
        RecyclerView.ViewHolder(itemShelfLoanBinding.root) {
        fun bind(item: MediaModel, loadType: Int) = with(itemShelfLoanBinding) {
            // 201 is the audio loan list, anything else is shown as video
            if (loadType == 201) {
                frameLayoutBook.visibility = View.GONE
                frameLayoutAudio.visibility = View.VISIBLE
                frameLayoutVideo.visibility = View.GONE
                frameLayoutArticle.visibility = View.GONE

                // A null duration gives a max of 0, and the progress is truncated to Int before it
                // is set against that max.
                pbAudioView.max = (item.mediaDuration?.toLong() ?: 0L).setSecondsToMilliSeconds()
                pbAudioView.progress = item.progress.toInt()

                item.mediaThumbnailUrl.loadImage(
                    ivAudioCover,
                    R.drawable.ic_moco_placeholder_audio,
                    pbAudio.llPbCoverSmall
                )
            } else {
                frameLayoutBook.visibility = View.GONE
                frameLayoutAudio.visibility = View.GONE
                frameLayoutVideo.visibility = View.VISIBLE
                frameLayoutArticle.visibility = View.GONE

                // Same range setup as the audio bar, but on the video card's progress bar.
                pbVideoView.max = (item.mediaDuration?.toLong() ?: 0L).setSecondsToMilliSeconds()
                pbVideoView.progress = item.progress.toInt()

                item.mediaThumbnailUrl.loadImage(
                    ivVideoCover,
                    R.drawable.ic_moco_placeholder_video,
                    pbVideo.llPbCoverSmall
                )
            }

            // Set in both branches so a recycled card that was once first doesn't keep the spacer.
            if (bindingAdapterPosition == 0)
                vPositionZero.visibility = View.VISIBLE
            else
                vPositionZero.visibility = View.GONE
            tvTitle.text = item.mediaTitle

            if (item.mediaDuration != null) {
                if (item.mediaDuration == 0) {
                    tvProgress.visibility = View.GONE
                    pbVideoView.visibility = View.GONE
                    pbAudioView.visibility = View.GONE
                }
            } else {
                tvProgress.visibility = View.GONE
                pbVideoView.visibility = View.GONE
                pbAudioView.visibility = View.GONE
            }
            // Both branches set all three views, so the final visibility follows progress and
            // duration. Zero progress or a missing duration hides them, anything else shows them.
            if (item.progress.toInt() == 0 || item.mediaDuration == null || item.mediaDuration == 0) {
                tvProgress.visibility = View.GONE
                pbVideoView.visibility = View.GONE
                pbAudioView.visibility = View.GONE
            } else {
                tvProgress.visibility = View.VISIBLE
                pbVideoView.visibility = View.VISIBLE
                pbAudioView.visibility = View.VISIBLE
                // The value from setPercentageDuration, given the integer progress and the
                // duration, gets "%" appended before it is formatted into label_play_progress.
                tvProgress.text = MocoApp.appContext.getString(
                    R.string.label_play_progress, (setPercentageDuration(
                        item.progress.toInt(),
                        item.mediaDuration ?: 0
                    )) + "%"
                )
            }
            // Always hidden here; among these adapters, only the article adapter fills this field,
            // and it uses it for the author.
            tvRemainingTime.visibility = View.GONE
        }

        fun itemClick(onClickListener: OnClickListener) = with(itemShelfLoanBinding) {
            // Both covers get listeners, but only the one in the visible frame can be tapped,
            // since the other frame is GONE. The position is read at tap time.
            ivAudioCover.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, AUDIO_COVER_CLICK)
            }
            ivVideoCover.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, VIDEO_COVER_CLICK)
            }
            ivMoreOption.setOnClickListener {
                onClickListener.onClick(bindingAdapterPosition, MORE_OPTION_CLICK_VA)
            }
        }
    }

    class LoadMoreHolder(itemLoadMoreBinding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(itemLoadMoreBinding.root)

}
