/*
 * Holds a parsed JSON reply whose data object wraps an id, a type and a set of profile attributes.
 * Gson fills each field by reflection through its @SerializedName key, so the private setters and
 * private fields stop other code from changing values after parsing. Equality, hashing and text
 * form cascade downward: the outer model compares its data, Data compares its attributes, and
 * Attributes compares every profile field, so two replies are equal only when every parsed value
 * matches.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class EditProfileModel : BaseJsonApi() {
    /**
     * Stays null when the reply has no "data" key; equals and hashCode below both accept that
     * case.
     */
    @SerializedName("data")
    var data: Data? = null
        private set


    @Suppress("CovariantEquals")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditProfileModel) return false

        if (data != other.data) return false

        return true
    }

    /**
     * Kotlin's hashCode extension on a nullable value gives 0 for null, so a reply without data
     * hashes to 0, which agrees with equals treating two null data values as equal.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "EditProfileModel(data=$data)"
    }


    class Data {
        @SerializedName("attributes")
        var attributes: Attributes? = null
            private set

        /**
         * id and type have no getter and are read only by equals, hashCode and toString in this
         * class.
         */
        @SerializedName("id")
        private var id: String? = null

        @SerializedName("type")
        private var type: String? = null

        @Suppress("CovariantEquals")
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (attributes != other.attributes) return false
            if (id != other.id) return false
            if (type != other.type) return false

            return true
        }

        /**
         * Folds each field with the 31 multiplier in a fixed order; with attributes null, id "a"
         * and type null the steps give 0, then 31*0+97=97, then 31*97+0=3007.
         */
        override fun hashCode(): Int {
            var result = attributes.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(attributes=$attributes, id=$id, type=$type)"
        }


        class Attributes {
            @SerializedName("address")
            var address: String? = null
                private set

            @SerializedName("avatar_url")
            private var avatarUrl: String? = null

            @SerializedName("bio")
            var bio: String? = null
                private set

            @SerializedName("email")
            private var email: String? = null

            @SerializedName("gender")
            var gender: String? = null
                private set

            @SerializedName("name")
            var name: String? = null
                private set

            @SerializedName("nik")
            private var nik: String? = null

            @SerializedName("phone")
            var phone: String? = null
                private set

            @SerializedName("regency")
            private var regency: String? = null

            /**
             * Falls back to false when the key is absent, while the nullable strings stay null.
             */
            @SerializedName("verified")
            private var verified: Boolean = false

            @Suppress("CovariantEquals")
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attributes) return false

                if (email != other.email) return false
                if (verified != other.verified) return false
                if (name != other.name) return false
                if (phone != other.phone) return false
                if (address != other.address) return false
                if (regency != other.regency) return false
                if (avatarUrl != other.avatarUrl) return false
                if (nik != other.nik) return false
                if (bio != other.bio) return false
                if (gender != other.gender) return false

                return true
            }

            /**
             * Hashes the same ten fields that equals compares, and the Boolean adds 1 or 0. A
             * field added to equals must also be added here and in toString, so that equal objects
             * keep hashing alike.
             */
            override fun hashCode(): Int {
                var result = email.hashCode()
                result = 31 * result + (if (verified) 1 else 0)
                result = 31 * result + name.hashCode()
                result = 31 * result + phone.hashCode()
                result = 31 * result + address.hashCode()
                result = 31 * result + regency.hashCode()
                result = 31 * result + avatarUrl.hashCode()
                result = 31 * result + nik.hashCode()
                result = 31 * result + bio.hashCode()
                result = 31 * result + gender.hashCode()
                return result
            }

            override fun toString(): String {
                return "Attributes(email=$email, verified=$verified, name=$name, phone=$phone, address=$address, regency=$regency, avatarUrl=$avatarUrl, nik=$nik, bio=$bio, gender=$gender)"
            }

        }

    }
}
