/*
 * Shows a user's audio items as rows with a cover, a title and a duration, and opens the audio
 * detail screen when a row is tapped. onCreateViewHolder inflates one row layout and wraps it in
 * AudioViewHolder, which only holds the views. onBindViewHolder reads the MediaModel at the
 * position from the base adapter's data and fills those views. The constructor's userId is checked
 * at click time to decide whether the item's saved progress goes along with the request.
 */
package mam.reader.ilibrary.profile.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.view.BaseRecyclerAdapter
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.databinding.ItemProfileInfoAudioBinding

class AudioAdapter(private val userId: String) : BaseRecyclerAdapter() {

    /**
     * The second parameter is really the view type, despite its name. It is ignored, so every row
     * uses the same layout.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemProfileInfoAudioBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup, false
        )
        return AudioViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast runs before the holder check, so every entry in data must be a MediaModel or
        // binding throws.
        val audioModel = data[position] as MediaModel
        if (viewHolder is AudioViewHolder) {
            loadImage(
                audioModel.mediaThumbnailUrl,
                viewHolder.avatar,
                R.drawable.ic_moco_placeholder_audio,
                viewHolder.progress
            )
            viewHolder.title.text = audioModel.mediaTitle
            // With no duration the text is cleared, so a recycled row does not keep the previous
            // item's duration.
            if (audioModel.mediaDuration != null) viewHolder.duration.text = secondsToTime(
                audioModel.mediaDuration!!
            ) else viewHolder.duration.text = ""

            viewHolder.itemView.setOnClickListener {
                // The collection id is sent as the media id, and the history flag is always true
                // for rows from this list.
                val intent = Intent(
                    MocoApp.appContext,
                    AudioDetailWithExoAct::class.java
                )
                intent.putExtra("media_id", audioModel.collectionId)
                intent.putExtra("epustaka_id", audioModel.epustakaId)
                intent.putExtra("from_history", true)
                // Progress is attached only when this profile's userId equals the "user_id" stored
                // in preferences, so another user's progress is not passed on.
                if (userId == PreferenceManager.getInstance().getString("user_id", "")) {
                    intent.putExtra("media_current_progress", audioModel.progress)
                }
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK
                MocoApp.appContext.startActivity(intent)
            }
        }
    }

    class AudioViewHolder(private val itemProfileInfoAudioBinding: ItemProfileInfoAudioBinding) :
        RecyclerView.ViewHolder(itemProfileInfoAudioBinding.root) {
        val avatar: ImageView = itemProfileInfoAudioBinding.audioItemIvcoverSelfProfileInfo
        val duration: TextView = itemProfileInfoAudioBinding.audioItemTvTimeSelf
        val title: TextView = itemProfileInfoAudioBinding.audioItemTvTittleSelf
        val progress: View = itemProfileInfoAudioBinding.audioItemProgressSelf.progressCoverSmall
    }
}
