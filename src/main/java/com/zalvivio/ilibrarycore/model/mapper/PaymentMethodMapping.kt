package com.zalvivio.ilibrarycore.model.mapper

import com.zalvivio.core.model.BaseModel
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel

/**
 * A group of payment methods (bank transfer, e-wallet) under its name.
 */
data class PaymentMethodMapping(
    val name_method: String?,
    val list_data: List<PaymentMethodListModel.PaymentData.Method>?
) : BaseModel {
    override fun getType() = -1
}
