/*
 * Wraps a nullable list of selectable name entries read from the "data" key. The model's equality
 * and hash come from that list, so two models are equal when their lists hold equal entries in the
 * same order.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class FilterAuthorBookModel(
        @SerializedName("data")
        val data: ArrayList<Data>?
): BaseJsonApi(), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterAuthorBookModel) return false

        if (data != other.data) return false

        return true
    }

    /**
     * A null list hashes to 0, while an empty ArrayList hashes to 1 under the List contract, so
     * the two differ in both hash and equality.
     */
    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FilterAuthorBookModel(data=$data)"
    }


    /**
     * Each entry pairs a name that only deserialization sets with a select flag that has a public
     * setter, so the flag can be toggled after loading.
     */
    class Data: BaseModel, Serializable {
        @SerializedName("name")
        var name: String? = null
            private set
        @SerializedName("select")
        var select: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (name != other.name) return false
            if (select != other.select) return false

            return true
        }

        /**
         * Returns -1 for every instance, regardless of its contents.
         */
        override fun getType(): Int {
            return -1
        }

        /**
         * select is part of the hash. For example, a null name with select true hashes to 0 * 31 +
         * 1 = 1, and with select false to 0. Toggling an entry while it sits in a hash-based
         * collection leaves it stored under its old hash.
         */
        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (if (select) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Data(name=$name, select=$select)"
        }


    }
}
