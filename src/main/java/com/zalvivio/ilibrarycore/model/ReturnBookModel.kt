package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of returning a borrowed book ("webhook/book-return"); error is set when it was refused.
 */
class ReturnBookModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Data? = null

    data class Data(
        @SerializedName("message") val message: String? = null,
        @SerializedName("error") val error: String? = null
    ) : Serializable
}
