/*
 * Lists collection entries as Data objects parsed by Gson. Each entry carries quantities, a
 * privacy flag, a logo, name, category, creator and a join flag. The outer class is not a
 * BaseModel, while each entry reports type -1. Equality and hashing cascade from the list to each
 * entry. Every lateinit string must be set by deserialization before equals, hashCode or toString
 * run.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class BookOwnerCollectionModel : BaseJsonApi() {

    @SerializedName("data")
    lateinit var data: List<Data>
        private set

    class Data : BaseModel {

        override fun getType(): Int {
            return -1
        }

        /**
         * availableQty and totalQty default to 0 when absent, so a missing key reads the same as a
         * zero count. The code never checks that the available count stays within the total.
         */
        @SerializedName("available_qty")
        var availableQty: Int = 0
            private set

        @SerializedName("epustaka_isprivate")
        var eLibraryIsPrivate: Boolean = false
            private set

        /**
         * Lateinit, so reading it before Gson fills it throws
         * UninitializedPropertyAccessException. The same holds for the other lateinit strings
         * below.
         */
        @SerializedName("epustaka_logo")
        lateinit var eLibraryLogo: String
            private set

        @SerializedName("epustaka_name")
        lateinit var eLibraryName: String
            private set

        /**
         * Private with no getter, so it is used only by equals, hashCode and toString. Two entries
         * that differ only here are unequal.
         */
        @SerializedName("has_join")
        private var hasJoin: Boolean = false

        @SerializedName("id")
        lateinit var id: String
            private set

        @SerializedName("total_qty")
        var totalQty: Int = 0
            private set

        @SerializedName("epustaka_category")
        lateinit var eLibraryCategory: String
            private set

        @SerializedName("created_by")
        lateinit var createdBy: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (availableQty != other.availableQty) return false
            if (eLibraryIsPrivate != other.eLibraryIsPrivate) return false
            if (eLibraryLogo != other.eLibraryLogo) return false
            if (eLibraryName != other.eLibraryName) return false
            if (hasJoin != other.hasJoin) return false
            if (id != other.id) return false
            if (totalQty != other.totalQty) return false
            if (eLibraryCategory != other.eLibraryCategory) return false
            if (createdBy != other.createdBy) return false

            return true
        }

        /**
         * Booleans fold as 1 or 0 and Ints as their own value. For example, availableQty 2 with
         * eLibraryIsPrivate true gives 31 * 2 + 1 = 63 after the second step.
         */
        override fun hashCode(): Int {
            var result = availableQty.hashCode()
            result = 31 * result + (if (eLibraryIsPrivate) 1 else 0)
            result = 31 * result + eLibraryLogo.hashCode()
            result = 31 * result + eLibraryName.hashCode()
            result = 31 * result + (if (hasJoin) 1 else 0)
            result = 31 * result + id.hashCode()
            result = 31 * result + totalQty.hashCode()
            result = 31 * result + eLibraryCategory.hashCode()
            result = 31 * result + createdBy.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(availableQty=$availableQty, eLibraryIsPrivate=$eLibraryIsPrivate, eLibraryLogo=$eLibraryLogo, eLibraryName=$eLibraryName, hasJoin=$hasJoin, id=$id, totalQty=$totalQty, eLibraryCategory=$eLibraryCategory, createdBy=$createdBy)"
        }
    }

    /**
     * Two models are equal when their lists hold equal entries in the same order. This relies on
     * Data.equals above.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookOwnerCollectionModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "BookOwnerCollectionModel(data=$data)"
    }
}
