/*
 * Holds a nullable list of school grade categories, each with level, name, id, category and a
 * selection flag; both the list and its entries report type -1.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class SchoolCategoryListModel(
    @SerializedName("data")
    val data: List<Data>? = null
) : BaseModel {
    override fun getType(): Int {
        return -1
    }

    /**
     * select is the only var, so an entry's selection can be toggled after parsing.
     */
    data class Data(
        @SerializedName("grade_level")
        val gradeLevel: Int = 0,
        @SerializedName("grade_name")
        val gradeName: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("school_category")
        val schoolCategory: String? = null,
        @SerializedName("select")
        var select: Boolean = false
    ): BaseModel {
        override fun getType(): Int {
            return -1
        }
    }
}
