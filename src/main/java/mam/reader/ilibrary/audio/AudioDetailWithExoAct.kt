/*
 * Shows one audio item's details and plays it through the inherited AMP player, gated on
 * membership of the epustaka that holds it. setupUI reads extras and any deep link, attaches the
 * response observers, then either refreshes the user's epustaka status or goes straight to init.
 * init resolves an epustaka when none is known and then requests the detail. The detail response
 * fills mediaModel, hasJoin and memberStatus, which the play button, initView, the menu and
 * joinMemberDialog all read, and then loads comments. Playback positions come from the local media
 * table and are written back through saveDuration, along with a one-time server history entry.
 */
package mam.reader.ilibrary.audio

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.amplayer.AMPBaseSongPlayerActivity
import com.android.amplayer.model.ASong
import com.apollographql.apollo.api.Response
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.secondsToTime
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.ilibrarycore.GetEpustakaStatusByUserQuery
import com.zalvivio.ilibrarycore.model.Comment
import com.zalvivio.ilibrarycore.model.CommentModelNew
import com.zalvivio.ilibrarycore.model.DetailMultimediaModel
import com.zalvivio.ilibrarycore.model.EpustakaAvailableModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.ReportType
import com.zalvivio.ilibrarycore.model.local.MediaTable
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.adapter.RelatedAudioAdapter
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityAudioDetailStreamBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.localdb.viewmodel.MediaLocalViewModel
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.video.adapter.VideoAudioCommentAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Audio detail with playback through the AMP player: the audio counterpart of
 * VideoDetailWithExoAct, with the same extras and request codes (1 detail, 2 comment list, 3 add,
 * 4 delete, 5 edit, 6 history, 7 epustaka available, 8 join, 9 action log, 11 epustaka status).
 */
class AudioDetailWithExoAct : AMPBaseSongPlayerActivity(), OnClickListener {

    private lateinit var binding: ActivityAudioDetailStreamBinding

    /**
     * These four are built by the shared ViewModelFactory; mediaLocalViewModel below uses the
     * default provider.
     */
    private val viewModel: LandingViewModel by viewModels { ViewModelFactory.getInstance() }
    internal val viewModelComment: CommentViewModel by viewModels { ViewModelFactory.getInstance() }
    private val bookViewModel: BookViewModel by viewModels { ViewModelFactory.getInstance() }
    private val epustakaGraphViewModel: EpustakaGraphViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Created on first use through viewModelOf, which in this class happens only when
     * inputActivityLog sends a log.
     */
    private val qrScanGraphViewModel: QrScanGraphViewModel by lazy { viewModelOf(QrScanGraphViewModel::class.java) }
    private val mediaLocalViewModel: MediaLocalViewModel by viewModels()

    /**
     * Set only from the media_model extra or from a detail response. The play button and the
     * options menu check isInitialized before touching it.
     */
    internal lateinit var mediaModel: MediaModel
    /**
     * Set when a comment is removed locally before the server confirms. The comment error branch
     * clears it after the single reload it triggers.
     */
    internal var refetchOnError = false
    internal lateinit var adapterComment: VideoAudioCommentAdapter
    internal lateinit var bottomSheetInput: BottomSheetInput
    private lateinit var adapterRelatedAudio: RelatedAudioAdapter

    private var mediaId: String? = null
    private var epustakaId: String? = null
    private var epustakaCollectionId: String? = null
    private var contentType: String? = null
    private var epustakaCId: String? = null
    private var schoolId: String? = null
    private var locationInfo: String? = null
    /**
     * Comes from the has_active extra and decides whether inputActivityLog sends anything.
     */
    private var qrStatus = false
    /**
     * Stays null unless the member_status extra, the epustaka status query, the available-epustaka
     * lookup or the detail response sets it. Value 1 allows playing and commenting, 0 shows the
     * queue message, and joinMemberDialog treats null as never joined.
     */
    private var memberStatus: Int? = null
    private var hasJoin = false
    private var fromActionView = false
    private var fromActionViewWithEpustaka = false
    private var fromLinkFeed = false
    private var fromHistory = false
    private var fromNotification = false
    /**
     * Start position given by the caller, used only when no local row exists for this media.
     */
    private var mediaCurrentProgress = 0L
    private var mediaLocalModel: MediaTable? = null
    /**
     * Set when startAudio begins playback. After that the play button toggles instead of starting
     * again, and leave stops the player.
     */
    private var isPlaying = false
    /**
     * Cleared at each start and set by saveDuration, so the server history is sent at most once
     * per start while local saves continue on every call.
     */
    private var isStop = false

