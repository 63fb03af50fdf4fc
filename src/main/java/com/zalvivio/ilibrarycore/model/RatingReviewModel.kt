/*
 * Holds a Gson-mapped response whose data key is a list of rating entries, each entry carrying a
 * nested sender object. Gson fills the fields by reflection, so the lateinit properties with
 * private setters are written during parsing and are read-only to outside code. Each class
 * overrides toString, equals and hashCode over its own fields, and equality nests: two models are
 * equal when their lists match element by element, which compares each Data and then each Sender.
 * All three classes return -1 from getType.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RatingReviewModel : BaseJsonApi(), BaseModel, Serializable {
    /**
     * Must arrive present and non-null in the JSON, because toString, equals and hashCode read it,
     * and an unset lateinit makes them throw UninitializedPropertyAccessException.
     */
    @SerializedName("data")
    lateinit var data: List<Data>
        private set

    class Data : BaseModel, Serializable {
        @SerializedName("created_at")
        lateinit var createdAt: String
            private set

        /**
         * hasReport, comment, rating, reply and updatedAt are private with no accessor, so within
         * this class they are read only by toString, equals and hashCode.
         */
        @SerializedName("has_report")
        private var hasReport = false

        @SerializedName("id")
        lateinit var id: String
            private set

        @SerializedName("rating_comment")
        lateinit var ratingComment: String
            private set

        @SerializedName("comment")
        private lateinit var comment: String

        /**
         * Nullable, so a missing or null rating key leaves it null, and hashCode then adds 0 for
         * it.
         */
        @SerializedName("rating")
        private var rating: Int? = null

        @SerializedName("rating_level")
        var ratingLevel = 0
            private set

        /**
         * Elements are untyped, so Gson builds them as its generic maps, lists, strings, numbers
         * or booleans. Equality compares the lists element by element.
         */
        @SerializedName("reply")
        private var reply: List<Any>? = null

        @SerializedName("reply_count")
        var replyCount = 0
            private set

        @SerializedName("sender")
        lateinit var sender: Sender
            private set

        @SerializedName("updated_at")
        private lateinit var updatedAt: String

        class Sender : BaseModel, Serializable {
            @SerializedName("avatar_url")
            lateinit var avatarUrl: String
                private set

            @SerializedName("id")
            lateinit var id: String
                private set

            @SerializedName("name")
            lateinit var name: String
                private set

            override fun toString(): String {
                return """Sender(avatarUrl=$avatarUrl, id=$id, name=$name)"""
            }

            override fun getType(): Int {
                return -1
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Sender) return false

                if (avatarUrl != other.avatarUrl) return false
                if (id != other.id) return false
                if (name != other.name) return false

                return true
            }

            /**
             * Folds the fields with the usual 31 multiplier, in the same order that equals checks
             * them. For example, avatarUrl "a", id "b" and name "c" give 97, then 31*97+98 = 3105,
             * then 31*3105+99 = 96354.
             */
            override fun hashCode(): Int {
                var result = avatarUrl.hashCode()
                result = 31 * result + id.hashCode()
                result = 31 * result + name.hashCode()
                return result
            }
        }

        override fun toString(): String {
            return """Data(createdAt=$createdAt, hasReport=$hasReport, id=$id, ratingComment=$ratingComment, comment=$comment, rating=$rating, ratingLevel=$ratingLevel, reply=$reply, replyCount=$replyCount, sender=$sender, updatedAt=$updatedAt)"""
        }

        override fun getType(): Int {
            return -1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (createdAt != other.createdAt) return false
            if (hasReport != other.hasReport) return false
            if (id != other.id) return false
            if (ratingComment != other.ratingComment) return false
            if (comment != other.comment) return false
            if (rating != other.rating) return false
            if (ratingLevel != other.ratingLevel) return false
            if (reply != other.reply) return false
            if (replyCount != other.replyCount) return false
            if (sender != other.sender) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = createdAt.hashCode()
            // A boolean adds 1 or 0, and an Int field adds its own value as its hash.
            result = 31 * result + (if (hasReport) 1 else 0)
            result = 31 * result + id.hashCode()
            result = 31 * result + ratingComment.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + (rating?.hashCode() ?: 0)
            result = 31 * result + ratingLevel.hashCode()
            result = 31 * result + (reply?.hashCode() ?: 0)
            result = 31 * result + replyCount.hashCode()
            result = 31 * result + sender.hashCode()
            result = 31 * result + updatedAt.hashCode()
            return result
        }
    }

    override fun toString(): String {
        return """RatingReviewModel(data=$data)"""
    }

    override fun getType(): Int {
        return -1
    }

    /**
     * Relies on List equality, so the order of the entries matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingReviewModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
