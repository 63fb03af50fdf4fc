/*
 * Models one orderable item as parsed by Gson, with book title, title, cover, author, price,
 * discounts, duration, question count, subject list and a type string. It is Serializable, and
 * OrderBoxDetailModel.Data holds one as orderObject, so that class's equals and hashCode call the
 * methods here. All thirteen fields take part in equality.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderModel : BaseModel, Serializable {

    @SerializedName("book_title")
    lateinit var bookTitle: String


    @SerializedName("cover_url")
    var coverUrl: String? = null

    @SerializedName("author")
    var author: String? = null

    @SerializedName("discount_amount")
    private var discountAmount: Int = 0

    @SerializedName("discount_percentage")
    private var discountPercentage: Int = 0

    @SerializedName("duration")
    private var duration: Int = 0

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("image_url")
    private var imageUrl: String? = null

    @SerializedName("numer_of_question")
    private var numerOfQuestion: Int = 0

    @SerializedName("price")
    var price: Int = 0

    /**
     * getId and getPrice are renamed for Java because the public id and price properties already
     * generate getters with these names.
     */
    @JvmName("getIdFun")
    fun getId() = id

    @JvmName("getPriceFun")
    fun getPrice() = price

    @SerializedName("subject")
    private lateinit var subject: List<String>

    @SerializedName("title")
    private lateinit var title: String

    @SerializedName("type")
    private lateinit var type: String

    /**
     * The private type property generates no getter, so this override of getType() does not clash
     * with it. It returns -1 whatever type string was parsed.
     */
    override fun getType() = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderModel) return false

        if (bookTitle != other.bookTitle) return false
        if (coverUrl != other.coverUrl) return false
        if (author != other.author) return false
        if (discountAmount != other.discountAmount) return false
        if (discountPercentage != other.discountPercentage) return false
        if (duration != other.duration) return false
        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        if (numerOfQuestion != other.numerOfQuestion) return false
        if (price != other.price) return false
        if (subject != other.subject) return false
        if (title != other.title) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals. subject hashes by the List contract, so an empty subject
        // list contributes 1 at its step, while null optional strings add 0.
        var result = bookTitle.hashCode()
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + discountAmount
        result = 31 * result + discountPercentage
        result = 31 * result + duration
        result = 31 * result + id.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + numerOfQuestion
        result = 31 * result + price
        result = 31 * result + subject.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderModel(bookTitle=$bookTitle, coverUrl=$coverUrl, author=$author, discountAmount=$discountAmount, discountPercentage=$discountPercentage, duration=$duration, id=$id, imageUrl=$imageUrl, numerOfQuestion=$numerOfQuestion, price=$price, subject=$subject, title=$title, type=$type)"
    }
}
