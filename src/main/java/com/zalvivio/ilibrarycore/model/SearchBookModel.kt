package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of books found by a search ("webhook/search-book").
 */
class SearchBookModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<BookModel>? = null
}
