/*
 * Shows the detail page for one streamed audio item. It takes a media id from a VIEW deep link or
 * a "media_id" extra, requests the detail through LandingViewModel, and fills the header, the
 * related-audio row and the comment list from observed responses. Two LiveData observers dispatch
 * on numeric request codes. Code 1 is the detail: it stores mediaModel and then requests the
 * comment list (code 2). Codes 3 to 6 are the add, delete, edit and report results from
 * CommentViewModel. Edits, deletes and reports change the adapter before the server answers, and
 * refetchOnError lets a later error reload the list from the server.
 */
package mam.reader.ilibrary.audio

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.model.BaseModel
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getHtml
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.secondsToTime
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
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.adapter.RelatedAudioAdapter
import mam.reader.ilibrary.databinding.ActivityAudioDetailStreamBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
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
import mam.reader.ilibrary.video.adapter.VideoAudioCommentAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class AudioDetailStreamAct : BaseBindingActivity(), OnClickListener{

    private lateinit var activityAudioDetailStreamBinding: ActivityAudioDetailStreamBinding
    private lateinit var adapterRelatedAudio: RelatedAudioAdapter
    private lateinit var mediaLocalViewModel: MediaLocalViewModel
    private lateinit var viewModel: LandingViewModel
    lateinit var viewModelComment: CommentViewModel
    private lateinit var bottomSheetInput: BottomSheetInput
    /**
     * Set only when the screen was opened by an ACTION_VIEW intent. In that case both toolbar home
     * and back open LandingPageAct with load_type 122 instead of only finishing.
     */
    private var fromActionView: Boolean = false
    private lateinit var adapterComment: VideoAudioCommentAdapter
    /**
     * Starts as an empty string and stays that way when neither a link nor an extra supplies an
     * id. Because every request uses mediaId.toString(), a null from getStringExtra is sent as the
     * text "null".
     */
    private var mediaId: String? = ""
    /**
     * Read only by onBackPressed. The toolbar home button ignores it and checks fromActionView
     * alone.
     */
    private var fromNotification: Boolean = false
    /**
     * Set just before an edit, delete or report request whose change is already shown in the
     * adapter. The code 0 branch clears it and reloads the comment list once, so a failed request
     * does not leave the local change on screen.
     */
    private var refetchOnError = false
    /**
     * Assigned only when the code 1 detail response arrives. The menu actions, the description
     * button and the comment box read it, so they do nothing until that response has come in.
     */
    private lateinit var mediaModel: MediaModel
    private lateinit var bottomSheetConfirm: BottomSheetConfirm
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    override fun setLayout(): View {
        activityAudioDetailStreamBinding =
            ActivityAudioDetailStreamBinding.inflate(layoutInflater)
        return activityAudioDetailStreamBinding.root
    }

    /**
     * Must run before initExtras, because getProgress reads mediaLocalViewModel.
     */
    private fun initViewModel(){
        val viewModelProvider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))
        mediaLocalViewModel = viewModelProvider.get(MediaLocalViewModel::class.java)

    }

    /**
     * The deep-link branch runs first, and a "media_id" extra then overrides its id when both are
     * present. getProgress is started only for the extra path.
     */
    private fun initExtras(){
        val data = intent?.data
        val action: String? = intent?.action
        if (Intent.ACTION_VIEW == action) {
            // The id is the third path segment (index 2). For example, a path /a/b/42 gives "42".
            // A link with no data or with fewer than three segments throws here.
            mediaId =
                data!!.pathSegments[2]
            fromActionView = true
        }

        if (intent.hasExtra("media_id")) {
            mediaId = intent.getStringExtra("media_id")
            if (intent.hasExtra("from_notification")) {
                fromNotification = intent.getBooleanExtra("from_notification",false)
            }
            getProgress()
        }

    }

    /**
     * The order matters. The view models must exist before the detail request and the observers
     * use them, and the id must be read from the intent before the detail is requested.
     */
    override fun setupUI(bundle: Bundle?) {
        setupToolbar(
            R.id.toolbar, true, getString(R.string.detail),
            R.color.white, 4f
        )
        initViewModel()
        initExtras()
        setupViewModel()
        getMultimediaDetail()
        getResponse()
        initRecyclerView()
        initOnClick()
    }

    override fun statusBarColor(): Int = Color.TRANSPARENT

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, ViewModelFactory.getInstance())[LandingViewModel::class.java]
        viewModelComment = ViewModelProvider(this, ViewModelFactory.getInstance())[CommentViewModel::class.java]
    }

    /**
     * Request code 1 tags the response so the observer in getResponse can recognise it. The media
     * type is fixed to "audio".
     */
    private fun getMultimediaDetail() =
        viewModel.getMultimediaDetail(
            1,
            null,
            mediaId.toString(),
            "audio"
        )


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_multimedia_detail,menu)
        return true
    }

    /**
     * Every branch falls through to the superclass result, so the return value does not depend on
     * the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (fromActionView) {
                    val intent = Intent(this, LandingPageAct::class.java)
                    intent.putExtra("load_type", 122)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }
            // Recommend and share do nothing until the code 1 detail has set mediaModel.
            R.id.menu_recommend -> if (::mediaModel.isInitialized) {
                startActivity(Intent(this, ContentAddRecommendationUserAct::class.java).putExtra("content_type",3).putExtra("media_model",mediaModel))
            }
            R.id.menu_search -> {
                startActivity(Intent(this,SearchAct::class.java))
            }
            R.id.menu_share -> if (::mediaModel.isInitialized) {
                // The share text is formatted from the share URL, the application name and the
                // store name. It throws if shareUrl or mediaTitle is null.
                val message = getString(
                    R.string.share_content,
                    mediaModel.shareUrl!!,this.getApplicationName(),getString(R.string.app_play_store_name),
                    )
                shareLinkOrText(
                    context = this, message = message,
                    title = mediaModel.mediaTitle!!
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the header from the detail model. mediaDuration and createdAt must be non-null because
     * of the !! operators. The avatar and name come from the stored preferences of the current
     * user, not from the media.
     */
    private fun initView(data: MediaModel) {
        loadImage(data.mediaThumbnailUrl, activityAudioDetailStreamBinding.ivCover,R.drawable.ic_moco_placeholder_audio)
        loadAvatar(
            PreferenceManager.getInstance().getString("avatar_url", "").toString(),
            activityAudioDetailStreamBinding.civUser, PreferenceManager.getInstance().getString(
                "username", "").toString()
        )
        activityAudioDetailStreamBinding.tvTitle.text = data.mediaTitle
        // The duration is assembled as label, a space, secondsToTime(mediaDuration), a space, and
        // the seconds label. The player time shows the same value.
        activityAudioDetailStreamBinding.tvDuration.text =
            getString(R.string.label_duration) +
                    " " +
                    secondsToTime(data.mediaDuration!!) + " " + getString(R.string.label_second)
        activityAudioDetailStreamBinding.lMediaPlayer.tvTime.text = secondsToTime(data.mediaDuration!!)
        activityAudioDetailStreamBinding.tvDatePublication.text = parseDate(data.createdAt!!, 1, 4, false)
        // Like, unlike, play count and publisher are always shown as "-". Nothing in this class
        // fills them.
        activityAudioDetailStreamBinding.tvTotalLike.text = "-"
        activityAudioDetailStreamBinding.tvTotalUnlike.text = "-"
        activityAudioDetailStreamBinding.tvPlayBy.text = "-"
        activityAudioDetailStreamBinding.tvPublisher.text = "-"
        // This is the same createdAt parsed with a different format argument for the year label.
        activityAudioDetailStreamBinding.tvYear.text =
            parseDate(data.createdAt!!, 1, 9, false).toString()
        activityAudioDetailStreamBinding.tvCategory.text = data.categoryName
        if (!data.mediaDescription.isNullOrEmpty()){
            activityAudioDetailStreamBinding.tvDescription.text = getHtml(data.mediaDescription.toString())
        } else {
            activityAudioDetailStreamBinding.tvDescription.text = getString(R.string.no_rescription)
        }

        // When the media reports hasComment, the compose row is hidden. Otherwise it keeps its
        // layout default.
        if (data.hasComment) {
            hiddenMakeComment(true)
        }
    }

    /**
     * All three handlers check mediaModel first, so taps made before the detail arrives are
     * ignored.
     */
    private fun initOnClick() {
        activityAudioDetailStreamBinding.btnShowDescription.setOnClickListener {
            if (::mediaModel.isInitialized) startActivity(Intent(this, MediaDescriptionAct::class.java).putExtra("media", mediaModel))
        }
        activityAudioDetailStreamBinding.llClickComment.setOnClickListener {
            if (::mediaModel.isInitialized) dialogComment(false, null, null)
        }

        activityAudioDetailStreamBinding.etCommentToShow.setOnClickListener {
            if (::mediaModel.isInitialized) dialogComment(false, null, null)
        }
    }

    /**
     * In edit mode the sheet is prefilled with the existing text, and comment must not be null. In
     * add mode it starts empty.
     */
    private fun dialogComment(edit: Boolean, comment: String?, commentModel: Comment?) {
        bottomSheetInput = if (edit) {
            BottomSheetInput(comment!!, 1)
        } else {
            BottomSheetInput("", 1)
        }
        bottomSheetInput.setListener(object : BottomSheetInput.OnClickListener {
            override fun onSend(text: String, type: Int) {
                val userId = PreferenceManager.getInstance().getString("user_id","")
                // The payload nests the comment under data.type "comments" with attributes
                // object_type AUDIO, the media id, the text and the sender id taken from
                // preferences.
                val dataComment = JsonObject().apply {
                    add("data", JsonObject().apply {
                        addProperty("type", "comments")
                        add("attributes", JsonObject().apply {
                            addProperty("object_type", "AUDIO")
                            addProperty("object_id", mediaModel.id)
                            addProperty("comment", text)
                            addProperty("sender_id", userId)
                        })
                    })
                }

                // An edit is applied to the local Comment and the adapter at once, and the sheet
                // is closed without waiting. The code 5 reply only shows a toast. A null
                // commentModel throws here.
                if (edit) {
                    refetchOnError = true
                    viewModelComment.editComment(5, commentModel?.id!!, dataComment)
                    commentModel.comment = text
                    adapterComment.notifyDataSetChanged()
                    bottomSheetInput.dismiss()
                } else {
                    // An add leaves the sheet open. The code 3 reply dismisses it and reloads the
                    // list.
                    viewModelComment.addComment(3, dataComment)
                }
            }
        })
        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    /**
     * Observes the locally stored media row for mediaId. Each emission, including null, is passed
     * to setMediaLocalModel.
     */
    private fun getProgress() {
        lifecycleScope.launch {
            val mediaTable = mediaLocalViewModel.selectMedia(mediaId.toString())
                mediaTable.observe(this@AudioDetailStreamAct) {
                    setMediaLocalModel(it)
                }
        }
    }

    // Stored local progress is not used by this screen
    fun setMediaLocalModel(mediaTable: MediaTable?) {}

    /**
     * Both adapters send clicks to this activity's onClick. The related-audio list scrolls
     * horizontally and the comment list vertically.
     */
    private fun initRecyclerView() {
        adapterRelatedAudio = RelatedAudioAdapter()
        adapterRelatedAudio.onClickListener = this
        activityAudioDetailStreamBinding.rvRelatedAudio.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        activityAudioDetailStreamBinding.rvRelatedAudio.adapter = adapterRelatedAudio

        adapterComment = VideoAudioCommentAdapter()
        adapterComment.onClickListener = this
        activityAudioDetailStreamBinding.rvComment.layoutManager =
            LinearLayoutManager(this)
        activityAudioDetailStreamBinding.rvComment.adapter = adapterComment
    }

    /**
     * The detail observer handles only codes 1 and 0. Any other code is ignored.
     */
    private fun getResponse() {
            viewModel.response.observe(this) { helper ->
                when (helper.code) {
                    1 -> {
                        // This assignment is the only one for mediaModel. Once it runs, the menu,
                        // the description button and the comment box are enabled.
                        val data = helper.response as DetailMultimediaModel
                        mediaModel = data.data
                        activityAudioDetailStreamBinding.pbLoading.pbLoading.visibility = View.GONE
                        activityAudioDetailStreamBinding.nvContent.visibility = View.VISIBLE
                        handleResponseDetailAudio(data)
                        // The comment list is requested only after the detail succeeds. It is
                        // keyed by mediaId rather than by mediaModel.id.
                        viewModelComment.getCommentList(
                            2,
                            "AUDIO",
                            mediaId.toString()
                        )
                    }
                    // On error the loader is hidden, but nvContent is never made visible, so the
                    // page stays blank.
                    0 -> {
                        activityAudioDetailStreamBinding.pbLoading.pbLoading.visibility = View.GONE
                        log("Err", helper.response as String)
                    }
                }
            }

        viewModelComment.response.observe(this) { helper ->
            when (helper.code) {
                2 -> {
                    val data = helper.response as CommentModelNew
                    val comments = data.data
                    // A null or empty list hides the comment list.
                    if (comments.isNullOrEmpty()) {
                        hiddenListComment(true)
                    } else {
                        hiddenListComment(false)
                        // The header count comes from meta.total, not from the list size. For
                        // example, a total of 12 shows "12 " followed by the comment label. A null
                        // meta shows "null".
                        activityAudioDetailStreamBinding.tvComment.text =
                            StringBuilder().append(data.meta?.total)
                                .append(' ').append(getString(R.string.label_comment)).toString()
                        adapterComment.setDatas(comments)
                    }
                }
                // After a successful add, the compose row is hidden, the input sheet is dismissed,
                // and the list is reloaded to show the new comment.
                3 -> {
                    toast(this, getString(R.string.message_success))
                    hiddenMakeComment(true)
                    bottomSheetInput.dismiss()
                    viewModelComment.getCommentList(
                        2,
                        "AUDIO",
                        mediaId.toString()
                    )
                }
                // Edit and delete results only show a toast, because their changes were already
                // applied to the adapter.
                5 -> {
                    toast(this, getString(R.string.message_success))
                }
                4 -> {
                    toast(this, getString(R.string.message_success))
                }
                6 -> {
                    snackBar(
                        this,
                        findViewById(android.R.id.content),
                        resources.getString(R.string.comment_reported_successfully)
                    )
                }
                // This branch serves every failed comment request.
                0 -> {
                    activityAudioDetailStreamBinding.pbLoading.pbLoading.visibility = View.GONE
                    log("Err", helper.response as String)
                    // A local change made ahead of the server is replaced by the server's list.
                    if (refetchOnError) {
                        refetchOnError = false
                        viewModelComment.getCommentList(2, "AUDIO", mediaId.toString())
                    }
                }
            }
        }
    }

    /**
     * Fills the view, then either hides the related section when related_media is empty or passes
     * the list to the adapter.
     */
    private fun handleResponseDetailAudio(data: DetailMultimediaModel) {
        initView(data.data)
        val relatedMedia = data.data.related_media as List<BaseModel>
        if (relatedMedia.isEmpty()) {
            hiddenListRelatedAudio()
        } else {
            adapterRelatedAudio.setDatas(relatedMedia)
        }
    }

    /**
     * btnAllComment is set to GONE in both branches. Only the visibility of rvComment depends on
     * the hidden flag.
     */
    private fun hiddenListComment(hidden: Boolean) {
        if (hidden) {
            activityAudioDetailStreamBinding.rvComment.visibility = View.GONE
            activityAudioDetailStreamBinding.btnAllComment.visibility = View.GONE
        } else {
            activityAudioDetailStreamBinding.rvComment.visibility = View.VISIBLE
            activityAudioDetailStreamBinding.btnAllComment.visibility = View.GONE
        }
    }


    /**
     * Shows or hides llClickComment and vClickComment together. Adding a comment or opening a
     * media with hasComment hides them, and deleting a comment shows them again.
     */
    private fun hiddenMakeComment(hidden: Boolean) {
        if (hidden) {
            activityAudioDetailStreamBinding.llClickComment.visibility = View.GONE
            activityAudioDetailStreamBinding.vClickComment.visibility = View.GONE
        } else {
            activityAudioDetailStreamBinding.llClickComment.visibility = View.VISIBLE
            activityAudioDetailStreamBinding.vClickComment.visibility = View.VISIBLE
        }
    }


    private fun hiddenListRelatedAudio() {
        activityAudioDetailStreamBinding.llRelatedAudio.visibility = View.GONE
    }

    /**
     * The type values come from the adapters. Type -1 is a related-audio item, 1 a sender profile,
     * 4 the flag icon, 5 edit, 6 delete and 7 opening a comment's detail.
     */
    override fun onClick(position: Int, type: Int) {
        // Read lazily: related-audio clicks use positions of the other list
        val item by lazy { adapterComment.listData[position] as Comment }
        when (type) {
            -1 -> {
                val itemRelated = adapterRelatedAudio.listData[position] as MediaModel
                // Opens a new instance of this screen for the related item and finishes this one,
                // so back from the new screen does not return here.
                startActivity(
                    Intent(this, AudioDetailStreamAct::class.java).putExtra(
                        "media_id", itemRelated.id
                    )
                )
                finish()
            }
            1 -> {
                startActivity(
                    Intent(this, ProfileAct::class.java).putExtra(
                        "user_id", item.sender?.id)
                )
            }

            4 -> {
                // A comment already marked as reported only shows a toast. Otherwise the report
                // popup opens. A null hasReport throws.
                if (item.hasReport!!) {
                    toast(this, getString(R.string.label_you_have_reported))
                } else {
                    showOptionMenu(position)
                }
            }
            5 -> {
                dialogComment(true, item.comment, item)
            }
            6 -> {
                // Uses the sender name in the confirm text and the comment id for the delete
                // request.
                callConfirmDialog(item.sender?.name.toString(), position, item.id.toString())
            }
            7->{
                startActivity(Intent(this,DetailCommentAct::class.java)
                    .putExtra("media_id",mediaId)
                    .putExtra("comment",adapterComment.listData[position] as Comment))
            }
        }
    }


    /**
     * Confirming deletes the comment locally first. The row is removed, the compose row is shown
     * again, and the header count is recomputed from the adapter size. For example, 3 items become
     * "2 " plus the label. Only then is the delete request sent with code 4.
     */
    private fun callConfirmDialog(name: String, position: Int, commentId: String) {
        bottomSheetConfirm = BottomSheetConfirm.newInstance(
            getString(R.string.label_delete_comment),
            getString(R.string.label_delete_comment_confirm) + " " + name,
            getString(R.string.label_delete),
            getString(R.string.label_cancel)
        )
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                adapterComment.deleteItem(position)
                hiddenMakeComment(false)
                activityAudioDetailStreamBinding.tvComment.text =
                    StringBuilder().append(adapterComment.listData.size).append(' ').append(getString(R.string.label_comment))
                        .toString()
                bottomSheetConfirm.dismiss()
                refetchOnError = true
                viewModelComment.deleteComment(
                    4, commentId
                )
            }

            override fun onCancel() {
                bottomSheetConfirm.dismiss()
            }
        })
        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    /**
     * The row must currently be laid out, or findViewHolderForLayoutPosition returns null and the
     * !! throws. The popup is anchored on that row's iv_flag view.
     */
    private fun showOptionMenu(position: Int) {
        val viewHolder =
            activityAudioDetailStreamBinding.rvComment.findViewHolderForLayoutPosition(position)!!
        val view = viewHolder.itemView.findViewById<View>(R.id.iv_flag)
        setPopupMenu(this, view, R.menu.menu_report){ menuItem ->
          when(menuItem.itemId){
              R.id.menu_report->{
                  callChoiceDialog(position)
              }
          }
        }
    }

    /**
     * The sheet offers four report reasons. The chosen index, 1 to 4, selects the matching reason
     * string.
     */
    private fun callChoiceDialog(position: Int) {
        bottomSheetWithChoice = BottomSheetWithChoiceCustom(
            getString(R.string.label_report_comment),
            getString(R.string.label_report_comment_sub),
            getString(R.string.label_report_comment_desc),
            resources.getString(R.string.report_reason_review_1),
            resources.getString(R.string.report_reason_review_2),
            resources.getString(R.string.report_reason_review_3),
            resources.getString(R.string.report_reason_review_4),
            getString(R.string.label_report),
            getString(R.string.label_cancel),
            5
        )
        bottomSheetWithChoice.setListener(object : BottomSheetWithChoiceCustom.OnClickListener {
            override fun onYes(choice: Int, subChoice: Int) {
                // The comment is marked as reported and redrawn before the request is sent, so a
                // second tap on its flag only shows the toast. A choice outside 1 to 4 sends no
                // report, but the comment is still marked.
                val commentModel = adapterComment.listData[position] as Comment
                commentModel.hasReport = true
                refetchOnError = true
                adapterComment.notifyDataSetChanged()
                when (choice) {
                    1 -> {
                        reportComment(commentModel.id.toString(), resources.getString(R.string.report_reason_review_1))
                    }
                    2 -> {
                        reportComment(commentModel.id.toString(), resources.getString(R.string.report_reason_review_2))
                    }
                    3 -> {
                        reportComment(commentModel.id.toString(), resources.getString(R.string.report_reason_review_3))
                    }
                    4 -> {
                        reportComment(commentModel.id.toString(), resources.getString(R.string.report_reason_review_4))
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

    /**
     * Sends the comment id and reason as a flat JSON object with code 6. The code 6 reply shows a
     * snackbar.
     */
    private fun reportComment(commentId: String, reason: String) {
        val reportComment = JsonObject()
        reportComment.addProperty("comment_id", commentId)
        reportComment.addProperty("reason", reason)
        viewModelComment.reportComment(6, reportComment)
    }


    /**
     * The superclass handles the back press first. A screen opened from a link or a notification
     * then starts LandingPageAct with load_type 122, and the activity is finished in either case.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromActionView || fromNotification) {
            val intent = Intent(this, LandingPageAct::class.java)
            intent.putExtra("load_type", 122)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    companion object
}
