/*
 * Handles the send action of the comment input sheet on the video detail screen. It builds a
 * nested JSON body with data.type "comments" and attributes holding the object type, media id,
 * text and sender id. It then either edits an existing comment or adds a new one through the
 * activity's comment view model. Both paths store REVIEW as the action type before logging
 * activity. Only the edit path updates the list locally and dismisses the sheet.
 */
package mam.reader.ilibrary.video

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.model.Comment
import com.google.gson.JsonObject
import mam.reader.ilibrary.dialog.BottomSheetInput

class DialogCommentListener(
    private val edit: Boolean,
    private val act: VideoDetailWithExoAct,
    private val item: Comment?
) : BottomSheetInput.OnClickListener {
    override fun onSend(text: String, type: Int) {
        // If no user id is stored, the fallback default is what gets sent as sender_id.
        val userId = PreferenceManager.getInstance().getString("user_id", "")

        val data = JsonObject()

        val dataAttribute = JsonObject()
        dataAttribute.addProperty("type", "comments")

        val attributes = JsonObject()
        attributes.addProperty("object_type", "VIDEO")
        attributes.addProperty("object_id", act.mediaId)
        attributes.addProperty("comment", text)
        attributes.addProperty("sender_id", userId)

        dataAttribute.add("attributes", attributes)
        data.add("data", dataAttribute)

        if (edit) {
            act.refetchOnError = true
            // Editing requires a non-null item with a non-null id; the !! throws before any local
            // change is made.
            act.viewModelComment.editComment(5, item?.id!!, data)

            // The row text is changed without waiting for the edit call's result, so the list
            // shows the new text at once.
            item!!.comment = text
            act.adapterComment.notifyDataSetChanged()

            PreferenceManager.getInstance().putString("qr_action_type", "REVIEW")
            act.inputActivityLog()

            act.bottomSheetInput.dismiss()
        } else {
            PreferenceManager.getInstance().putString("qr_action_type", "REVIEW")
            act.inputActivityLog()

            // Unlike the edit path, this path leaves the adapter and the sheet untouched here.
            act.viewModelComment.addComment(3, data)
        }
    }
}
