package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of districts to pick from when registering or editing a profile ("webhook/district-list").
 */
class DistrictModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<Data> = emptyList()

    data class Data(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("regency_name") val regencyName: String? = null,
        @SerializedName("province_name") val provinceName: String? = null
    ) : Serializable
}
