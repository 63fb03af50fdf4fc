/*
 * Holds a post with an id, message and image URL, all nullable and null by default. Being a data
 * class, its equality and hashing cover all three fields, including the private id.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostModel(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
) : Serializable, BaseModel {
    /**
     * Returns the same constant -1 for every post.
     */
    override fun getType() = -1
}
