/*
 * Shows a user's videos as cards with a thumbnail, title and duration, and opens the video detail
 * screen when a card is tapped. Every view type inflates the same card. The tap passes the saved
 * playback progress only when the videos belong to the signed-in user.
 */
package mam.reader.ilibrary.profile.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ItemProfileInfoVideoBinding
import mam.reader.ilibrary.video.VideoDetailWithExoAct

class VideoAdapter(private val userId: String) : BaseRecyclerAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemProfileInfoArticleBinding = ItemProfileInfoVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VideoViewHolder(itemProfileInfoArticleBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast runs before the holder check, so any item that is not a MediaModel throws here.
        val model = getData()[i] as MediaModel
        when (holder) {
            is VideoViewHolder -> {
                loadImage(model.mediaThumbnailUrl, holder.avatar, R.drawable.ic_moco_placeholder_video, holder.progress)
                holder.title.text = model.mediaTitle
                // A zero or missing duration uses INVISIBLE, which keeps the label's space. The
                // elvis fallback only satisfies the nullable type, since null is already excluded
                // above.
                if (model.mediaDuration == 0 || model.mediaDuration == null) {
                    holder.duration.visibility = View.INVISIBLE
                } else {
                    holder.duration.visibility = View.VISIBLE
                    holder.duration.text = (model.mediaDuration ?: 0).secondsToTime()
                }

                holder.itemView.setOnClickListener {
                    val detail = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                    detail.putExtra("media_id", model.collectionId)
                    detail.putExtra("epustaka_id", model.epustakaId)
                    detail.putExtra("from_history", true)

                    if (userId == PreferenceManager.getInstance().getString("user_id", "")) {
                        detail.putExtra("media_current_progress", model.progress)
                    }
                    // Starting an activity from the application context rather than an Activity
                    // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    detail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MocoApp.appContext.startActivity(detail)
                }
            }
        }
    }

    class VideoViewHolder(itemProfileInfoVideoBinding: ItemProfileInfoVideoBinding) : RecyclerView.ViewHolder(itemProfileInfoVideoBinding.root) {
        val avatar: ImageView = itemProfileInfoVideoBinding.ivCoverVideoProfileInfo
        val duration: TextView = itemProfileInfoVideoBinding.tvTimeVideoProfileInfo
        val title: TextView = itemProfileInfoVideoBinding.tvTitleVideoProfileInfo
        val progress: View = itemProfileInfoVideoBinding.videoItemProgressProfileInfo.progressCoverSmall
    }
}
