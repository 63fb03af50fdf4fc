package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of books (book lists, recommendations, e-pustaka collections, donations); meta.total counts them all.
 */
class BookMoreModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<BookModel> = emptyList()
}
