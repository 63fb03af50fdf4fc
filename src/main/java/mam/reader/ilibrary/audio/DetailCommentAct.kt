/*
 * Shows one comment with its replies and lets the user reply to it, and edit, delete, report or
 * open the author of any reply. setupUI reads the comment and media id from the Intent, fills the
 * header, sets up the list and a single LiveData observer, then asks CommentViewModel for the
 * replies. Each request passes a number as its first argument, and the observer in getResponse
 * branches on those same numbers: 1 loads replies, 2 adds, 3 deletes, 4 edits, 5 reports, and 0
 * logs an error. Edits, deletes and reports change the list before the server answers and set
 * refetchOnError, so a following error reloads the replies.
 */
package mam.reader.ilibrary.audio

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.convertTimeAgoCommentVideoAudio
import com.zalvivio.core.utils.loadAvatar
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.Comment
import com.zalvivio.ilibrarycore.model.DetailCommentModel
import com.google.gson.JsonObject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDetailCommentBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.video.adapter.VideoAudioDetailCommentAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DetailCommentAct : BaseBindingActivity(), OnClickListener {

    /**
     * Assigned in setLayout and read by every view method below, so none of them can run before
     * it.
     */
    private lateinit var activityDetailComment: ActivityDetailCommentBinding
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    private lateinit var bottomSheetConfirm: BottomSheetConfirm
    /**
     * Replaced on each dialogComment call; the observer's code-2 branch dismisses the instance
     * that sent the new reply.
     */
    lateinit var bottomSheetInput: BottomSheetInput

    lateinit var viewModelComment: CommentViewModel
    lateinit var adapterDetailComment: VideoAudioDetailCommentAdapter

    /**
     * The comment shown at the top; its id is the key for loading replies and the parent_id of
     * every reply sent from this screen.
     */
    lateinit var comment : Comment
    /**
     * Null when the Intent has no "media_id" extra; it is sent as object_id in each reply body.
     */
    var mediaId : String ? = ""
    /**
     * Set just before an edit, delete or report changes the list locally; the next error result
     * clears it and reloads the replies once.
     */
    private var refetchOnError = false

    companion object {
        const val KEY_COMMENT : String = "comment"
    }
    override fun setLayout(): View {
        activityDetailComment = ActivityDetailCommentBinding.inflate(layoutInflater)
        return activityDetailComment.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.label_list_of_review),R.color.white, 4f)

        viewModelComment =
            ViewModelProvider(this, ViewModelFactory.getInstance()).get(CommentViewModel::class.java)

        mediaId = intent.getStringExtra("media_id")
        // The caller must put a Comment under KEY_COMMENT; without it, null is cast to the
        // non-null Comment type and this line throws.
        comment = intent.getSerializableExtra(KEY_COMMENT) as Comment

        // The adapter is created before the observer is attached and before the first load, so the
        // code-1 branch always has a list to fill.
        initView(); initOnClick(); initRecyclerView(); getResponse()
        viewModelComment.detailComment(1, comment.id.toString())
    }

    override fun statusBarColor(): Int = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow closes the screen; the item is still passed on to the base handler
            // afterwards.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * sender, sender.name and createdAt must be non-null here, or the !! assertions throw; the
     * reply bar shows the logged-in user's stored avatar and username.
     */
    private fun initView() {
        comment.sender?.avatarUrl.loadAvatar(activityDetailComment.ivAvatarDetailComment, comment.sender?.name!!)

        val utils = PreferenceManager.getInstance()
        val userPic = utils.getString("avatar_url", "").toString()
        val userName = utils.getString("username", "").toString()

        userPic.loadAvatar(activityDetailComment.ivAvatarReplyDetailComment, userName )
        activityDetailComment.tvUsernameDetailComment.text = comment.sender!!.name
        // A null comment text is shown as empty in the header, while the edit field below is given
        // the raw value.
        activityDetailComment.tvCommentDetailComment.text = if (comment.comment == null) "" else comment.comment
        activityDetailComment.tvTimeDetailComment.text = convertTimeAgoCommentVideoAudio( comment.createdAt !!)

        activityDetailComment.tvEditCommentDetailComment.text = comment.comment
    }

    private fun initOnClick() {
        activityDetailComment.tvCommentReplyDetailComment.setOnClickListener {
            dialogComment(false, null, null)
        }
    }

    private fun initRecyclerView() {
        adapterDetailComment = VideoAudioDetailCommentAdapter()
        adapterDetailComment.onClickListener = this

        activityDetailComment.rvReplyDetailComment.layoutManager = LinearLayoutManager(this)
        activityDetailComment.rvReplyDetailComment.adapter = adapterDetailComment
    }

    /**
     * Codes 3 and 4 only show a toast, because delete and edit already changed the list before the
     * request was sent.
     */
    private fun getResponse() {
        viewModelComment.response.observe(this) { result ->
            when (result.code) {
                0 -> {
                    log("Err", result.response as String)
                    // A local change made ahead of the server is replaced by the server's replies.
                    if (refetchOnError) {
                        refetchOnError = false
                        viewModelComment.detailComment(1, comment.id.toString())
                    }
                }
                1 -> {
                    val data = result.response as DetailCommentModel
                    // A null data or reply field leaves the current list unchanged.
                    data.data?.reply?.let { adapterDetailComment.setDatas(it) }
                }
                2 -> {
                    toast(this, getString(R.string.message_success))
                    bottomSheetInput.dismiss()

                    // The input sheet stays open until the server confirms with code 2; then it
                    // closes and the list reloads so the new reply appears.
                    viewModelComment.detailComment(1, comment.id.toString())
                }
                3 -> toast(this, getString(R.string.message_success))
                4 -> toast(this, getString(R.string.message_success))
                // Report confirmation is shown as a snackbar on the activity's content root.
                5 -> {
                    var rootView: View = findViewById(android.R.id.content)
                    val message  = resources.getString(R.string.comment_reported_successfully)
                    snackBar(this, rootView, message)
                }
            }
        }
    }

    /**
     * With editComment true the sheet is prefilled with editCommen, which must then be non-null,
     * and sending edits the reply passed as comment; otherwise it starts empty and adds a reply.
     * The parameter comment hides the activity property, hence this@DetailCommentAct below.
     */
    private fun dialogComment(editComment: Boolean, editCommen: String?, comment: Comment?) {
        bottomSheetInput = if (editComment) BottomSheetInput(editCommen!!, 1) else BottomSheetInput("", 1)
        bottomSheetInput.setListener(object : BottomSheetInput.OnClickListener{
            override fun onSend(msg: String, commentID: Int) {
                val userId = PreferenceManager.getInstance().getString("user_id", "")

                // Body shape is {"data":{"type":"comments","attributes":{...}}}; e.g. text "ok"
                // from user 7 under comment 12 on media "a1" yields attributes object_type AUDIO,
                // object_id a1, comment ok, sender_id 7, parent_id 12.
                val parentBody = JsonObject()
                val body = JsonObject()
                body.addProperty("type","comments")

                val attributeBody = JsonObject()
                attributeBody.addProperty("object_type", "AUDIO")
                attributeBody.addProperty("object_id", mediaId)
                attributeBody.addProperty("comment", msg)
                attributeBody.addProperty("sender_id", userId)
                // Replies always hang under the comment shown on this screen
                attributeBody.addProperty("parent_id", this@DetailCommentAct.comment.id)

                body.add("attributes", attributeBody)
                parentBody.add("data", body)

                // The edit is shown at once: the reply's text is replaced in the list model and
                // the sheet closes before the server answers; an error result then reloads the
                // list.
                if (editComment){
                    refetchOnError = true
                    viewModelComment.editComment(4, comment?.id!!, parentBody)
                    comment!!.comment = msg

                    adapterDetailComment.notifyDataSetChanged()
                    bottomSheetInput.dismiss()

                }else{
                    // A new reply is not inserted locally; it appears after the code-2 reload.
                    viewModelComment.addComment(2, parentBody)
                }
            }
        })

        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    /**
     * type comes from the adapter row: 1 opens the report menu, 2 edits, 3 asks to delete, 4 opens
     * the author's profile; listData at position must be a Comment or the cast throws.
     */
    override fun onClick(position: Int, type: Int) {
        val data = adapterDetailComment.listData[position] as Comment

        when (type) {
            1 -> {
                // hasReport is cast to Boolean, so a null value throws here; an already reported
                // reply only gets a toast.
                if (data.hasReport as Boolean) toast(this, getString(R.string.label_you_have_reported)) else showOptionMenu(position)
            }
            2 -> {
                dialogComment(true, data.comment, data)
            }
            3 -> { callConfirmDialog(data.sender?.name.toString(), position, data.id.toString()) }
            // ProfileAct receives the reply author's id under "user_id".
            4 -> startActivity(Intent(this, ProfileAct::class.java).putExtra("user_id", data.sender?.id))
        }
    }
    /**
     * The confirmation text ends with the reply author's name, and commentId is the id sent with
     * the delete request.
     */
    private fun callConfirmDialog(username: String, postion: Int, commentId: String) {
        val title = getString(R.string.label_delete_comment)
        val description = "${getString(R.string.label_delete_comment_confirm)} $username"
        val approve = getString(R.string.label_delete)
        val cancel = getString(R.string.label_cancel)

        bottomSheetConfirm = BottomSheetConfirm.newInstance(title, description, approve, cancel)
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                // The row leaves the adapter before the request is sent; if an error follows, the
                // reload replaces the list with the server's replies.
                adapterDetailComment.deleteItem(postion)
                bottomSheetConfirm.dismiss()

                refetchOnError = true
                viewModelComment.deleteComment(3, commentId)
            }

            override fun onCancel() {
                bottomSheetConfirm.dismiss()
            }
        })

        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    private fun showOptionMenu( position: Int ) {
        // findViewHolderForLayoutPosition returns null for a row that is not laid out, and the !!
        // then throws; the popup is anchored to that row's report icon.
        val viewHolder: View = activityDetailComment.rvReplyDetailComment.findViewHolderForLayoutPosition(position)!!.itemView.run {
            this.findViewById<View>(R.id.iv_report_reply)
        }
        setPopupMenu(this, viewHolder, R.menu.menu_report) {
            when(it.itemId) {
                R.id.menu_report -> {
                    callChoiceDialog( position)
                }
            }
        }
    }

    /**
     * status 1 to 4 selects the same reason string that was shown as the first to fourth choice,
     * and that text is what the server receives.
     */
    private fun callChoiceDialog(position  : Int) {
        val title = getString(R.string.label_report_comment)
        val subtitl = getString(R.string.label_report_comment_sub)
        val desc = getString(R.string.label_report_comment_desc)
        val firstChoice = resources.getString(R.string.report_reason_review_1)
        val secondChoice = resources.getString(R.string.report_reason_review_2)
        val thirdChoice = resources.getString(R.string.report_reason_review_3)
        val fourthChoice = resources.getString(R.string.report_reason_review_4)
        val firstBtn = getString(R.string.label_report)
        val secondtBtn = getString(R.string.label_cancel)

        bottomSheetWithChoice = BottomSheetWithChoiceCustom(  title, subtitl, desc, firstChoice, secondChoice, thirdChoice, fourthChoice, firstBtn,secondtBtn, 5)
        bottomSheetWithChoice.setListener(object : BottomSheetWithChoiceCustom.OnClickListener{
            override fun onYes(status: Int, commentId: Int) {

                // The reply is looked up by position when the user confirms, so the list must not
                // have shifted since the menu opened.
                val data = adapterDetailComment.listData[position] as Comment
                // Marking the reply as reported at once makes a later tap on its report icon show
                // the toast instead of the menu.
                data.hasReport = true
                refetchOnError = true
                adapterDetailComment.notifyDataSetChanged()

                when(status) {
                    1 -> reportComment(data.id.toString(), resources.getString(R.string.report_reason_review_1))
                    2 -> reportComment(data.id.toString(), resources.getString(R.string.report_reason_review_2))
                    3 -> reportComment(data.id.toString(), resources.getString(R.string.report_reason_review_3))
                    4 -> reportComment(data.id.toString(), resources.getString(R.string.report_reason_review_4))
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
     * Sends {"comment_id": "<id>", "reason": "<text>"} with the id as a string; the code-5 branch
     * shows the result.
     */
    private fun reportComment(commentId : String, reason : String) {
        val parent = JsonObject()
        parent.addProperty("comment_id", commentId)
        parent.addProperty("reason",  reason)
        viewModelComment.reportComment(5, parent)
    }
}
