package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of audio or video ("webhook/multimedia-list", "webhook/multimedia-history-list").
 */
class MoreMultimediaModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<MediaModel>? = null
}
