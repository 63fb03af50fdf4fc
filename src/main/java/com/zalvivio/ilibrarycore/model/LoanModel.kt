/*
 * Gson-mapped, Serializable response wrapping a nullable list of BookModel entries and a private
 * nullable status string.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoanModel(
    @SerializedName("data")
    val data: List<BookModel>?,
    @SerializedName("status")
    private val status: String?
) : BaseJsonApi(), Serializable
