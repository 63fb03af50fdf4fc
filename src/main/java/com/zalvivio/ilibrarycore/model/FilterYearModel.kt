/*
 * Represents one selectable year entry: the year as a string plus a mutable select flag, with
 * equality and hashing over both.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FilterYearModel(
        @SerializedName("year")
        val year: String?,
        @SerializedName("select")
        var select: Boolean
): BaseModel, Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterYearModel) return false

        if (year != other.year) return false
        if (select != other.select) return false

        return true
    }

    override fun getType(): Int {
        return -1
    }

    /**
     * Example: a null year with select true hashes to 0 * 31 + 1 = 1. The same entry with select
     * false hashes to 0 and is not equal, so entries differ by their selection.
     */
    override fun hashCode(): Int {
        var result = year?.hashCode() ?: 0
        result = 31 * result + (if (select) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FilterYearModel(year=$year, select=$select)"
    }


}
