/*
 * Lists video-log media with a title, a formatted creation date, a rounded thumbnail, and a
 * playback progress bar fed from local storage. Each bind fetches the activity-scoped
 * MediaLocalViewModel and observes the LiveData returned by selectMedia for that media id, with
 * the hosting activity as lifecycle owner. The holder remembers the current LiveData and observer,
 * so the next bind detaches the old observer before attaching a new one. The parent context must
 * be a FragmentActivity, because both the ViewModelProvider and the observe call cast it.
 */
package mam.reader.ilibrary.landing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.setDateWithTimeZone
import com.zalvivio.core.utils.setRoundedOnImageView
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.local.MediaTable
import kotlinx.coroutines.runBlocking
import mam.reader.ilibrary.databinding.ItemVlogBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel

class VLogAdapter : BaseRecyclerAdapter() {
    companion object {

    }

    lateinit var onClickListener: OnClickListener

    //ON CREATE --------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): VlogHolder {
        val binding = ItemVlogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return VlogHolder(binding, parent.context)
    }

    //ON BIND ----------------------------------------------------------------------------------
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder: VlogHolder = holder as VlogHolder
        viewHolder.bind(data[i] as MediaModel)
        viewHolder.initOnClick(onClickListener)
    }

    //VLOG HOLDER ------------------------------------------------------------------------------
    class VlogHolder(
        private val itemVlogBinding: ItemVlogBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemVlogBinding.root) {
        /**
         * This is assigned on every bind. ViewModelProvider returns the same instance for the same
         * activity, so repeated lookups do not create new view models.
         */
        private lateinit var mediaLocalViewModel: MediaLocalViewModel
        /**
         * These two fields hold the last observed LiveData and its observer as a pair. Both are
         * null until the first bind.
         */
        private var progressSource: LiveData<MediaTable>? = null
        private var progressObserver: Observer<MediaTable?>? = null

        //BIND ---------------------------------------------------------------------------------
        fun bind(vLogItem: MediaModel) {
            when (bindingAdapterPosition) {
                0 -> itemVlogBinding.vZero.visibility = View.VISIBLE
                else -> itemVlogBinding.vZero.visibility = View.GONE
            }

            itemVlogBinding.tvTitleItemVlog.text = vLogItem.mediaTitle
            // createdAt is force-unwrapped, so a media item without a creation time throws
            // NullPointerException during bind.
            itemVlogBinding.tvHastagVlog.text =
                setDateWithTimeZone(vLogItem.createdAt!!, 2, false)

            // getDimension converts the dimension resource to pixels before it is used as the
            // corner radius.
            itemVlogBinding.ivCoverItemVlog.setRoundedOnImageView(
                context.resources.getDimension(com.radaee.viewlib.R.dimen.distance_10dp),
                2
            )

            loadImage(
                vLogItem.mediaThumbnailUrl,
                itemVlogBinding.ivCoverItemVlog,
                mam.reader.bilibrary.R.drawable.ic_moco_placeholder_video
            )

            setupViewModel()
            // The id is passed as a string because the observer compares it with MediaTable.id.
            getProgressMedia(vLogItem.id.toString())
        }

        //INIT ON CLICK ------------------------------------------------------------------------
        fun initOnClick(onClickListener: OnClickListener) {
            itemVlogBinding.vItemVlog.setOnClickListener {
                onClickListener.onClick(
                    bindingAdapterPosition,
                    1
                )
            }
        }

        private fun setupViewModel() {
            mediaLocalViewModel =
                ViewModelProvider(context as FragmentActivity).get(
                    MediaLocalViewModel::class.java
                )
        }

        private fun getProgressMedia(mediaId: String) {
            var mediaLocalModel: MediaTable? = null
            // Observers stay attached for the activity's lifetime. Without this removal, a
            // recycled holder's bar would keep receiving progress for the media it showed before.
            progressObserver?.let { progressSource?.removeObserver(it) }
            // The bar is reset so it shows empty until the new observer delivers a value. It stays
            // at 0 if no stored row exists.
            itemVlogBinding.pgItemVlog.progress = 0
            // runBlocking blocks the binding thread until the block, including the selectMedia
            // call, has finished.
            runBlocking {
                mediaLocalViewModel.selectMedia(mediaId)
                    .also { progressSource = it }
                    .observe(context as FragmentActivity, Observer<MediaTable?> { media: MediaTable? ->
                        mediaLocalModel = media
                        // A null value means nothing is stored for this media yet, so the bar
                        // keeps its reset value of 0.
                        if (media != null) {
                            // Progress is applied only when the delivered row's id matches the
                            // requested one.
                            if (mediaId == mediaLocalModel?.id) {
                                // A missing max or current value falls back to 0. For example, a
                                // max of 120000 with a current of 30000 fills a quarter of the
                                // bar.
                                itemVlogBinding.pgItemVlog.max =
                                    mediaLocalModel?.mediaMaxProgressPlay?.toInt() ?: 0
                                itemVlogBinding.pgItemVlog.progress =
                                    mediaLocalModel?.mediaCurrentProgressPlay?.toInt() ?: 0
                            }
                        }
                    }.also { progressObserver = it })
            }
        }
    }
}
