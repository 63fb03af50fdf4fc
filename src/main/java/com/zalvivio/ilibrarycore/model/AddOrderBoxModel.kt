package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of adding books to a donation box: a message and the box id.
 */
class AddOrderBoxModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Data = Data()

    data class Data(
        @SerializedName("message") val message: String? = null,
        @SerializedName("order_box_id") val orderBoxId: String? = null
    ) : Serializable
}
