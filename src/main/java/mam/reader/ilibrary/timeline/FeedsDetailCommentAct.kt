/*
 * Shows one feed comment with its replies and lets the user reply to it, edit or delete a reply,
 * open a sender's profile, or report a reply. setupUI reads the comment and feed id from the
 * launching intent, fills the header, wires the click handlers and the list, subscribes to the
 * CommentViewModel response stream, then asks for the comment's detail. Every view model call
 * passes a number as its first argument (1 detail, 2 add, 3 delete, 4 edit, 5 report), and
 * getResponse switches on the same numbers plus 0 for errors. Edits, deletes and reports change
 * the list on screen first and send the request after.
 */
package mam.reader.ilibrary.timeline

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
import mam.reader.ilibrary.databinding.ActivityFeedsDetailCommentBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.dialog.BottomSheetInput
import mam.reader.ilibrary.dialog.BottomSheetWithChoiceCustom
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.CommentViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.timeline.adapter.FeedsCommentAdapter
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

@Suppress("UNCHECKED_CAST")
class FeedsDetailCommentAct : BaseBindingActivity(), OnClickListener {

    private lateinit var activityFeedsDetailCommentBinding : ActivityFeedsDetailCommentBinding
    private lateinit var bottomSheetWithChoice: BottomSheetWithChoiceCustom
    private lateinit var bottomSheetConfirm: BottomSheetConfirm
    lateinit var adapterDetailComment : FeedsCommentAdapter
    lateinit var comment : Comment
    lateinit var bottomSheetInput: BottomSheetInput
    lateinit var viewModelComment : CommentViewModel

    /**
     * Starts as an empty string but is replaced by the "feed_id" extra, which is null when the
     * intent lacks it; it is sent as object_id in every reply or edit body.
     */
    var feedsId: String? = ""
    /**
     * Set just before an edit, delete or report is sent, so that an error response triggers one
     * reload of the replies.
     */
    private var refetchOnError = false

