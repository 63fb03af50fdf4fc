/*
 * Wraps one row of a loan listing with a layout code, an order and an untyped list, and exposes
 * the layout only through getType.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class AllLoanModel(
    @SerializedName("layout") private val layout: Int,
    @SerializedName("order") val order: String,
    @SerializedName("list") val list: Any
) : BaseModel {
    companion object

    @JvmName("getListFun")
    fun getList(): Any{
        return list
    }

    /**
     * Layouts 1 to 7 pass through, and anything else, such as 0 or 12, becomes 8.
     */
    override fun getType(): Int = when(layout){
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        6 -> 6
        7 -> 7
        else -> 8
    }
}