    /**
     * Gets or creates the model in this activity's ViewModelProvider store through the shared
     * factory, so repeated calls return the same instance.
     */
    private fun <T : androidx.lifecycle.ViewModel> viewModelOf(c: Class<T>): T =
        androidx.lifecycle.ViewModelProvider(this, ViewModelFactory.getInstance())[c]

    /**
     * Intent for a screen of the app named by its class under mam.reader.ilibrary.
     */
    private fun screen(name: String) = Intent().setClassName(this, "mam.reader.ilibrary.$name")

    override fun statusBarColor(): Int = Color.TRANSPARENT

    /**
     * binding is assigned only here, so every other method relies on this having run first.
     */
    override fun setLayout(): View {
        binding = ActivityAudioDetailStreamBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Extras are read before the deep link, so a deep link's ids override them. Observers are
     * attached before any request is sent. Entry from a deep link that names an epustaka, a link
     * feed or history first refreshes membership with request 11, whose handler then calls init.
     * Every other entry calls init directly.
     */
    override fun setupUI(bundle: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.detail), R.color.white, 4f)
        initRecyclerView()
        initOnClick()
        initExtras()
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        // Without a stored user id nothing is requested and the screen hands over to the intro
        // flow.
        if (userId.isNullOrBlank()) {
            toast(getString(R.string.message_user_not_logged_in))
            toIntro()
            return
        }
        fromActionView()
        getResponse()
        when {
            (fromActionView && fromActionViewWithEpustaka) || fromLinkFeed || fromHistory ->
                epustakaGraphViewModel.getEpustakaStatusByUser(11, userId, epustakaId.toString())
            else -> init()
        }
    }

    /**
     * Finishes this screen, then opens the intro screen in a new task that clears the existing
     * back stack.
     */
    private fun toIntro() {
        finish()
        startActivity(screen("intro.IntroAct")
            .addFlags(FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * With no epustaka known, the media's available epustaka is looked up first, and its handler
     * then requests the detail. Otherwise the detail is requested at once.
     */
    private fun init() {
        if (epustakaId == null) viewModel.getEpustakaAvailable(7, mediaId.toString())
        else getAudioDetail()
    }

    /**
     * Both init and the available-epustaka handler end here, and the result arrives in the
     * observer as code 1.
     */
    private fun getAudioDetail() = viewModel.getMultimediaDetail(1, epustakaId, mediaId.toString(), "audio")

    /**
     * media_id is read after media_model, so it wins when both are present. from_notification is
     * read only together with media_id.
     */
    private fun initExtras() {
        intent.apply {
            if (hasExtra("media_model")) {
                mediaModel = getSerializableExtra("media_model") as MediaModel
                mediaId = mediaModel.id
            }
            if (hasExtra("media_id")) {
                mediaId = getStringExtra("media_id") ?: ""
                fromNotification = getBooleanExtra("from_notification", false)
            }
            epustakaId = getStringExtra("epustaka_id")
            mediaCurrentProgress = getLongExtra("media_current_progress", 0L)
            contentType = getStringExtra("content_type")
            epustakaCId = getStringExtra("epustaka_collection_id")
            schoolId = getStringExtra("school_id")
            locationInfo = getStringExtra("location_info")
            qrStatus = getBooleanExtra("has_active", false)
            // Without the extra, memberStatus keeps null, which joinMemberDialog treats as never
            // joined.
            if (hasExtra("member_status")) memberStatus = getIntExtra("member_status", -1)
            fromLinkFeed = getBooleanExtra("from_link_feed", false)
            fromHistory = getBooleanExtra("from_history", false)
        }
        // Local progress is loaded only when an id is known; a deep link loads it again once it
        // has set its own id.
        if (!mediaId.isNullOrEmpty()) getProgress()
    }

    /**
     * Deep link: media id at path segment 1, epustaka id at segment 2 when present.
     */
    private fun fromActionView() {
        // Example: a path /audio/abc/xyz has segments [audio, abc, xyz], giving media abc and
        // epustaka xyz. A path /audio/abc sets only the media, and epustakaId keeps any value the
        // extras gave.
        if (intent?.action == Intent.ACTION_VIEW) {
            // The !! throws NullPointerException when a view intent carries no data.
            val uri = intent.data!!
            fromActionViewWithEpustaka = uri.pathSegments.size > 2
            mediaId = uri.pathSegments[1]
            if (fromActionViewWithEpustaka) epustakaId = uri.pathSegments[2]
            fromActionView = true
            getProgress()
        }
    }

    /**
     * Keeps the latest local row for the current id in mediaLocalModel. startAudio compares the
     * row's id, so a row belonging to another media is never used as the start position.
     */
    private fun getProgress() {
        lifecycleScope.launch {
            mediaLocalViewModel.selectMedia(mediaId.toString())
                .observe(this@AudioDetailWithExoAct) { mediaLocalModel = it }
        }
    }

    /**
     * Both adapters report taps to this activity's onClick, which tells them apart by action code:
     * -1 comes from related audio, and 1, 5, 6 and 7 come from comments.
     */
    private fun initRecyclerView() {
        adapterRelatedAudio = RelatedAudioAdapter()
        adapterRelatedAudio.onClickListener = this
        binding.rvRelatedAudio.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRelatedAudio.adapter = adapterRelatedAudio

        adapterComment = VideoAudioCommentAdapter()
        adapterComment.onClickListener = this
        binding.rvComment.layoutManager = LinearLayoutManager(this)
        binding.rvComment.adapter = adapterComment
    }

    private fun initOnClick() {
        binding.btnShowDescription.setOnClickListener {
            startActivity(Intent(this, MediaDescriptionAct::class.java).putExtra("media", mediaModel))
        }
        binding.llClickComment.setOnClickListener { dialogComment(false, null) }
        binding.etCommentToShow.setOnClickListener { dialogComment(false, null) }
        // Same rules as the video screen: member status 1 plays, 0 waits in the queue, others join.
        binding.lMediaPlayer.ibPausePlay.setOnClickListener {
            when {
                // Before any media is loaded, a tap does nothing.
                !this::mediaModel.isInitialized -> Unit
                isPlaying -> toggle()
                hasJoin && memberStatus == 1 -> startAudio(mediaModel)
                hasJoin && memberStatus == 0 -> toast(getString(R.string.message_play_membership_in_queue))
                else -> joinMemberDialog()
            }
        }
    }

    /**
     * A missing file URL shows a snackbar and leaves isPlaying false, so a later tap goes through
     * the membership checks and tries again.
     */
    private fun startAudio(model: MediaModel) {
        if (model.mediaFileUrl.isNullOrEmpty()) {
            snackBar(this, findViewById(android.R.id.content), getString(R.string.label_audio_url_not_found))
            return
        }
        // Example: a saved row for this id at 90000 wins over the media_current_progress extra.
        // With no row, or a row for another id, the extra is used.
        val local = mediaLocalModel?.takeIf { it.id == mediaId }
        val position = local?.mediaCurrentProgressPlay ?: mediaCurrentProgress
        val aSong = ASong(mediaId, model.mediaTitle, model.mediaThumbnailUrl, model.authorName.toString(),
            model.mediaFileUrl, 3, (model.mediaDuration ?: 0).secondsToTime(), model.categoryName,
            position, 201, position > 0, null)
        isStop = false
        // The player gets a one-item queue holding only this audio.
        play(arrayListOf(aSong), aSong)
        // The action type must be stored before inputActivityLog runs, because that method reads
        // it back from preferences.
        PreferenceManager.getInstance().putString("qr_action_type", "PLAY")
        inputActivityLog()
        isPlaying = true
    }

    private fun initView(model: MediaModel) {
        loadImage(model.mediaThumbnailUrl, binding.ivCover, R.drawable.ic_moco_placeholder_audio)
        loadAvatar(PreferenceManager.getInstance().getString("avatar_url", "").toString(), binding.civUser,
            PreferenceManager.getInstance().getString("username", "").toString())
        binding.tvTitle.text = model.mediaTitle
        binding.tvDuration.text = getString(R.string.label_duration) + " " + (model.mediaDuration ?: 0).secondsToTime()
        binding.tvCategory.text = model.categoryName
        // These four fields are filled with a dash whatever the detail contains.
        binding.tvTotalLike.text = "-"
        binding.tvTotalUnlike.text = "-"
        binding.tvPlayBy.text = "-"
        binding.tvPublisher.text = "-"
        model.createdAt?.let {
            binding.tvDatePublication.text = parseDate(it, 1, 4, false)
            binding.tvYear.text = parseDate(it, 1, 9, false).toString()
        }
        binding.tvDescription.text = if (model.mediaDescription.isNullOrEmpty())
            getString(R.string.no_rescription) else getHtml(model.mediaDescription.toString())
        // With no related media the whole related section is hidden; otherwise the adapter gets
        // the list.
        if (model.related_media.isNullOrEmpty()) binding.llRelatedAudio.visibility = View.GONE
        else adapterRelatedAudio.setDatas(model.related_media)
        // Commenting follows the same rule as playing: joined with member status 1. Both comment
        // views are hidden otherwise.
        val canComment = hasJoin && memberStatus == 1
        binding.llClickComment.visibility = if (canComment) View.VISIBLE else View.GONE
        binding.vClickComment.visibility = if (canComment) View.VISIBLE else View.GONE
    }

    /**
     * Each request carries a code that comes back on its response, so every observer branches on
     * that code. Code 0 is the error path and carries a message string.
     */
    private fun getResponse() {
        viewModel.response.observe(this) { apiResponse ->
            when (apiResponse.code) {
                0 -> {
                    val error = apiResponse.response as String
                    // An error text containing 401 is treated as an expired login and sends the
                    // user to the intro screen.
                    if (error.contains("401")) {
                        toast(getString(R.string.message_user_not_logged_in))
                        toIntro()
                    } else toast(error)
                    log("Err", error)
                }
                1 -> {
                    val data = apiResponse.response as DetailMultimediaModel
                    mediaModel = data.data
                    // A detail without an epustaka gives hasJoin false and memberStatus null, so
                    // the play button then opens the join sheet.
                    hasJoin = data.data.epustaka?.hasJoin ?: false
                    memberStatus = data.data.epustaka?.memberStatus
                    epustakaCollectionId = data.data.epustakaCollectionId
                    binding.pbLoading.root.visibility = View.GONE
                    initView(data.data)
                    // Comments are requested only after the detail has arrived.
                    viewModelComment.getCommentList(2, "AUDIO", mediaId.toString())
                }
                7 -> {
                    val data = apiResponse.response as EpustakaAvailableModel
                    // A response without data leaves epustakaId null, hasJoin false and
                    // memberStatus null, and the detail is still requested.
                    epustakaId = data.data?.id
                    hasJoin = data.data?.hasJoin ?: false
                    memberStatus = data.data?.memberStatus
                    getAudioDetail()
                }
            }
        }

        viewModelComment.response.observe(this) {
            when (it.code) {
                0 -> {
                    log("Err", it.response as String)
                    // A local change made ahead of the server is replaced by the server's list.
                    if (refetchOnError) {
                        refetchOnError = false
                        viewModelComment.getCommentList(2, "AUDIO", mediaId.toString())
                    }
                }
                2 -> {
                    val model = it.response as CommentModelNew
                    // A null or empty list leaves the current count text and items as they are.
                    if (!model.data.isNullOrEmpty()) {
                        binding.tvComment.text = getString(R.string.label_comment_1, model.meta?.total.toString())
                        adapterComment.setDatas(model.data)
                    }
                }
                3 -> {
                    toast(getString(R.string.message_success))
                    // The input sheet is dismissed only on success, so after an error the typed
                    // text stays for another try.
                    bottomSheetInput.dismiss()
                    viewModelComment.getCommentList(2, "AUDIO", mediaId.toString())
                }
                // Delete (4) and edit (5) show a toast but do not reload the list.
                4, 5 -> toast(getString(R.string.message_success))
            }
        }

        bookViewModel.borrowResponse.observe(this) { apiResponse ->
            if (apiResponse.code == 8) {
                (apiResponse.response as? JoinMemberEpustaka)?.data?.message?.let { toast(it) }
                // After a join request the whole load runs again, so hasJoin and memberStatus come
                // from fresh server data.
                init()
            }
        }

        epustakaGraphViewModel.response.observe(this) { apiResponse ->
            when (apiResponse.code) {
                0 -> {
                    // Any failure of the status query closes the screen.
                    toast(getString(R.string.label_audio_url_not_found))
                    finish()
                }
                11 -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = (apiResponse.response as Response<GetEpustakaStatusByUserQuery.Data>).data
                    // Only the first epustaka and its first membership are read. A membership sets
                    // the status. Without one, a public epustaka clears the status to null, while
                    // a private one keeps whatever the extras gave.
                    val list = data?.allEpustakaMccpList?.data
                    if (!list.isNullOrEmpty()) {
                        val members = list[0].memberships_mccp_epustaka_id_list.data
                        if (members.isNotEmpty()) memberStatus = members[0].status_membership
                        else if (list[0].epustaka_isprivate != 1) memberStatus = null
                    }
                    // init runs even when the list is empty.
                    init()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_multimedia_detail, menu)
        // Share and recommend are removed when their feature flags in resources are off. Returning
        // true shows the menu.
        if (!resources.getBoolean(R.bool.share_url_feature)) menu?.removeItem(R.id.menu_share)
        if (!resources.getBoolean(R.bool.social_friendship_feature)) menu?.removeItem(R.id.menu_recommend)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Until the detail arrives only back and search act; every other item falls through to the
        // default handling.
        if (!this::mediaModel.isInitialized && item.itemId != android.R.id.home && item.itemId != R.id.menu_search)
            return super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> leave()
            R.id.menu_recommend -> {
                startActivity(screen("recommendation.ContentAddRecommendationUserAct")
                    .putExtra("content_type", 3).putExtra("media_model", mediaModel))
                PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                inputActivityLog()
            }
            R.id.menu_search -> startActivity(screen("search.SearchAct"))
            R.id.menu_share -> {
                // Example: share URL S with epustaka e9 becomes S/e9, so the link points into that
                // epustaka. Without an epustaka the plain share URL is used.
                val share = if (epustakaId != null) "${mediaModel.shareUrl}/$epustakaId" else mediaModel.shareUrl.toString()
                shareLinkOrText(this, getString(R.string.share_content, share, getApplicationName(this),
                    getString(R.string.app_play_store_name)), mediaModel.mediaTitle.toString())
                PreferenceManager.getInstance().putString("qr_action_type", "SHARE")
                inputActivityLog()
            }
            R.id.menu_report -> startActivity(Intent(this, ReportContentAct::class.java)
                .putExtra("extra_report_type", ReportType.AUDIO).putExtra("extra_object_id", mediaModel.id))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() = leave()

    /**
     * A playing audio is stopped first so its position is saved; deep links and notifications
     * land on the landing page.
     */
    private fun leave() {
        if (isPlaying) stop()
        if (fromActionView || fromNotification) {
            startActivity(screen("landing.LandingPageAct").putExtra("load_type", 122))
        }
        finish()
    }

    /**
     * Called from the player base with the position to save. The server history is sent only once
     * per start, and only when the detail supplied a collection id. The position is narrowed to
     * Int for the request body, while the local row keeps the full Long so the next start resumes
     * from it.
     */
    override fun saveDuration(id: String, duration: Long, position: Long, status: Int) {
        if (!isStop && epustakaCollectionId != null) {
            val body = JsonObject()
            body.addProperty("epustaka_collection_id", epustakaCollectionId)
            body.addProperty("user_id", PreferenceManager.getInstance().getString("user_id", ""))
            body.addProperty("progress", position.toInt())
            viewModel.collectionAccessHistory(6, body)
        }
        isStop = true
        mediaLocalViewModel.insert(MediaTable(id, position, status, duration))
    }

    override fun onClick(position: Int, action: Int) {
        when (action) {
            -1 -> {
                // Opens the related item as a new instance of this screen in the current epustaka,
                // then closes this one.
                val model = adapterRelatedAudio.listData[position] as MediaModel
                startActivity(Intent(this, AudioDetailWithExoAct::class.java).putExtra("media_id", model.id)
                    .putExtra("epustaka_id", epustakaId))
                finish()
            }
            1 -> {
                val model = adapterComment.listData[position] as Comment
                startActivity(screen("profile.ProfileAct").putExtra("user_id", model.sender?.id))
            }
            5 -> dialogComment(true, adapterComment.listData[position] as Comment)
            6 -> {
                val model = adapterComment.listData[position] as Comment
                val dialog = BottomSheetConfirm.newInstance(getString(R.string.label_delete_comment),
                    "${getString(R.string.label_delete_comment_confirm)} ${model.sender?.name}",
                    getString(R.string.label_delete), getString(R.string.label_cancel))
                dialog.setListener(object : BottomSheetConfirm.OnClickListener {
                    override fun onYes() {
                        // The row is removed from the adapter before the server answers, and
                        // refetchOnError makes a failed delete reload the server's list.
                        adapterComment.deleteItem(position)
                        dialog.dismiss()
                        refetchOnError = true
                        viewModelComment.deleteComment(4, model.id.toString())
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show(supportFragmentManager, dialog.tag)
            }
            7 -> startActivity(screen("audio.DetailCommentAct")
                .putExtra("media_id", mediaId).putExtra("comment", adapterComment.listData[position] as Comment))
        }
    }

    private fun dialogComment(isEdit: Boolean, comment: Comment?) {
        // A new sheet is built each time, prefilled with the comment text when editing. It is kept
        // in the field so the add response can dismiss it.
        bottomSheetInput = BottomSheetInput(comment?.comment ?: "", 1)
        bottomSheetInput.setListener(AudioDetailWithExoActCommentListener(isEdit, this, comment))
        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    private fun joinMemberDialog() {
        // The epustaka name falls back to a generic join title.
        val title = mediaModel.epustaka?.epustakaName ?: getString(R.string.label_member_join_epustaka)
        // A null membership means never joined, so the sheet offers to join. Any other status
        // offers a renewal request instead.
        val msg = getString(if (memberStatus == null) R.string.label_member_join_epustaka_desc else R.string.label_request_renewal_membership_desc)
        val button = getString(if (memberStatus == null) R.string.label_join else R.string.label_request_extend)
        val dialog = BottomSheetWithLogo(title, msg, button, getString(R.string.label_cancel),
            mediaModel.epustaka?.epustakaLogo, mediaModel.epustaka?.epustakaName)
        dialog.setListener(object : BottomSheetWithLogo.OnClickListener {
            override fun onYes() {
                // The body names this user as the only member to add to the current epustaka. The
                // result comes back to the borrow observer as code 8.
                val param = JsonObject()
                param.addProperty("epustaka_id", epustakaId)
                param.add("user_ids", JsonArray().apply { add(PreferenceManager.getInstance().getString("user_id", "")) })
                bookViewModel.joinMemberELibrary(8, param)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Logs the action stored in qr_action_type when the screen was opened from an active QR.
     */
    internal fun inputActivityLog() {
        if (qrStatus) qrScanGraphViewModel.updateActionLogs(
            9, PreferenceManager.getInstance().getString("user_id", "").toString(), contentType.toString(),
            epustakaCId.toString(), schoolId.toString(),
            PreferenceManager.getInstance().getString("qr_action_type", "").toString(), "QR", locationInfo.toString()
        )
    }
}
