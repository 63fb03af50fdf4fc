/*
 * Lists a subject's material files, each with a name, size and URL, all nullable.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The files attached to a training subject ("webhook/subject-material-list").
 */
class SubjectMaterialModel : BaseJsonApi(), Serializable {
    /**
     * Null when the answer has no "data" array.
     */
    @SerializedName("data")
    val data: List<Data>? = null

    /**
     * materialSize is kept as the server's String, not parsed into a number.
     */
    data class Data(
        @SerializedName("material_name") val materialName: String? = null,
        @SerializedName("material_size") val materialSize: String? = null,
        @SerializedName("material_url") val materialUrl: String? = null
    ) : BaseModel, Serializable {
        override fun getType() = -1
    }
}
