/*
 * Describes one media item decoded by Gson, which fills the fields by reflection while private
 * setters or private fields keep them read-only to callers. An item can nest further items through
 * its related list and can carry its e-library record. Equality, hashing and the text form are
 * written by hand over the same full set of fields, so a field added here must be added to all
 * three or equal items may hash differently.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MediaModel : BaseModel, Serializable {
    @SerializedName("author_name")
    var authorName: String? = null
        private set

    /**
     * Private with no getter, so only equals, hashCode and toString ever read it.
     */
    @SerializedName("book_title")
    private var bookTitle: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null
        private set

    @SerializedName("collection_id")
    var collectionId: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set

    /**
     * Nested e-library record; equality and hashing here defer to EpustakaModel.Data's own equals
     * and hashCode.
     */
    @SerializedName("epustaka")
    var epustaka: EpustakaModel.Data? = null
        private set

    @SerializedName("epustaka_collection_id")
    var epustakaCollectionId: String? = null
        private set

    @SerializedName("epustaka_id")
    var epustakaId: String? = null
        private set

    /**
     * Gson builds this class through its no-argument constructor, so when the key is absent this
     * false default stays.
     */
    @SerializedName("has_comment")
    var hasComment = false
        private set

    @SerializedName("id")
    var id: String? = null
        private set

    /**
     * This and the other two play-progress fields are private, so outside code cannot read them,
     * yet they still decide equality and hashing.
     */
    @SerializedName("media_current_progress_play")
    private var mediaCurrentProgressPlay: Long? = null

    @SerializedName("media_current_window_play")
    private var mediaCurrentWindowPlay: Int? = null

    @SerializedName("media_description")
    var mediaDescription: String? = null
        private set

    @SerializedName("media_duration")
    var mediaDuration: Int? = null
        private set

    @SerializedName("media_extension")
    var mediaExtension: String? = null
        private set

    @SerializedName("media_file_url")
    var mediaFileUrl: String? = null
        private set

    @SerializedName("media_max_progress_play")
    private var mediaMaxProgressPlay: Long? = null

    @SerializedName("media_thumbnail_url")
    var mediaThumbnailUrl: String? = null
        private set

    @SerializedName("media_title")
    var mediaTitle: String? = null
        private set

    /**
     * Stays 0 when the key is missing, for the same reason as hasComment.
     */
    @SerializedName("progress")
    var progress: Long = 0
        private set

    /**
     * Holds nested items of this same type, so comparing two items also compares each related item
     * with this equals, recursively.
     */
    @SerializedName("related_media")
    var related_media: List<MediaModel>? = null
        private set

    @SerializedName("share_url")
    var shareUrl: String? = null
        private set

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    @SerializedName("using_drm")
    private var usingDrm: String? = null
    /**
     * Always -1, the same value the other BaseModel types in these files return.
     */
    override fun getType(): Int {
        return -1
    }

    /**
     * Two items are equal only if all 24 fields match; != on nullable values treats two nulls as
     * equal and a null against a value as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaModel) return false

        if (createdAt != other.createdAt) return false
        if (id != other.id) return false
        if (collectionId != other.collectionId) return false
        if (mediaDuration != other.mediaDuration) return false
        if (mediaThumbnailUrl != other.mediaThumbnailUrl) return false
        if (epustakaCollectionId != other.epustakaCollectionId) return false
        if (epustakaId != other.epustakaId) return false
        if (mediaTitle != other.mediaTitle) return false
        if (mediaFileUrl != other.mediaFileUrl) return false
        if (mediaDescription != other.mediaDescription) return false
        if (mediaExtension != other.mediaExtension) return false
        if (updatedAt != other.updatedAt) return false
        if (authorName != other.authorName) return false
        if (bookTitle != other.bookTitle) return false
        if (categoryName != other.categoryName) return false
        if (usingDrm != other.usingDrm) return false
        if (progress != other.progress) return false
        if (related_media != other.related_media) return false
        if (mediaCurrentProgressPlay != other.mediaCurrentProgressPlay) return false
        if (mediaCurrentWindowPlay != other.mediaCurrentWindowPlay) return false
        if (mediaMaxProgressPlay != other.mediaMaxProgressPlay) return false
        if (hasComment != other.hasComment) return false
        if (shareUrl != other.shareUrl) return false
        if (epustaka != other.epustaka) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from createdAt and folds in each later field as 31 * result + fieldHash, wrapping
        // on Int overflow; nulls, false and 0 all add 0, so an item with nothing set hashes to 0.
        var result = createdAt?.hashCode() ?: 0
        // Example: with only id set, this step gives id.hashCode(), and each of the 22 later steps
        // multiplies that by 31 and adds 0.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (collectionId?.hashCode() ?: 0)
        result = 31 * result + (mediaDuration?.hashCode() ?: 0)
        result = 31 * result + (mediaThumbnailUrl?.hashCode() ?: 0)
        // Calling hashCode on a nullable uses Kotlin's Any?.hashCode extension, which returns 0
        // for null, matching the elvis form used on the other lines.
        result = 31 * result + epustakaCollectionId.hashCode()
        result = 31 * result + epustakaId.hashCode()
        result = 31 * result + (mediaTitle?.hashCode() ?: 0)
        result = 31 * result + (mediaFileUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaDescription?.hashCode() ?: 0)
        result = 31 * result + mediaExtension.hashCode()
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (bookTitle?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (usingDrm?.hashCode() ?: 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + (related_media?.hashCode() ?: 0)
        result = 31 * result + (mediaCurrentProgressPlay?.hashCode() ?: 0)
        result = 31 * result + (mediaCurrentWindowPlay?.hashCode() ?: 0)
        result = 31 * result + (mediaMaxProgressPlay?.hashCode() ?: 0)
        result = 31 * result + (if (hasComment) 1 else 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (epustaka?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field in the order equals checks them, private ones included, with each related
     * item printed through this same method.
     */
    override fun toString(): String {
        return "MediaModel(createdAt=$createdAt, id=$id, collectionId=$collectionId, mediaDuration=$mediaDuration, mediaThumbnailUrl=$mediaThumbnailUrl, epustakaCollectionId=$epustakaCollectionId, epustakaId=$epustakaId, mediaTitle=$mediaTitle, mediaFileUrl=$mediaFileUrl, mediaDescription=$mediaDescription, mediaExtension=$mediaExtension, updatedAt=$updatedAt, authorName=$authorName, bookTitle=$bookTitle, categoryName=$categoryName, usingDrm=$usingDrm, progress=$progress, related_media=$related_media, mediaCurrentProgressPlay=$mediaCurrentProgressPlay, mediaCurrentWindowPlay=$mediaCurrentWindowPlay, mediaMaxProgressPlay=$mediaMaxProgressPlay, hasComment=$hasComment, shareUrl=$shareUrl, epustaka=$epustaka)"
    }
}
