/*
 * Keeps the queued books private and exposes them only through getData, defaulting to an empty
 * list.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The books the user queues for ("webhook/book-queue-shelf").
 */
class QueueModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    private val data: List<BookModel> = emptyList()

    fun getData() = data
}
