/*
 * Rows of study programme passing grades that a list adapter can show.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * Passing grades of study programmes; only its rows are read.
 */
class PassingGradeListModel {
    data class Data(
            @SerializedName("faculty")
            val faculty: String,
            @SerializedName("id")
            private val id: String,
            @SerializedName("score")
            val score: Double,
            @SerializedName("study_program")
            val study_program: String,
            @SerializedName("university")
            val university: String
    ) : BaseModel {
        /**
         * Every row returns -1, so a BaseRecyclerAdapter gives them all one view type, apart from
         * the load-more placeholder's VIEW_TYPE_LOAD_MORE.
         */
        override fun getType() = -1
    }
}
