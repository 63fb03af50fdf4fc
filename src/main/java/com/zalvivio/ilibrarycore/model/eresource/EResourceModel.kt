/*
 * Maps JSON shaped as data.url through Gson; absent keys leave the null defaults.
 */
package com.zalvivio.ilibrarycore.model.eresource

import com.google.gson.annotations.SerializedName

data class EResourceModel(
    @SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("url")
        var url: String? = null
    )


}
