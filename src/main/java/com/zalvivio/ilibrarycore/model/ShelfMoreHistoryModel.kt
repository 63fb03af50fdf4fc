/*
 * Four row types with identical nullable cover, title and date fields; since getType returns -1
 * for all four, rows can be told apart only by their class.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Rows of the reading-history screen: a cover, a title and the date, per kind of content.
 */
class ShelfMoreHistoryModel {
    /**
     * Equality is per class: a Book and an Audio with the same fields are not equal.
     */
    data class Book(val cover: String?, val title: String?, val date: String?) : BaseModel, Serializable {
        override fun getType() = -1
    }

    data class Audio(val cover: String?, val title: String?, val date: String?) : BaseModel, Serializable {
        override fun getType() = -1
    }

    data class Video(val cover: String?, val title: String?, val date: String?) : BaseModel, Serializable {
        override fun getType() = -1
    }

    data class News(val cover: String?, val title: String?, val date: String?) : BaseModel, Serializable {
        override fun getType() = -1
    }
}
