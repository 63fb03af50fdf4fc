package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of writing, editing, deleting or reporting a review, a post or a proof of payment: the server message.
 */
class ReviewRatingResponseModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Data? = null

    data class Data(@SerializedName("message") val message: String? = null) : Serializable
}
