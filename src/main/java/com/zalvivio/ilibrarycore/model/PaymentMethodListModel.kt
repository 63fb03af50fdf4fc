/*
 * Maps a JSON list of payment methods: "data" holds two lists, bank transfers and e-wallets, of
 * the same Method shape. Each Method carries a nested AdminFee. Lists default to empty and scalars
 * to 0 or "" when keys are absent. Each level hand-writes field-wise equals and hashCode, and
 * every outer level delegates to the level below it.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName

class PaymentMethodListModel : BaseJsonApi() {
    @SerializedName("data")
    var data: PaymentData = PaymentData()
        private set

    /**
     * Unlike Method, this container does not implement BaseModel.
     */
    class PaymentData {
        @SerializedName("bank_transfers")
        var bankTransfers: List<Method> = emptyList()
            private set

        @SerializedName("ewallets")
        var ewallets: List<Method> = emptyList()
            private set

        /**
         * taxPercentage is an Int, while the admin fee percentage below is a Double.
         */
        class Method : BaseModel {
            @SerializedName("admin_fee")
            var adminFee: AdminFee = AdminFee()
                private set

            @SerializedName("display_name")
            var displayName: String = ""
                private set

            @SerializedName("icon_url")
            var iconUrl: String = ""
                private set

            @SerializedName("payment_type")
            var paymentType: String = ""
                private set

            @SerializedName("tax_percentage")
            var taxPercentage: Int = 0
                private set

            override fun getType() = -1

            /**
             * The admin fee is stored both as a fixed amount (valCurrency) and as a rate
             * (valPercentage). Neither is combined with the other anywhere in this code.
             */
            class AdminFee {
                /**
                 * Private with no getter, so it shows only through toString, equals and hashCode.
                 */
                @SerializedName("currency")
                private var currency: String = ""

                @SerializedName("val_currency")
                var valCurrency: Int = 0
                    private set

                @SerializedName("val_percentage")
                var valPercentage: Double = 0.0
                    private set

                override fun toString(): String {
                    return "AdminFee(currency=$currency, valCurrency=$valCurrency, valPercentage=$valPercentage)"
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is AdminFee) return false

                    if (currency != other.currency) return false
                    if (valCurrency != other.valCurrency) return false
                    // compareTo orders Doubles totally, unlike ==. It treats 0.0 and -0.0 as
                    // different and NaN as equal to itself, which matches Double.hashCode and
                    // keeps equals consistent with hashing.
                    if (valPercentage.compareTo(other.valPercentage) != 0) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = currency.hashCode()
                    result = 31 * result + valCurrency
                    result = 31 * result + valPercentage.hashCode()
                    return result
                }
            }

            override fun toString(): String {
                return "Method(adminFee=$adminFee, displayName=$displayName, iconUrl=$iconUrl, " +
                        "paymentType=$paymentType, taxPercentage=$taxPercentage)"
            }

            /**
             * Compares the nested AdminFee by value through its own equals, then the four scalar
             * fields.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Method) return false

                if (adminFee != other.adminFee) return false
                if (displayName != other.displayName) return false
                if (iconUrl != other.iconUrl) return false
                if (paymentType != other.paymentType) return false
                if (taxPercentage != other.taxPercentage) return false

                return true
            }

            override fun hashCode(): Int {
                var result = adminFee.hashCode()
                result = 31 * result + displayName.hashCode()
                result = 31 * result + iconUrl.hashCode()
                result = 31 * result + paymentType.hashCode()
                result = 31 * result + taxPercentage
                return result
            }
        }

        override fun toString(): String {
            return "PaymentData(bankTransfers=$bankTransfers, ewallets=$ewallets)"
        }

        /**
         * List equality is element by element in order, so the same methods in a different order
         * compare unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentData) return false

            if (bankTransfers != other.bankTransfers) return false
            if (ewallets != other.ewallets) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bankTransfers.hashCode()
            result = 31 * result + ewallets.hashCode()
            return result
        }
    }

    override fun toString(): String {
        return "PaymentMethodListModel(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodListModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

}
