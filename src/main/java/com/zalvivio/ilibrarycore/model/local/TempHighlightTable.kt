/*
 * Room row for a text highlight: page and index, on-screen box, user note and epub locator
 * strings.
 */
package com.zalvivio.ilibrarycore.model.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TempHighlightTable(
    @ColumnInfo(name = "book_id") val bookId: String,
    @ColumnInfo(name = "user_id") val userId: String,
    val type: String,
    val color: String,
    var page: Int,
    var index: Int,
    var text: String,
    var userNote: String,
    var holdX: Int,
    var holdY: Int,
    var width: Int,
    var height: Int,
    var epubPageId: String,
    var epubRangy: String,
    var epubUUID: String,
    var epubBookId: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
)
