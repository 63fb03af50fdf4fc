package com.zalvivio.ilibrarycore.model.local

/**
 * lastPage and totalPage can be null; progress math must handle missing values.
 */
data class BookReadingTable(
    val userId: String,
    val bookId: String,
    val bookTitle: String,
    var lastPage: Int?,
    var totalPage: Int?,
    val id: Int = 0,
)
