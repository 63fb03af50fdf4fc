/*
 * Models a notification list as parsed by Gson. Each data entry has read state, title, message,
 * timestamps kept as strings, the referenced object's id and type, and an optional nested Sender.
 * Every field is nullable, so JSON keys that are absent simply stay null. At each level, equals
 * and hashCode cover all of that level's fields, so two notifications match only when every field,
 * including the whole Sender, is equal.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class NotificationModel : BaseJsonApi() {
    @SerializedName("data")
    var data: List<Data>? = null

    /**
     * This is renamed to getDataFun on the JVM because the public data property already generates
     * a getData getter with the same signature.
     */
    @JvmName("getDataFun")
    fun getData(): List<Data>? {
        return data
    }

    class Data : BaseModel {
        @SerializedName("created_at")
        private var createdAt: String? = null

        @SerializedName("id")
        var id: String? = null

        /**
         * isRead, like the other public fields, is mutable and feeds equals and hashCode. Changing it on
         * an instance held in a HashSet, or used as a HashMap key, leaves it filed under the old
         * hash, so take it out before changing it and put it back after.
         */
        @SerializedName("is_read")
        var isRead: Boolean? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("object_id")
        var objectId: String? = null

        @SerializedName("object_type")
        var objectType: String? = null

        @SerializedName("sender")
        var sender: Sender? = null

        @SerializedName("sender_type")
        var senderType: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("updated_at")
        var updatedAt: String? = null

        /**
         * Both getId and getTitle are renamed for Java because id and title are public properties
         * whose generated getters would otherwise clash.
         */
        @JvmName("getIdFun")
        fun getId(): String? = id

        @JvmName("getTitleFun")
        fun getTitle(): String? = title

        override fun getType() = -1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares all ten fields, and compares sender through Sender.equals. A changed isRead
            // or updatedAt therefore makes two otherwise identical notifications unequal.
            if (other !is Data) return false

            if (createdAt != other.createdAt) return false
            if (id != other.id) return false
            if (isRead != other.isRead) return false
            if (message != other.message) return false
            if (objectId != other.objectId) return false
            if (objectType != other.objectType) return false
            if (sender != other.sender) return false
            if (senderType != other.senderType) return false
            if (title != other.title) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same ten fields as equals, each folded in with a multiplier of 31 and
            // silent Int wrap-around. A null field contributes 0, so a Data with every field null
            // hashes to 0.
            var result = createdAt?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (isRead?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (objectId?.hashCode() ?: 0)
            result = 31 * result + (objectType?.hashCode() ?: 0)
            result = 31 * result + (sender?.hashCode() ?: 0)
            result = 31 * result + (senderType?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(createdAt=$createdAt, id=$id, isRead=$isRead, message=$message, objectId=$objectId, objectType=$objectType, sender=$sender, senderType=$senderType, title=$title, updatedAt=$updatedAt)"
        }

        /**
         * A nested sender keeps both an avatarUrl and a logoUrl, and both take part in equality.
         */
        class Sender {
            @SerializedName("avatar_url")
            var avatarUrl: String? = null

            @SerializedName("logo_url")
            var logoUrl: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("name")
            var name: String? = null

            /**
             * This is renamed to getIdFun on the JVM because it would otherwise clash with the
             * getter generated for the public id property.
             */
            @JvmName("getIdFun")
            fun getId(): String? = id

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Sender) return false

                if (avatarUrl != other.avatarUrl) return false
                if (id != other.id) return false
                if (name != other.name) return false
                if (logoUrl != other.logoUrl) return false

                return true
            }

            override fun hashCode(): Int {
                // Folds the fields in a different order from the one equals checks them in,
                // starting with logoUrl. This stays consistent because both methods use the same
                // four fields.
                var result = logoUrl?.hashCode() ?: 0
                result = 31 * result + (avatarUrl?.hashCode() ?: 0)
                result = 31 * result + (id?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Sender(logoUrl=$logoUrl, avatarUrl=$avatarUrl, id=$id, name=$name)"
            }

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NotificationModel(data=$data)"
    }
}
