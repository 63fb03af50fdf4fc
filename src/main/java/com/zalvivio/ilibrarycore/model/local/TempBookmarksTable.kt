/*
 * Room row for one page bookmark per user and book, with label, title and description.
 */
package com.zalvivio.ilibrarycore.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TempBookmarksTable(
    @ColumnInfo(name = "book_id") val bookId: String,
    @ColumnInfo(name = "user_id") val userId: String,
    val page: Int,
    var bookmarkLabel: String,
    var title: String,
    var description: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
