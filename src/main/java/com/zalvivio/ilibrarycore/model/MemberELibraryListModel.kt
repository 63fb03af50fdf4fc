/*
 * Maps a Gson list response of e-library members, each with avatar, id, membership id, name,
 * numeric role code, grade and school, all nullable.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemberELibraryListModel(
    @SerializedName("data")
    val data: List<Data>?
) : BaseJsonApi(), Serializable {
    /**
     * Serializable like the outer model; Java serialization of the outer list needs every element
     * to be Serializable too.
     */
    data class Data(
        @SerializedName("avatar_url")
        val avatarUrl: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("membership_id")
        val membershipId: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("role_code")
        val roleCode: Int?,
        @SerializedName("grade_name")
        val gradeName: String?,
        @SerializedName("school_name")
        val schoolName: String?
    ) : BaseModel, Serializable {
        /**
         * Returns -1 for every member, the same value the other models here use.
         */
        override fun getType(): Int {
            return -1
        }
    }
}
