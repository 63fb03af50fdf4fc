/*
 * Shows an audio detail screen: a WebView plays a fixed embedded player page, and two
 * RecyclerViews list related audio and comments. setupUI builds both lists, loads the player page
 * and fills the related list. Neither Back nor the toolbar home button closes the screen directly.
 * Each one opens a confirmation bottom sheet, and only the sheet's onYes callback blanks the
 * WebView and finishes. Tracking through GlobalApp starts in onStart and stops in onStop.
 */
package mam.reader.ilibrary.audio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.CustomWebChromeClient
import com.zalvivio.core.utils.CustomWebViewClient
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.AudioModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.audio.adapter.RelatedAudioAdapter
import mam.reader.ilibrary.databinding.ActivityAudioDetailBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.video.adapter.VideoAudioCommentAdapter

class AudioDetailAct : BaseBindingActivity(), BottomSheetFragment.OnClickListener, OnClickListener {

    private lateinit var activityAudioDetailBinding: ActivityAudioDetailBinding

    private lateinit var adapterRelatedAudio: RelatedAudioAdapter
    private lateinit var adapterComment: VideoAudioCommentAdapter

    /**
     * A new sheet replaces this on every dialogAction call, and onCancel dismisses whichever sheet
     * was stored last, so onCancel relies on dialogAction having run first.
     */
    private lateinit var bottomSheet: BottomSheetFragment

    private var listRelatedAudio: ArrayList<AudioModel.Data> = ArrayList()

    override fun setLayout(): View {
        activityAudioDetailBinding = ActivityAudioDetailBinding.inflate(layoutInflater)
        return activityAudioDetailBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {

        val title = getString(R.string.detail)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4.toFloat())

        // Must run before setDatas below, because adapterRelatedAudio is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        initRecy()
        initWebView("https://w.soundcloud.com/player/?url=https%3A//api.soundcloud.com/tracks/235011673&color=%2306c9b8&auto_play=true&hide_related=true&show_comments=false&show_user=true&show_reposts=false&show_teaser=false&buying=false&sharing=false&liking=false&visual=true")

        // These three identical entries make up the whole related list, and nothing else in this
        // class adds to it.
        listRelatedAudio.add(AudioModel.Data("Facebook Cover Video", "https://videoforbusiness.ca/wp-content/uploads/Facebook-cover-video.jpg"))
        listRelatedAudio.add(AudioModel.Data("Facebook Cover Video", "https://videoforbusiness.ca/wp-content/uploads/Facebook-cover-video.jpg"))
        listRelatedAudio.add(AudioModel.Data("Facebook Cover Video", "https://videoforbusiness.ca/wp-content/uploads/Facebook-cover-video.jpg"))
        adapterRelatedAudio.setDatas(listRelatedAudio)
    }

    /**
     * Does not call super, so Back never closes the screen by itself; closing waits for the
     * sheet's onYes.
     */
    override fun onBackPressed() {
        dialogAction()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_multimedia_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                dialogAction()
            }
            R.id.menu_search -> {
                this.toast("Coming Soon")
            }
        }
        // Home and search are handled above, and the superclass result is still returned for every
        // item, including those two.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(action: Int, position: Int) {

    }

    override fun statusBarColor(): Int {
        return 0
    }

    private fun initRecy() {
        adapterRelatedAudio = RelatedAudioAdapter()
        adapterRelatedAudio.onClickListener = this
        // Related audio scrolls horizontally and comments scroll vertically; both adapters report
        // clicks to this activity's onClick.
        activityAudioDetailBinding.rvRelatedAudio.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        activityAudioDetailBinding.rvRelatedAudio.adapter = adapterRelatedAudio

        adapterComment = VideoAudioCommentAdapter()
        adapterComment.onClickListener = this
        activityAudioDetailBinding.rvComment.layoutManager = LinearLayoutManager(this)
        activityAudioDetailBinding.rvComment.adapter = adapterComment
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        // Sets the bar's range to 0–100 before the same bar is handed to both the WebViewClient
        // and the WebChromeClient.
        activityAudioDetailBinding.mpProgress.max = 100
        activityAudioDetailBinding.wvAudio.let {
            it.webViewClient = CustomWebViewClient(
                    activityAudioDetailBinding.mpProgress,
                    url,
                    true,
                    it)
            it.webChromeClient = CustomWebChromeClient(this, activityAudioDetailBinding.mpProgress, null)
            val settings = it.settings
            // The player page is loaded with JavaScript enabled, and the method's annotation
            // suppresses the lint check for this.
            settings.javaScriptEnabled = true
            settings.displayZoomControls = true
        }

        activityAudioDetailBinding.wvAudio.loadUrl(url)
    }

    private fun dialogAction() {
        val title = getString(R.string.label_audio_player_stopped)
        val desc = getString(R.string.label_audio_player_stopped_desc)
        val actionLabel = getString(R.string.label_stop_audio)
        val cancelLabel = getString(R.string.label_cancel)

        // Every call builds a fresh sheet and stores it in bottomSheet, and this activity receives
        // its onYes and onCancel callbacks.
        bottomSheet = BottomSheetFragment(title, desc, actionLabel, cancelLabel)
        bottomSheet.setListener(this@AudioDetailAct)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onYes() {
        // Loading a blank page unloads the embedded player before the activity finishes.
        activityAudioDetailBinding.wvAudio.loadUrl("about:blank")
        this.finish()
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Through the safe call, no tracking starts when GlobalApp.instance is null, and onStop
        // mirrors this so start and stop stay paired.
        GlobalApp.instance?.countlyStartTracking(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
    }

}
