/*
 * Lists media items, each with its thumbnail, title, formatted creation date and a playback
 * progress bar, plus a load-more row for any other view type. The progress comes from the local
 * database through an activity-scoped MediaLocalViewModel as LiveData. Each bind detaches the
 * observer from the holder's previous bind, resets the bar, and observes the record for the new
 * item's id. Tapping a media row reports its position with action code 1. onClickListener must be
 * set before binding.
 */
package mam.reader.ilibrary.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.local.MediaTable

import kotlinx.coroutines.runBlocking

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemVlogMoreVideoBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel

class VideoMoreAdapter : BaseRecyclerAdapter() {

    /**
     * The context must be a FragmentActivity, because it is cast both to get the view model and to
     * own the LiveData observer.
     */
    class VideoMoreHolder(
        private val itemVLogMoreVideoBinding: ItemVlogMoreVideoBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemVLogMoreVideoBinding.root) {
        private lateinit var mediaLocalViewModel: MediaLocalViewModel
        /**
         * This holds the way to detach the last observer, so a recycled holder stops reacting to
         * the previous item's record.
         */
        private var removeProgressObserver: (() -> Unit)? = null

        fun bind(videoMoreItem: MediaModel) {
            videoMoreItem.mediaThumbnailUrl.loadImage(
                itemVLogMoreVideoBinding.ivVLogVideoCover,
                R.drawable.ic_moco_placeholder_video
            )
            itemVLogMoreVideoBinding.tvVLogVideoTitle.text = videoMoreItem.mediaTitle
            itemVLogMoreVideoBinding.tvVLogHasTag.text =
                videoMoreItem.createdAt!!.parseDate(1, 4, false)
            // setupViewModel must run before getProgressMedia, because the lateinit view model is
            // read there.
            setupViewModel()
            getProgressMedia("${videoMoreItem.id}")
        }

        fun initOnclick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition, 1
                )
            }
        }



        private fun setupViewModel() {
            // Scoping to the activity gives every holder in that activity the same view model
            // instance.
            mediaLocalViewModel = ViewModelProvider(context as FragmentActivity)[MediaLocalViewModel::class.java]
        }

        // Shows the locally stored playback progress of this media item.
        private fun getProgressMedia(id: String) {
            // observe only registers and returns, so runBlocking ends at once. The bar updates
            // whenever the local record is emitted, until this holder is bound again.
            runBlocking {
                removeProgressObserver?.invoke()
                // The bar is reset so a recycled row does not show the old item's progress before
                // the new record arrives. If no record is emitted, the bar stays at 0.
                itemVLogMoreVideoBinding.pbItemVLog.progress = 0
                val data = mediaLocalViewModel.selectMedia(id)
                val observer = Observer<MediaTable> {
                    if (it != null) {
                        // Records whose id differs from the bound item are ignored.
                        if (id == it.id) {
                            // Max is set before progress because ProgressBar clamps progress to
                            // the current max. For example, with an old max of 100 and a new
                            // record of max 600 and progress 450, setting the progress first would
                            // clamp it to 100.
                            itemVLogMoreVideoBinding.pbItemVLog.max =
                                it.mediaMaxProgressPlay.toInt()
                            itemVLogMoreVideoBinding.pbItemVLog.progress =
                                it.mediaCurrentProgressPlay.toInt()
                        }
                    }
                }
                // The observer lives as long as the activity's lifecycle, unless a later bind
                // removes it through removeProgressObserver.
                data.observe(context as FragmentActivity, observer)
                removeProgressObserver = { data.removeObserver(observer) }
            }
        }
    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * View type -1 gives a media row, and every other value gives the load-more row.
         */
        if (viewType == -1) {
            return VideoMoreHolder(
                ItemVlogMoreVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                parent.context
            )
        }
        return LoadMoreHolder(
            ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    /**
     * This must be assigned before any media row is bound, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: OnClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Load-more rows have nothing to bind and get no click handler.
        if (holder is VideoMoreHolder) {
            holder.bind(data[position] as MediaModel)
            holder.initOnclick(onClickListener)
        }
    }

    companion object


}
