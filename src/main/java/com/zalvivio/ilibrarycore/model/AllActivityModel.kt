/*
 * Wraps one row of an activity listing: a layout code, an order string and an untyped list
 * payload, with getType turning the layout into a view-type number.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class AllActivityModel(
    @SerializedName("layout") private val layout: Int,
    @SerializedName("order") private val order: String,
    @SerializedName("list") val list: Any?
) : BaseModel{
    companion object

    /**
     * layout and order are private, so Kotlin generates no JVM getters for them, and these
     * functions can use the plain getter names.
     */
    fun getLayout(): Int {
        return layout
    }

    fun getOrder(): String {
        return order
    }

    /**
     * list is public, so its generated getter already holds the JVM name getList, and this rename
     * avoids the clash.
     */
    @JvmName("getListFun")
    fun getList(): Any? {
        return list
    }

    /**
     * Passes layouts 1 to 10 and 81 to 90 through unchanged and maps every other value to 999, so
     * layout 11 or 0 gives 999 while 85 gives 85.
     */
    override fun getType(): Int = when(layout) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        6 -> 6
        7 -> 7
        8 -> 8
        9 -> 9
        10 -> 10
        81 -> 81
        82 -> 82
        83 -> 83
        84 -> 84
        85 -> 85
        86 -> 86
        87 -> 87
        88 -> 88
        89 -> 89
        90 -> 90
        else -> 999
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllActivityModel) return false

        if (layout != other.layout) return false
        if (order != other.order) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layout.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AllActivityModel(layout=$layout, order=$order, list=$list)"
    }

}
