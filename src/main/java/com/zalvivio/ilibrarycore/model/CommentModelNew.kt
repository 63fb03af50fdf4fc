package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of comments on a medium or a post ("webhook/comment-list"); meta.total counts them all.
 */
class CommentModelNew : BaseJsonApi(), Serializable {
    @SerializedName("data")
    val data: List<Comment>? = null
}
