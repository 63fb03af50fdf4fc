/*
 * Models a Gson-parsed response whose data holds an id, a type and a block of user attributes,
 * including optional ids under facebook, google and twitter keys. Every field is nullable and
 * private with no accessors, so the shown code reads them only through toString, equals and
 * hashCode. Those methods nest from the outer model down to SocialIds. All three are null-safe: a
 * missing key or an explicit JSON null leaves the field null, equality treats two nulls as equal,
 * and a null adds 0 to a hash.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

class RegisterModel(
    private val data: Data? = null
) : BaseJsonApi() {

    class Data {
        @SerializedName("attributes")
        private var attributes: Attributes? = null

        @SerializedName("id")
        private var id: String? = null

        @SerializedName("type")
        private var type: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (attributes != other.attributes) return false
            if (id != other.id) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // Nulls add 0, so a Data with all three fields null hashes to 0: 0, then 31*0+0, then
            // 31*0+0.
            var result = attributes?.hashCode() ?: 0
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            return result
        }

        /**
         * The template calls Attributes.toString, so the printed text nests all the way down to
         * SocialIds.
         */
        override fun toString(): String {
            return """Data(attributes=$attributes, id=$id, type=$type)"""
        }

        class Attributes {
            @SerializedName("address")
            private var address: String? = null

            @SerializedName("avatar_url")
            private var avatar_url: String? = null

            @SerializedName("created_at")
            private var created_at: String? = null

            @SerializedName("device_id")
            private var device_id: String? = null

            @SerializedName("email")
            private var email: String? = null

            /**
             * Lists compare element by element in order, so the same tokens in a different order
             * make two Attributes unequal. The same holds for roles.
             */
            @SerializedName("fcm_tokens")
            private var fcm_tokens: List<String>? = null

            @SerializedName("name")
            private var name: String? = null

            @SerializedName("phone")
            private var phone: String? = null

            @SerializedName("regency")
            private var regency: String? = null

            @SerializedName("roles")
            private var roles: List<String>? = null

            /**
             * Parsed into the nested SocialIds object, whose equality and hash feed into this
             * class's equals and hashCode.
             */
            @SerializedName("social_ids")
            private var social_ids: SocialIds? = null

            @SerializedName("updated_at")
            private var updated_at: String? = null

            /**
             * A boxed Boolean, so an absent value and false stay distinct: null hashes to 0, while
             * false hashes to 1237 under Boolean.hashCode.
             */
            @SerializedName("verified")
            private var verified: Boolean? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Attributes) return false

                if (address != other.address) return false
                if (avatar_url != other.avatar_url) return false
                if (created_at != other.created_at) return false
                if (device_id != other.device_id) return false
                if (email != other.email) return false
                if (fcm_tokens != other.fcm_tokens) return false
                if (name != other.name) return false
                if (phone != other.phone) return false
                if (regency != other.regency) return false
                if (roles != other.roles) return false
                if (social_ids != other.social_ids) return false
                if (updated_at != other.updated_at) return false
                if (verified != other.verified) return false

                return true
            }

            /**
             * Folds all thirteen fields in the order equals checks them, multiplying the running
             * value by 31 at each step. Int overflow simply wraps.
             */
            override fun hashCode(): Int {
                var result = address?.hashCode() ?: 0
                result = 31 * result + (avatar_url?.hashCode() ?: 0)
                result = 31 * result + (created_at?.hashCode() ?: 0)
                result = 31 * result + (device_id?.hashCode() ?: 0)
                result = 31 * result + (email?.hashCode() ?: 0)
                result = 31 * result + (fcm_tokens?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (phone?.hashCode() ?: 0)
                result = 31 * result + (regency?.hashCode() ?: 0)
                result = 31 * result + (roles?.hashCode() ?: 0)
                result = 31 * result + (social_ids?.hashCode() ?: 0)
                result = 31 * result + (updated_at?.hashCode() ?: 0)
                result = 31 * result + (verified?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return """Attributes(address=$address, avatar_url=$avatar_url, created_at=$created_at, device_id=$device_id, email=$email, fcm_tokens=$fcm_tokens, name=$name, phone=$phone, regency=$regency, roles=$roles, social_ids=$social_ids, updated_at=$updated_at, verified=$verified)"""
            }

            /**
             * Holds one optional string per key, and any subset of them may be null.
             */
            class SocialIds {
                @SerializedName("facebook")
                private var facebook: String? = null

                @SerializedName("google")
                private var google: String? = null

                @SerializedName("twitter")
                private var twitter: String? = null

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is SocialIds) return false

                    if (facebook != other.facebook) return false
                    if (google != other.google) return false
                    if (twitter != other.twitter) return false

                    return true
                }

                /**
                 * With only google set to "g", the hash is 0, then 31*0+103 = 103, then 31*103+0 =
                 * 3193.
                 */
                override fun hashCode(): Int {
                    var result = facebook?.hashCode() ?: 0
                    result = 31 * result + (google?.hashCode() ?: 0)
                    result = 31 * result + (twitter?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return """SocialIds(facebook=$facebook, google=$google, twitter=$twitter)"""
                }
            }
        }
    }

    /**
     * Relies on Data.equals, so two models whose data are both null compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return """RegisterModel(data=$data)"""
    }
}
