/*
 * Wraps a JSON array under data, with each item parsed by Gson as a TryOutDetailModel.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

data class TryOutListModel(
    @SerializedName("data")
    val data: List<TryOutDetailModel>
) : BaseJsonApi(), BaseModel {
    override fun getType(): Int = -1
}
