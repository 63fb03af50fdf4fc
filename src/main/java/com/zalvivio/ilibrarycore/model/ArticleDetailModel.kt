/*
 * Holds a news-article detail response: a nullable Data object with category, author, content,
 * thumbnail, share URL and an embedded epustaka record, all filled by Gson from the
 * @SerializedName keys. Fields keep their declared defaults when a key is missing, so most strings
 * come back empty rather than null. equals, hashCode and toString cover every Data field,
 * including private ones that nothing else here reads, so two articles that differ only in id or
 * updatedAt are unequal.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class ArticleDetailModel : BaseJsonApi() {
    /**
     * Public and mutable, so callers may replace it after parsing; it is null when the response
     * has no "data" key.
     */
    @SerializedName("data")
    var data: Data? = null
    /**
     * The property's own getter already has the JVM name getData, so this function is renamed to
     * getDataFun to avoid a clash; Kotlin callers that write getData() reach this function.
     */
    @JvmName("getDataFun")
    fun getData(): Data? {
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleDetailModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a model with no data
        // hashes to 0.
        return data.hashCode()
    }

    override fun toString(): String {
        return "ArticleDetailModel(data=$data)"
    }

    class Data {
        @SerializedName("category_id")
        private val categoryId: String = ""

        @SerializedName("category_name")
        private val categoryName: String = ""

        @SerializedName("created_at")
        val createdAt: String = ""

        @SerializedName("created_by")
        private val createdBy: String = ""

        /**
         * Nullable and typed from EpustakaModel, so its equality and hash come from that class.
         */
        @SerializedName("epustaka")
        val epustaka: EpustakaModel.Data? = null

        @SerializedName("epustaka_collection_id")
        val epustakaCollectionId: String = ""

        @SerializedName("id")
        private val id: String = ""

        @SerializedName("news_author")
        val newsAuthor: String = ""

        @SerializedName("news_content")
        val newsContent: String = ""

        /**
         * Typed Any, so Gson builds whatever form the JSON value takes, such as a string or a map.
         */
        @SerializedName("news_source")
        private val newsSource: Any = Any()

        @SerializedName("news_source_link")
        private val newsSourceLink: Any = Any()

        @SerializedName("news_thumbnail_url")
        val newsThumbnailUrl: String = ""

        @SerializedName("news_title")
        val newsTitle: String = ""

        @SerializedName("updated_at")
        private val updatedAt: String = ""

        @SerializedName("share_url")
        val shareUrl: String = ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (categoryId != other.categoryId) return false
            if (categoryName != other.categoryName) return false
            if (createdAt != other.createdAt) return false
            if (createdBy != other.createdBy) return false
            if (id != other.id) return false
            if (newsAuthor != other.newsAuthor) return false
            if (newsContent != other.newsContent) return false
            if (newsSource != other.newsSource) return false
            if (newsSourceLink != other.newsSourceLink) return false
            if (newsThumbnailUrl != other.newsThumbnailUrl) return false
            if (newsTitle != other.newsTitle) return false
            if (updatedAt != other.updatedAt) return false
            if (shareUrl != other.shareUrl) return false
            if (epustakaCollectionId != other.epustakaCollectionId) return false
            if (epustaka != other.epustaka) return false

            return true
        }

        override fun hashCode(): Int {
            var result = categoryId.hashCode()
            result = 31 * result + categoryName.hashCode()
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + createdBy.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + newsAuthor.hashCode()
            result = 31 * result + newsContent.hashCode()
            result = 31 * result + newsSource.hashCode()
            result = 31 * result + newsSourceLink.hashCode()
            result = 31 * result + newsThumbnailUrl.hashCode()
            result = 31 * result + newsTitle.hashCode()
            result = 31 * result + updatedAt.hashCode()
            result = 31 * result + shareUrl.hashCode()
            result = 31 * result + epustakaCollectionId.hashCode()
            // As in the outer hashCode, a null epustaka contributes 0 here.
            result = 31 * result + epustaka.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(categoryId=$categoryId, categoryName=$categoryName, createdAt=$createdAt, createdBy=$createdBy, id=$id, newsAuthor=$newsAuthor, newsContent=$newsContent, newsSource=$newsSource, newsSourceLink=$newsSourceLink, newsThumbnailUrl=$newsThumbnailUrl, newsTitle=$newsTitle, updatedAt=$updatedAt, shareUrl=$shareUrl, epustakaCollectionId=$epustakaCollectionId, epustaka=$epustaka)"
        }
    }
}
