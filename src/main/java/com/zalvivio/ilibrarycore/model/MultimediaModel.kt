/*
 * Models a response whose data key holds a list of media categories, each with an id, a name, a
 * count and its MediaModel items. The response and each Data are Serializable and compare by
 * value. The response's equality considers only the data declared here.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MultimediaModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    var data: List<Data>? = null

    /**
     * The public data property already has a JVM getter named getData, so this function is renamed
     * to getDataFun for Java callers, while Kotlin callers still call getData().
     */
    @JvmName("getDataFun")
    fun getData(): List<Data>? {
        return data
    }

    class Data : BaseModel, Serializable {

        @SerializedName("category_id")
        var categoryId: String? = null

        @SerializedName("category_name")
        var categoryName: String? = null

        @SerializedName("count")
        private var count: Int? = null

        @SerializedName("items")
        var items: List<MediaModel>? = null

        override fun getType() = -1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (categoryId != other.categoryId) return false
            if (categoryName != other.categoryName) return false
            if (count != other.count) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            // Each null field adds 0. A Data whose only set field is count = 3 hashes to ((0*31 +
            // 0)*31 + 3)*31 + 0 = 93.
            var result = categoryId?.hashCode() ?: 0
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (count?.hashCode() ?: 0)
            result = 31 * result + (items?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(categoryId=$categoryId, categoryName=$categoryName, count=$count, items=$items)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultimediaModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null data list hashes to 0 while an empty list hashes to 1, which matches equals,
        // since equals tells the two apart.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MultimediaModel(data=$data)"
    }
}
