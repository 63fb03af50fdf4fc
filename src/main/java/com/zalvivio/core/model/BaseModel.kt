package com.zalvivio.core.model

/**
 * An item of a list that BaseRecyclerAdapter shows; the type picks the row's view holder.
 */
interface BaseModel {
    fun getType(): Int
}
