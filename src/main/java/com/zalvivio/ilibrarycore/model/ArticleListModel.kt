/*
 * Holds a Gson-parsed list of article entries, each a Data object whose JSON keys are mapped by
 * @SerializedName. The outer model and each entry report the fixed type -1 through getType. Both
 * define value equality: the outer equals and hashCode delegate to the list, which calls
 * Data.equals and Data.hashCode on each element. Every lateinit field must have been filled by
 * deserialization before equals, hashCode or toString run, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArticleListModel : BaseJsonApi(), BaseModel, Serializable {

    /**
     * Only Gson sets this, through reflection, and the private setter keeps callers from replacing
     * it. Reading it before it is set throws.
     */
    @SerializedName("data")
    lateinit var data: List<Data>
        private set

    override fun getType(): Int {
        return -1
    }

    /**
     * One article entry. Six fields are public read-only strings that default to empty. The other
     * eight are private lateinit and are used only in toString, equals and hashCode.
     */
    class Data : BaseModel, Serializable {

        override fun getType(): Int {
            return -1
        }

        @SerializedName("category_id")
        private lateinit var categoryId: String

        @SerializedName("category_name")
        private lateinit var categoryName: String

        /**
         * Starts as the empty string, so unlike the lateinit fields, reading it never throws
         * UninitializedPropertyAccessException when the JSON omits the key.
         */
        @SerializedName("collection_id")
        var collectionId: String = ""
            private set

        @SerializedName("epustaka_collection_id")
        private lateinit var epustakaCollectionId: String

        @SerializedName("epustaka_id")
        var epustakaId: String = ""
            private set

        @SerializedName("created_at")
        private lateinit var createdAt: String

        @SerializedName("created_by")
        private lateinit var createdBy: String

        @SerializedName("id")
        var id: String = ""
            private set

        @SerializedName("news_author")
        var newsAuthor: String = ""
            private set

        @SerializedName("news_source")
        private lateinit var newsSource: String

        @SerializedName("news_source_link")
        private lateinit var newsSourceLink: String

        @SerializedName("news_thumbnail_url")
        var newsThumbnailUrl: String = ""
            private set

        @SerializedName("news_title")
        var newsTitle: String = ""
            private set

        @SerializedName("updated_at")
        private lateinit var updatedAt: String
        override fun toString(): String {
            return "Data(categoryId=$categoryId, categoryName=$categoryName, collectionId=$collectionId, epustakaCollectionId=$epustakaCollectionId, epustakaId=$epustakaId, createdAt=$createdAt, createdBy=$createdBy, id=$id, newsAuthor=$newsAuthor, newsSource=$newsSource, newsSourceLink=$newsSourceLink, newsThumbnailUrl=$newsThumbnailUrl, newsTitle=$newsTitle, updatedAt=$updatedAt)"
        }

        /**
         * Folds the same 14 fields that equals compares, in the same order, as result = 31 *
         * result + field hash, so equal entries hash alike. For example, field hashes 2 then 3
         * give 31 * 2 + 3 = 65. Int overflow wraps silently and only spreads the value.
         */
        override fun hashCode(): Int {
            var result = categoryId.hashCode()
            result = 31 * result + categoryName.hashCode()
            result = 31 * result + collectionId.hashCode()
            result = 31 * result + epustakaCollectionId.hashCode()
            result = 31 * result + epustakaId.hashCode()
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + createdBy.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + newsAuthor.hashCode()
            result = 31 * result + newsSource.hashCode()
            result = 31 * result + newsSourceLink.hashCode()
            result = 31 * result + newsThumbnailUrl.hashCode()
            result = 31 * result + newsTitle.hashCode()
            result = 31 * result + updatedAt.hashCode()
            return result
        }

        /**
         * Compares field by field and returns false at the first mismatch. It reads the other
         * entry's private fields, which Kotlin allows within the same class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (categoryId != other.categoryId) return false
            if (categoryName != other.categoryName) return false
            if (collectionId != other.collectionId) return false
            if (epustakaCollectionId != other.epustakaCollectionId) return false
            if (epustakaId != other.epustakaId) return false
            if (createdAt != other.createdAt) return false
            if (createdBy != other.createdBy) return false
            if (id != other.id) return false
            if (newsAuthor != other.newsAuthor) return false
            if (newsSource != other.newsSource) return false
            if (newsSourceLink != other.newsSourceLink) return false
            if (newsThumbnailUrl != other.newsThumbnailUrl) return false
            if (newsTitle != other.newsTitle) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

    }

    override fun toString(): String {
        return "ArticleListModel(data=$data)"
    }

    /**
     * Delegates to the list, whose hash combines each Data.hashCode in order, so it agrees with
     * equals below.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleListModel) return false

        if (data != other.data) return false

        return true
    }
}
