/*
 * Models an order box detail response as parsed by Gson. Its data lists line items, and each item
 * ties an EpustakaModel.Data and an OrderModel to a price, a copy count and discounts. The
 * response is itself a BaseModel and Serializable. Both levels compare by value, so a Data's
 * equality and hash also reach into its nested epustaka and orderObject.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderBoxDetailModel : BaseJsonApi(), BaseModel, Serializable {
    @SerializedName("data")
    var data: List<Data> = emptyList()

    /**
     * Renamed to getDataFun so its JVM signature does not collide with the getter generated for
     * data.
     */
    @JvmName("getDataFun")
    fun getData(): List<Data>? {
        return data
    }

    /**
     * Returns -1 from BaseModel's getType for the response object itself.
     */
    override fun getType() = -1

    class Data : BaseModel, Serializable {

        @SerializedName("discount_amount")
        var discountAmount: Int = 0

        /**
         * It is private and has no accessor; it appears only in equals, hashCode and toString.
         */
        @SerializedName("discount_percentage")
        private var discountPercentage: Int = 0

        @SerializedName("epustaka")
        lateinit var epustaka: EpustakaModel.Data

        @SerializedName("id")
        var id: String = ""

        @SerializedName("number_of_copy")
        var numberOfCopy: Int = 0

        @SerializedName("order_object")
        lateinit var orderObject: OrderModel

        @SerializedName("order_type")
        var orderType: String? = null

        @SerializedName("price")
        var price: Int = 0

        override fun getType() = -1

        /**
         * Renamed to getPriceFun because the public price property already generates a getPrice
         * getter.
         */
        @JvmName("getPriceFun")
        fun getPrice() = price

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (discountAmount != other.discountAmount) return false
            if (discountPercentage != other.discountPercentage) return false
            if (epustaka != other.epustaka) return false
            if (id != other.id) return false
            if (numberOfCopy != other.numberOfCopy) return false
            if (orderObject != other.orderObject) return false
            if (orderType != other.orderType) return false
            if (price != other.price) return false

            return true
        }

        /**
         * Treats a null orderType as 0, matching equals, which accepts a null there.
         */
        override fun hashCode(): Int {
            // discountAmount seeds the hash directly. For example, discountAmount 5 and
            // discountPercentage 10 give 31*5 + 10 = 165 after the first two steps.
            var result = discountAmount
            result = 31 * result + discountPercentage
            result = 31 * result + epustaka.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + numberOfCopy
            result = 31 * result + orderObject.hashCode()
            result = 31 * result + (orderType?.hashCode() ?: 0)
            result = 31 * result + price
            return result
        }

        override fun toString(): String {
            return "Data(discountAmount=$discountAmount, discountPercentage=$discountPercentage, epustaka=$epustaka, id=$id, numberOfCopy=$numberOfCopy, orderObject=$orderObject, orderType=$orderType, price=$price)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBoxDetailModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data!!.hashCode()
    }

    override fun toString(): String {
        return "OrderBoxDetailModel(data=$data)"
    }
}
