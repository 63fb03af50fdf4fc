/*
 * Models one rating-and-review record read from JSON: the outer model holds a Data under "data".
 * That Data carries rating values, comment texts, flags, timestamps, a Sender and an ArrayList of
 * Reply, and each Reply carries its own Sender. Data and everything beneath it implement
 * Serializable, and reply is declared as ArrayList rather than List, so that whole tree can be
 * written by Java serialization. equals and hashCode cascade from the outer model through Data
 * into every Reply and Sender, so equality holds only when all nested values match. Every getType
 * in the file returns -1.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike DetailCommentModel, the outer model here is itself a BaseModel and so overrides getType.
 */
class DetailRatingAndReviewModel : BaseJsonApi(), BaseModel, Serializable {
    @SerializedName("data")
    var data: Data? = null
        private set

    override fun getType(): Int {
        return -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailRatingAndReviewModel) return false

        // Only data is compared, so the result follows Data.equals below, and two models whose
        // data are both null are equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null data counts as 0.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DetailRatingAndReviewModel(data=$data)"
    }

    class Data : BaseModel, Serializable {
        @SerializedName("created_at")
        var createdAt: String? = null
            private set

        @SerializedName("id")
        var id: String? = null
            private set

        @SerializedName("rating_comment")
        var ratingComment: String? = null
            private set

        /**
         * This is nullable here, so an absent rating_level stays null. Reply declares the same key
         * as an Int defaulting to 0, where a missing key and an explicit 0 cannot be told apart.
         */
        @SerializedName("rating_level")
        var ratingLevel: Int? = null
            private set

        @SerializedName("comment")
        private var comment: String? = null

        @SerializedName("average_rating")
        private var averageRating: Int? = null

        @SerializedName("rating")
        private var rating: Int? = null

        /**
         * Declared as ArrayList, which is Serializable; other code can read the list but cannot
         * assign a new one. equals compares it element by element, in order, using Reply.equals.
         */
        @SerializedName("reply")
        var reply: ArrayList<Reply>? = null
            private set

        /**
         * This is non-null with a false default. Gson builds these classes through their
         * no-argument constructors, so the initializer runs and an absent has_report key leaves
         * the value false.
         */
        @SerializedName("has_report")
        var hasReport = false
            private set

        @SerializedName("has_deleted")
        private var hasDeleted = false

        @SerializedName("sender")
        var sender: Sender? = null
            private set

        @SerializedName("updated_at")
        private var updatedAt: String? = null

        override fun getType(): Int {
            return -1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Data here is the nested DetailRatingAndReviewModel.Data, not the top-level Data
            // model in the same package.
            if (other !is Data) return false

            if (createdAt != other.createdAt) return false
            if (id != other.id) return false
            if (ratingComment != other.ratingComment) return false
            if (ratingLevel != other.ratingLevel) return false
            if (comment != other.comment) return false
            if (averageRating != other.averageRating) return false
            if (rating != other.rating) return false
            if (reply != other.reply) return false
            if (hasReport != other.hasReport) return false
            if (hasDeleted != other.hasDeleted) return false
            if (sender != other.sender) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        override fun hashCode(): Int {
            // Every field here counts as 0 when null, as it does in each Reply.hashCode.
            var result = createdAt?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (ratingComment?.hashCode() ?: 0)
            // ratingLevel hashes to its own Int value, so a level of 4 adds 4 at this step before
            // the later steps multiply by 31.
            result = 31 * result + (ratingLevel?.hashCode() ?: 0)
            result = 31 * result + (comment?.hashCode() ?: 0)
            result = 31 * result + (averageRating?.hashCode() ?: 0)
            result = 31 * result + (rating?.hashCode() ?: 0)
            // An ArrayList hash combines its elements' Reply.hashCode values in order, so
            // reordering the replies changes the result.
            result = 31 * result + (reply?.hashCode() ?: 0)
            // booleans hash as 1 or 0
            result = 31 * result + (if (hasReport) 1 else 0)
            result = 31 * result + (if (hasDeleted) 1 else 0)
            result = 31 * result + (sender?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(createdAt=$createdAt, id=$id, ratingComment=$ratingComment, ratingLevel=$ratingLevel, comment=$comment, averageRating=$averageRating, rating=$rating, reply=$reply, hasReport=$hasReport, hasDeleted=$hasDeleted, sender=$sender, updatedAt=$updatedAt)"
        }

        /**
         * Reply lives inside Data and uses the sibling Data.Sender type, so a review and its
         * replies carry the same Sender class and compare senders the same way.
         */
        class Reply : BaseModel, Serializable {
            @SerializedName("created_at")
            var createdAt: String? = null
                private set

            @SerializedName("id")
            var id: String? = null
                private set

            @SerializedName("rating_comment")
            var ratingComment: String? = null
                private set

            @SerializedName("comment")
            private var comment: String? = null

            @SerializedName("has_report")
            var hasReport = false
                private set

            @SerializedName("has_deleted")
            private var hasDeleted = false

            /**
             * This field is private with no getter, like comment, hasDeleted and updatedAt, so
             * these values reach other code only through equals, hashCode and toString.
             */
            @SerializedName("rating_level")
            private var ratingLevel = 0

            @SerializedName("sender")
            var sender: Sender? = null
                private set

            @SerializedName("updated_at")
            private var updatedAt: String? = null

            override fun getType(): Int {
                return -1
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Reply) return false

                if (createdAt != other.createdAt) return false
                if (id != other.id) return false
                if (ratingComment != other.ratingComment) return false
                if (comment != other.comment) return false
                if (hasReport != other.hasReport) return false
                if (hasDeleted != other.hasDeleted) return false
                if (ratingLevel != other.ratingLevel) return false
                if (sender != other.sender) return false
                if (updatedAt != other.updatedAt) return false

                return true
            }

            override fun hashCode(): Int {
                // A null field counts as 0. Only ratingLevel and the two flags can never be null.
                var result = createdAt?.hashCode() ?: 0
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (ratingComment?.hashCode() ?: 0)
                result = 31 * result + (comment?.hashCode() ?: 0)
                // booleans hash as 1 or 0
                result = 31 * result + (if (hasReport) 1 else 0)
                result = 31 * result + (if (hasDeleted) 1 else 0)
                // Int.hashCode returns the value itself, so a rating level of 3 adds 3 at this
                // step.
                result = 31 * result + ratingLevel.hashCode()
                result = 31 * result + (sender?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Reply(createdAt=$createdAt, id=$id, ratingComment=$ratingComment, comment=$comment, hasReport=$hasReport, hasDeleted=$hasDeleted, ratingLevel=$ratingLevel, sender=$sender, updatedAt=$updatedAt)"
            }
        }

        /**
         * Sender lets other code read avatarUrl, id and name, while only Gson's reflection writes
         * them.
         */
        class Sender : BaseModel, Serializable {
            @SerializedName("avatar_url")
            var avatarUrl: String? = null
                private set

            @SerializedName("id")
            var id: String? = null
                private set

            @SerializedName("name")
            var name: String? = null
                private set

            override fun getType(): Int {
                return -1
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Two senders are equal only when avatar URL, id and name all match, with a null
                // matching only a null.
                if (other !is Sender) return false

                if (avatarUrl != other.avatarUrl) return false
                if (id != other.id) return false
                if (name != other.name) return false

                return true
            }

            override fun hashCode(): Int {
                // avatarUrl, id and name may be null and count as 0.
                var result = avatarUrl?.hashCode() ?: 0
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Sender(avatarUrl=$avatarUrl, id=$id, name=$name)"
            }
        }
    }
}
