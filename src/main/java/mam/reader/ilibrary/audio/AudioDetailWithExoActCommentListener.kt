/*
 * Handles text sent from a comment input sheet on the audio screen. It builds a JSON:API-style
 * comment body for the current audio and then edits an existing comment or adds a new one through
 * the activity's comment ViewModel. It reads and changes fields owned by AudioDetailWithExoAct, so
 * those fields must be set before onSend runs.
 */
package mam.reader.ilibrary.audio

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.model.Comment
import com.google.gson.JsonObject
import mam.reader.ilibrary.dialog.BottomSheetInput

class AudioDetailWithExoActCommentListener(private val edit: Boolean, private val act: AudioDetailWithExoAct, private val item: Comment?
) : BottomSheetInput.OnClickListener {

    override fun onSend(text: String, type: Int) {
        val userId = PreferenceManager.instance.getString("user_id", "")

        val jsonObject = JsonObject()
        val data = JsonObject()
        data.addProperty("type", "comments")
        val attributes = JsonObject()
        attributes.addProperty("object_type", "AUDIO")
        attributes.addProperty("object_id", act.mediaModel.id)
        attributes.addProperty("comment", text)
        attributes.addProperty("sender_id", userId)
        data.add("attributes", attributes)
        jsonObject.add("data", data)


        // Edit mode needs a non-null item, because item?.id!! throws NullPointerException
        // otherwise. The local text changes at once and every row is refreshed, since the edited
        // row's position is unknown here.
        if (edit) {
            act.refetchOnError = true
            act.viewModelComment.editComment(5, item?.id!!, jsonObject)
            item.comment = text
            act.adapterComment.notifyItemRangeChanged(0, act.adapterComment.itemCount)

            PreferenceManager.instance.putString("qr_action_type", "REVIEW")
            act.inputActivityLog()
            act.bottomSheetInput.dismiss()
        } else {
            PreferenceManager.instance.putString("qr_action_type", "REVIEW")
            act.inputActivityLog()
            act.viewModelComment.addComment(3, jsonObject)
        }
    }

}
