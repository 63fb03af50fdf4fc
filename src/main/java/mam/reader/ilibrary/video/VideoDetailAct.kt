/*
 * Shows the detail page of one video. It takes a media id from the launch intent, asks
 * LandingViewModel for the detail and CommentViewModel for the comments, and fills the screen from
 * their replies, which getResponse routes by request code. When the detail carries a file URL, an
 * ExoPlayer instance plays it and resumes from a position kept in MediaLocalViewModel. Leaving by
 * back or home opens a confirm sheet whose onYes saves that position, posts an access history and
 * releases the player. Edits, deletes and reports change the list on screen first and set
 * refetchOnError, so a later error reloads the comments.
 */
package mam.reader.ilibrary.video

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvivio.core.interfaces.ToggledFullscreen
import com.zalvivio.core.model.BaseModel
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.Comment
import com.zalvivio.ilibrarycore.model.CommentModelNew
import com.zalvivio.ilibrarycore.model.DetailMultimediaModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.local.MediaTable
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.JsonObject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.audio.DetailCommentAct
import mam.reader.ilibrary.audio.MediaDescriptionAct
import mam.reader.ilibrary.databinding.ActivityVideoDetailBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.video.adapter.RelatedVideoAdapter
import mam.reader.ilibrary.video.adapter.VideoAudioCommentAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as the player's fullscreen callback, as the listener of the leave-confirmation sheet
 * (onYes, onCancel) and as the click listener of both recycler adapters (onClick), so taps from
 * all of these end up in this class.
 */
