/*
 * Shows podcast media in a RecyclerView, with one card per MediaModel showing a cover, a title and
 * a listening-progress bar. onCreateViewHolder inflates ItemPodcastBinding into a PodCastHolder,
 * and onBindViewHolder fills it from the data list and wires taps to the adapter's
 * onClickListener. On each bind the holder fetches the activity-scoped MediaLocalViewModel. It
 * then detaches the observer from its previous bind and observes the stored row for the new media
 * id, so the bar follows saved playback progress.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.setRoundedOnImageView
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.local.MediaTable
import kotlinx.coroutines.runBlocking
import mam.reader.ilibrary.databinding.ItemPodcastBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel

class PodCastAdapter : BaseRecyclerAdapter() {

    /**
     * Must be set before the first bind, because onBindViewHolder reads it for every row and
     * lateinit throws otherwise.
     */
    lateinit var onClickListener: OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PodCastHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PodCastHolder).apply {
            // Every entry in data must be a MediaModel, or this cast fails.
            bind(data[position] as MediaModel)
            initOnClick(onClickListener)
        }
    }

    class PodCastHolder(
        private val itemPodcastBinding: ItemPodcastBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemPodcastBinding.root) {
        private lateinit var mediaLocalViewModel: MediaLocalViewModel
        private var removeProgressObserver: (() -> Unit)? = null

        fun bind(podCastItem: MediaModel) {
            // Only the first item shows the vZero view, so a recycled holder must reset the
            // visibility both ways.
            if (bindingAdapterPosition == 0) {
                itemPodcastBinding.vZero.visibility = View.VISIBLE
            } else {
                itemPodcastBinding.vZero.visibility = View.GONE
            }

            itemPodcastBinding.ivCoverItemPodcast.setRoundedOnImageView(
                radius = context.resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp),
                effectedCornerInt = 2
            )

            loadImage(
                podCastItem.mediaThumbnailUrl,
                itemPodcastBinding.ivCoverItemPodcast,
                mam.reader.bilibrary.R.drawable.ic_moco_placeholder_audio
            )

            itemPodcastBinding.ivItemLogoPodcast.setImageResource(mam.reader.bilibrary.R.drawable.ic_moco_placeholder_audio)
            itemPodcastBinding.tvTitleItemPodcast.text = podCastItem.mediaTitle
            setupViewModel()
            getProgressMedia(podCastItem.id.toString())
        }

        fun initOnClick(onClickListener: OnClickListener) {
            itemPodcastBinding.vItemPodcast.setOnClickListener {
                // The position is read at tap time, not at bind time, and the second argument is
                // always 0 here.
                onClickListener.onClick(bindingAdapterPosition, 0)
            }
        }

        private fun setupViewModel() {
            // Scoped to the activity, so all holders share one instance; context must be a
            // FragmentActivity or the cast throws.
            mediaLocalViewModel = ViewModelProvider(context as FragmentActivity).get(
                MediaLocalViewModel::class.java
            )
        }

        private fun getProgressMedia(id: String) {
            runBlocking {
                var mediaLocalModel: MediaTable? = null
                // The observer stays until this holder is bound again, so the bar updates whenever
                // the stored row for this id changes.
                removeProgressObserver?.invoke()
                // Cleared first, so a recycled holder never shows the previous item's progress
                // before the new row arrives.
                itemPodcastBinding.pbItemPodcast.progress = 0
                val progressData = mediaLocalViewModel.selectMedia(id = id)
                val progressObserver = Observer<MediaTable?> {
                    mediaLocalModel = it
                    if (mediaLocalModel != null) {
                        // Only a row whose id matches this bind's id moves the bar; a missing max
                        // or current value falls back to 0.
                        if(id == mediaLocalModel?.id) {
                            itemPodcastBinding.pbItemPodcast.max = mediaLocalModel?.mediaMaxProgressPlay?.toInt() ?: 0
                            itemPodcastBinding.pbItemPodcast.progress = mediaLocalModel?.mediaCurrentProgressPlay?.toInt() ?: 0
                        }
                    }
                }
                // Tied to the activity's lifecycle, so the observer also ends when the activity is
                // destroyed.
                progressData.observe(context as FragmentActivity, progressObserver)
                // Kept so the next bind can detach this observer before adding its own.
                removeProgressObserver = { progressData.removeObserver(progressObserver) }
            }
        }
    }
}
