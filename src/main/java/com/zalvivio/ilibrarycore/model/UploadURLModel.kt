/*
 * Gson maps an upload URL response whose data holds an id, a type and attributes with the url and
 * its expireAt.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName

data class UploadURLModel(
    @SerializedName("data")
    val data: Data?
) :BaseJsonApi(){
    /**
     * Each level is nullable, so reaching url needs null checks on data, then on attributes.
     */
    data class Data(
        @SerializedName("attributes")
        val attributes: Attributes?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String?
    ) {
        data class Attributes(
            @SerializedName("expireAt")
            val expireAt: String?,
            @SerializedName("url")
            val url: String?
        )
    }
}
