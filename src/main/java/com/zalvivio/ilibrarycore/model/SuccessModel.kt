package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of the sync calls (reading progress, highlights, bookmarks) and of registering for a training.
 */
class SuccessModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Data? = null

    data class Data(@SerializedName("message") val message: String? = null) : Serializable
}
