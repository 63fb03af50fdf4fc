/*
 * Holds one book record as decoded from JSON by Gson, each SerializedName key filling the property
 * beside it, with relatedBooks nesting further records of the same type. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor. Gson starts from these
 * defaults, and a missing key keeps its default: availableQty stays -1 rather than becoming 0. The
 * class also implements Serializable and BaseModel.
 */
package com.zalvivio.ilibrarycore.model

import com.zalvivio.core.model.BaseModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality and hashCode are built from all constructor properties, including var ones such as
 * lastPage, price and savedBook, so changing one after the object is placed in a hash-based set or
 * map breaks lookups. savedBook has no SerializedName, so Gson maps it by its field name. Java
 * serialization needs ReadingProgress and EpustakaModel.Data to be Serializable whenever those
 * fields are non-null.
 */
data class BookModel(

    @SerializedName("citation_count") val citationCount: Int? = 0,
    @SerializedName("citation_user_count") val citationUserCount: Int? = 0,
    @SerializedName("author_name") val authorName: String? = null,
    @SerializedName("book_author") var bookAuthor: String? = null,
    @SerializedName("available_qty") val availableQty: Int = -1,
    @SerializedName("total_qty") val totalQty: Int = 0,
    @SerializedName("book_id") val bookId: String? = null,
    @SerializedName("book_page") var lastPage: Int = -1,
    @SerializedName("book_title") var bookTitle: String? = null,
    @SerializedName("borrow_date") val borrowDate: String? = null,
    @SerializedName("cover_url") var coverUrl: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null,
    @SerializedName("using_drm") val usingDrm: Boolean? = false,
    @SerializedName("borrow_end_date") val borrowEndDate: String? = null,
    @SerializedName("percentage_read") val percentageRead: Int = -1,
    @SerializedName("reading_progress") val readingProgres: ReadingProgress? = null,
    @SerializedName("time_left") val timeLeft: Int? = -1,
    @SerializedName("url_file") val urlFile: String? = null,
    @SerializedName("avg_rating") val avgRating: Float? = 0f,
    @SerializedName("queue_count") val queueCount: Int = -1,
    @SerializedName("has_rating") val hasRating: Boolean? = false,
    @SerializedName("rating_id") val ratingId: String? = null,
    @SerializedName("rating_level") val ratingLevel: Int = -1,
    @SerializedName("rating_comment") val ratingComment: String? = null,
    @SerializedName("related_books") val relatedBooks: List<BookModel>? = null,
    @SerializedName("file_ext") val fileExt: String? = null,
    @SerializedName("borrow_key") val borrowKey: String? = null,
    @SerializedName("file_size_info") val fileSizeInfo: String? = null,
    @SerializedName("book_description") val bookDescription: String? = null,
    @SerializedName("book_isbn") val bookIsbn: String? = null,
    @SerializedName("epustaka_id") var epustakaId: String? = null,
    @SerializedName("ilibrary_id") val ilibraryId: String? = null,
    @SerializedName("epustaka") val epustaka: EpustakaModel.Data? = null,
    @SerializedName("publish_date") val publishDate: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("all_user_borrow_count") val allUserBorrowCount: Int = -1,
    @SerializedName("all_qty") val allQty: Int = -1,
    @SerializedName("active_borrow_count") val activeBorrowCount: Int = -1,
    @SerializedName("message") val message: String? = null,
    @SerializedName("discount_amount") val discountAmount: Int = -1,
    @SerializedName("discount_percentage") val discountPercentage: Int = -1,
    @SerializedName("price") var price: Int = -1,
    var savedBook : Boolean = false,
    @SerializedName("catalog_info") val catalogInfo: OrganizationName? = null,
    @SerializedName("epustaka_catalog_id") val epustakaCatalogId: String? = null,
    @SerializedName("authors") var authors: String? = null

    ) : Serializable, BaseModel {

    // Returns the same -1 for every instance, whatever its fields hold.
    override fun getType(): Int = -1

    // Wraps the single organization_name key of catalog_info, and is Serializable itself so that a
    // BookModel carrying it can still be serialized.
    data class OrganizationName(
        @SerializedName("organization_name") val organizationName: String? = null
    ) : Serializable

}
