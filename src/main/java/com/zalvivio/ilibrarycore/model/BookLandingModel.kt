/*
 * Parses groups of books by category. Each Data holds a category id and name, a count and a list
 * of BookModel items. Equality and hashing cascade from the outer list through each Data into
 * BookModel's own equals and hashCode. The outer model reports type 0 and each group reports -1.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BookLandingModel : BaseJsonApi(), Serializable,BaseModel {

    @SerializedName("data")
    lateinit var data: List<Data>
        private set

    override fun getType(): Int {
        return 0
    }

    /**
     * Unlike the outer class, this type does not implement Serializable.
     */
    class Data : BaseModel {

        override fun getType(): Int {
            return -1
        }

        @SerializedName("category_id")
        lateinit var category_id: String
            private set

        @SerializedName("category_name")
        lateinit var category_name: String
            private set

        /**
         * Private, and 0 when the key is absent. The code never checks it against the size of
         * items.
         */
        @SerializedName("count")
        private var count: Int = 0

        @SerializedName("items")
        lateinit var items: List<BookModel>
            private set

        override fun toString(): String {
            return "Data(category_id=$category_id, category_name=$category_name, count=$count, items=$items)"
        }

        /**
         * Reads every lateinit field, so it throws if the JSON lacked category_id, category_name
         * or items. It folds as 31 * result + field hash, the same way as the other models.
         */
        override fun hashCode(): Int {
            var result = category_id.hashCode()
            result = 31 * result + category_name.hashCode()
            result = 31 * result + count.hashCode()
            result = 31 * result + items.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (category_id != other.category_id) return false
            if (category_name != other.category_name) return false
            if (count != other.count) return false
            if (items != other.items) return false

            return true
        }
    }

    override fun toString(): String {
        return "BookLandingModel(data=$data)"
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookLandingModel) return false

        if (data != other.data) return false

        return true
    }
}