    /**
     * Inflates the binding, keeps it in the field for the other methods, and hands its root to the
     * base activity as the content view.
     */
    override fun setLayout(): View = ActivityFeedsDetailCommentBinding.inflate(layoutInflater).also {
        activityFeedsDetailCommentBinding = it
    }.root

    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar, true, getString(R.string.title_detail_comment), R.color.white, 4f)

        // The view model must exist before getResponse subscribes and before the detail request
        // below.
        viewModelComment = ViewModelProvider(this, ViewModelFactory.getInstance()).get(CommentViewModel::class.java)

        feedsId = intent.getStringExtra("feed_id")
        // The "comment" extra is cast straight to Comment, so launching without it fails here;
        // every later step reads this field.
        comment = intent.getSerializableExtra("comment") as Comment

        // initView, initOnClick and initRecyclerView all use the comment and binding set above,
        // and the adapter must exist before getResponse can deliver replies into it.
        initView()
        initOnClick()
        initRecyclerView()
        getResponse()

        // Loads the replies of the header comment; the result arrives as code 1 in getResponse.
        viewModelComment.detailComment(1, comment.id.toString())
    }

    override fun statusBarColor() = 0

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // The home case still falls through to the base handler after finish.
        return super.onOptionsItemSelected(item)
    }

    private fun initView(){
        // The header shows the sender of the comment passed in the intent, while the next line
        // shows the signed-in user's avatar beside the reply box, read from the "avatar_url" and
        // "username" preferences with empty defaults.
        loadAvatar(comment.sender?.avatarUrl, activityFeedsDetailCommentBinding.ivAvatarDetailFeedComment, comment.sender?.name!!)
        loadAvatar(PreferenceManager.getInstance().getString("avatar_url", "").toString(), activityFeedsDetailCommentBinding.ivAvatarReplyDetailFeedComment, PreferenceManager.getInstance().getString("username", "").toString())
        activityFeedsDetailCommentBinding.tvUsernameDetailFeedComment.text = comment.sender!!.name
        activityFeedsDetailCommentBinding.tvTimeDetailFeedComment.text = convertTimeAgoCommentVideoAudio(comment.createdAt!!)
        activityFeedsDetailCommentBinding.tvCommentDetailFeedComment.text = comment.comment
    }

    private fun initOnClick(){
        // Tapping the reply box opens the input sheet in add mode, with no initial text and no
        // target reply.
        activityFeedsDetailCommentBinding.tvCommentReplyDetailFeedComment.setOnClickListener {
            dialogComment(false, null, null)
        }
        // Both the avatar and the name open the header sender's profile, passing the sender id as
        // "user_id".
        activityFeedsDetailCommentBinding.ivAvatarDetailFeedComment.setOnClickListener {
            val intent = Intent(this, ProfileAct::class.java)
            intent.putExtra("user_id", comment.sender?.id)
            startActivity(intent)
        }
        activityFeedsDetailCommentBinding.tvUsernameDetailFeedComment.setOnClickListener {
            val intent = Intent(this, ProfileAct::class.java)
            intent.putExtra("user_id", comment.sender?.id)
            startActivity(intent)
        }
    }

    private fun initRecyclerView(){
        adapterDetailComment = FeedsCommentAdapter()
        // The activity receives the adapter's row clicks through onClick, which branches on the
        // value each row passes.
        adapterDetailComment.onClickListener = this
        activityFeedsDetailCommentBinding.rvReplyDetailFeedComment.run {
            layoutManager = LinearLayoutManager(this@FeedsDetailCommentAct)
            adapter = adapterDetailComment
        }
    }

    private fun getResponse(){
        viewModelComment.response.observe(this, {
            when (it.code) {
                // Code 0 carries an error message string in response rather than a model.
                0 -> {
                    log("Err", it.response as String)
                    // A local change made ahead of the server is replaced by the server's replies.
                    if (refetchOnError) {
                        refetchOnError = false
                        viewModelComment.detailComment(1, comment.id.toString())
                    }
                }

                // Code 2 follows addComment: the input sheet is only closed here, after success,
                // and the replies are reloaded so the new one appears.
                2 -> {
                    toast(getString(R.string.message_success))
                    bottomSheetInput.dismiss()
                    viewModelComment.detailComment(1, comment.id.toString())
                }

                // Code 1 carries the detail model; the reply list replaces the adapter's data, and
                // a null reply list leaves the current rows untouched.
                1 -> {
                    val model = it.response as DetailCommentModel
                    val reply = model.data?.reply
                    if (reply != null) {
                        adapterDetailComment.setDatas(reply)
                    }
                }

                // Codes 4 and 3 (edit and delete) only show a toast, since the row was already
                // changed locally before the request.
                4 -> {
                    toast(getString(R.string.message_success))
                }

                3 -> {
                    toast(getString(R.string.message_success))
                }

                // Code 5 follows a report and shows a snackbar on the activity's content root.
                5 -> {
                    val view = findViewById<View>(android.R.id.content)
                    snackBar(this, view, resources.getString(R.string.comment_reported_successfully))
                }
            }
        })
    }

    /**
     * Shared by add and edit: isEdit picks the prefilled text and, on send, whether item is edited
     * or a new reply is added.
     */
    private fun dialogComment(isEdit : Boolean, text : String?, item : Comment?) {
        bottomSheetInput = if (isEdit) {
            BottomSheetInput(text!!, 1)
        } else {
            BottomSheetInput("", 1)
        }

        bottomSheetInput.setListener(object : BottomSheetInput.OnClickListener {
            override fun onSend(result: String, value: Int) {
                // The body has the shape data → {type "comments", attributes}, with the signed-in
                // user's id as sender and the header comment's id as parent_id, so a new reply is
                // attached under the shown comment.
                val userId = PreferenceManager.getInstance().getString("user_id", "")
                val dataObj = JsonObject()

                val data = JsonObject()
                data.addProperty("type", "comments")

                val attributes = JsonObject()
                attributes.addProperty("object_type", "FEED")
                attributes.addProperty("object_id", feedsId)
                attributes.addProperty("comment", result)
                attributes.addProperty("sender_id", userId)
                attributes.addProperty("parent_id", comment.id)

                data.add("attributes", attributes)
                dataObj.add("data", data)

                // An edit writes the new text into the row and closes the sheet right away without
                // waiting for code 4; if the server answers with code 0, the refetch flag reloads
                // the replies from the server.
                if (isEdit) {
                    refetchOnError = true
                    viewModelComment.editComment(4, item?.id!!, dataObj)
                    item.comment = result
                    adapterDetailComment.notifyDataSetChanged()
                    bottomSheetInput.dismiss()
                } else {
                    // An add keeps the sheet open until code 2 arrives.
                    viewModelComment.addComment(2, dataObj)
                }
            }
        })
        bottomSheetInput.show(supportFragmentManager, bottomSheetInput.tag)
    }

    /**
     * value says which part of a reply row was tapped: 1 opens the sender's profile, 5 edits, 6
     * asks to delete, and 4 opens the report menu.
     */
    override fun onClick(position: Int, value: Int) {
        when(value) {
            1 -> {
                val item = adapterDetailComment.listData[position] as Comment
                val intent = Intent(this, ProfileAct::class.java)
                intent.putExtra("user_id", item.sender?.id)
                startActivity(intent)
            }
            5 -> {
                val item = adapterDetailComment.listData[position] as Comment
                dialogComment(true, item.comment, item)
            }
            6 -> {
                val item = adapterDetailComment.listData[position] as Comment
                callConfirmDialog(item.sender?.name.toString(), position, item.id.toString())
            }
            4 -> {
                val isFlag = adapterDetailComment.listData[position] as Comment
                // A reply already reported shows a toast instead of the menu; the flag is set in
                // callChoiceDialog.
                if (isFlag.hasReport!!) {
                    toast(getString(R.string.label_you_have_reported))
                } else {
                    showOptionMenu(position)
                }
            }
        }
    }

    private fun callConfirmDialog(result: String, position : Int, commentId : String) {
        // The confirm message ends with the reply sender's name, for example "<confirm text>
        // Budi".
        bottomSheetConfirm = BottomSheetConfirm.newInstance(getString(R.string.label_delete_comment), "${getString(R.string.label_delete_comment_confirm)} $result", getString(R.string.label_delete), getString(R.string.label_cancel))
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                // The row is removed before the delete request, so position must still match the
                // adapter's list at this moment.
                adapterDetailComment.deleteItem(position)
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

    private fun showOptionMenu(position: Int) {
        // The popup is anchored to the report icon inside the tapped row's view holder, looked up
        // by its layout position.
        val holder = activityFeedsDetailCommentBinding.rvReplyDetailFeedComment.findViewHolderForLayoutPosition(position)
        val view = holder!!.itemView.findViewById<View>(R.id.iv_report_reply)
        setPopupMenu(this, view, R.menu.menu_report) {
            when (it.itemId) {
                R.id.menu_report -> callChoiceDialog(position)
            }
        }
    }

    private fun callChoiceDialog(position: Int) {
        // Four fixed reasons are offered; the choice comes back as result 1 to 4 in onYes.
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
            override fun onYes(result: Int, value: Int) {
                // This local comment is the tapped reply and shadows the header comment field
                // within this listener.
                val comment = adapterDetailComment.listData[position] as Comment
                // The row is marked reported and redrawn before the request, so a second tap on 4
                // shows the already-reported toast; a result outside 1 to 4 marks the row without
                // sending anything.
                comment.hasReport = true
                refetchOnError = true
                adapterDetailComment.notifyDataSetChanged()

                when(result) {
                    1 -> reportComment(comment.id.toString(), resources.getString( R.string.report_reason_review_1))
                    2 -> reportComment(comment.id.toString(), resources.getString( R.string.report_reason_review_2))
                    3 -> reportComment(comment.id.toString(), resources.getString( R.string.report_reason_review_3))
                    4 -> reportComment(comment.id.toString(), resources.getString( R.string.report_reason_review_4))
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
     * Sends the reply id with the chosen reason text itself, not its number; success returns as
     * code 5.
     */
    private fun reportComment(commentId : String, value : String) {
        val dataObj = JsonObject()
        dataObj.addProperty("comment_id", commentId)
        dataObj.addProperty("reason", value)

        viewModelComment.reportComment(5, dataObj)
    }

    companion object
}