class VideoDetailAct : BaseBindingActivity(), ToggledFullscreen,
    BottomSheetFragment.OnClickListener,
    OnClickListener {
    private lateinit var mediaLocalViewModel: MediaLocalViewModel
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    private lateinit var adapterRelatedVideo: RelatedVideoAdapter
    private lateinit var adapterComment: VideoAudioCommentAdapter
    /**
     * Set only by initExtras, before any request. getVideoDetail, getCommentList, the comment
     * JSON, saveDuration and multimediaHistory all read it, so an intent that supplies no id makes
     * the first read throw.
     */
    private lateinit var mediaId: String
    private lateinit var viewModel: LandingViewModel
    /**
     * Holds the state of the player's own fullscreen button. Only that button's handler in
     * initVideoView flips it; toggledFullscreen leaves it unchanged.
     */
    private var fullscreen = false
    private lateinit var fullscreenButton: ImageView
    private lateinit var bottomSheet: BottomSheetFragment
    /**
     * True when an ACTION_VIEW intent opened the activity. In that case onYes opens the landing
     * page instead of returning a result to a caller.
     */
    private var fromActionView = false
    /**
     * Set when an edit, delete or report is sent after the list on screen was already changed. The
     * next error on CommentViewModel clears it and reloads the list. Nothing clears it on success,
     * so it stays set until some later error.
     */
    private var refetchOnError = false
    /**
     * Stays null until a detail reply carries a file URL. onYes and related-video taps check it
     * before they save the position and release the player.
     */
    private var player: SimpleExoPlayer? = null
    private lateinit var mediaModel: MediaModel
    lateinit var bottomSheetInput: BottomSheetInput
    private lateinit var activityVideoDetailBinding: ActivityVideoDetailBinding
    private lateinit var viewModelComment : CommentViewModel
    lateinit var bottomSheetConfirm: BottomSheetConfirm
    companion object {}

    /**
     * Switches between a landscape window with the app bar hidden and the fullscreen flag set, and
     * a portrait window with the bar shown and fullscreen forbidden. It uses window flags only and
     * does not change the player view's size or the fullscreen field.
     */
    override fun toggledFullscreen(isFullscreen: Boolean) {
        isFullscreen.let {
            if (it) {
                activityVideoDetailBinding.appbar.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                activityVideoDetailBinding.appbar.visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun setLayout(): View {
        activityVideoDetailBinding = ActivityVideoDetailBinding.inflate(layoutInflater)
        return activityVideoDetailBinding.root
    }

    /**
     * The order matters. Adapters must exist before any reply reaches the observers. mediaId must
     * be read from the intent before the two requests use it. Both view model setups must run
     * before the requests and before getResponse attaches its observers, which happens after the
     * requests have started.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.detail),
            R.color.white,
            4F
        )
        initRecyclerView()
        initOnClick()
        initExtras()
        initViewModel()
        setupVieModel()
        getVideoDetail()
        getCommentList()
        getResponse()
    }

    /**
     * Back never leaves directly. It opens the confirm sheet, and only its onYes saves progress
     * and finishes.
     */
    override fun onBackPressed() {
        dialogAction()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_multimedia_detail, menu)
        return true
    }

    /**
     * Recommend and share need mediaModel. They do nothing until it is set, either from the extra
     * or from the detail reply. Every branch still falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> dialogAction()
            R.id.menu_recommend -> if (::mediaModel.isInitialized) {
                val intent = Intent(this@VideoDetailAct, ContentAddRecommendationUserAct::class.java)
                    .putExtra("content_type", 2)
                intent.putExtra("media_model", mediaModel)
                startActivity(intent)
            }
            R.id.menu_search -> {
                val intent = Intent(this, SearchAct::class.java)
                startActivity(intent)
            }
            R.id.menu_share -> if (::mediaModel.isInitialized) {
                val shareContent = getString(
                    R.string.share_content,
                    mediaModel.shareUrl!!,
                    getApplicationName(this),
                    getString(R.string.app_play_store_name)
                )
                shareLinkOrText(this, shareContent, mediaModel.mediaTitle!!)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When several sources are present, the later one wins. An ACTION_VIEW id is overwritten by
     * the media_model id, and that is overwritten by a media_id extra. A media_model extra also
     * fills mediaModel at once, which enables share and recommend before the detail arrives.
     */
    private fun initExtras() {
        if (intent?.action != null && intent.action == Intent.ACTION_VIEW) {
            val uri = intent?.data
            // The third path segment is the id. For a path /x/y/abc the segments are x, y and abc,
            // so index 2 gives abc. A path with fewer segments throws.
            mediaId = uri!!.pathSegments[2]
            fromActionView = true
        }
        if (intent.hasExtra("media_model")) {
            mediaModel = intent.getSerializableExtra("media_model") as MediaModel
            mediaId = mediaModel.id!!
        }
        if (intent.hasExtra("media_id")) {
            mediaId = intent.getStringExtra("media_id")!!
        }
    }

    private fun initViewModel(){
        mediaLocalViewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(application)
        )[MediaLocalViewModel::class.java]
    }

    private fun setupVieModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[LandingViewModel::class.java]
        viewModelComment = ViewModelProvider(this, ViewModelFactory.getInstance())[CommentViewModel::class.java]
    }

    private fun getVideoDetail(): Job {
        // Code 1 is the code getResponse handles as the detail reply. The other arguments go to
        // the view model unchanged.
        return viewModel.getMultimediaDetail(1, null, mediaId, "video")
    }

    private fun getCommentList(): Job {
        // Code 2 is what the comment observer treats as a list reply. The same call runs again
        // after a comment is added and when an error needs a reload.
        return viewModelComment.getCommentList(2, "VIDEO", mediaId)
    }

    /**
     * Fills the static fields from the detail. Likes, dislikes, plays and publisher always show a
     * dash. The comment entry row is hidden when the model's hasComment is true.
     */
    private fun initView(audioModel: MediaModel) {
        activityVideoDetailBinding.tvSource.text = audioModel.categoryName
        activityVideoDetailBinding.tvDatePublication.text =
            parseDate(audioModel.createdAt!!, 1, 4, false)
        activityVideoDetailBinding.tvTotalLike.text = "-"
        activityVideoDetailBinding.tvTotalUnlike.text = "-"
        activityVideoDetailBinding.tvPlayBy.text = "-"
        activityVideoDetailBinding.tvPublisher.text = "-"
        activityVideoDetailBinding.tvYear.text =
            "${parseDate(audioModel.createdAt!!, 1, 9, false)}"
        activityVideoDetailBinding.tvCategory.text = audioModel.categoryName
        if (!audioModel.mediaDescription.isNullOrEmpty()){
            activityVideoDetailBinding.tvDescription.text = getHtml("${audioModel.mediaDescription}")
        } else{
            activityVideoDetailBinding.tvDescription.text = getString(R.string.no_rescription)
        }
        if (audioModel.hasComment){
            hiddenMakeComment(true)
        }
        // Posted so that measuredWidth is read after layout. A width of 1080 px gives 1080 / 1.8 =
        // 600, so the height becomes 600 px.
        activityVideoDetailBinding.vvVideo.post {
            val height: Double = activityVideoDetailBinding.vvVideo.measuredWidth / 1.8
            activityVideoDetailBinding.vvVideo.layoutParams.height = height.toInt()
            activityVideoDetailBinding.vvVideo.requestLayout()
        }
        val pref = PreferenceManager.instance
        // The avatar is the signed-in user's, taken from preferences, and not the video's. Missing
        // values fall back to the empty-string defaults.
        loadAvatar("${pref.getString("avatar_url", "")}", activityVideoDetailBinding.civUser, "${pref.getString("username", "")}")
    }

    private fun initOnClick() {
        activityVideoDetailBinding.btnShowDescription.setOnClickListener {
            if (!::mediaModel.isInitialized) return@setOnClickListener
            val intent = Intent(this@VideoDetailAct, MediaDescriptionAct::class.java)
            intent.putExtra("media", mediaModel)
            startActivity(intent)
        }
        activityVideoDetailBinding.llClickComment.setOnClickListener {
            dialogComment(false, null, null)
        }
        activityVideoDetailBinding.etCommentToShow.setOnClickListener {
            dialogComment(false, null, null)
        }
    }

    /**
     * Both adapters report taps to this activity's onClick. Related videos scroll horizontally and
     * comments vertically.
     */
    private fun initRecyclerView() {
        adapterRelatedVideo = RelatedVideoAdapter().apply { onClickListener = this@VideoDetailAct }
        activityVideoDetailBinding.rvRelatedVideo.apply {
            layoutManager = LinearLayoutManager(this@VideoDetailAct, LinearLayoutManager.HORIZONTAL, false)
            adapter = adapterRelatedVideo
        }
        adapterComment = VideoAudioCommentAdapter().apply { onClickListener = this@VideoDetailAct }
        activityVideoDetailBinding.rvComment.apply {
            layoutManager = LinearLayoutManager(this@VideoDetailAct)
            adapter = adapterComment
        }
    }

    private fun hiddenListComment(isHidden: Boolean) {
        if (isHidden) {
            activityVideoDetailBinding.rvComment.visibility = View.GONE
            activityVideoDetailBinding.btnAllComment.visibility = View.GONE
        } else {
            activityVideoDetailBinding.rvComment.visibility = View.VISIBLE
            activityVideoDetailBinding.btnAllComment.visibility = View.GONE
        }
    }

    /**
     * Hidden after a successful add and when the detail's hasComment is true; shown again after a
     * local delete.
     */
    private fun hiddenMakeComment(isHidden: Boolean) {
        if (isHidden) {
            activityVideoDetailBinding.llClickComment.visibility = View.GONE
            activityVideoDetailBinding.vClickComment.visibility = View.GONE
        } else {
            activityVideoDetailBinding.llClickComment.visibility = View.VISIBLE
            activityVideoDetailBinding.vClickComment.visibility = View.VISIBLE
        }
    }

    private fun hiddenListRelatedVideo(){
        activityVideoDetailBinding.llRelatedVideo.visibility = View.GONE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun initVideoView(url: String) {
        // Each call builds a new player and overwrites the field. The caller releases the old one
        // only on the paths that leave this activity.
        player = SimpleExoPlayer.Builder(this).build()
        fullscreenButton = activityVideoDetailBinding.vvVideo.findViewById<ImageView>(R.id.exo_fullscreen_icon)
        // Entering fullscreen hides the system bars (insetsController on Android R and later,
        // systemUiVisibility flags before), hides the action bar, forces landscape and stretches
        // the view. Leaving does the reverse.
        fullscreenButton.setOnClickListener {
            if (fullscreen) {
                fullscreenButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_moco_fullscreen
                    )
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.apply {
                        show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    window.decorView.apply {
                        systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    }
                }
                supportActionBar?.show()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // Restores the same width / 1.8 height that initView sets. The post waits for the
                // orientation change to be laid out before measuring.
                activityVideoDetailBinding.vvVideo.post {
                    val height: Double = activityVideoDetailBinding.vvVideo.measuredWidth / 1.8
                    activityVideoDetailBinding.vvVideo.layoutParams.height = height.toInt()
                    activityVideoDetailBinding.vvVideo.requestLayout()
                }
                fullscreen = false
            } else {
                fullscreenButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_moco_fullscreen_exit
                    )
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.apply {
                        hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    window.decorView.apply {
                        systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    }
                }
                supportActionBar?.hide()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // The cast requires the video view's parent to be a RelativeLayout. A different
                // parent would throw a ClassCastException here.
                val layoutParams: RelativeLayout.LayoutParams = activityVideoDetailBinding.vvVideo.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
                activityVideoDetailBinding.vvVideo.layoutParams = layoutParams
                fullscreen = true
            }
        }
        activityVideoDetailBinding.vvVideo.player = player
        var currentMedia : MediaTable? = null
        // Resume from the locally saved position of this media, if any
        lifecycleScope.launch {
            val media = mediaLocalViewModel.selectMedia(mediaId)
            media.observe(this@VideoDetailAct, { it ->
                currentMedia = it
                if (currentMedia != null) {
                    if (mediaId == currentMedia?.id) {
                        val position = currentMedia?.mediaCurrentWindowPlay ?: 0
                        val duration = currentMedia?.mediaCurrentProgressPlay ?: 0L
                        // ExoPlayer's seekTo takes a window index and then a position in
                        // milliseconds, so the first stored value is used as the window and the
                        // second as the position. The observer stays attached, so every value it
                        // delivers for this id seeks again.
                        player!!.seekTo(position, duration)
                    }
                }
            })
        }
        // The user agent string is built from the app_name resource of the com.radaee.viewlib
        // library, not this app's resources.
        val dataSourceFactory = DefaultDataSourceFactory(
            applicationContext, Util.getUserAgent(
                applicationContext,
                applicationContext.getString(com.radaee.viewlib.R.string.app_name)
            )
        )
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url))
        // resetPosition and resetState are both false, so a seek already made by the resume
        // observer is not undone by prepare. With playWhenReady set, playback starts once enough
        // is buffered.
        player!!.prepare(videoSource, false, false)
        player!!.playWhenReady = true
    }

    /**
     * Builds a new sheet on each back press and registers this activity as its listener, so its
     * buttons call onYes or onCancel below.
     */
    private fun dialogAction() {
        bottomSheet = BottomSheetFragment(getString(R.string.label_video_player_stopped),
            getString(R.string.label_video_player_stopped_desc), getString(R.string.label_still_video_stopped),
            getString(R.string.label_cancel)
        )
        bottomSheet.setListener(this@VideoDetailAct)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * saveDuration and multimediaHistory read the player's position, so they must run before
     * release. With no player (no video URL) neither is called. The landing page receives
     * load_type 122; otherwise the caller gets RESULT_OK.
     */
    override fun onYes() {
        if (player != null) {
            saveDuration()
            multimediaHistory()
            player!!.release()
        }
        if (fromActionView) {
            val intent = Intent(this@VideoDetailAct, LandingPageAct::class.java)
            intent.putExtra("load_type", 122)
            startActivity(intent)
            finish()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCancel() {
        bottomSheet.dismiss()
    }

    override fun onClick(position: Int, type: Int) {
        // Lazy so that a related-video tap (type -1) never casts an item of the comment list. Each
        // other branch reads it at most once.
        val commentModel: Comment by lazy { adapterComment.listData[position] as Comment }
        when (type) {
            -1 -> {
                // Opens a fresh detail activity for the tapped related video and finishes this
                // one. The position is saved and the player released first, but no access history
                // is sent on this path.
                val audioModel: MediaModel = adapterRelatedVideo.listData[position] as MediaModel
                val intent = Intent(this, VideoDetailAct::class.java)
                intent.putExtra("media_model",audioModel)
                if (player != null) {
                    saveDuration()
                    player!!.release()
                }
                startActivity(intent)
                finish()
            }
            1 -> {
                val intent = Intent(this, ProfileAct::class.java)
                intent.putExtra("user_id", commentModel.sender?.id)
                startActivity(intent)
            }
            4 -> {
                // Stops a second report from the same user. callChoiceDialog sets hasReport
                // locally as soon as a reason is chosen.
                if (commentModel.hasReport!!){
                    toast(this, getString(R.string.label_you_have_reported))
                    return
                }
                showOptionMenu(position)
            }
            5 ->{
                // Opens the input sheet in edit mode, filled with the comment's current text.
                dialogComment(true, commentModel.comment, commentModel)
            }
            6 ->{
                // The dialog's name and id come from string templates, so a null sender name or id
                // shows as "null".
                callConfirmDialog("${commentModel.sender?.name}", position, "${commentModel.id}")
            }
            7 -> {
                // The detail screen gets both the media id and the whole comment object.
                val intent = Intent(this, DetailCommentAct::class.java)
                intent.putExtra("media_id",mediaId)
                intent.putExtra("comment",commentModel)
                startActivity(intent)
            }
        }
    }

    /**
     * Each view model reports through one response stream, and the code tells the reply apart. It
     * is the first argument that this class passes to the request calls, except code 0, which
     * marks an error.
     */
    private fun getResponse() {
        viewModel.response.observe(this) { responseApi ->
            when (responseApi.code) {
                1 -> {
                    val response = responseApi.response as DetailMultimediaModel
                    // mediaModel is set only here or from the media_model extra. Share and
                    // recommend do nothing until then; the description button lies in the content
                    // shown here.
                    mediaModel = response.data
                    activityVideoDetailBinding.incPbLoadingVideo.root.visibility = View.GONE
                    activityVideoDetailBinding.rlContentVideoDetail.visibility = View.VISIBLE
                    handleResponseDetailVideo(response)
                }
                0 -> {
                    activityVideoDetailBinding.incPbLoadingVideo.root.visibility = View.GONE
                    log("Err", responseApi.response as String)
                }
            }
        }
        viewModelComment.response.observe(this) { responseApi ->
            when (responseApi.code) {
                // An empty or null list hides the comment list. Otherwise the header shows
                // meta.total from the server, and the adapter gets the page's data.
                2 -> {
                    val response = responseApi.response as CommentModelNew
                    val dataComment = response.data
                    if (dataComment.isNullOrEmpty()){
                        hiddenListComment(true)
                    } else{
                        hiddenListComment(false)
                        activityVideoDetailBinding.tvComment.text = getString(R.string.label_comment_1, "${response.meta?.total}")
                        adapterComment.setDatas(dataComment)
                    }
                }
                0 -> {
                    log("Err", responseApi.response as String)
                    // A local change made ahead of the server is replaced by the server's list.
                    if (refetchOnError) {
                        refetchOnError = false
                        getCommentList()
                    }
                }
                3 -> {
                    // Reply to addComment. The sheet is dismissed only here, so after a failed add
                    // it stays open, and the list is fetched again to include the new comment.
                    toast(this, "Berhasil")
                    hiddenMakeComment(true)
                    bottomSheetInput.dismiss()
                    viewModelComment.getCommentList(2, "VIDEO", mediaId)
                }
                // Code 4 answers deleteComment and code 5 answers editComment. Both only show a
                // toast because the list was already changed locally.
                4 -> {
                    toast(this, getString(R.string.message_success))
                }
                5 -> {
                    toast(this, getString(R.string.message_success))
                }
                // Code 6 answers reportComment on this view model. multimediaHistory also uses 6,
                // but it goes to LandingViewModel, whose observer handles only 1 and 0.
                6 -> {
                    snackBar(
                        this,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.comment_reported_successfully)
                    )
                }
            }
        }
    }

    /**
     * Missing URL: a snackbar is shown and no player is built, so player stays null. The detail
     * fields and related list are filled either way.
     */
    private fun handleResponseDetailVideo(model: DetailMultimediaModel) {
        if (model.data.mediaFileUrl.isNullOrEmpty()){
            snackBar(this, findViewById(android.R.id.content), getString(R.string.label_video_url_not_found))
        } else{
            model.data.mediaFileUrl?.let { initVideoView(it) }
        }
        initView(model.data)
        // The related items are later cast back to MediaModel in onClick type -1.
        val relatedMedia = model.data.related_media as List<BaseModel>
        if (relatedMedia.isEmpty()){
            hiddenListRelatedVideo()
        } else{
            adapterRelatedVideo.setDatas(relatedMedia)
        }
    }

    /**
     * Pausing only stops playback. Nothing here sets playWhenReady back to true on resume.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    /**
     * Stores the current position, window index and total duration under mediaId for
     * initVideoView's resume. It requires a non-null player; both callers check.
     */
    private fun saveDuration() {
        val duration = player!!.currentPosition
        val windowIndex = player!!.currentWindowIndex
        val progress = player!!.duration
        val currentMedia = MediaTable(
            mediaId,
            duration,
            windowIndex,
            progress
        )
        mediaLocalViewModel.insert(currentMedia)
    }

    /**
     * Builds a new input sheet on each call. An edit requires a non-null comment text and model; a
     * new comment starts empty.
     */
    private fun dialogComment(isEdit: Boolean, comment: String?, commentModel: Comment?) {
        bottomSheetInput = if (isEdit){
            BottomSheetInput(comment!!, 1)
        } else{
            BottomSheetInput("", 1)
        }
        bottomSheetInput.setListener(object : BottomSheetInput.OnClickListener {
            override fun onSend(comment: String, sendType: Int) {
                val senderId = PreferenceManager.instance.getString("user_id", "")
                // The body has the shape {"data": {"type": "comments", "attributes": {object_type,
                // object_id, comment, sender_id}}}. sender_id falls back to an empty string when
                // no user id is stored.
                val rootObject = JsonObject()
                val dataObject = JsonObject()
                dataObject.addProperty("type", "comments")
                val attributesObject = JsonObject()
                attributesObject.addProperty("object_type", "VIDEO")
                attributesObject.addProperty("object_id", mediaId)
                attributesObject.addProperty("comment", comment)
                attributesObject.addProperty("sender_id", senderId)
                dataObject.add("attributes", attributesObject)
                rootObject.add("data", dataObject)
                if (isEdit){
                    // The local text and list are updated before the server replies. If the edit
                    // fails, the list is fetched again.
                    refetchOnError = true
                    viewModelComment.editComment(5, commentModel?.id!!, rootObject)
                    commentModel!!.comment = comment
                    adapterComment.notifyDataSetChanged()
                    bottomSheetInput.dismiss()
                } else{
                    // An add changes nothing locally. The screen updates only when the code 3
                    // reply arrives.
                    viewModelComment.addComment(3, rootObject)
                }
            }

        })
        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    /**
     * Builds a new confirm sheet for this comment. Its onYes removes the row before the server is
     * asked.
     */
    private fun callConfirmDialog(name: String, position: Int, id: String) {
        bottomSheetConfirm = BottomSheetConfirm.newInstance(
            getString(R.string.label_delete_comment),
            "${getString(R.string.label_delete_comment_confirm)} $name",
            getString(R.string.label_delete),
            getString(R.string.label_cancel)
        )
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                adapterComment.deleteItem(position)
                hiddenMakeComment(false)
                // The header shows the adapter's size after removal: with 3 rows loaded, deleting
                // one shows 2. That is a count of loaded rows, whereas the list reply shows the
                // server total.
                activityVideoDetailBinding.tvComment.text = getString(R.string.label_comment_1, "${adapterComment.listData.size}")
                bottomSheetConfirm.dismiss()
                refetchOnError = true
                viewModelComment.deleteComment(4, id)
            }

            override fun onCancel() {
                bottomSheetConfirm.dismiss()
            }
        })
        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    /**
     * Tracking starts in onStart and stops in onStop, so it covers the visible lifetime of each
     * instance.
     */
    override fun onStart() {
        super.onStart()
        GlobalApp.instance?.countlyStartTracking(this@VideoDetailAct)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.instance?.countlyStopTracking()
    }

    /**
     * Sends media_id, the stored user_id (empty string if absent) and the current position as
     * progress. It reads the player, so it must run before release.
     */
    private fun multimediaHistory(){
        val rootObject = JsonObject()
        rootObject.addProperty("media_id", mediaId)
        rootObject.addProperty("user_id", PreferenceManager.instance.getString("user_id", ""))
        rootObject.addProperty("progress", player!!.currentPosition)
        viewModel.collectionAccessHistory(6, rootObject)
    }

    /**
     * Anchors the popup to the flag icon of the tapped row. The row's view holder must be laid out
     * at that position. Only the report item has an action.
     */
    private fun showOptionMenu(position: Int) {
        val rvComment: RecyclerView.ViewHolder = activityVideoDetailBinding.rvComment.findViewHolderForLayoutPosition(position)!!
        val view: View = rvComment.itemView.findViewById<View>(R.id.iv_flag)
        setPopupMenu(this, view, R.menu.menu_report) {
            when (it.itemId) {
                R.id.menu_report -> callChoiceDialog(position)
            }
        }
    }

    /**
     * Choices 1 to 4 map to the four reason strings shown in the sheet, and the same string is
     * sent as the reason.
     */
    private fun callChoiceDialog(position: Int) {
        bottomSheetWithChoice = BottomSheetWithChoiceCustom(
            getString(R.string.label_report_comment),
            getString(R.string.label_report_comment_sub),
            getString(R.string.label_report_comment_desc),
            getString(R.string.report_reason_review_1),
            getString(R.string.report_reason_review_2),
            getString(R.string.report_reason_review_3),
            getString(R.string.report_reason_review_4),
            getString(R.string.label_report),
            getString(R.string.label_cancel),
            5
        )
        bottomSheetWithChoice.setListener(object : BottomSheetWithChoiceCustom.OnClickListener {
            override fun onYes(select: Int, requestCode: Int) {
                val commentModel: Comment = adapterComment.listData[position] as Comment
                // Marked before the request goes out, so the row updates at once. If the report
                // then fails, refetchOnError reloads the list from the server.
                commentModel.hasReport = true
                refetchOnError = true
                adapterComment.notifyDataSetChanged()
                when(select){
                    1 -> reportComment("${commentModel.id}", getString(R.string.report_reason_review_1))
                    2 -> reportComment("${commentModel.id}", getString(R.string.report_reason_review_2))
                    3 -> reportComment("${commentModel.id}", getString(R.string.report_reason_review_3))
                    4 -> reportComment("${commentModel.id}", getString(R.string.report_reason_review_4))
                }
                bottomSheetWithChoice.dismiss()
            }

            override fun onCancel() {
                bottomSheetWithChoice.dismiss()
            }
        })
        bottomSheetWithChoice.show(supportFragmentManager, bottomSheetWithChoice.tag)
    }

    /**
     * Sends comment_id and the reason text with code 6, which the comment observer answers with a
     * snackbar.
     */
    private fun reportComment(commentId: String, reason: String) {
        val rootObject = JsonObject()
        rootObject.addProperty("comment_id", commentId)
        rootObject.addProperty("reason", reason)
        viewModelComment.reportComment(6, rootObject)
    }

    override fun statusBarColor(): Int = 0
}
