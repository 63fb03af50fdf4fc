/*
 * Room row recording a user's last page and page count for one book.
 */
package com.zalvivio.ilibrarycore.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BookReadingTable(
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "book_id") val bookId: String,
    val bookTitle: String,
    @ColumnInfo(name = "progress") var lastPage: Int?,
    var totalPage: Int?,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
