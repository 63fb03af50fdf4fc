/*
 * Maps the profile answer onto a mutable Data whose fields all have defaults, so Gson can build it
 * through Kotlin's generated no-arg constructor and any field the answer omits keeps its default.
 * The same facts can arrive twice: the nested role, school and grade objects and the flat
 * role_code, school_name, school_category and grade_name fields are separate properties, filled
 * independently.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A user's profile ("webhook/profile"); its Data is also the row of every user list and the
 * sender of comments and posts.
 */
class ProfileModel : BaseJsonApi(), Serializable {
    /**
     * Null when the answer has no "data" object, so callers must check before reading the profile.
     */
    @SerializedName("data")
    val data: Data? = null

    /**
     * Equality and hashCode cover only constructor properties; userIsChecked and followed sit in
     * the body, so rows differing only in those compare equal.
     */
    data class Data(
        @SerializedName("id") var id: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("phone") var phone: String? = null,
        @SerializedName("gender") var gender: String? = null,
        @SerializedName("address") var address: String? = null,
        @SerializedName("district_name") var districtName: String? = null,
        @SerializedName("bio") var bio: String? = null,
        @SerializedName("avatar_url") var avatarUrl: String? = null,
        @SerializedName("logo_url") var logoUrl: String? = null,
        @SerializedName("follow_id") var followId: String? = null,
        @SerializedName("follower") var follower: Int? = null,
        @SerializedName("following") var following: Int? = null,
        @SerializedName("role") var role: Role? = null,
        @SerializedName("school") var school: School? = null,
        @SerializedName("grade") var grade: Grade? = null,
        @SerializedName("role_code") var roleCode: Int? = null,
        @SerializedName("grade_name") var gradeName: String? = null,
        @SerializedName("grade_level") var gradeLevel: Int? = null,
        @SerializedName("school_name") var schoolName: String? = null,
        @SerializedName("school_category") var schoolCategory: String? = null,
        @SerializedName("is_member") var isMember: Boolean = false,
        @SerializedName("epustaka") var epustaka: List<EpustakaModel.Data> = emptyList()
    ) : BaseModel, Serializable {
        /** Whether the row is ticked in a pick-users list; not part of the answer. */
        var userIsChecked: Boolean = false

        // The setter is renamed to followed(Boolean) on the JVM so it does not clash with the
        // explicit setFollowed below, which has the same signature.
        @SerializedName("followed")
        @set:JvmName("followed")
        var followed: Boolean = false

        // Gives Java callers setFollowed(boolean); it assigns through the property.
        fun setFollowed(followed: Boolean) {
            this.followed = followed
        }

        override fun getType() = -1
    }

    data class Role(@SerializedName("role_code") val roleCode: Int? = null) : Serializable

    /**
     * isDefault is a nullable Boolean, so a missing flag reads as null rather than false.
     */
    data class School(
        @SerializedName("id") val id: String? = null,
        @SerializedName("school_name") val schoolName: String? = null,
        @SerializedName("school_category") val schoolCategory: String? = null,
        @SerializedName("logo_url") val logoUrl: String? = null,
        @SerializedName("is_default") val isDefault: Boolean? = null
    ) : Serializable

    data class Grade(@SerializedName("grade_name") val gradeName: String? = null) : Serializable
}
