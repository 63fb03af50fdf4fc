package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The books the user has read before ("webhook/book-history-shelf").
 */
class ShelfHistoryModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<BookModel>? = null
}
