/*
 * Maps a timeline response: a list of feed entries, each with an optional book, post, review,
 * media, sender and recommendation targets, plus counters and flags. Gson fills the fields by
 * reflection, so the private setters only stop other Kotlin code from replacing parsed values;
 * hasLike and totalLike stay writable. getType turns the feed_type string into an int code. equals
 * and hashCode cover every field of an entry and delegate to the nested models' own methods.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TimelineModel : BaseJsonApi() {
    @SerializedName("data")
    var data: List<Data>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's nullable hashCode extension.
        return data.hashCode()
    }

    override fun toString(): String {
        return "TimelineModel(data=$data)"
    }

    /**
     * Implementing Serializable lets an entry go through Java serialization. That works only if
     * every non-null field value, such as book, post, sender or multimedia, is itself
     * serializable; otherwise writing the entry throws NotSerializableException.
     */
    class Data : BaseModel, Serializable {
        @SerializedName("book")
        var book: BookModel? = null
            private set

        @SerializedName("created_at")
        var createdAt: String? = null
            private set

        @SerializedName("feed_type")
        var feedType: String? = null
            private set

        /**
         * Boxed and nullable, so a missing key stays null rather than false, and equals treats
         * null and false as different.
         */
        @SerializedName("has_comment")
        var hasComment: Boolean? = null
            private set

        /**
         * Writable from outside, along with totalLike. Both enter equals and hashCode, so changing
         * them after the entry is in a hash-based set or map changes its hash.
         */
        @SerializedName("has_like")
        var hasLike: Boolean? = null

        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("message")
        var message: String? = null
            private set

        @SerializedName("post")
        var post: PostModel? = null
            private set

        @SerializedName("sender")
        var sender: ProfileModel.Data? = null
            private set

        @SerializedName("sender_type")
        var senderType: String? = null
            private set

        @SerializedName("share_link")
        var shareLink: String? = null
            private set

        @SerializedName("total_comment")
        var totalComment: Int? = null
            private set

        @SerializedName("total_like")
        var totalLike: Int? = null

        /**
         * objectType and updatedAt have no accessor; only equals, hashCode and toString read them.
         */
        @SerializedName("object_type")
        private var objectType: String? = null

        @SerializedName("updated_at")
        private var updatedAt: String? = null

        @SerializedName("multimedia")
        var multimedia: MediaModel? = null
            private set

        @SerializedName("recommendation_target")
        var recommendationTarget: List<ProfileModel.Data>? = null
            private set

        @SerializedName("review")
        var review: ReviewRatingModel? = null
            private set

        /**
         * Matches feedType exactly and case-sensitively against ten strings, giving codes 1 to 10
         * in the order listed. One of the strings is lowercase and must arrive in that form. A
         * null or unknown value gives 0, so "VISUAL_POST" gives 2 while "visual_post" or null
         * gives 0.
         */
        override fun getType(): Int {
            return when (feedType) {
                "BOOK_RECOMMENDATION" -> 1
                "VISUAL_POST" -> 2
                "BOOK_REVIEW" -> 3
                "VIDEO_CONTENT" -> 4
                "AUDIO_CONTENT" -> 5
                "mengabarkan" -> 6
                "ADD_BOOK" -> 7
                "VIDEO_RECOMMENDATION" -> 8
                "AUDIO_RECOMMENDATION" -> 9
                "BOOK_BORROW" -> 10
                else -> 0
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            // Nested models compare with their own equals, so two entries are equal only as far as
            // BookModel, PostModel and the other types define equality.
            if (book != other.book) return false
            if (createdAt != other.createdAt) return false
            if (feedType != other.feedType) return false
            if (hasComment != other.hasComment) return false
            if (hasLike != other.hasLike) return false
            if (id != other.id) return false
            if (message != other.message) return false
            if (objectType != other.objectType) return false
            if (post != other.post) return false
            if (recommendationTarget != other.recommendationTarget) return false
            if (review != other.review) return false
            if (senderType != other.senderType) return false
            if (sender != other.sender) return false
            if (shareLink != other.shareLink) return false
            if (totalComment != other.totalComment) return false
            if (totalLike != other.totalLike) return false
            if (updatedAt != other.updatedAt) return false
            if (multimedia != other.multimedia) return false

            return true
        }

        override fun hashCode(): Int {
            // Nulls add 0 at their step, while a Boolean false adds 1237 and true adds 1231. So
            // hasComment null and hasComment false also hash differently.
            var result = book?.hashCode() ?: 0
            result = 31 * result + (createdAt?.hashCode() ?: 0)
            result = 31 * result + (feedType?.hashCode() ?: 0)
            result = 31 * result + (hasComment?.hashCode() ?: 0)
            result = 31 * result + (hasLike?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (objectType?.hashCode() ?: 0)
            result = 31 * result + (post?.hashCode() ?: 0)
            result = 31 * result + (recommendationTarget?.hashCode() ?: 0)
            result = 31 * result + (review?.hashCode() ?: 0)
            result = 31 * result + (senderType?.hashCode() ?: 0)
            result = 31 * result + (sender?.hashCode() ?: 0)
            result = 31 * result + (shareLink?.hashCode() ?: 0)
            result = 31 * result + (totalComment?.hashCode() ?: 0)
            result = 31 * result + (totalLike?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            result = 31 * result + (multimedia?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(book=$book, createdAt=$createdAt, feedType=$feedType, hasComment=$hasComment, hasLike=$hasLike, id=$id, message=$message, objectType=$objectType, post=$post, recommendationTarget=$recommendationTarget, review=$review, senderType=$senderType, sender=$sender, shareLink=$shareLink, totalComment=$totalComment, totalLike=$totalLike, updatedAt=$updatedAt, multimedia=$multimedia)"
        }

        companion object
    }
}
