/*
 * Models a list of schools parsed from JSON, each entry holding an id, a type and optional
 * attributes with contact, location, color and status details.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

data class SchoolByRecencyModel(
    @SerializedName("data")
    val data: List<Data> = emptyList()
) {

    /**
     * attributes may be null, which toString handles; id is non-null and has a default.
     */
    data class Data(
        @SerializedName("attributes")
        val attributes: Attributes? = null,
        @SerializedName("id")
        val id: String = "",
        @SerializedName("type")
        private val type: String? = null
    ) {

        // Displayed as the school name, e.g. in adapters relying on toString()
        override fun toString() : String {
            // Uses Kotlin's toString on a nullable value: if attributes or schoolName is null, the
            // result is the text "null", so a missing name shows as that word instead of throwing.
            return attributes?.schoolName.toString()
        }

        /**
         * Of these fields only schoolName is public; the rest are parsed but cannot be read from
         * outside.
         */
        data class Attributes(
            @SerializedName("address")
            private val address: String? = null,
            @SerializedName("admin_id")
            private val adminId: String? = null,
            @SerializedName("avatar_url")
            private val avatarUrl: String? = null,
            @SerializedName("base_color")
            private val baseColor: String? = null,
            @SerializedName("created_at")
            private val createdAt: String? = null,
            @SerializedName("email")
            private val email: String? = null,
            @SerializedName("is_default")
            private val isDefault: Boolean = false,
            @SerializedName("phone")
            private val phone: String? = null,
            @SerializedName("province_id")
            private val provinceId: String? = null,
            @SerializedName("regency_id")
            private val regencyId: String? = null,
            @SerializedName("school_name")
            val schoolName: String? = null,
            @SerializedName("status")
            private val status: Int = 0,
            @SerializedName("updated_at")
            private val updatedAt: String? = null
        )
    }
}
