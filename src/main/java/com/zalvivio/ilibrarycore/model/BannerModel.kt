/*
 * Parses a list of banner entries from the JSON data key, using Gson field names. Data is a data
 * class but supplies its own equals and hashCode over all ten fields, while its toString is still
 * generated. The outer model compares and hashes by the list, and a missing list gives hash 0.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class BannerModel : BaseJsonApi() {

    /**
     * Stays null when the response lacks the key, so callers must handle null before iterating.
     */
    @SerializedName("data")
    var data: List<Data>? = null
        private set

    data class Data(
        @SerializedName("active")
        private var active: Boolean? = null,

        @SerializedName("created_at")
        private var createdAt: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("id")
        private var id: String? = null,

        @SerializedName("image_url")
        var imageUrl: String? = null,

        @SerializedName("link")
        var link: String? = null,

        @SerializedName("link_type")
        var linkType: Int? = null,

        @SerializedName("school_id")
        private var schoolId: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("updated_at")
        private var updatedAt: String? = null
    ) {
        /**
         * Compares every field, the private ones included. Two banners that differ only in an
         * internal value such as createdAt are therefore unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (active != other.active) return false
            if (createdAt != other.createdAt) return false
            if (description != other.description) return false
            if (id != other.id) return false
            if (imageUrl != other.imageUrl) return false
            if (link != other.link) return false
            if (linkType != other.linkType) return false
            if (schoolId != other.schoolId) return false
            if (title != other.title) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        /**
         * Null fields contribute 0, so a banner with every field null hashes to 0. Otherwise each
         * step is 31 * result + field hash, over the same fields that equals checks.
         */
        override fun hashCode(): Int {
            var result = active?.hashCode() ?: 0
            result = 31 * result + (createdAt?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (linkType?.hashCode() ?: 0)
            result = 31 * result + (schoolId?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BannerModel(data=$data)"
    }
}
