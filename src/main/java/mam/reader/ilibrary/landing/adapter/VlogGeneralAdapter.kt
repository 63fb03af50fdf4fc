/*
 * Lists single videos as rows with a thumbnail, title, formatted creation date and a playback
 * progress bar, plus a load-more row. Each VlogGeneralHolder takes MediaLocalViewModel from its
 * activity and observes the locally stored progress for the bound media id. On every rebind it
 * drops its previous observer, so a recycled row reacts only to the media it currently shows. Row
 * taps go to the adapter's onClickListener with type 1 and must be set before binding. The
 * parent's context has to be a FragmentActivity, because the holder casts to it for the view model
 * and the lifecycle owner.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Context
import android.view.LayoutInflater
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

import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemVlogMoreVideoBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel

class VlogGeneralAdapter : BaseRecyclerAdapter(){
    lateinit var onClickListener: OnClickListener

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is a regular video row, anything else is the load-more row
        return when(viewType) {
            -1 -> {
                val vLogVideoItem = ItemVlogMoreVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VlogGeneralHolder(vLogVideoItem, parent.context)
            }
            else -> LoadMoreViewHolder(
                ItemLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VlogGeneralHolder){
            // The cast assumes the item at a video-row position is a MediaModel.
            holder.bind(data[position] as MediaModel)
            holder.initOnclick(onClickListener)
        }
    }

    class VlogGeneralHolder(private val itemVLogMoreVideoBinding: ItemVlogMoreVideoBinding, private val context: Context) : RecyclerView.ViewHolder(itemVLogMoreVideoBinding.root) {
        private fun setupViewModel() {
            // The provider is scoped to the activity, so every holder shares the same view model
            // instance.
            mediaLocalViewModel = ViewModelProvider(context as FragmentActivity)[MediaLocalViewModel::class.java]
        }
        private lateinit var mediaLocalViewModel: MediaLocalViewModel
        private var removeProgressObserver: (() -> Unit)? = null
        fun bind(videoMoreItem: MediaModel) {
            videoMoreItem.let {
                itemVLogMoreVideoBinding.apply {
                    loadImage(it.mediaThumbnailUrl, ivVLogVideoCover, mam.reader.bilibrary.R.drawable.ic_moco_placeholder_video)
                    tvVLogVideoTitle.text = videoMoreItem.mediaTitle
                    // The !! throws a NullPointerException if a media item has no createdAt.
                    tvVLogHasTag.text = parseDate(videoMoreItem.createdAt!!, 1, 4, false)

                }
                // This runs before getProgressMedia because that method reads the lateinit view
                // model.
                setupViewModel()
                getProgressMedia(videoMoreItem.id.toString())
            }
        }

        fun initOnclick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // Passes the row's position in this adapter with type 1, and the listener decides
                // what a tap does.
                onClickListener.onClick(bindingAdapterPosition,1)
            }
        }

        // Shows the locally stored playback progress of this media
        private fun getProgressMedia(mediaId: String){
            runBlocking {
                // The observer is tied to the activity's lifecycle and replaced on each rebind.
                removeProgressObserver?.invoke()
                // Resetting to 0 clears the previous media's progress until the new data arrives.
                itemVLogMoreVideoBinding.pbItemVLog.progress = 0
                val data = mediaLocalViewModel.selectMedia(mediaId)
                val observer = Observer<MediaTable> {
                        if (it != null) {
                            // Ignores any emission whose id differs from the bound media, so stale
                            // rows are not drawn.
                            if (mediaId == it.id){
                                // With max 300 and current 120, for example, the bar shows 40
                                // percent filled.
                                itemVLogMoreVideoBinding.pbItemVLog.max = it.mediaMaxProgressPlay.toInt()
                                itemVLogMoreVideoBinding.pbItemVLog.progress = it.mediaCurrentProgressPlay.toInt()
                            }
                        }
                    }
                data.observe(context as FragmentActivity, observer)
                // Keeps a closure over this exact LiveData and observer, so the next bind can
                // detach them.
                removeProgressObserver = { data.removeObserver(observer) }
            }
        }
    }

    class LoadMoreViewHolder(itemLoadMoreBinding: ItemLoadMoreBinding) : RecyclerView.ViewHolder(itemLoadMoreBinding.root)
}
