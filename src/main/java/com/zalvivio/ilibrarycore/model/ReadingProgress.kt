/*
 * Pairs nullable last and total page counts parsed by Gson; absent keys stay null.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadingProgress(
    @SerializedName("last_page")
    val lastPage: Int? = null,
    @SerializedName("total_page")
    val totalPage: Int? = null
) : Serializable
