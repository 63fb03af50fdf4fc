/*
 * Maps the response to adding a comment in a JSON:API-like shape: a Data resource with id, type
 * and an Attributes block, plus a Links block with a self reference. Every field is a private
 * nullable var that Gson sets by reflection from the @SerializedName keys. None of these classes
 * exposes those fields, so outside code sees them only through equals, hashCode and toString. Each
 * class compares and hashes all of its fields, and the outer class delegates to Data and Links, so
 * two responses are equal only when every nested value matches.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class AddCommentModel : BaseJsonApi() {
    /**
     * Stays null when the response has no "data" key; equals and hashCode then treat that null as
     * a value of its own.
     */
    @SerializedName("data")
    private var data: Data? = null

    @SerializedName("links")
    private var links: Links? = null

    class Data {
        @SerializedName("attributes")
        private var attributes: Attributes? = null

        @SerializedName("id")
        private var id: String? = null

        @SerializedName("type")
        private var type: String? = null

        class Attributes {
            @SerializedName("comment")
            private var comment: String? = null

            @SerializedName("created_at")
            private var createdAt: String? = null

            /**
             * Typed Any? so Gson builds the value in its natural form from the JSON, for example a
             * string, a Double, or a map for an object, and equality then follows that form's own
             * equals.
             */
            @SerializedName("deleted_at")
            private var deletedAt: Any? = null

            /**
             * The elements are untyped as well, so each one is built in whatever form the JSON
             * gives it.
             */
            @SerializedName("flag_info")
            private var flagInfo: List<Any>? = null

            @SerializedName("object_id")
            private var objectId: String? = null

            @SerializedName("object_type")
            private var objectType: String? = null

            @SerializedName("parent_id")
            private var parentId: String? = null

            @SerializedName("sender_id")
            private var senderId: String? = null

            @SerializedName("updated_at")
            private var updatedAt: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attributes) return false

                if (comment != other.comment) return false
                if (createdAt != other.createdAt) return false
                if (deletedAt != other.deletedAt) return false
                if (flagInfo != other.flagInfo) return false
                if (objectId != other.objectId) return false
                if (objectType != other.objectType) return false
                if (parentId != other.parentId) return false
                if (senderId != other.senderId) return false
                if (updatedAt != other.updatedAt) return false

                return true
            }

            override fun hashCode(): Int {
                // Each null field contributes 0, so an Attributes with every field null hashes to
                // 0; because each step multiplies by 31, field position matters, and swapping two
                // values generally changes the result.
                var result = comment?.hashCode() ?: 0
                result = 31 * result + (createdAt?.hashCode() ?: 0)
                result = 31 * result + (deletedAt?.hashCode() ?: 0)
                result = 31 * result + (flagInfo?.hashCode() ?: 0)
                result = 31 * result + (objectId?.hashCode() ?: 0)
                result = 31 * result + (objectType?.hashCode() ?: 0)
                result = 31 * result + (parentId?.hashCode() ?: 0)
                result = 31 * result + (senderId?.hashCode() ?: 0)
                result = 31 * result + (updatedAt?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Attributes(comment=$comment, createdAt=$createdAt, deletedAt=$deletedAt, flagInfo=$flagInfo, objectId=$objectId, objectType=$objectType, parentId=$parentId, senderId=$senderId, updatedAt=$updatedAt)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (attributes != other.attributes) return false
            if (id != other.id) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the nested Attributes hash, or 0 when it is null, and then folds in id
            // and type with the same 31 steps.
            var result = attributes?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(attributes=$attributes, id=$id, type=$type)"
        }
    }

    class Links {
        @SerializedName("self")
        private var self: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Links) return false

            if (self != other.self) return false

            return true
        }

        override fun hashCode(): Int {
            // A null self link hashes to 0.
            return self?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Links(self=$self)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddCommentModel) return false

        if (data != other.data) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        // With data and links both null the result is 31*0+0 = 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddCommentModel(data=$data, links=$links)"
    }

}
