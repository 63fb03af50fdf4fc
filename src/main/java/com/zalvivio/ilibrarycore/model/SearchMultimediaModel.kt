/*
 * Search results use their own slim Data row rather than MediaModel: id, title, thumbnail URL,
 * duration and share URL, each nullable.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of audio or video found by a search ("webhook/search-multimedia").
 */
class SearchMultimediaModel : BaseJsonApi(), Serializable {
    /**
     * Null, not empty, when the answer has no "data" array.
     */
    @SerializedName("data")
    val data: List<Data>? = null

    /**
     * Every field defaults to null, which gives Gson a no-arg constructor to use.
     */
    data class Data(
        @SerializedName("id") val id: String? = null,
        @SerializedName("media_title") val mediaTitle: String? = null,
        @SerializedName("media_thumbnail_url") val mediaThumbnailUrl: String? = null,
        @SerializedName("media_duration") val mediaDuration: Int? = null,
        @SerializedName("share_url") val shareUrl: String? = null
    ) : BaseModel, Serializable {
        override fun getType() = -1
    }
}
