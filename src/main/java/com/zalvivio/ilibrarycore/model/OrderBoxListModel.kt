/*
 * Models a list of order boxes as parsed by Gson. Each Data summarises one order with its id,
 * transaction code, creation time string, payment status, item count and monetary amounts. Several
 * amounts are private fields that are read through plain getter functions. buyerType, category and
 * totalCopy have no accessor at all, so they are seen only through equals, hashCode and toString.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class OrderBoxListModel : BaseJsonApi() {
    @SerializedName("data")
    var data: List<Data> = emptyList()

    /**
     * Renamed to getDataFun so it does not share a JVM signature with data's generated getter.
     */
    @JvmName("getDataFun")
    fun getData(): List<Data>? = data

    class Data : BaseModel {
        override fun getType() = -1

        @SerializedName("amount")
        private var amount: Int = 0

        @SerializedName("buyer_type")
        private lateinit var buyerType: String

        @SerializedName("category")
        private lateinit var category: String

        @SerializedName("created_at")
        lateinit var createdAt: String

        @SerializedName("discount_amount")
        private var discountAmount: Int = 0

        @SerializedName("id")
        lateinit var id: String

        @SerializedName("item_count")
        var itemCount: Int = 0

        /**
         * Read as a raw Int, and no status codes are defined in this class.
         */
        @SerializedName("payment_status")
        var paymentStatus: Int = 0

        @SerializedName("service_fee_amount")
        private var serviceFeeAmount: Int = 0

        @SerializedName("tax_amount")
        private var taxAmount: Int = 0

        @SerializedName("total_copy")
        private var totalCopy: Int = 0

        @SerializedName("transaction_code")
        var transactionCode: String? = null

        fun getAmount() = amount

        fun getDiscountAmount() = discountAmount

        /**
         * Returns the lateinit id, so calling it before Gson has set id throws
         * UninitializedPropertyAccessException.
         */
        @JvmName("getIdFun")
        fun getId() = id

        fun getServiceFeeAmount() = serviceFeeAmount

        fun getTaxAmount() = taxAmount

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (amount != other.amount) return false
            if (buyerType != other.buyerType) return false
            if (category != other.category) return false
            if (createdAt != other.createdAt) return false
            if (discountAmount != other.discountAmount) return false
            if (id != other.id) return false
            if (itemCount != other.itemCount) return false
            if (paymentStatus != other.paymentStatus) return false
            if (serviceFeeAmount != other.serviceFeeAmount) return false
            if (taxAmount != other.taxAmount) return false
            if (totalCopy != other.totalCopy) return false
            if (transactionCode != other.transactionCode) return false

            return true
        }

        override fun hashCode(): Int {
            // amount seeds the hash, and each later field multiplies by 31 with Int wrap-around.
            // The final step adds 0 when transactionCode is null.
            var result = amount
            result = 31 * result + buyerType.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + discountAmount
            result = 31 * result + id.hashCode()
            result = 31 * result + itemCount
            result = 31 * result + paymentStatus
            result = 31 * result + serviceFeeAmount
            result = 31 * result + taxAmount
            result = 31 * result + totalCopy
            result = 31 * result + (transactionCode?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(amount=$amount, buyerType=$buyerType, category=$category, createdAt=$createdAt, discountAmount=$discountAmount, id=$id, itemCount=$itemCount, paymentStatus=$paymentStatus, serviceFeeAmount=$serviceFeeAmount, taxAmount=$taxAmount, totalCopy=$totalCopy, transactionCode=$transactionCode)"
        }
    }
}
