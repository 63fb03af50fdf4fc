package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A news category to filter by, and whether it is selected.
 */
data class FilterNewsModel(
    val categoryId: String?,
    val categoryName: String?,
    var select: Boolean
) : BaseModel, Serializable {
    override fun getType() = -1
}
