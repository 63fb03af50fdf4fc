/*
 * Maps a JSON payment-detail response onto Kotlin objects: Gson fills the outer model's "data" key
 * into a nested Data holding amounts, status, dates and URLs. Each field's initializer acts as its
 * default when a key is absent, so a missing key reads as 0 or "". Setters are private, so callers
 * can read the fields but only reflection-based deserialization writes them. Equality and hashing
 * are written by hand: the outer model delegates both to Data, which compares every field.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

/**
 * The model has one field, so two responses compare equal exactly when their Data payloads do.
 */
class OrderPaymentDetailModel : BaseJsonApi() {
    @SerializedName("data")
    var data: Data = Data()
        private set

    /**
     * All amount fields are plain Int values, so fractional amounts in the JSON cannot be held
     * here.
     */
    class Data : BaseModel {
        @SerializedName("amount")
        var amount: Int = 0
            private set

        @SerializedName("created_at")
        var createdAt: String = ""
            private set

        @SerializedName("discount_amount")
        var discountAmount: Int = 0
            private set

        @SerializedName("display_name")
        var displayName: String = ""
            private set

        @SerializedName("expired_at")
        var expiredAt: String = ""
            private set

        @SerializedName("icon_url")
        var iconUrl: String = ""
            private set

        @SerializedName("invoice_url")
        var invoiceUrl: String = ""
            private set

        /**
         * There is no public getter, so this value shows only through toString, equals and
         * hashCode.
         */
        @SerializedName("payment_duration")
        private var paymentDuration: Int = 0

        @SerializedName("payment_status")
        var paymentStatus: Int = 0
            private set

        @SerializedName("payment_type")
        var paymentType: String = ""
            private set

        @SerializedName("service_fee_amount")
        var serviceFeeAmount: Int = 0
            private set

        @SerializedName("tax_amount")
        var taxAmount: Int = 0
            private set

        @SerializedName("transaction_code")
        var transactionCode: String = ""
            private set

        @SerializedName("transaction_id")
        var transactionId: String = ""
            private set

        /**
         * Every instance returns the same constant -1, whatever its contents.
         */
        override fun getType() = -1

        override fun toString(): String {
            return "Data(amount=$amount, createdAt=$createdAt, discountAmount=$discountAmount, " +
                    "displayName=$displayName, expiredAt=$expiredAt, iconUrl=$iconUrl, " +
                    "invoiceUrl=$invoiceUrl, paymentDuration=$paymentDuration, " +
                    "paymentStatus=$paymentStatus, paymentType=$paymentType, " +
                    "serviceFeeAmount=$serviceFeeAmount, taxAmount=$taxAmount, " +
                    "transactionCode=$transactionCode, transactionId=$transactionId)"
        }

        /**
         * Checks all fourteen fields in declaration order, including the private paymentDuration,
         * and returns false at the first mismatch. Data is final, so the `is` check cannot admit a
         * subclass with extra state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (amount != other.amount) return false
            if (createdAt != other.createdAt) return false
            if (discountAmount != other.discountAmount) return false
            if (displayName != other.displayName) return false
            if (expiredAt != other.expiredAt) return false
            if (iconUrl != other.iconUrl) return false
            if (invoiceUrl != other.invoiceUrl) return false
            if (paymentDuration != other.paymentDuration) return false
            if (paymentStatus != other.paymentStatus) return false
            if (paymentType != other.paymentType) return false
            if (serviceFeeAmount != other.serviceFeeAmount) return false
            if (taxAmount != other.taxAmount) return false
            if (transactionCode != other.transactionCode) return false
            if (transactionId != other.transactionId) return false

            return true
        }

        /**
         * Uses the same fourteen fields as equals, so equal objects hash alike. Each step
         * multiplies by 31 and adds the next field's hash, and Int overflow simply wraps. For an
         * Int, hashCode() is the value itself, so paymentStatus adds the same amount as the other
         * Int fields.
         */
        override fun hashCode(): Int {
            var result = amount
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + discountAmount
            result = 31 * result + displayName.hashCode()
            result = 31 * result + expiredAt.hashCode()
            result = 31 * result + iconUrl.hashCode()
            result = 31 * result + invoiceUrl.hashCode()
            result = 31 * result + paymentDuration
            result = 31 * result + paymentStatus.hashCode()
            result = 31 * result + paymentType.hashCode()
            result = 31 * result + serviceFeeAmount
            result = 31 * result + taxAmount
            result = 31 * result + transactionCode.hashCode()
            result = 31 * result + transactionId.hashCode()
            return result
        }
    }

    override fun toString(): String {
        return "OrderPaymentDetailModel(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPaymentDetailModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

}
