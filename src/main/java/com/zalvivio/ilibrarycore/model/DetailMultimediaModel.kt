package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One audio or video with its related media ("webhook/multimedia-detail").
 */
class DetailMultimediaModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: MediaModel = MediaModel()
}
