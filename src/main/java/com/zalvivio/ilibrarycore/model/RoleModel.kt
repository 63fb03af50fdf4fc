/*
 * Maps a list of roles parsed from JSON: the outer object holds the role entries plus a self link,
 * and each entry wraps its attributes, id, link and type.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * data defaults to an empty list and each entry's attributes to a blank Attributes, so role_name
 * can be reached without null checks on the list or on attributes, though role_name itself may
 * still be null.
 */
data class RoleModel(
    @SerializedName("data")
    val data: List<Data> = emptyList(),
    @SerializedName("links")
    private val links: LinksX? = null
): BaseJsonApi(), Serializable {

    data class Data(
        @SerializedName("attributes")
        val attributes: Attributes = Attributes(),
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("links")
        private val links: Links? = null,
        @SerializedName("type")
        private val type: String? = null
    ): Serializable {

        data class Attributes(
            @SerializedName("created_at")
            private val created_at: String? = null,
            @SerializedName("role_code")
            private val role_code: Int = 0,
            @SerializedName("role_name")
            val role_name: String? = null,
            @SerializedName("status")
            private val status: Boolean = false,
            @SerializedName("updated_at")
            private val updated_at: String? = null
        ): Serializable

        data class Links(
            @SerializedName("self")
            private val self: String? = null
        ): Serializable
    }

    data class LinksX(
        @SerializedName("self")
        private val self: String? = null
    ): Serializable
}
