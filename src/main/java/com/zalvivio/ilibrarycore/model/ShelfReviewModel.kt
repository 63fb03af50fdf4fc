/*
 * Wraps the reviewed books as BookModel rows under the shared API envelope.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The books the user has reviewed ("webhook/book-review-shelf").
 */
class ShelfReviewModel : BaseJsonApi(), Serializable {
    /**
     * Defaults to an empty list when "data" is absent.
     */
    @SerializedName("data")
    val data: List<BookModel> = emptyList()
}
