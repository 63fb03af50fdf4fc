/*
 * Wraps a data class of two nullable JSON strings that reports the fixed type 0 and gets value
 * equality from its generated equals.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class AudioModel {
    data class Data(
        @SerializedName("category")
        private val category: String?,

        @SerializedName("cover")
        private val cover: String?
    ) : BaseModel {
        override fun getType() = 0
    }
}
