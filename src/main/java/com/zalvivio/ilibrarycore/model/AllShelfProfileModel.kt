/*
 * Wraps one row of a shelf-profile listing, holding a layout code, an order and an untyped list,
 * and compares and hashes over all three.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class AllShelfProfileModel(
    @SerializedName("layout") private val layout: Int,
    @SerializedName("order") val order: String,
    @SerializedName("list") val list: Any
) : BaseModel {
    companion object {}

    /**
     * Layouts 1 to 5 pass through and every other value also yields 5, so layout 0 and layout 5
     * share a view type.
     */
    override fun getType(): Int = when(layout) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> 5
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllShelfProfileModel) return false

        if (layout != other.layout) return false
        if (order != other.order) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // list is non-null, so its hash is used directly; for layout 2 and an order hash h, the
        // partial result is 31*2+h before list is folded in.
        var result = layout.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "AllShelfProfileModel(layout=$layout, order=$order, list=$list)"
    }


}
