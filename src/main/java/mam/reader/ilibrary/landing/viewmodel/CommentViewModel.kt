/*
 * All seven requests go through launchRequest into the one public response LiveData, tagged with
 * the caller's codeRequest, so a screen that lists, adds and deletes comments matches answers by
 * code. sendComment and the text overload of editComment build their body with commentBody; the
 * other methods send a caller-built JsonObject as it stands.
 */
package mam.reader.ilibrary.landing.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import mam.reader.ilibrary.viewmodelfactory.launchRequest

/**
 * Comments on an object (AUDIO, VIDEO, FEED ...): list, detail, add, edit, delete, report.
 */
class CommentViewModel(private val repository: ApiELibraryRepository) : ViewModel() {

    val response = MutableLiveData<ResponseHelper>()

    fun getCommentList(codeRequest: Int, objectType: String, objectId: String) =
        launchRequest(response, codeRequest) { repository.commentList(objectType, objectId) }

    fun detailComment(codeRequest: Int, commentId: String) =
        launchRequest(response, codeRequest) { repository.detailComment(commentId) }

    fun addComment(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.addComment(body) }

    /**
     * Adds the signed-in user's comment to an object.
     */
    fun sendComment(codeRequest: Int, objectType: String, objectId: String, comment: String) =
        addComment(codeRequest, commentBody(comment).apply {
            // Extends the attributes that commentBody just built, so the request carries comment,
            // sender_id, object_type and object_id.
            getAsJsonObject("data").getAsJsonObject("attributes").apply {
                addProperty("object_type", objectType)
                addProperty("object_id", objectId)
            }
        })

    fun editComment(codeRequest: Int, commentId: String, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.editComment(commentId, body) }

    /**
     * An edit sends no object_type or object_id, only the new text and the sender.
     */
    fun editComment(codeRequest: Int, commentId: String, comment: String) =
        editComment(codeRequest, commentId, commentBody(comment))

    fun deleteComment(codeRequest: Int, commentId: String) =
        launchRequest(response, codeRequest) { repository.deleteComment(commentId) }

    /**
     * The report body comes from the caller; nothing is added to it here.
     */
    fun reportComment(codeRequest: Int, body: JsonObject) =
        launchRequest(response, codeRequest) { repository.reportComment(body) }

    // {"data":{"type":"comments","attributes":{"comment","sender_id"}}}, as the screens build it.
    private fun commentBody(comment: String) = JsonObject().apply {
        add("data", JsonObject().apply {
            addProperty("type", "comments")
            add("attributes", JsonObject().apply {
                addProperty("comment", comment)
                // sender_id is the stored user_id, or an empty string when none is stored; it is
                // read each time a body is built.
                addProperty("sender_id", PreferenceManager.instance.getString("user_id", ""))
            })
        })
    }
}
