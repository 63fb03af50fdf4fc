/*
 * Shows the detail screen for one video item. It loads the item, checks the user's membership in
 * the e-library that owns it, and only then lets the embedded player start; it also lists related
 * videos and comments. setupUI fixes the start order, and every network answer arrives through the
 * LiveData observers registered in getResponse, where an integer request code picks the branch;
 * each request helper passes the code it expects back. Shared fields such as epustakaId, hasJoin,
 * memberStatus, isPrivate and mediaModel are written by those observers and read when the view is
 * built and when play is tapped. Comment deletes and reports change the adapter first and reload
 * from the server on error, while playback progress goes to a local table and, when a collection
 * id is known, to the server.
 */
package mam.reader.ilibrary.video

import android.annotation.SuppressLint
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.interfaces.ToggledFullscreen
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.ilibrarycore.GetEpustakaStatusByUserQuery
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.Comment
import com.zalvivio.ilibrarycore.model.CommentModelNew
import com.zalvivio.ilibrarycore.model.DetailMultimediaModel
import com.zalvivio.ilibrarycore.model.EpustakaAvailableModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.ReportType
import com.zalvivio.ilibrarycore.model.local.MediaTable
import com.android.amplayer.AMPBaseSongPlayerActivity
import com.android.amplayer.baseview.AMPBaseBindingActivity
import com.android.amplayer.model.ASong
import com.apollographql.apollo.api.Response
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.audio.DetailCommentAct
import mam.reader.ilibrary.audio.MediaDescriptionAct
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityVideoDetailBinding
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.dls.handleCheckDLSUDP
import mam.reader.ilibrary.dls.handleCheckEmail
import mam.reader.ilibrary.dls.handleLoginSwitch
import mam.reader.ilibrary.dls.observeConnectionLiveData
import mam.reader.ilibrary.dls.rollbackMode
import mam.reader.ilibrary.dls.setupDLSBar
import mam.reader.ilibrary.dls.updateDLSToolbar
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.search.SearchAct
import mam.reader.ilibrary.video.adapter.RelatedVideoAdapter
import mam.reader.ilibrary.video.adapter.VideoAudioCommentAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Hosts the player through the base player activity, receives the fullscreen callback, listens to
 * the stop-confirmation sheet and takes click events from both list adapters through onClick.
 */
