package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One book with its detail fields ("webhook/book-detail"), also the answer of joining a book queue.
 */
class BookDetailModel(
    @SerializedName("data")
    val data: BookModel = BookModel()
) : BaseJsonApi(), Serializable
