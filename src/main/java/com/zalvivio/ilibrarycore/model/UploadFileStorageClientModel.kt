/*
 * Gson-mapped upload result: the stored object's id and name, its URL path and an error message.
 */
package com.zalvivio.ilibrarycore.model

import com.google.gson.annotations.SerializedName

data class UploadFileStorageClientModel(
    @SerializedName("objId")
    val objId: String,
    @SerializedName("objName")
    val objName: String,
    @SerializedName("urlPath")
    val urlPath: String,
    @SerializedName("errorMessage")
    val errorMessage: String
)
