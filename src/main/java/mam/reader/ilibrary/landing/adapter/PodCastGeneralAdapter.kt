/*
 * Fills a RecyclerView with podcast cards and a load-more row, using the card only for view type
 * -1. Each card takes its cover height from the parent width measured when the holder was created,
 * loads the thumbnail and title, then looks up the media's stored playback record through an
 * activity-scoped MediaLocalViewModel and observes it so the progress bar follows later changes. A
 * tap sends the holder's position and the value 1 to onClickListener, which must be assigned
 * before any card binds because it is lateinit.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import mam.reader.ilibrary.databinding.ItemLoadMoreBinding
import mam.reader.ilibrary.databinding.ItemPodcastGeneralBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel

class PodCastGeneralAdapter : BaseRecyclerAdapter() {

    lateinit var onClickListener: OnClickListener
    /**
     * Recomputed in every onCreateViewHolder, so each holder keeps the height from the parent
     * width at its own creation.
     */
    private var coverHeight = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // For example, a parent 720 px wide gives 720 / 2 - 16 = 344 px; a parent not yet laid out
        // has width 0 and gives -16.
        coverHeight = resizePodCastCover(parent)

        // Every view type other than -1 gets the load-more row.
        return if (viewType == -1) {
            val itemLandingPodCastBinding = ItemPodcastGeneralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AudioMoreHolder(itemLandingPodCastBinding, parent.context, coverHeight)
        } else {
            val itemLoadMoreBinding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadMoreHolder(itemLoadMoreBinding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Load-more rows bind nothing, so only card positions have their item cast to MediaModel.
        if (holder is PodCastGeneralAdapter.AudioMoreHolder) {
            holder.bind(data[position] as MediaModel)
            holder.initOnclick(onClickListener)
        }

    }


    class AudioMoreHolder(private val itemPodCastBinding: ItemPodcastGeneralBinding, private val context: Context, private val coverHeight: Int) : RecyclerView.ViewHolder(itemPodCastBinding.root) {
        private lateinit var mediaLocalViewModel: MediaLocalViewModel
        /**
         * Read once from the inflated layout so a recycled card can return to it after an earlier
         * item switched to FIT_XY.
         */
        private val defaultScaleType = itemPodCastBinding.ivCoverItemPodcast.scaleType
        /**
         * Detaches the observer added by the previous bind; null until the first bind registers
         * one.
         */
        private var removeProgressObserver: (() -> Unit)? = null
        fun bind(podCastItem: MediaModel) {
            val ivCoverItemPodcast = itemPodCastBinding.ivCoverItemPodcast
            ivCoverItemPodcast.layoutParams.height = coverHeight
            ivCoverItemPodcast.setRoundedOnImageView(context.resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp), 2)
            // With no thumbnail URL, FIT_XY stretches the placeholder over the whole cover;
            // otherwise the layout's scale type is restored.
            if (podCastItem.mediaThumbnailUrl.isNullOrEmpty())
                ivCoverItemPodcast.scaleType = ImageView.ScaleType.FIT_XY
            else
                ivCoverItemPodcast.scaleType = defaultScaleType

            ivCoverItemPodcast.loadImage(podCastItem.mediaThumbnailUrl, mam.reader.bilibrary.R.drawable.ic_moco_placeholder_audio, itemPodCastBinding.pbItemPodcast)

            itemPodCastBinding.tvTitleItemPodcast.text = podCastItem.mediaTitle
            setupViewModel()
            getProgressMedia(podCastItem.id.toString())
        }

        fun initOnclick(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it follows later
                // moves in the list.
                onClickListener.onClick(bindingAdapterPosition, 1)
            }

        }

        private fun setupViewModel() {
            // Scoped to the activity, so every holder shares one instance; the context must be a
            // FragmentActivity or the cast throws ClassCastException.
            val landingViewModel = ViewModelProvider(context as FragmentActivity).get(MediaLocalViewModel::class.java)
            mediaLocalViewModel = landingViewModel
        }


        private fun getProgressMedia(id: String) {
            // runBlocking lets this non-suspending bind call selectMedia, and the binding thread
            // waits until it returns.
            runBlocking {
                val data = mediaLocalViewModel.selectMedia(id)
                // The observer is registered on the activity and replaced on each rebind; the id
                // check keeps records for other ids off this progress bar.
                removeProgressObserver?.invoke()
                // Cleared first so a recycled card does not show the previous item's progress
                // before the new record arrives.
                itemPodCastBinding.pbItemPodcast.progress = 0
                val observer = Observer<MediaTable> { element ->
                    if (element != null)
                        if (id == element.id) {
                            // For example, max 300 and current 120 fill 40 percent of the bar;
                            // toInt drops any fraction.
                            itemPodCastBinding.pbItemPodcast.max = element.mediaMaxProgressPlay.toInt()
                            itemPodCastBinding.pbItemPodcast.progress = element.mediaCurrentProgressPlay.toInt()
                        }
                }
                // Tied to the activity's lifecycle, so it outlives recycling of this holder until
                // the next bind removes it.
                data.observe(context as FragmentActivity, observer)
                removeProgressObserver = { data.removeObserver(observer) }
            }
        }

    }

    class LoadMoreHolder(view: View) : RecyclerView.ViewHolder(view) {}

    private fun resizePodCastCover(parent: ViewGroup): Int {
        // The 16 is raw pixels, not a dp value.
        return (parent.width / 2) - 16
    }

}
