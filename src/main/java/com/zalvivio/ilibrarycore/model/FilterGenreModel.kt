/*
 * Holds the "data" list of category entries, each with an id, a category name and a select flag.
 * Here the list is a private-set property rather than a constructor value, so it gets its value
 * during deserialization. The model's equality and hash follow the list, and each entry's follow
 * all three of its fields.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class FilterGenreModel: BaseJsonApi(), Serializable {

    @SerializedName("data")
    var data: ArrayList<Data>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterGenreModel) return false

        if (data != other.data) return false

        return true
    }

    /**
     * A null list contributes 0, while an empty list hashes to 1.
     */
    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FilterGenreModel(data=$data)"
    }


    /**
     * select has no SerializedName, so under Gson's default naming it is read under its own field
     * name. It is a var and can change after construction, while id and categoryName stay fixed.
     */
    class Data(
        @SerializedName("id")
        val id: String?,
        @SerializedName("category_name")
        val categoryName: String?,
        var select: Boolean
    ): BaseModel, Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (id != other.id) return false
            if (categoryName != other.categoryName) return false
            if (select != other.select) return false

            return true
        }

        override fun getType(): Int {
            return -1
        }

        /**
         * Example: a null id, a null categoryName and select true give (0 * 31 + 0) * 31 + 1 = 1.
         * Because select is hashed, changing it changes the entry's hash.
         */
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (if (select) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Data(id=$id, categoryName=$categoryName, select=$select)"
        }


    }
}
