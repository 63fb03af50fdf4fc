/*
 * Wraps one page of e-pustaka rows under the shared API envelope, keeping each row as an
 * EpustakaModel.Data item.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of e-pustaka ("webhook/epustaka-list", "webhook/donation-epustaka-list").
 */
class EpustakaListModel : BaseJsonApi(), Serializable {
    /**
     * Starts as an empty list, which stays when the answer has no "data" key.
     */
    @SerializedName("data")
    val data: List<EpustakaModel.Data> = emptyList()
}
