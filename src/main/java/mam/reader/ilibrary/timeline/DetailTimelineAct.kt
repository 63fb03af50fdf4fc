/*
 * Shows one timeline feed item in full with its comment thread, and lets the viewer add, edit,
 * delete or report comments on it. Launch extras give the feed, the layout variant (status), the
 * acting identity (loadFrom) and optionally a notification to mark read. setupUI then fetches the
 * comments and renders the card. Every server call goes through TimeLineViewModel with an integer
 * request code, and the single observer in getResponse dispatches on that code: 8 fills the list,
 * while 6, 7, 10 and 11 show a snackbar and refetch through refresh. Adapter row clicks and the
 * bottom-sheet callbacks share commentPosition, which onClick must set before a dialog's confirm
 * handler reads it.
 */
package mam.reader.ilibrary.timeline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.*
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.AddCommentModel
import com.zalvivio.ilibrarycore.model.Comment
import com.zalvivio.ilibrarycore.model.CommentModelNew
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailTimelineBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.timeline.adapter.DetailTimelineAdapter
import mam.reader.ilibrary.timeline.viewmodel.TimeLineViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Implements four listener interfaces so the adapter and each bottom sheet call back into this
 * activity; the sheets are created here and given this activity through setListener.
 */
class DetailTimelineAct : BaseBindingActivity(),
    BottomSheetInput.OnClickListener,
    OnClickListener,
    BottomSheetWithChoiceCustom.OnClickListener,
    BottomSheetConfirm.OnClickListener {

    /**
     * Set only from the notification_id extra; when present, setupUI marks that notification read
     * before anything loads.
     */
    private var notificationId: String? = null
    private var parentId: String? = null
    /**
     * Chooses the acting identity: 124 comments as the signed-in user from PreferenceManager, and
     * 125 as the epustaka from the epustaka extra. Any other value, including the default 0, sends
     * no sender fields and hides the like row.
     */
    private var loadFrom = 0
    /**
     * Feed shown in the header card. It stays null when no feed extra is passed, and then the card
     * fields stay empty while the comments still load through feedId.
     */
    private var itemFeeds: TimelineModel.Data? = null
    // A notice (list or push) names the feed only by its object_id.
    private val feedId get() = itemFeeds?.id ?: intent.getStringExtra("object_id")
    /**
     * Holds the last add or edit result, cast from the response; only getResponse writes it.
     */
    private var addCommentModel: AddCommentModel? = null
    private lateinit var activityDetailTimelineBinding: ActivityDetailTimelineBinding
    private lateinit var timelineViewModel: TimeLineViewModel
    private lateinit var detailTimelineAdapter: DetailTimelineAdapter
    /**
     * Mirror of the adapter rows: positions reported by adapter callbacks index into it, so
     * refresh clears it whenever the adapter is emptied.
     */
    private var listItems = ArrayList<Comment>()
    private lateinit var bottomSheetInput: BottomSheetInput
    private val notificationViewModel by viewModels<NotificationViewModel> { ViewModelFactory.getInstance() }
    /**
     * Selects which content block setContent reveals; 0 (no extra) matches no branch, so no block
     * is shown.
     */
    private var status = 0
    /**
     * lateinit, and read in setContent, addComment, editComment and the code 8 branch only when
     * loadFrom is 125, so that launch must also carry the epustaka extra before those reads run.
     */
    private lateinit var epustakaModel: EpustakaModel.Data
    /**
     * Both sheets are created only when first needed; onCancel checks isInitialized because either
     * sheet may never have been built.
     */
    private lateinit var bottomSheetConfirm : BottomSheetConfirm
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    /**
     * Row the user last acted on through onClick. The delete, edit and report handlers read it
     * after their dialog returns, so it has to keep its value while a dialog is open.
     */
    private var commentPosition = 0

    /**
     * Returns 0; the white status bar is applied directly in setupUI.
     */
    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityDetailTimelineBinding =
            ActivityDetailTimelineBinding.inflate(layoutInflater)
        return activityDetailTimelineBinding.root    }

    /**
     * Order matters: extras must be read before getFeedComment builds feedId, and the adapter must
     * exist before getResponse registers the observer whose code 8 branch fills it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        initExtras()
        setupViewModel()
        if (notificationId != null) {
            updateIsReadNotification()
        }
        initRecyclerView()
        getFeedComment()
        getResponse()
        setContent()
        initOnClick()
    }

    /**
     * Each extra is read only if present, so missing keys leave the field defaults. The
     * serializable reads use !! and a hard cast, so a key holding null or another type fails here.
     */
    private fun initExtras() {
        if(intent != null && intent.hasExtra("notification_id"))
            notificationId =intent.getStringExtra("notification_id")
        if(intent != null && intent.hasExtra("load_from"))
            loadFrom = intent.getIntExtra("load_from",0)
        if(intent != null && intent.hasExtra("epustaka"))
            epustakaModel = intent.getSerializableExtra("epustaka")!! as EpustakaModel.Data
        if(intent != null && intent.hasExtra("feed"))
            itemFeeds = intent.getSerializableExtra("feed")!! as TimelineModel.Data
        if(intent != null && intent.hasExtra("status"))
            status = intent.getIntExtra("status",0)
    }

    private fun setupViewModel() {
        timelineViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[TimeLineViewModel::class.java]
    }

    /**
     * Nothing in this class observes notificationViewModel, so the result of this call is not
     * acted on here.
     */
    private fun updateIsReadNotification() {
        val jsonObject = JsonObject().apply {
            addProperty("notification_id", notificationId.toString())
        }
        notificationViewModel.updateIsReadNotifications(-1, jsonObject)
    }

    /**
     * Request code 8 ties the reply to the comment-list branch of getResponse. feedId!! requires
     * either the feed extra or the object_id extra.
     */
    private fun getFeedComment(): Job {
        return timelineViewModel.getFeedsComments(8, "FEED", feedId!!)
    }

    /**
     * Renders the header card from itemFeeds once. Every read is null-safe except the !! calls
     * inside the status branches, which need createdAt, mediaDuration and recommendationTarget for
     * the branch taken.
     */
    private fun setContent() {
        loadAvatar(
            itemFeeds?.sender?.avatarUrl,
            activityDetailTimelineBinding.civAvatarDetailTimeline,
            itemFeeds?.sender?.name.toString()
        )
        // civUser shows the acting identity's picture: the stored user avatar for 124 and the
        // epustaka logo for 125. The 125 branch passes the feed sender's name as the third
        // argument.
        if (loadFrom == 124){
            loadAvatar(
                PreferenceManager.getInstance().getString("avatar_url", "").toString(),
                activityDetailTimelineBinding.civUser,
                PreferenceManager.getInstance().getString("username", "").toString()
            )
        }
        if (loadFrom == 125){
            loadAvatar(
                epustakaModel.epustakaLogo,
                activityDetailTimelineBinding.civUser,
                itemFeeds?.sender?.name.toString()
            )
        }

        activityDetailTimelineBinding.tvNameDetailTimeline.text =
            itemFeeds?.sender?.name
        activityDetailTimelineBinding.tvActivityDetailTimeline.text =
            itemFeeds?.message
        // The like row appears only when loadFrom is 124.
        if (loadFrom == 124){
            activityDetailTimelineBinding.llLike.visibility = View.VISIBLE
        } else {
            activityDetailTimelineBinding.llLike.visibility = View.GONE
        }
        activityDetailTimelineBinding.tvTotalLike.text =
            itemFeeds?.totalLike?.toString()
        // A transparent background lets the layout behind the WebView that renders HTML messages
        // show through.
        activityDetailTimelineBinding.tvInformationDetailTimeline.setBackgroundColor(0x00000000)

        // 1: book, 2: video, 3: audio, 4: post
        when(status){
            1 -> {
                activityDetailTimelineBinding.llBook.isVisible = true
                loadImage(
                    itemFeeds?.book?.coverUrl,
                    activityDetailTimelineBinding.ivCoverFeedBook,
                    R.drawable.ic_moco_placeholder_book
                )
                activityDetailTimelineBinding.tvTitleFeedBook.text = itemFeeds?.book?.bookTitle
                activityDetailTimelineBinding.tvAuthorFeedBook.text = itemFeeds?.book?.authors
                // Book feeds render the review's ratingComment as HTML; an absent review yields an
                // empty page.
                val informationText = itemFeeds?.review?.ratingComment ?: ""
                activityDetailTimelineBinding.tvInformationDetailTimeline.loadData(
                    informationText,
                    "text/html",
                    "UTF-8"
                )
                // avgRating is re-read with !! because a chained property on a var cannot be
                // smart-cast after the null check. A null rating shows 0 stars and the text 0.0.
                if (itemFeeds?.book?.avgRating != null) {
                    activityDetailTimelineBinding.ratingFeedBook.rating =
                        itemFeeds?.book?.avgRating!!
                    activityDetailTimelineBinding.tvRatingFeedBook.text =
                        itemFeeds?.book?.avgRating.toString()
                } else {
                    activityDetailTimelineBinding.ratingFeedBook.rating = 0.0f
                    activityDetailTimelineBinding.tvRatingFeedBook.text = "0.0"
                }
                // feedType overrides the activity label set above; an unlisted type keeps
                // itemFeeds.message as the label.
                when (itemFeeds?.feedType) {
                    "ADD_BOOK" -> activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                        getString(R.string.label_add_book_donation)
                    "BOOK_REVIEW" -> {
                        // BOOK_REVIEW takes cover, title, author and rating from review.book,
                        // replacing the feed's own book values written just above.
                        loadImage(
                            itemFeeds?.review?.book?.coverUrl,
                            activityDetailTimelineBinding.ivCoverFeedBook,
                            R.drawable.ic_moco_placeholder_book
                        )
                        activityDetailTimelineBinding.tvTitleFeedBook.text = itemFeeds?.review?.book?.bookTitle
                        activityDetailTimelineBinding.tvAuthorFeedBook.text = itemFeeds?.review?.book?.authors
                        if (itemFeeds?.review?.book?.avgRating != null) {
                            activityDetailTimelineBinding.ratingFeedBook.rating =
                                itemFeeds?.review?.book?.avgRating!!
                            activityDetailTimelineBinding.tvRatingFeedBook.text =
                                itemFeeds?.review?.book?.avgRating!!.toString()
                        } else {
                            activityDetailTimelineBinding.ratingFeedBook.rating = 0.0f
                            activityDetailTimelineBinding.tvRatingFeedBook.text = "0.0"
                        }
                        activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                            getString(R.string.label_add_rating_review)
                    }
                    "BOOK_RECOMMENDATION" -> {
                        activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                            getString(R.string.label_recommend_book)
                        val inf = itemFeeds?.message ?: ""
                        activityDetailTimelineBinding.tvInformationDetailTimeline.loadData(
                            inf,
                            "text/html",
                            "UTF-8"
                        )
                        // Names are joined with a leading separator that substring(2) removes:
                        // targets A and B give ", A, B", then "A, B". An empty list leaves the
                        // receiver line hidden, and recommendationTarget must be non-null because
                        // of the !!.
                        var recommendTarget = ""
                        itemFeeds!!.recommendationTarget!!.forEach {
                            recommendTarget += ", ${it.name}"
                        }
                        if (recommendTarget.isNotEmpty()){
                            activityDetailTimelineBinding.tvReceiverDetailTimeline.text = recommendTarget.substring(2, recommendTarget.length)
                            activityDetailTimelineBinding.tvReceiverDetailTimeline.isVisible = true
                        }
                    }
                    "BOOK_BORROW" -> activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                        getString(R.string.label_just_borrowed_book)
                }
                // createdAt!! requires a timestamp for every book feed; the same holds in the
                // other three branches.
                activityDetailTimelineBinding.tvTimeStampDetailTimeline.text =
                    convertTimeAgoTimeline(itemFeeds?.createdAt!!)
            }
            2 -> {
                activityDetailTimelineBinding.flVideo.isVisible = true
                loadImage(
                    itemFeeds?.multimedia?.mediaThumbnailUrl,
                    activityDetailTimelineBinding.ivCoverFeedVideo,
                    R.drawable.ic_illustration_placeholder_video
                )
                activityDetailTimelineBinding.tvTitleFeedVideo.text = itemFeeds?.multimedia?.mediaTitle
                // mediaDuration must be present here; secondsToTime formats it for the duration
                // label.
                activityDetailTimelineBinding.tvTimeFeedVideo.text =
                    itemFeeds?.multimedia?.mediaDuration!!.secondsToTime()
                when (itemFeeds?.feedType) {
                    "VIDEO_CONTENT" -> activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                        getString(R.string.label_just_playing_video)
                    "VIDEO_RECOMMENDATION" -> {
                        activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                            getString(R.string.label_recommend_video)
                        val inf = itemFeeds?.message ?: ""
                        activityDetailTimelineBinding.tvInformationDetailTimeline.loadData(
                            inf,
                            "text/html",
                            "UTF-8"
                        )
                        var recommendTarget = ""
                        itemFeeds!!.recommendationTarget!!.forEach {
                            recommendTarget += ", ${it.name}"
                        }
                        if (recommendTarget.isNotEmpty()){
                            activityDetailTimelineBinding.tvReceiverDetailTimeline.text = recommendTarget.substring(2, recommendTarget.length)
                            activityDetailTimelineBinding.tvReceiverDetailTimeline.isVisible = true
                        }
                    }
                }
                activityDetailTimelineBinding.tvTimeStampDetailTimeline.text =
                    convertTimeAgoTimeline(itemFeeds?.createdAt!!)
            }
            3 -> {
                activityDetailTimelineBinding.llAudio.isVisible = true
                loadImage(
                    itemFeeds?.multimedia?.mediaThumbnailUrl,
                    activityDetailTimelineBinding.ivCoverFeedAudio,
                    R.drawable.ic_illustration_placeholder_audio
                )
                activityDetailTimelineBinding.tvTitleFeedAudio.text = itemFeeds?.multimedia?.mediaTitle
                activityDetailTimelineBinding.tvTimeFeedAudio.text =
                    itemFeeds?.multimedia?.mediaDuration!!.secondsToTime()
                // Audio feeds render the message as HTML whatever the feedType, unlike video,
                // where only recommendations do.
                val inf = itemFeeds?.message ?: ""
                activityDetailTimelineBinding.tvInformationDetailTimeline.loadData(
                    inf,
                    "text/html",
                    "UTF-8"
                )
                when (itemFeeds?.feedType) {
                    "AUDIO_CONTENT" -> activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                        getString(R.string.label_just_playing_audio)
                    "AUDIO_RECOMMENDATION" -> {
                        activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                            getString(R.string.label_recommend_audio)
                        // Same joining and trimming of target names as in the book and video
                        // recommendation branches.
                        var recommendTarget = ""
                        itemFeeds!!.recommendationTarget!!.forEach {
                            recommendTarget += ", ${it.name}"
                        }
                        if (recommendTarget.isNotEmpty()){
                            activityDetailTimelineBinding.tvReceiverDetailTimeline.text = recommendTarget.substring(2, recommendTarget.length)
                            activityDetailTimelineBinding.tvReceiverDetailTimeline.isVisible = true
                        }
                    }
                }
                activityDetailTimelineBinding.tvTimeStampDetailTimeline.text =
                    convertTimeAgoTimeline(itemFeeds?.createdAt!!)
            }
            4 -> {
                activityDetailTimelineBinding.flActivity.isVisible = true
                // A post without an image hides the image view instead of showing a placeholder.
                if (itemFeeds?.post?.imageUrl != null)
                    loadImage(
                        itemFeeds?.post?.imageUrl,
                        activityDetailTimelineBinding.ivCoverFeedActivity,
                        R.color.colorBackground
                    )
                else
                    activityDetailTimelineBinding.ivCoverFeedActivity.isVisible = false

                // Hides the WebView when the post text is null or empty, so no blank area is left.
                if (itemFeeds?.post?.message != null && itemFeeds?.post?.message!!.isNotEmpty()) {
                    activityDetailTimelineBinding.tvInformationDetailTimeline.isVisible = true
                    val inf = itemFeeds?.post?.message ?: ""
                    activityDetailTimelineBinding.tvInformationDetailTimeline.loadData(
                        inf,
                        "text/html",
                        "UTF-8"
                    )
                    // A bare WebViewClient makes link taps load inside this WebView instead of
                    // handing them to another app.
                    activityDetailTimelineBinding.tvInformationDetailTimeline.webViewClient =
                        object : WebViewClient() {}
                } else {
                    activityDetailTimelineBinding.tvInformationDetailTimeline.isVisible = false
                }
                // Only VISUAL_POST gets a fixed label; other post types keep the message text set
                // earlier.
                if (itemFeeds?.feedType == "VISUAL_POST")
                    activityDetailTimelineBinding.tvActivityDetailTimeline.text =
                        getString(R.string.label_post_activity)

                activityDetailTimelineBinding.tvTimeStampDetailTimeline.text =
                    convertTimeAgoTimeline(itemFeeds?.createdAt!!)
            }
        }

    }

    /**
     * The comment box opens the input sheet empty with type 6, which onSend routes to addComment.
     */
    private fun initOnClick() {
        activityDetailTimelineBinding.ibBack.setOnClickListener { onBackPressed() }
        activityDetailTimelineBinding.etCommentToShow.setOnClickListener {
            inputCommentDialog("", 6)
        }

        // The sender type picks the destination screen; a type other than USER or EPUSTAKA makes
        // the tap do nothing. The name label below repeats this logic.
        activityDetailTimelineBinding.civAvatarDetailTimeline.setOnClickListener {
            if (itemFeeds?.senderType == "USER"){
                val intent = Intent(this, ProfileAct::class.java)
                startActivity(intent.putExtra("user_id", itemFeeds?.sender?.id))
            }
            if (itemFeeds?.senderType == "EPUSTAKA"){
                val intent = Intent(this, EPustakaDetailAct::class.java)
                startActivity(intent.putExtra("epustaka_id", itemFeeds?.sender?.id))
            }
        }


        activityDetailTimelineBinding.tvNameDetailTimeline.setOnClickListener {
            if (itemFeeds?.senderType == "USER"){
                val intent = Intent(this, ProfileAct::class.java)
                startActivity(intent.putExtra("user_id", itemFeeds?.sender?.id))
            }
            if (itemFeeds?.senderType == "EPUSTAKA"){
                val intent = Intent(this, EPustakaDetailAct::class.java)
                startActivity(intent.putExtra("epustaka_id", itemFeeds?.sender?.id))
            }
        }
    }

    /**
     * Each call builds a fresh sheet and keeps it in bottomSheetInput, so onSend dismisses the one
     * that sent the value.
     */
    private fun inputCommentDialog(value: String, type: Int) {
        bottomSheetInput = BottomSheetInput(value, type)
        bottomSheetInput.setListener(this)
        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    /**
     * type is the value given to inputCommentDialog: 6 from the comment box and 7 from a row's
     * edit action. The sheet is dismissed either way.
     */
    override fun onSend(value: String, type: Int) {
        when (type) {
            6 -> addComment(value)
            7 -> editComment(value)
        }
        bottomSheetInput.dismiss()
    }

    /**
     * Builds a body shaped {data:{type:"comments",attributes:{...}}}. Sender fields are added only
     * for loadFrom 124 or 125, and the reply arrives in getResponse under code 6.
     */
    private fun addComment(value: String){
        val attributes = JsonObject().apply {
            addProperty("object_type", "FEED")
            addProperty("object_id", feedId)
            addProperty("comment", value)
            if (loadFrom == 124){
                addProperty("sender_type", "USER")
                addProperty("sender_id", PreferenceManager.getInstance()
                    .getString("user_id", ""))
            } else
            if (loadFrom == 125){
                addProperty("sender_type", "EPUSTAKA")
                addProperty("sender_id", epustakaModel.id)
            }
            addProperty("parent_id", parentId)
        }

        val data = JsonObject().apply {
            addProperty("type", "comments")
            add("attributes", attributes)
        }

        val jsonObject = JsonObject().apply {
            add("data", data)
        }

        timelineViewModel.addFeedsComment(6, jsonObject)
    }

    /**
     * Same body as addComment with the new text, sent under code 7 against the id of the row in
     * commentPosition, which onClick type 3 set before the sheet opened.
     */
    private fun editComment(value: String){
        val attributes = JsonObject().apply {
            addProperty("object_type", "FEED")
            addProperty("object_id", feedId)
            addProperty("comment", value)
            if (loadFrom == 124){
                addProperty("sender_type", "USER")
                addProperty("sender_id", PreferenceManager.getInstance()
                    .getString("user_id", ""))
            } else
                if (loadFrom == 125){
                    addProperty("sender_type", "EPUSTAKA")
                    addProperty("sender_id", epustakaModel.id)
                }
            addProperty("parent_id", parentId)
        }

        val data = JsonObject().apply {
            addProperty("type", "comments")
            add("attributes", attributes)
        }

        val jsonObject = JsonObject().apply {
            add("data", data)
        }

        timelineViewModel.editFeedsComment(7, listItems[commentPosition].id.toString(), jsonObject)
    }

    /**
     * One observer handles every timeline reply. The code is the request code passed to the view
     * model call, so a new request type needs a matching branch here.
     */
    private fun getResponse() {
        timelineViewModel.response.observe(this) { response ->
            when (response.code) {
                8 -> {
                    // Appends the page to listItems and hands the same data to the adapter;
                    // refresh clears both before each fetch, which keeps listItems in step with
                    // the rows the adapter shows.
                    val feedComment = response.response as CommentModelNew
                    listItems.addAll(feedComment.data!!)
                    // For an epustaka viewer, each comment whose sender id equals the epustaka id
                    // is flagged adminComment; map is used only for this side effect on the list's
                    // elements.
                    if (loadFrom == 125)
                        listItems.map {
                            it.adminComment = it.sender?.id == epustakaModel.id
                        }
                    detailTimelineAdapter.setDatas(feedComment.data as ArrayList<Comment>)
                }
                // Add, edit and delete all refetch the comments and send the refreshFeeds
                // notification with true; a report (code 10) only refetches.
                6 -> {
                    addCommentModel = response.response as AddCommentModel
                    val view = findViewById<View>(android.R.id.content)
                    snackBar(
                        this,
                        view,
                        resources.getString(R.string.comment_added_successfully)
                    )
                    refresh()
                    sendNotify("refreshFeeds", true)
                }
                10 -> {
                    val view = findViewById<View>(android.R.id.content)
                    snackBar(
                        this,
                        view,
                        resources.getString(R.string.comment_reported_successfully)
                    )
                    refresh()
                }
                7 -> {
                    addCommentModel = response.response as AddCommentModel
                    val view = findViewById<View>(android.R.id.content)
                    snackBar(
                        this,
                        view,
                        resources.getString(R.string.comment_edited_successfully)
                    )
                    refresh()
                    sendNotify("refreshFeeds", true)
                }
                11 -> {
                    val view = findViewById<View>(android.R.id.content)
                    snackBar(
                        this,
                        view,
                        resources.getString(R.string.comment_deleted_successfully)
                    )
                    refresh()
                    sendNotify("refreshFeeds", true)
                }
                // Code 0 carries an error message string, which is logged under the Err tag and
                // not shown to the user.
                0 -> log("Err", response.response as String)
            }
        }
    }

    /**
     * Registers this activity as the row click listener, whose events arrive in onClick with a
     * position and an action type.
     */
    private fun initRecyclerView() {
        detailTimelineAdapter = DetailTimelineAdapter()
        detailTimelineAdapter.onClickListener = this
        activityDetailTimelineBinding.rvComment.apply {
            layoutManager = LinearLayoutManager(this@DetailTimelineAct)
            adapter = detailTimelineAdapter
        }
    }

    /**
     * Empties listItems and the adapter before refetching, so the code 8 reply rebuilds the list
     * instead of adding to old rows.
     */
    fun refresh() {
        listItems.clear()
        detailTimelineAdapter.setDatas(listOf())
        getFeedComment()
    }

    /**
     * Action types from the adapter: 1 opens the sender's screen, 2 asks to delete, 3 edits, 4
     * opens the row menu and 5 opens the comment's own detail screen.
     */
    override fun onClick(position: Int, type: Int) {
        when (type) {
            1 -> {
                if (listItems[position].senderType == "USER") {
                    val intent = Intent(this, ProfileAct::class.java)
                    startActivity(intent.putExtra("user_id", listItems[position].sender?.id))
                }
                if (listItems[position].senderType == "EPUSTAKA") {
                    val intent = Intent(this, EPustakaDetailAct::class.java)
                    startActivity(intent.putExtra("epustaka_id", listItems[position].sender?.id))
                }
            }
            2 -> {
                // sender!! must be set. A null name skips the confirm dialog, though
                // commentPosition is still updated.
                listItems[position].sender!!.name?.let {
                    callConfirmDialog(it)
                }
                commentPosition = position
            }
            3 -> {
                inputCommentDialog(listItems[position].comment.toString(), 7)
                commentPosition = position
            }
            4 -> {
                showOptionMenu(position)
                commentPosition = position
            }
            5 -> {
                val intent = Intent(this, FeedsDetailCommentAct::class.java)
                // feedId passes through toString, so a null feedId arrives as the text "null".
                intent.putExtra("feed_id", feedId.toString())
                intent.putExtra("comment", listItems[position])
                startActivity(intent)
            }
        }
    }
    /**
     * Appends the commenter's name to the confirm text; the sheet's yes button lands in the
     * no-argument onYes.
     */
    private fun callConfirmDialog(name: String){
        bottomSheetConfirm = BottomSheetConfirm.newInstance(
            title = getString(R.string.label_delete_comment),
            description = getString(R.string.label_delete_comment_confirm)+" "+name,
            btnYes = getString(R.string.label_delete),
            btnClose = getString(R.string.label_cancel)
        )
        bottomSheetConfirm.setListener(this)
        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    /**
     * loadFrom = 9 is echoed back as the type argument of onYes(selectedId, type), which is how
     * that callback tells this report sheet apart.
     */
    private fun callChoiceDialog(){
        bottomSheetWithChoice = BottomSheetWithChoiceCustom(
            title = getString(R.string.label_report_comment),
            subTitle = getString(R.string.label_report_comment_sub),
            description = getString(R.string.label_report_comment_desc),
            choice1 = resources.getString(R.string.report_reason_review_1),
            choice2 = resources.getString(R.string.report_reason_review_2),
            choice3 = resources.getString(R.string.report_reason_review_3),
            choice4 = resources.getString(R.string.report_reason_review_4),
            btnYes = getString(R.string.label_report),
            btnClose = getString(R.string.label_cancel),
            loadFrom = 9
        )
        bottomSheetWithChoice.setListener(this)
        bottomSheetWithChoice.show(supportFragmentManager, bottomSheetWithChoice.tag)
    }

    /**
     * selectedId 1 to 4 sends the matching report_reason_review string as the reason, the same
     * text shown for that choice. Any other id sends nothing but still closes the sheet, and other
     * types are ignored.
     */
    override fun onYes(selectedId: Int, type : Int) {
        if (type == 9){
            when(selectedId){
                1 -> reportFeedsComment(listItems[commentPosition].id.toString(),
                    resources.getString(R.string.report_reason_review_1))
                2 -> reportFeedsComment(listItems[commentPosition].id.toString(),
                    resources.getString(R.string.report_reason_review_2))
                3 -> reportFeedsComment(listItems[commentPosition].id.toString(),
                    resources.getString(R.string.report_reason_review_3))
                4 -> reportFeedsComment(listItems[commentPosition].id.toString(),
                    resources.getString(R.string.report_reason_review_4))
            }
            bottomSheetWithChoice.dismiss()
        }

    }

    /**
     * Deletes the row chosen by onClick type 2; the reply arrives under code 11.
     */
    override fun onYes() {
        timelineViewModel.deleteFeedsComment(11, listItems[commentPosition].id.toString())
        bottomSheetConfirm.dismiss()
    }

    /**
     * One cancel handler serves both sheets: isInitialized guards a sheet never created, and
     * isAdded guards one that is not currently attached.
     */
    override fun onCancel() {
        if (::bottomSheetConfirm.isInitialized && bottomSheetConfirm.isAdded)
            bottomSheetConfirm.dismiss()
        if (::bottomSheetWithChoice.isInitialized && bottomSheetWithChoice.isAdded)
            bottomSheetWithChoice.dismiss()
    }

    /**
     * The report body is flat, not wrapped in data like the comment bodies; the reply comes back
     * under code 10.
     */
    private fun reportFeedsComment(id:String, reason:String){
        val jsonObject = JsonObject().apply {
            addProperty("comment_id", id)
            addProperty("reason", reason)
        }
        timelineViewModel.reportFeedsComment(10, jsonObject)
    }

    /**
     * findViewHolderForLayoutPosition returns null for a row that is not laid out, so the menu
     * opens only for a laid-out row. The popup is anchored to that row's flag icon, and only
     * menu_report acts.
     */
    private fun showOptionMenu(position: Int) {
        val holder = activityDetailTimelineBinding.rvComment.findViewHolderForLayoutPosition(position)!!
        val ivFlag = holder.itemView.findViewById<View>(R.id.iv_flag)
        setPopupMenu(this, ivFlag, R.menu.menu_report) {
            when (it.itemId) {
                R.id.menu_report -> callChoiceDialog()
            }
        }
    }

    companion object

}
