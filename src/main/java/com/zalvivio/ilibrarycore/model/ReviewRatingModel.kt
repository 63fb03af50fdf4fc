/*
 * Holds one review with its rating, sender, book and timestamps as parsed from JSON, and nests
 * replies as further instances of the same class.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReviewRatingModel : Serializable, BaseModel {
    @SerializedName("book")
    var book: BookModel? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("has_report")
    private var hasReport: Boolean = false

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("rating_comment")
    var ratingComment: String? = null

    @SerializedName("rating_level")
    private var ratingLevel: Int = 0

    /**
     * Each reply reuses this type, so replies can carry their own replies, forming a tree of any
     * depth.
     */
    @SerializedName("reply")
    private var reply: List<ReviewRatingModel>? = null

    @SerializedName("sender")
    private var sender: ProfileModel.Data? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    override fun getType() = -1
}