class VideoDetailWithExoAct : AMPBaseSongPlayerActivity(), ToggledFullscreen,
    BottomSheetFragment.OnClickListener, OnClickListener {

    /**
     * Created in setLayout; every view access in this class goes through it, so nothing may touch
     * it before setLayout has run.
     */
    private lateinit var activityVideoDetailBinding: ActivityVideoDetailBinding
    /**
     * Nested DLS bar layout, read from the parent binding and handed to the dls helper functions.
     */
    private lateinit var layoutMdlsBinding: LayoutMdlsBinding

    /**
     * Answers the detail (1), availability (7) and history (6) requests on one response LiveData
     * observed in getResponse.
     */
    private lateinit var viewModel: LandingViewModel
    private val bookViewModel: BookViewModel by viewModels { ViewModelFactory.getInstance() }
    private val epustakaGraphViewModel: EpustakaGraphViewModel by viewModels { ViewModelFactory.getInstance() }
    private lateinit var qrScanGraphViewModel: QrScanGraphViewModel

    /**
     * Comment list (2), delete (4) and report (10) requests all answer on this view model's
     * response LiveData.
     */
    internal lateinit var viewModelComment: CommentViewModel
    private lateinit var dlsViewModel: DLSViewModel
    private lateinit var mediaLocalViewModel: MediaLocalViewModel

    /**
     * contentType, epustakaCId, schoolId and locationInfo come only from extras and are used only
     * by inputActivityLog, which dereferences the last three with !! whenever qrStatus is true.
     */
    private var contentType : String? = null
    /**
     * Set from the detail answer; multimediaHistory sends nothing while it is null.
     */
    private var epustakaCollectionId: String? = null
    private var epustakaCId: String? = null
    private var schoolId: String? = null
    private var locationInfo: String? = null

    /**
     * Whether the user belongs to the item's e-library; overwritten by both the availability (7)
     * and detail (1) answers.
     */
    private var hasJoin = false
    /**
     * Set by an error of exactly "404" or by a private e-library in the status answer; initView
     * reads it for YouTube items.
     */
    private var isPrivate = false

    /**
     * Taken from the has_active extra; while false, inputActivityLog sends nothing.
     */
    private var qrStatus = false
    /**
     * Membership state read on play: 1 plays, 0 shows the cannot-play sheet, and null, 2 or 3 open
     * the join sheet, while any other value does nothing on tap.
     */
    private var memberStatus: Int? = null

    /**
     * Tracks the player's own fullscreen icon, independent of the toggledFullscreen callback.
     */
    private var fullscreen = false
    /**
     * Set when the stop-confirmation sheet opens and cleared on cancel; saveDuration leaves the
     * screen only while it is true.
     */
    private var closeVideo = false

    /**
     * Set by fromActionView for VIEW-intent launches, with fromActionViewWithEpustaka also set
     * when the link carried an epustaka id; together with fromLinkFeed and fromHistory they pick
     * the start path in setupUI.
     */
    private var fromActionView : Boolean = false
    private var fromActionViewWithEpustaka : Boolean = false
    private var fromLinkFeed : Boolean = false
    private var fromHistory : Boolean = false
    /**
     * Like fromActionView, makes saveDuration open the landing page instead of returning a result.
     */
    private var fromNotification : Boolean = false
    /**
     * True when init found an epustakaId; a shared link then gets "/epustakaId" appended.
     */
    private var fromEpustakaDetail = false
    private lateinit var bottomSheet: BottomSheetFragment

    private lateinit var activity: AMPBaseBindingActivity

    /**
     * Non-null once a media_model extra or the detail answer arrives; several click paths use
     * mediaModel!! and so need the detail loaded first.
     */
    internal var mediaModel: MediaModel? = null
    internal var mediaId: String? = null
    /**
     * Set before an optimistic delete or report; the next comment error reloads the list and
     * clears the flag.
     */
    internal var refetchOnError = false
    /**
     * Latest local progress row for mediaId, pushed by the LiveData started in getProgress; null
     * until such a row exists.
     */
    private var mediaLocalModel: MediaTable? = null
    private var epustakaId: String? = null
    /**
     * Becomes true once play() has been called; back and home then ask for confirmation instead of
     * leaving.
     */
    private var isPlaying = false

    /**
     * Assigned in initView from model.mediaExtension, which must be non-null there.
     */
    private lateinit var mediaExtension: String

    /**
     * Lets only the first saveDuration after each play tap send history; the play button clears it
     * again.
     */
    private var isStop = false

    private lateinit var adapterRelatedVideo: RelatedVideoAdapter
    internal lateinit var adapterComment: VideoAudioCommentAdapter
    internal lateinit var bottomSheetInput: BottomSheetInput
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    private lateinit var bottomSheetConfirm: BottomSheetConfirm
    /**
     * Start position from the media_current_progress extra, used only when no local progress row
     * exists.
     */
    private var mediaCurrentProgress = 0L
    private var isJoinDialogVisible = false

    @SuppressLint("SourceLockedOrientationActivity")
    override fun toggledFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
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

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        // The mdls binding belongs to an included layout, so it is taken from the parent binding
        // instead of being inflated separately.
        activityVideoDetailBinding = ActivityVideoDetailBinding.inflate(layoutInflater)
        layoutMdlsBinding = activityVideoDetailBinding.mdls
        return activityVideoDetailBinding.root
    }

    override fun setupUI(bundle: Bundle?) {
        // Kept as the base type because the dls helper functions take an AMPBaseBindingActivity.
        activity = this

        val title = getString(R.string.detail)
        super.setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        // Order matters: view models must exist before getResponse registers observers, adapters
        // before any list answer, and initExtras must fill mediaId and epustakaId before the
        // requests below read them.
        initViewModel()
        initRecyclerView()
        initOnClick()
        initExtras()
        // Nothing loads for a logged-out user; validateLogin then leaves for the intro screen and
        // the block never runs.
        validateLogin {
            fromActionView()
            // Observers are registered before any request is sent, so no answer is missed.
            getResponse()

            when {
                (fromActionView && fromActionViewWithEpustaka) || fromLinkFeed || fromHistory -> {
                    getEpustakaDetail()
                    getEpustakaAvailable()
                }

                else -> {
                    init()
                }
            }
        }

    }

    /**
     * A null or blank user_id toasts, finishes this screen and starts the intro screen with
     * CLEAR_TASK and NEW_TASK, dropping the back stack; the callback runs only when a user id is
     * stored.
     */
    private fun validateLogin(function: () -> Unit) {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        if (userId.isNullOrBlank()) {
            val msg = getString(R.string.message_user_not_logged_in)
            toast(msg)
            finish()
            val intent = Intent(
                this,
                IntroAct::class.java
            )
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            function()
        }
    }

    /**
     * Without an epustakaId it asks for availability first, whose answer (7) supplies the id and
     * membership and then requests the detail; with one, the detail is requested directly and
     * sharing later includes the id. It can run several times (from the status and join answers),
     * each time redoing the DLS bar and the notification subscription.
     */
    private fun init() {
        if (epustakaId == null) {
            getEpustakaAvailable()
            fromEpustakaDetail = false
        } else {
            fromEpustakaDetail = true
            getVideoDetail()
        }

        initView()
        initNotify()
    }

    /**
     * Once a video has started, back opens the stop-confirmation sheet; the screen is then left
     * from saveDuration when closeVideo is set.
     */
    override fun onBackPressed() {
        if (isPlaying) {
            dialogAction()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_multimedia_detail, menu)
        // Share and recommend entries are removed by boolean resources, so a build can switch
        // these features off without another menu file.
        if (!resources.getBoolean(R.bool.share_url_feature)) {
            menu?.removeItem(R.id.menu_share)
        }
        if (!resources.getBoolean(R.bool.social_friendship_feature)) {
            menu?.removeItem(R.id.menu_recommend)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home behaves like back, asking for confirmation once a video has started.
                if (isPlaying) {
                    dialogAction()
                } else {
                    super.onBackPressed()
                }
            }

            R.id.menu_recommend -> if (mediaModel != null) {
                // Does nothing until the detail has loaded mediaModel.
                startActivity(Intent(this, ContentAddRecommendationUserAct::class.java).putExtra("content_type", 2).putExtra("media_model", mediaModel!!))
                // The action type is written before inputActivityLog, which reads it back from
                // preferences.
                PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                inputActivityLog()
            }

            R.id.menu_search -> {
                startActivity(Intent(this, SearchAct::class.java))
            }

            R.id.menu_share -> {
                // Needs the loaded model with non-null shareUrl and mediaTitle. With epustakaId
                // "e9" and shareUrl S the shared text carries "S/e9"; without an epustaka detail
                // it carries S alone.
                mediaModel?.let { model ->
                    val share = if (fromEpustakaDetail)
                        "${mediaModel!!.shareUrl!!}/${epustakaId}"
                    else
                        model.shareUrl!!

                    shareLinkOrText(
                        this,
                        getString(
                            R.string.share_content,
                            share,
                            getApplicationName(this),
                            getString(R.string.app_play_store_name)
                        ),
                        model.mediaTitle!!
                    )

                    PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                    inputActivityLog()
                }
            }

            R.id.menu_report -> {
                // Opens the reporting screen for this video's id; before the model loads nothing
                // happens.
                mediaModel?.let { model ->
                    val intent = Intent(this, ReportContentAct::class.java)
                    intent.putExtra("extra_report_type", ReportType.VIDEO)
                    intent.putExtra("extra_object_id", model.id)
                    startActivity(intent)
                }
            }
        }

        // Every item is also passed on to the base class after the branch above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Copies launch extras into fields, leaving defaults for any that are missing. A media_id
     * extra overrides the id taken from media_model, and from_notification is read only together
     * with media_id. Once a media id is known, its stored progress starts loading.
     */
    private fun initExtras() {
        intent.apply {
            if (hasExtra("media_model")) {
                // The extra must be a MediaModel with a non-null id, or the cast or the !! throws.
                mediaModel = getSerializableExtra("media_model") as MediaModel
                mediaId = mediaModel!!.id!!
            }

            if (hasExtra("media_id")) {
                mediaId = getStringExtra("media_id") ?: ""
                if (hasExtra("from_notification")) {
                    fromNotification = getBooleanExtra("from_notification", false)
                }
            }

            if (hasExtra("epustaka_id")) {
                epustakaId = intent?.extras?.getString("epustaka_id")
            }

            if (hasExtra("media_current_progress")) {
                mediaCurrentProgress = intent?.extras?.getLong("media_current_progress") ?: 0L
            }

            if (intent != null && intent.hasExtra("content_type")) {
                contentType = intent.getStringExtra("content_type")
            }

            if (intent != null && intent.hasExtra("epustaka_collection_id")) {
                epustakaCId = intent.getStringExtra("epustaka_collection_id")
            }

            if (intent != null && intent.hasExtra("school_id")) {
                schoolId = intent.getStringExtra("school_id")
            }

            if (intent != null && intent.hasExtra("location_info")) {
                locationInfo = intent.getStringExtra("location_info")
            }

            if (intent != null && intent.hasExtra("has_active")) {
                qrStatus = intent.getBooleanExtra("has_active", false)
            }

            if (intent != null && intent.hasExtra("member_status")) {
                // This launch value is later replaced by the availability, detail or status
                // answers.
                memberStatus = intent.getIntExtra("member_status", -1)
            }

            if (intent != null && intent.hasExtra("from_link_feed")) {
                fromLinkFeed = getBooleanExtra("from_link_feed", false)
            }
            if (intent != null && intent.hasExtra("from_history")) {
                fromHistory = getBooleanExtra("from_history", false)
            }

            if (!mediaId.isNullOrEmpty()) {
                getProgress()
            }
        }
    }

    /**
     * Handles launches by a VIEW intent, repeating the login check first. The link needs at least
     * two path segments: index 1 is the media id and index 2, when present, the epustaka id. For a
     * path /x/m1/e9 mediaId becomes m1 and epustakaId e9; for /x/m1 only mediaId is set. A VIEW
     * intent without data throws at the !!.
     */
    private fun fromActionView() {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        if (userId == "") {
            finish()
            val intent = Intent(
                this,
                IntroAct::class.java
            )
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            val action = intent?.action
            if (action != null && action == Intent.ACTION_VIEW && intent != null) {
                val uri = intent.data!!

                if (uri.pathSegments.size > 2) {
                    fromActionViewWithEpustaka = true
                    mediaId = uri.pathSegments[1]
                    epustakaId = uri.pathSegments[2]
                } else {
                    fromActionViewWithEpustaka = false
                    mediaId = uri.pathSegments[1]
                }
                fromActionView = true

                if (!mediaId.isNullOrEmpty()) {
                    getProgress()
                }
            }
        }
    }

    /**
     * MediaLocalViewModel uses the Android factory because it needs the application; the others
     * come from the shared ViewModelFactory, while bookViewModel and epustakaGraphViewModel are
     * created lazily by viewModels.
     */
    private fun initViewModel() {
        mediaLocalViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
                .get(MediaLocalViewModel::class.java)
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(LandingViewModel::class.java)
        viewModelComment = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(CommentViewModel::class.java)
        dlsViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(DLSViewModel::class.java)
        qrScanGraphViewModel = ViewModelProvider(this, ViewModelFactory.getInstance())
            .get(QrScanGraphViewModel::class.java)
    }

    /**
     * Request code 11, answered in the epustakaGraphViewModel observer; a null epustakaId is sent
     * as the text "null" through toString().
     */
    private  fun getEpustakaDetail()  = epustakaGraphViewModel
        .getEpustakaStatusByUser(
            11,
            PreferenceManager.getInstance().getString("user_id", "").toString(),
            epustakaId.toString())

    /**
     * Request code 7; the answer stores the epustaka id and membership and then asks for the
     * detail.
     */
    private fun getEpustakaAvailable() = viewModel.getEpustakaAvailable(
            7,
            mediaId.toString()
    )

    /**
     * Request code 1; epustakaId is passed as is and may be null, unlike mediaId, which goes
     * through toString().
     */
    private  fun getVideoDetail() = viewModel.getMultimediaDetail(
            1,
            epustakaId,
            mediaId.toString(),
            "video"
    )

    /**
     * Request code 2 for type "VIDEO"; the answer is rendered in the comment observer.
     */
    private fun getCommentList()  = viewModelComment.getCommentList(
            2,
            "VIDEO",
            mediaId.toString()
    )

    /**
     * Fills the detail views and sets up the player area by case; createdAt and mediaExtension
     * must be non-null. A non-YouTube item starts playing at once only when the user has joined
     * and memberStatus is 1; every other non-YouTube case shows the thumbnail over a stopped,
     * hidden player. YouTube items always show the thumbnail and loading frame, and also stop and
     * hide the player when isPrivate is set.
     */
    private fun initView(model: MediaModel) {
        activityVideoDetailBinding.tvSource.text = model.categoryName
        activityVideoDetailBinding.tvDatePublication.text =
            parseDate(model.createdAt!!, 1, 4, false)
        // Like, unlike, play count and publisher are shown as "-".
        activityVideoDetailBinding.tvTotalLike.text = "-"
        activityVideoDetailBinding.tvTotalUnlike.text = "-"
        activityVideoDetailBinding.tvPlayBy.text = "-"
        activityVideoDetailBinding.tvPublisher.text = "-"
        activityVideoDetailBinding.tvYear.text = parseDate(model.createdAt!!, 1, 9, false).toString()
        activityVideoDetailBinding.tvCategory.text = model.categoryName

        if (!model.mediaDescription.isNullOrEmpty()) {
            activityVideoDetailBinding.tvDescription.text = getHtml(model.mediaDescription.toString())
        } else {
            activityVideoDetailBinding.tvDescription.text = getString(R.string.no_rescription)
        }

        if (model.hasComment) hiddenMakeComment(true)

        // keep the player at a fixed aspect ratio of its measured width
        activityVideoDetailBinding.vvVideo.post {
            // A measured width of 1080 px gives 1080 / 1.8 = 600 px of height; running inside post
            // waits for layout so measuredWidth is known.
            val height = (activityVideoDetailBinding.vvVideo.measuredWidth) / 1.8
            activityVideoDetailBinding.vvVideo.layoutParams.height = height.toInt()
            activityVideoDetailBinding.vvVideo.requestLayout()
        }

        activityVideoDetailBinding.civUser.apply {
            loadAvatar(
                PreferenceManager.getInstance()
                    .getString("avatar_url", "")
                    .toString(),
                this,
                PreferenceManager.getInstance()
                    .getString("username", "")
                    .toString()
            )
        }

        // A missing file URL only shows a snackbar; the player-area setup below still runs.
        if (model.mediaFileUrl.isNullOrEmpty()) {
            val view = findViewById<View>(android.R.id.content)
            val msg = getString(R.string.label_video_url_not_found)
            snackBar(this@VideoDetailWithExoAct, view, msg)
        } else  {
            if (model.mediaFileUrl != null && !model.mediaExtension!!.contains("youtube") && hasJoin) {
                if (this.memberStatus == 1) {
                    initVideoExoStart(model)
                }
            }
        }

        mediaExtension = model.mediaExtension!!
        if (mediaExtension.contains("youtube")) {
            activityVideoDetailBinding.llVideoPlayYoutube.visibility = View.VISIBLE
            if (isPrivate) {
                activityVideoDetailBinding.vvVideo.player?.stop()
                activityVideoDetailBinding.vvVideo.visibility = View.INVISIBLE
                dialogPrivat()
            }
            activityVideoDetailBinding.ivVideoThumbnail.visibility = View.VISIBLE
            activityVideoDetailBinding.flLoading.visibility = View.VISIBLE
            loadImage(
                model.mediaThumbnailUrl, activityVideoDetailBinding.ivVideoThumbnail, R.drawable.ic_moco_placeholder_video)

            activityVideoDetailBinding.tvSource.text = getString(R.string.label_youtube)
            activityVideoDetailBinding.ivSource.setImageResource(R.drawable.ic_youtube)
        } else {
            if (hasJoin) {
                if (this.memberStatus == 1) {
                    activityVideoDetailBinding.llVideoPlayYoutube.visibility = View.INVISIBLE
                    activityVideoDetailBinding.ivVideoThumbnail.visibility = View.INVISIBLE
                    activityVideoDetailBinding.flLoading.visibility = View.GONE

                    activityVideoDetailBinding.tvSource.text = getString(R.string.label_internal)
                    activityVideoDetailBinding.ivSource.setImageResource(R.drawable.ic_moco_non_drm)
                    activityVideoDetailBinding.vvVideo.visibility = View.VISIBLE
                } else {
                    loadImage(
                        model.mediaThumbnailUrl, activityVideoDetailBinding.ivVideoThumbnail, R.drawable.ic_moco_placeholder_video)
                    activityVideoDetailBinding.llVideoPlayYoutube.visibility = View.VISIBLE

                    activityVideoDetailBinding.ivVideoThumbnail.visibility = View.VISIBLE
                    activityVideoDetailBinding.flLoading.visibility = View.GONE

                    activityVideoDetailBinding.tvSource.text = getString(R.string.label_internal)
                    activityVideoDetailBinding.ivSource.setImageResource(R.drawable.ic_moco_non_drm)
                    activityVideoDetailBinding.vvVideo.player?.stop()
                    activityVideoDetailBinding.vvVideo.visibility = View.INVISIBLE
                    dialogPrivat()
                }
            } else {
                loadImage(
                    model.mediaThumbnailUrl, activityVideoDetailBinding.ivVideoThumbnail, R.drawable.ic_moco_placeholder_video)
                activityVideoDetailBinding.llVideoPlayYoutube.visibility = View.VISIBLE
                activityVideoDetailBinding.ivVideoThumbnail.visibility = View.VISIBLE
                activityVideoDetailBinding.flLoading.visibility = View.GONE

                activityVideoDetailBinding.tvSource.text = getString(R.string.label_internal)
                activityVideoDetailBinding.ivSource.setImageResource(R.drawable.ic_moco_non_drm)
                activityVideoDetailBinding.vvVideo.player?.stop()
                activityVideoDetailBinding.vvVideo.visibility = View.INVISIBLE
                dialogPrivat()
            }
        }
        // Runs last, so it settles the comment entry: visible only for a joined member with status
        // 1, hidden in every other case.
        hiddenMakeComment(!(this.hasJoin && this.memberStatus == 1))
    }

    /**
     * Handlers are attached before any data arrives; the description and play handlers use
     * mediaModel!!, so they work only after the model has loaded.
     */
    private fun initOnClick() {
        activityVideoDetailBinding.btnShowDescription.setOnClickListener {
            val intent = Intent(this, MediaDescriptionAct::class.java)
            intent.putExtra("media", mediaModel!!)
            startActivity(intent)
        }
        activityVideoDetailBinding.llClickComment.setOnClickListener { dialogComment(false, null, null) }
        activityVideoDetailBinding.etCommentToShow.setOnClickListener { dialogComment(false, null, null) }
        // Not joined always opens the join sheet. Joined with status 1 plays, status 0 shows the
        // cannot-play sheet, null, 2 or 3 open the join sheet, and any other status does nothing.
        activityVideoDetailBinding.ivVideoPlay.setOnClickListener {
            val playFunction = {
                initVideoExoStart(mediaModel!!)
            }
            if (hasJoin) {
                if (this.memberStatus == 0) {
                    dialogCannotPlay()
                } else if (this.memberStatus == 1) {
                    playFunction()
                } else  if (this.memberStatus == null ||
                    this.memberStatus == 3 ||
                    this.memberStatus == 2) {
                    joinMemberDialog(memberStatus, epustakaId)
                }
            } else {
                joinMemberDialog(memberStatus, epustakaId)
            }

        }
    }

    /**
     * Shown after a join request to a private e-library.
     */
    private fun dialogInfo() {
        val bodyMsg = getString(R.string.label_request_join_epustaka_member_desc)
        val info = getString(R.string.label_thanks)
        val btnLeft = getString(R.string.label_close)
        val dialog = BottomSheetInfo(
            info, bodyMsg, btnLeft
        )
        dialog.setListener(object : BottomSheetInfo.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Shown when play is tapped with memberStatus 0.
     */
    private fun dialogCannotPlay() {
        val title = getString(R.string.label_video)
        val msg = getString(R.string.message_play_membership_in_queue)
        val btnLeft = getString(R.string.label_close)
        val dialog = BottomSheetInfo(
            title, msg, btnLeft
        )
        dialog.setListener(object : BottomSheetInfo.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Observes the local progress row for mediaId for the screen's lifetime, and each change
     * replaces mediaLocalModel, which initVideoExoStart reads when play starts. Every call adds
     * another observer.
     */
    private fun getProgress() {
        lifecycleScope.launch {
            mediaLocalViewModel.selectMedia(mediaId.toString())
                .observe(this@VideoDetailWithExoAct, {
                    mediaLocalModel = it
                })
        }
    }

    /**
     * Related videos scroll horizontally and comments vertically; both adapters report clicks to
     * onClick with an action code.
     */
    private fun initRecyclerView () {
        adapterRelatedVideo = RelatedVideoAdapter()
        adapterRelatedVideo.onClickListener = this
        activityVideoDetailBinding.rvRelatedVideo.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        activityVideoDetailBinding.rvRelatedVideo.adapter = adapterRelatedVideo

        adapterComment = VideoAudioCommentAdapter()
        adapterComment.onClickListener = this
        activityVideoDetailBinding.rvComment.layoutManager = LinearLayoutManager(this)
        activityVideoDetailBinding.rvComment.adapter = adapterComment
    }

    /**
     * Hiding removes the comment list from layout; both branches keep the all-comments button
     * gone.
     */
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
     * Shows or hides the tap-to-comment row together with its divider view.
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

    /**
     * Used when the detail has no related media.
     */
    private fun hiddenListRelatedVideo() {
        activityVideoDetailBinding.llRelatedVideo.visibility = View.GONE
    }

    /**
     * Wires controls found inside the player view: the fullscreen icon switches system bars,
     * action bar, orientation and player size, and the play button resumes. The control ids must
     * exist in the player layout, or the casts throw.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun initVideoView() {
        val ivFullscreen = activityVideoDetailBinding.vvVideo.findViewById<View>(R.id.exo_fullscreen_icon) as ImageView
        val btnPlay = activityVideoDetailBinding.vvVideo.findViewById<View>(R.id.exo_play) as ImageButton
        val btnPause = activityVideoDetailBinding.vvVideo.findViewById<View>(R.id.exo_pause) as ImageButton

        ivFullscreen.setOnClickListener {
            if (fullscreen) {
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(this@VideoDetailWithExoAct, R.drawable.ic_moco_fullscreen));
                // API 30 and later use the insets controller; older versions set decor-view UI
                // flags instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.let {
                        it.show(
                            WindowInsets.Type.statusBars()
                                    or WindowInsets.Type.navigationBars()
                        )
                        it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                }
                supportActionBar?.show()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                // After the pending layout pass the height is reset to the fixed 216dp dimension;
                // the width keeps the MATCH_PARENT set on entering.
                activityVideoDetailBinding.vvVideo.post{
                    activityVideoDetailBinding.vvVideo.layoutParams.height = resources.getDimensionPixelSize(com.radaee.viewlib.R.dimen.distance_216dp)
                    activityVideoDetailBinding.vvVideo.requestLayout()
                }

                fullscreen = false

            } else {
                ivFullscreen.setImageDrawable(ContextCompat.getDrawable(this@VideoDetailWithExoAct, R.drawable.ic_moco_fullscreen_exit));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.setDecorFitsSystemWindows(false)
                    window.insetsController?.let {
                        it.hide(
                            WindowInsets.Type.statusBars()
                                    or WindowInsets.Type.navigationBars()
                        )
                        it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN;
                }
                supportActionBar?.hide()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                // The cast requires the player's parent to be a RelativeLayout.
                val params:RelativeLayout.LayoutParams =
                    activityVideoDetailBinding.vvVideo.layoutParams as RelativeLayout.LayoutParams


                params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT

                activityVideoDetailBinding.vvVideo.layoutParams = params
                fullscreen = true
            }
        }

        btnPlay.setOnClickListener {
            // Clearing isStop lets the next saveDuration send progress history again.
            isStop = false
            toggle()
        }
    }

    /**
     * Sets closeVideo before showing the sheet, so a saveDuration arriving while it stays set
     * finishes the screen.
     */
    private fun dialogAction() {
        closeVideo = true
        val title = getString(R.string.label_video_player_stopped)
        val bodyMsg = getString(R.string.label_video_player_stopped_desc)
        val btnYes = getString(R.string.label_still_video_stopped)
        val btnNo = getString(R.string.label_cancel)
        bottomSheet = BottomSheetFragment(title, bodyMsg, btnYes, btnNo)

        bottomSheet.setListener(this)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    /**
     * Stops playback through the base player; leaving is handled in saveDuration, which checks
     * closeVideo.
     */
    override fun onYes() {
        stop()
    }

    /**
     * Clears closeVideo so later progress saves keep the screen open.
     */
    override fun onCancel() {
        closeVideo = false
        bottomSheet.dismiss()
    }

    /**
     * Dispatches adapter clicks by action code: -1 opens a related video, 1 the sender's profile,
     * 5 edits, 6 deletes, 7 opens the comment thread and 4 reports. position indexes the adapter's
     * listData directly.
     */
    override fun onClick(position: Int, action: Int) {
        when (action) {
            -1 -> {
                PreferenceManager.getInstance().putString("qr_action_type", "OPEN_RELATED_CONTENT")
                inputActivityLog()

                // Related items reopen this same activity, reusing its own intent with a new
                // media_model and media_id (initExtras prefers media_id). Every other extra already
                // on that intent is kept. The 2000 ms delay lets the action log request above start
                // before the screen finishes.
                val model = adapterRelatedVideo.listData[position] as MediaModel
                lifecycleScope.launch {
                    delay(2000)
                    val intent = this@VideoDetailWithExoAct.intent
                    intent.addFlags(FLAG_ACTIVITY_NO_ANIMATION or FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
                    overridePendingTransition(0, 0)
                    finish()
                    overridePendingTransition(0, 0)
                    intent.putExtra("media_model", model).putExtra("media_id", model.id)
                    intent.setAction(null).setData(null)
                    startActivity(intent)
                }

            }
            1 -> {
                val model: Comment = adapterComment.listData.get(position) as Comment
                // A comment without a sender passes a null user_id extra.
                startActivity(Intent(this, ProfileAct::class.java)
                    .putExtra("user_id", model.sender?.id))
            }
            5 -> {
                val model = adapterComment.listData[position] as Comment
                dialogComment(true, model.comment, model)
            }
            6 -> {
                val model: Comment = adapterComment.listData.get(position) as Comment
                callConfirmDialog(
                    model.sender?.name.toString(),
                    position,
                    model.id.toString()
                )
            }
            7 -> {
                val model: Comment = adapterComment.listData.get(position) as Comment
                val intent = Intent(this, DetailCommentAct::class.java)
                intent.putExtra("media_id", mediaId)
                intent.putExtra("comment", model)
                startActivity(intent)
            }
            // A comment already reported only gets a toast; hasReport must be non-null.
            4 -> {
                val model = adapterComment.listData[position] as Comment
                if (model.hasReport!!) {
                    val msg = getString(R.string.label_you_have_reported)
                    toast(msg)
                } else {
                    showOptionMenu(position)
                }
            }
        }
    }

    /**
     * Registers every observer once. Each answer carries the request code it was sent with, and
     * code 0 is the error path in each view model.
     */
    private fun getResponse() {
        viewModel.response.observe(this, androidx.lifecycle.Observer { apiResponse ->
            when (apiResponse.code) {
                // Errors hide the loading indicator first. An error of exactly "404" marks the
                // item private and asks for the detail again, any text containing "401" logs out
                // to the intro screen, and other errors are toasted.
                0 -> {
                    activityVideoDetailBinding.incPbLoadingVideo.root.visibility = View.GONE

                    val error = apiResponse.response as String
                    Log.d("onResponseVideo", "getResponse: ${apiResponse.response}")
                    when {
                        error == "404" -> {
                            isPrivate = true
                            getVideoDetail()
                        }

                        error.contains("401") -> {
                            val msg = getString(R.string.message_user_not_logged_in)
                            toast(msg)
                            finish()
                            val intent = Intent(
                                this,
                                IntroAct::class.java
                            )
                            intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }

                        else -> {
                            toast(error)
                        }
                    }

                    log("Err", error)
                }
                // Membership fields are refreshed from the item's epustaka before the view is
                // built, since initView reads them; a missing epustaka gives hasJoin false and
                // memberStatus null.
                1 -> {
                    val data = apiResponse.response as DetailMultimediaModel
                    mediaModel = data.data
                    hasJoin = data.data.epustaka?.hasJoin ?: false
                    memberStatus = data.data.epustaka?.memberStatus
                    epustakaCollectionId = data.data.epustakaCollectionId

                    activityVideoDetailBinding.incPbLoadingVideo.root.visibility = View.GONE
                    activityVideoDetailBinding.rlContentVideoDetail.visibility = View.VISIBLE
                    handleResponseDetailVideo(data)
                    // Comments are requested only after the detail has been shown.
                    getCommentList()
                }
                // Needs non-null data; stores the epustaka id and membership, then asks for the
                // detail.
                7 -> {
                    val data = apiResponse.response as EpustakaAvailableModel

                    epustakaId = data.data!!.id
                    hasJoin = data.data!!.hasJoin
                    memberStatus = data.data!!.memberStatus
                    getVideoDetail()
                }
            }
        })

        viewModelComment.response.observe(this, {
            when (it.code) {
                0 -> {
                    log("Err", it.response as String)
                    // A local change made ahead of the server is replaced by the server's list.
                    if (refetchOnError) {
                        refetchOnError = false
                        getCommentList()
                    }
                }
                10 -> {
                    val view = findViewById<View>(android.R.id.content)

                    val msg = resources.getString(R.string.comment_reported_successfully)
                    snackBar(this@VideoDetailWithExoAct, view, msg)
                }
                // An empty or null list hides the section; otherwise the count label uses meta
                // total, so a total of 12 shows "12".
                2 -> {
                    val model = it.response as CommentModelNew
                    if (model.data.isNullOrEmpty()) {
                        hiddenListComment(true)
                    } else {
                        hiddenListComment(false)
                        activityVideoDetailBinding.tvComment.text = getString(R.string.label_comment_1, model.meta?.total.toString())
                        adapterComment.setDatas(model.data)
                    }
                }
                // After a new comment the entry row is hidden, the input sheet created in
                // dialogComment is closed and the list reloaded.
                3 -> {
                    toast("Berhasil")
                    hiddenMakeComment(true)
                    bottomSheetInput.dismiss()
                    viewModelComment.getCommentList(
                        2,
                        "VIDEO",
                        mediaId.toString()
                    )
                }
                // Code 4 answers deleteComment, whose change was already applied locally; 5 shows
                // the same toast.
                4,
                5 -> {
                    toast(getString(R.string.message_success))
                }
            }
        })

        bookViewModel.borrowResponse.observe(this, { apiResponse ->
            when (apiResponse.code) {
                // Join answer: init() reloads everything, then a private e-library gets the thanks
                // sheet, while otherwise the server's message is toasted and must be non-null.
                8 -> {
                    init()
                    if (mediaModel!!.epustaka != null &&
                        mediaModel!!.epustaka!!.epustakaIsPrivate ) {
                        dialogInfo()
                    } else {
                        val data = apiResponse.response as JoinMemberEpustaka
                        toast(data.data?.message!!)
                    }
                }
            }
        })

        // The stored DLS password is cleared on every answer, before the branch.
        dlsViewModel.responseDLS.observe(this, {
            PreferenceManager.getInstance().putString("dls_password", "")
            when (it.code) {
                -2, 0 -> {
                    rollbackMode(activity, layoutMdlsBinding, (it.response as String))
                }
                55 -> {
                    stop()
                    handleLoginSwitch(activity, (it.response as LoginSwitchModel))
                }
                66 -> {
                    handleCheckEmail(
                        activity,
                        layoutMdlsBinding,
                        dlsViewModel,
                        (it.response as CheckEmailModel)
                    )
                }
                // Wipes all preferences but keeps mode (default 1) and base_url_host, signs out of
                // Google and restarts at the intro screen in a new task.
                201 -> {
                    toast("Please confirm your email.")
                    val mode = PreferenceManager.getInstance().getInt("mode", 1)
                    val baseURLHost = PreferenceManager.getInstance().getString("base_url_host", "")
                    PreferenceManager.basePreference.edit().clear().apply()

                    GlobalApp.getInstance()?.googleSignOut()

                    PreferenceManager.getInstance().putInt("mode", mode)
                    PreferenceManager.getInstance().putString("base_url_host", baseURLHost!!)
                    val intent = Intent(this, IntroAct::class.java)
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
        })

        // The connection state is stored globally first, then the screen's connection UI is
        // refreshed on the main thread.
        dlsViewModel.connResponse.observe(this, {
            GlobalApp.setConnectionStatus(it)
            runOnUiThread {
                observeConnectionLiveData(activity)
            }
        })

        qrScanGraphViewModel.response.observe(this, { apiResponse ->
            when (apiResponse.code) {
                // Errors containing "401" log out to the intro screen; others are toasted and
                // logged.
                0 -> {
                    val msg = apiResponse.response as String
                    if (msg.contains("401")) {
                        val msg = getString(R.string.message_user_not_logged_in)
                        toast(msg)
                        finish()
                        val intent = Intent(
                            this@VideoDetailWithExoAct,
                            IntroAct::class.java
                        )
                        intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } else {
                        toast(msg)
                        log("Err", msg)
                    }
                }
                9 -> {
                    Intent().putExtra("RequestUpdateActionLogs", "Success Update Action Log")
                }
            }
        })

        epustakaGraphViewModel.response.observe(this, { apiResponse ->
            when (apiResponse.code) {
                // Any status error closes the screen.
                0 -> {
                    toast(getString(R.string.label_video_not_available))
                    finish()
                }
                // Only the first list entry counts. For a public e-library memberStatus becomes
                // the first membership's status, or null when there is none; for a private one it
                // changes only when a membership exists, and isPrivate is set. An empty list
                // leaves membership untouched, and each case ends in init().
                11 -> {
                    val data= apiResponse.response as Response<GetEpustakaStatusByUserQuery.Data>
                    val response: GetEpustakaStatusByUserQuery.Data = data.data as GetEpustakaStatusByUserQuery.Data
                    if (response.allEpustakaMccpList.data .isNotEmpty()) {
                        val allEpustakaMccpList = response.allEpustakaMccpList.data [0]
                        val subsMemberItem = allEpustakaMccpList.memberships_mccp_epustaka_id_list.data

                        if (allEpustakaMccpList.epustaka_isprivate != 1) {
                            memberStatus = if (subsMemberItem.isEmpty()) null else subsMemberItem[0].status_membership
                            init()
                        } else {
                            if (subsMemberItem.isNotEmpty()) {
                                memberStatus = subsMemberItem[0].status_membership
                            }

                            isPrivate = true
                            init()
                        }
                    } else {
                        init()
                    }
                }
            }
        })
    }

    /**
     * Player controls are wired before initView, which may start playback at once; a null or empty
     * related list hides that section.
     */
    private fun handleResponseDetailVideo(data: DetailMultimediaModel) {
        initVideoView()
        initView(data.data)

        if (data.data.related_media.isNullOrEmpty()) {
            hiddenListRelatedVideo()
        } else {
            adapterRelatedVideo.setDatas(data.data.related_media!!)
            adapterRelatedVideo.notifyItemRangeChanged(0, data.data.related_media!!.size)
        }
    }

    /**
     * Saves playback state, with the local row built as id, position, status, duration. The first
     * call after a play tap also sends history, then isStop blocks further sends until the next
     * tap. With closeVideo set, deep-link or notification launches open the landing page with
     * load_type 122, and other launches return RESULT_OK; both finish this screen.
     */
    override fun saveDuration(id: String, duration: Long, position: Long, status: Int) {
        val mediaTable =
            MediaTable(
                id,
                position,
                status,
                duration
            )
        if (!isStop)
            multimediaHistory(position.toInt())

        isStop = true
        mediaLocalViewModel.insert(mediaTable)

        if (closeVideo) {
            if (fromActionView || fromNotification) {
                val intent = Intent(this, LandingPageAct::class.java)
                intent.putExtra("load_type", 122)
                startActivity(intent)
                finish()
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Editing pre-fills the input with the existing text, which must be non-null; a new comment
     * starts empty. The listener receives the edit flag, this activity and the target comment.
     */
    private fun dialogComment(isEdit: Boolean, comment: String?, m: Comment?) {
        bottomSheetInput = if (isEdit)
            BottomSheetInput(comment!!, 1)
        else
            BottomSheetInput("", 1)

        bottomSheetInput.setListener(DialogCommentListener(isEdit, this, m))
        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    /**
     * On confirm the row is removed locally first, the entry row shown again and the count set
     * from the remaining items (5 comments leave "4"). refetchOnError is then set and
     * deleteComment is sent with code 4, so a failed delete reloads the server list.
     */
    private fun callConfirmDialog(
        senderName: String,
        position: Int,
        commentId: String
    ) {
        val layoutTVTitle = getString(R.string.label_delete_comment)
        val layoutTVBody = "${getString(R.string.label_delete_comment_confirm)} $senderName"
        val button1 = getString(R.string.label_delete)
        val button2 = getString(R.string.label_cancel)
        bottomSheetConfirm = BottomSheetConfirm.newInstance(layoutTVTitle, layoutTVBody, button1, button2)
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                adapterComment.deleteItem(position)
                hiddenMakeComment(false)

                activityVideoDetailBinding.tvComment.text = getString(R.string.label_comment_1, adapterComment.listData.size.toString())
                bottomSheetConfirm.dismiss()
                refetchOnError = true
                viewModelComment.deleteComment(4, commentId)
            }

            override fun onCancel() {
                bottomSheetConfirm.dismiss()
            }

        })
        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    override fun onStart() {
        super.onStart()
        // Analytics tracking starts here and stops in onStop, matching the visible lifetime.
        GlobalApp.getInstance()?.countlyStartTracking(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.getInstance()?.countlyStopTracking()
    }

    override fun onDestroy() {
        // Drops the notification subscription made in initNotify before the base class tears down.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Sends epustaka_collection_id, user_id and progress with code 6 only when a collection id is
     * known; position.toInt() keeps only the low 32 bits of values beyond the Int range.
     */
    private fun multimediaHistory(position: Int) {
        if (epustakaCollectionId != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("epustaka_collection_id", epustakaCollectionId)
            jsonObject.addProperty("user_id", PreferenceManager.getInstance().getString("user_id",""))
            jsonObject.addProperty("progress", position)

            viewModel.collectionAccessHistory(6, jsonObject)
        }
    }

    private fun showOptionMenu(position: Int) {
        // Anchors the popup to the row's flag icon; the row must be laid out, since
        // findViewHolderForLayoutPosition returns null otherwise and the !! throws.
        val view = activityVideoDetailBinding.rvComment.findViewHolderForLayoutPosition(position)!!.itemView.findViewById<View>(R.id.iv_flag)

        setPopupMenu(
            this,
            view,
            R.menu.menu_report
        ) {
            when(it.itemId){
                R.id.menu_report -> {
                    callChoiceDialog(position)
                }
            }
        }
    }

    /**
     * Offers four reasons mapped to their strings for the request. The comment is marked reported,
     * refetchOnError set and the list redrawn before any request; a reason outside 1 to 4 sends
     * nothing but keeps the local mark.
     */
    private fun callChoiceDialog(position: Int) {
        val choiceTitle = getString(R.string.label_report_comment)
        val layoutTVTitle = getString(R.string.label_report_comment_sub)
        val layoutTVSubTitle = getString(R.string.label_report_comment_desc)
        val choiceOption1 = getString(R.string.report_reason_review_1)
        val choiceOption2 = getString(R.string.report_reason_review_2)
        val choiceOption3 = getString(R.string.report_reason_review_3)
        val choiceOption4 = getString(R.string.report_reason_review_4)
        val button1 = getString(R.string.label_report)
        val button2 = getString(R.string.label_cancel)

        bottomSheetWithChoice = BottomSheetWithChoiceCustom(choiceTitle, layoutTVTitle, layoutTVSubTitle, choiceOption1, choiceOption2, choiceOption3, choiceOption4, button1, button2, 5)
        bottomSheetWithChoice.setListener(object : BottomSheetWithChoiceCustom.OnClickListener {
            override fun onYes(reason: Int, id: Int) {
                val model = adapterComment.listData[position] as Comment
                model.hasReport = true
                refetchOnError = true
                adapterComment.notifyDataSetChanged()

                when (reason) {
                    1 -> {
                        reportComment(model.id.toString(), getString(R.string.report_reason_review_1))
                    }
                    2 -> {
                        reportComment(model.id.toString(), getString(R.string.report_reason_review_2))
                    }
                    3 -> {
                        reportComment(model.id.toString(), getString(R.string.report_reason_review_3))
                    }
                    4 -> {
                        reportComment(model.id.toString(), getString(R.string.report_reason_review_4))
                    }
                }
                bottomSheetWithChoice.dismiss()
            }

            override fun onCancel() {
                bottomSheetWithChoice.dismiss()
            }

        })
        bottomSheetWithChoice.show(supportFragmentManager, bottomSheetWithChoice.tag)
    }

    private fun reportComment(commentId: String, reason: String) {
        // Sends comment_id and reason with code 10; success shows a snackbar in the comment
        // observer.
        val body = JsonObject().apply {
            addProperty("comment_id", commentId)
            addProperty("reason", reason)
        }

        viewModelComment.reportComment(10, body)
    }

    /**
     * Plays a one-item list. With a local row for this mediaId, it resumes from the stored
     * progress with the resume flag true; a row for a different id starts nothing. Without a row
     * it starts at mediaCurrentProgress, with the flag true only when that is above zero (0 gives
     * false, 45000 gives true). A null duration counts as 0 seconds, and an empty URL shows a
     * snackbar instead. After play() the PLAY action is logged and isPlaying set.
     */
    private fun initVideoExoStart(model: MediaModel) {
        if (mediaLocalModel != null) {
            if (mediaId == mediaLocalModel?.id) {
                if (!model.mediaFileUrl.isNullOrEmpty()) {
                    val aSong = ASong(
                        mediaId,
                        model.mediaTitle,
                        model.mediaThumbnailUrl,
                        model.authorName.toString(),
                        model.mediaFileUrl,
                        3,
                        (model.mediaDuration ?: 0).secondsToTime(),
                        model.categoryName,
                        mediaLocalModel?.mediaCurrentProgressPlay ?: 0L,
                        202,
                        true,
                        activityVideoDetailBinding.vvVideo
                    )
                    val listMusic: ArrayList<ASong> = arrayListOf(aSong)
                    play(listMusic, aSong)
                    
                    PreferenceManager.getInstance().putString("qr_action_type", "PLAY")
                    inputActivityLog()

                    isPlaying = true
                } else {
                    val view = findViewById<View>(android.R.id.content)
                    val msg = getString(R.string.label_audio_url_not_found)
                    snackBar(this@VideoDetailWithExoAct, view, msg)
                }
            }
        } else {
            if (!model.mediaFileUrl.isNullOrEmpty()) {
                val aSong = ASong(
                    mediaId,
                    model.mediaTitle,
                    model.mediaThumbnailUrl,
                    model.authorName.toString(),
                    model.mediaFileUrl,
                    3,
                    (model.mediaDuration ?: 0).secondsToTime(),
                    model.categoryName,
                    mediaCurrentProgress,
                    202,
                    mediaCurrentProgress > 0,
                    activityVideoDetailBinding.vvVideo
                )
                val listMusic: ArrayList<ASong> = arrayListOf(aSong)
                play(listMusic, aSong)

                PreferenceManager.getInstance().putString("qr_action_type", "PLAY")
                inputActivityLog()

                isPlaying = true
            } else {
                val view = findViewById<View>(android.R.id.content)
                val msg = getString(R.string.label_audio_url_not_found)
                snackBar(this@VideoDetailWithExoAct, view, msg)
            }
        }

    }

    private fun joinMemberDialog(memberStatus : Int?, epustakaId : String?) {
        // The title is the epustaka name when present; otherwise, like the message and button, it
        // depends on memberStatus: null gives the join texts and any other value the renewal
        // texts.
        val title = mediaModel!!.epustaka?.epustakaName ?: if (memberStatus == null) getString(R.string.label_member_join_epustaka) else getString(R.string.label_request_renewal_membership)

        val epustakaMsg = if (memberStatus == null) getString(R.string.label_member_join_epustaka_desc) else getString(R.string.label_request_renewal_membership_desc)
        val epustakaButton = if (memberStatus == null) getString(R.string.label_join) else getString(R.string.label_request_extend)
        val btnLeft = getString(R.string.label_cancel)

        // to avoid double dialog when joinMemberDialog call
        if (!isJoinDialogVisible) {
            isJoinDialogVisible = true
            val dialog = BottomSheetWithLogo(title, epustakaMsg, epustakaButton, btnLeft, mediaModel!!.epustaka?.epustakaLogo, mediaModel!!.epustaka?.epustakaName)
            // Back and outside touches cannot dismiss the sheet; only its two buttons close it,
            // and yes sends the join request first.
            dialog.isCancelable = false
            dialog.setListener(
                object : BottomSheetWithLogo.OnClickListener {
                    override fun onYes() {
                        joinMemberELibrary(epustakaId)
                        dialog.dismiss()
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }

                }
            )

            dialog.show(supportFragmentManager, dialog.tag)
        }
        // reset the flag after 1000 millis
        Handler(Looper.getMainLooper()).postDelayed({
            isJoinDialogVisible = false
        }, 1000)
    }

    /**
     * Sends epustaka_id with a one-element user_ids array holding the current user id, using code
     * 8; the answer arrives in the borrowResponse observer.
     */
    private fun joinMemberELibrary(epustakaId: String?) {
        val datas = JsonArray()
        datas.add(PreferenceManager.getInstance().getString("user_id", ""))

        val param = JsonObject()
        param.addProperty("epustaka_id", epustakaId)
        param.add("user_ids", datas)

        bookViewModel.joinMemberELibrary(8, param)
    }

    private fun initView() {
        // Sets up the DLS bar first, then updates the toolbar to match it.
        setupDLSBar(activity, layoutMdlsBinding, dlsViewModel)
        updateDLSToolbar(activity, layoutMdlsBinding)
    }

    private fun initNotify() {
        // Clearing first keeps repeated init() calls from stacking subscriptions; only events
        // tagged "check_dls_udp" are handled.
        compositeDisposable.clear()
        getNotify(
            compositeDisposable
        ) {
            if (it.TAG == "check_dls_udp") {
                handleCheckDLSUDP(it, activity, layoutMdlsBinding, dlsViewModel)
            }
        }
    }

    /**
     * Declared after the methods that use it, but initialized during construction, before any of
     * them can run.
     */
    private val compositeDisposable = CompositeDisposable()
    private fun dialogPrivat() {
    }

    /**
     * Sends an action log only when qrStatus is true, with source "QR" and code 9. The action type
     * is read from the preference the caller has just written, and userId, epustakaCId, schoolId
     * and locationInfo must be non-null then.
     */
    internal fun inputActivityLog() {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        val qrType = PreferenceManager.getInstance().getString("qr_action_type", "")
        if (qrStatus) qrScanGraphViewModel.updateActionLogs(
            9, userId!!,
            contentType.toString(),
            epustakaCId!!,
            schoolId!!,
            qrType!!,
            "QR",
            locationInfo!!
        )
    }

    companion object
}
