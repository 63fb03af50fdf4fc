package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The library services shown on the home page: title, description, cover and the link they open.
 */
class ServiceModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<Data>? = null

    data class Data(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("link") val link: String? = null
    ) : BaseModel, Serializable {
        override fun getType() = -1
    }
}
