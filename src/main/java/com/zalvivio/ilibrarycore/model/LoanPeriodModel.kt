package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Rows of the loan-period screen: a cover and a title.
 */
class LoanPeriodModel : Serializable {
    data class Data(val cover: String?, val title: String?) : BaseModel, Serializable {
        override fun getType() = -1
    }
}
