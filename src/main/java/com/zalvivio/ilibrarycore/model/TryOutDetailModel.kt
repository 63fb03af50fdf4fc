/*
 * Describes one try-out as Gson reads it: title, subjects, question count, duration, price with a
 * personal discount amount or percentage, average rating, and purchase, rating and work flags.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * TryOutListModel holds these items directly, so list entries are parsed with this same field
 * mapping.
 */
data class TryOutDetailModel(
    @SerializedName("average_rating")
    val averageRating: Double?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("personal_discount_amount")
    val personalDiscountAmount: Int?,
    @SerializedName("personal_discount_percentage")
    val personalDiscountPercentage: Int?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("is_free")
    val isFree: Boolean,
    @SerializedName("number_of_question")
    val numberOfQuestion: Int,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("purchased")
    val purchased: Boolean,
    @SerializedName("has_rating")
    val hasRating: Boolean,
    @SerializedName("has_work")
    val hasWork: Boolean,
    @SerializedName("subject")
    val subject: List<String>?,
    @SerializedName("title")
    val title: String,
    // private so no getter clashes with BaseModel.getType()
    @SerializedName("type")
    private val type: String
) : BaseModel, Serializable {
    /**
     * Returns -1 regardless of the JSON type value, which is read into the private field and has
     * no public accessor.
     */
    override fun getType(): Int = -1
}
