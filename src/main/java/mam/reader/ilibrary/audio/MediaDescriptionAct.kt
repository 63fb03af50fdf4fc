/*
 * Shows one media item's cover, title, duration and description on a screen with a back-arrow
 * toolbar. setLayout inflates the binding, and setupUI then sets the toolbar, reads the MediaModel
 * from the launching intent and fills the views. initExtras must run before initView, because
 * initView reads the lateinit mediaModel that initExtras assigns.
 */
package mam.reader.ilibrary.audio

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.MediaModel
import mam.reader.bilibrary.R
import mam.reader.bilibrary.R.id as ViewIds
import mam.reader.ilibrary.databinding.ActivityMediaDescriptionBinding

class MediaDescriptionAct : BaseBindingActivity() {
    private lateinit var activityMediaDescriptionBinding: ActivityMediaDescriptionBinding

    private lateinit var mediaModel: MediaModel

    override fun setLayout(): View {
        activityMediaDescriptionBinding =
            ActivityMediaDescriptionBinding.inflate(layoutInflater)
        return activityMediaDescriptionBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            ViewIds.toolbar,
            true,
            getString(R.string.label_desc),
            R.color.white,
            4f
        )

        initExtras()
        initView()
    }

    private fun initExtras() {
        // The launching intent must carry a MediaModel under "media"; without it this cast throws
        // and the screen never fills.
        mediaModel = intent.getSerializableExtra("media") as MediaModel
    }

    private fun initView() {
        with(activityMediaDescriptionBinding) {
            loadImage(
                mediaModel.mediaThumbnailUrl,
                ivCover,
                R.drawable.ic_moco_placeholder_audio
            )
            tvTitle.text = mediaModel.mediaTitle
            // A null duration is shown as secondsToTime(0), placed between the duration label and
            // the seconds label.
            tvDuration.text =
                "${getString(R.string.label_duration)} ${secondsToTime(mediaModel.mediaDuration ?: 0)} ${
                    getString(R.string.label_second)
                }"

            // A null or empty description shows the no_rescription string; otherwise the text goes
            // through getHtml before display.
            if(!mediaModel.mediaDescription.isNullOrEmpty()){
                tvDesc.text = getHtml(mediaModel.mediaDescription.toString())
            }else{
                tvDesc.text = getString(R.string.no_rescription)
            }
        }
    }

    override fun statusBarColor(): Int = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen, and the result of super is still returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
