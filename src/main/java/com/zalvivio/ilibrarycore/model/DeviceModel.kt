/*
 * Holds a device record parsed by Gson from a JSON body whose "data" key carries the device
 * attributes, with the outer DeviceModel wrapping one Data. Every field is nullable, so a missing
 * key just leaves null, and equals, hashCode and toString work on any partly filled instance. Only
 * id and manufacture can be read from outside; the other fields are private and show up only
 * through equality, hashing and toString.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

/**
 * Extends nothing, so only the "data" key is mapped onto this class.
 */
class DeviceModel{

    @SerializedName("data")
    var data: Data? = null
        private set

    class Data {

        @SerializedName("created_at")
        private var createdAt: String? = null

        @SerializedName("device_google_ads_id")
        private var deviceGoogleAdsId: String? = null

        @SerializedName(value = "id")
        var id: String? = null
            private set

        @SerializedName("manufacture")
        var manufacture: String? = null
            private set

        @SerializedName("model")
        private var model: String? = null

        /**
         * Screen sizes are boxed Int? so that an absent value stays null instead of becoming 0.
         */
        @SerializedName("screen_res_height")
        private var screenResHeight: Int? = null

        @SerializedName("screen_res_width")
        private var screenResWidth: Int? = null

        @SerializedName("updated_at")
        private var updatedAt: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (createdAt != other.createdAt) return false
            if (deviceGoogleAdsId != other.deviceGoogleAdsId) return false
            if (id != other.id) return false
            if (manufacture != other.manufacture) return false
            if (model != other.model) return false
            if (screenResHeight != other.screenResHeight) return false
            if (screenResWidth != other.screenResWidth) return false
            if (updatedAt != other.updatedAt) return false

            return true
        }

        /**
         * Each nullable field adds 0 when null, so a Data with every field null hashes to 0, the
         * same value a DeviceModel with null data returns.
         */
        override fun hashCode(): Int {
            var result = createdAt?.hashCode() ?: 0
            result = 31 * result + (deviceGoogleAdsId?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (manufacture?.hashCode() ?: 0)
            result = 31 * result + (model?.hashCode() ?: 0)
            result = 31 * result + (screenResHeight?.hashCode() ?: 0)
            result = 31 * result + (screenResWidth?.hashCode() ?: 0)
            result = 31 * result + (updatedAt?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(createdAt=$createdAt, deviceGoogleAdsId=$deviceGoogleAdsId, id=$id, manufacture=$manufacture, model=$model, screenResHeight=$screenResHeight, screenResWidth=$screenResWidth, updatedAt=$updatedAt)"
        }
    }

    /**
     * Two models whose data is null on both sides are equal, because the null comparison finds no
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DeviceModel(data=$data)"
    }
}
