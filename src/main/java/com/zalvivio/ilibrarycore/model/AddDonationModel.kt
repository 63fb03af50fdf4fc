package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer of creating a donation transaction: the invoice to pay and its amount.
 */
class AddDonationModel : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: Data = Data()

    data class Data(
        @SerializedName("invoice_url") val invoiceUrl: String = "",
        @SerializedName("amount") val amount: Int? = null
    ) : Serializable
}
