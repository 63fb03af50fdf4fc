/*
 * Gson-mapped comment record holding its text, sender profile, reply count, report and admin flags
 * and timestamps; it can be written through Java serialization and joins the BaseModel type
 * through getType. Most setters are private, so Gson fills those fields by reflection, while
 * comment, hasReport and adminComment stay writable for callers to change after parsing. Equality
 * and hashing cover all nine fields.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Comment : BaseModel, Serializable {

  @SerializedName("comment")
  var comment: String? = null

  @SerializedName("created_at")
  var createdAt: String? = null
    private set

  @SerializedName("has_report")
  var hasReport: Boolean? = null

  @SerializedName("id")
  var id: String? = null
    private set

  @SerializedName("reply_count")
  var replyCount: Int? = null
    private set

  @SerializedName("sender_type")
  var senderType: String? = null
    private set

  /**
   * sender reuses ProfileModel.Data, so that type's equals decides whether two comments with
   * otherwise equal fields compare equal.
   */
  @SerializedName("sender")
  var sender: ProfileModel.Data? = null
    private set

  @SerializedName("updated_at")
  private var updatedAt: String? = null

  @SerializedName("admin_comment")
  var adminComment: Boolean? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Comment) return false

    if (comment != other.comment) return false
    if (createdAt != other.createdAt) return false
    if (hasReport != other.hasReport) return false
    if (id != other.id) return false
    if (replyCount != other.replyCount) return false
    if (senderType != other.senderType) return false
    if (sender != other.sender) return false
    if (updatedAt != other.updatedAt) return false
    if (adminComment != other.adminComment) return false

    return true
  }

  /**
   * Returns the fixed value -1 for every instance, whatever its fields hold.
   */
  override fun getType(): Int = -1

  override fun hashCode(): Int {
    // A null field adds 0 at its step, so a comment with only comment set hashes to
    // comment.hashCode() multiplied by 31 eight times, wrapping on Int overflow.
    var result = comment?.hashCode() ?: 0
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + (hasReport?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (replyCount?.hashCode() ?: 0)
    result = 31 * result + (senderType?.hashCode() ?: 0)
    result = 31 * result + (sender?.hashCode() ?: 0)
    result = 31 * result + (updatedAt?.hashCode() ?: 0)
    result = 31 * result + (adminComment?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Comment(comment=$comment, createdAt=$createdAt, hasReport=$hasReport, id=$id, replyCount=$replyCount, senderType=$senderType, sender=$sender, updatedAt=$updatedAt, adminComment=$adminComment)"
  }
}
