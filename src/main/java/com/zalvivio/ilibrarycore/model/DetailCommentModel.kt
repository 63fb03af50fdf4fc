/*
 * Wraps one comment detail read from JSON: the outer model holds a single Data under "data". That
 * Data holds the comment text, timestamps, a report flag, an id, a list of replies and a Sender.
 * Equality and hashing cascade from the outer model into Data and then into Sender and each reply
 * element, so two responses are equal only when every nested value matches. Data and Sender keep
 * their fields private, which leaves reply as the only value inside Data that other code can read.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class DetailCommentModel : BaseJsonApi() {
    @SerializedName("data")
    var data: Data? = null
        private set

    /**
     * Inside this file, Data names this nested class rather than
     * com.zalvivio.ilibrarycore.model.Data, so the `is Data` check below accepts only comment
     * details.
     */
    class Data : BaseModel {
        @SerializedName("comment")
        private var comment: String? = null

        @SerializedName("created_at")
        private var createdAt: String? = null

        /**
         * This is a nullable Boolean, so a missing has_report key stays null, and equals treats
         * null, false and true as three different values.
         */
        @SerializedName("has_report")
        private var hasReport: Boolean? = null

        @SerializedName("id")
        private var id: String? = null

        /**
         * Other code may read the list but not replace it. The List equality that equals relies on
         * compares the size and each element in order.
         */
        @SerializedName("reply")
        var reply: List<Comment>? = null
            private set

        @SerializedName("sender")
        private var sender: Sender? = null

        @SerializedName("updated_at")
        private var updatedAt: String? = null

        override fun getType(): Int {
            return -1
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (comment != other.comment) return false
            if (createdAt != other.createdAt) return false
            if (hasReport != other.hasReport) return false
            if (id != other.id) return false
            if (reply != other.reply) return false
            if (sender != other.sender) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = comment?.hashCode() ?: 0
            result = 31 * result + (createdAt?.hashCode() ?: 0)
            // hasReport hashes to 0 when null and to Boolean.hashCode otherwise, 1231 for true and
            // 1237 for false, so all three states hash apart.
            result = 31 * result + (hasReport?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (reply?.hashCode() ?: 0)
            result = 31 * result + (sender?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(comment=$comment, createdAt=$createdAt, hasReport=$hasReport, id=$id, reply=$reply, sender=$sender, updatedAt=$updatedAt)"
        }

        /**
         * Sender does not implement BaseModel, so unlike Data it has no getType. Its three fields
         * are private and reach other code only through equals, hashCode and toString.
         */
        class Sender {
            @SerializedName("avatar_url")
            private var avatarUrl: String? = null

            @SerializedName("id")
            private var id: String? = null

            @SerializedName("name")
            private var name: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Sender) return false

                if (avatarUrl != other.avatarUrl) return false
                if (id != other.id) return false
                if (name != other.name) return false

                return true
            }

            override fun hashCode(): Int {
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

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailCommentModel) return false

        // Only data takes part, and a null data equals only another null data.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DetailCommentModel(data=$data)"
    }
}
