/*
 * Holds the paging and message data of a response's "meta" block. Gson fills it, and any missing
 * key stays null. Only message, unreadNotificationCount, offset and total are readable from
 * outside.
 */
package com.zalvivio.core.model.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Meta : Serializable {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("unread_count")
    val unreadNotificationCount: Int? = null

    @SerializedName("sort")
    private val sort: List<Any>? = null

    @SerializedName("page")
    private val page: Int? = null

    @SerializedName("limit")
    private val limit: Int? = null

    @SerializedName("offset")
    val offset: Int? = null

    @SerializedName("total")
    @get:JvmName("total")
    val total: Int? = null

    fun getTotal(): Int? = total

    @SerializedName("total_page")
    private val totalPage: Int? = null

    @SerializedName("info")
    private val info: String? = null
}
