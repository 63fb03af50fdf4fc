package com.zalvivio.ilibrarycore.model.local

/**
 * Every field except id must be given, including all epub strings; id defaults to 0.
 */
data class TempHighlightTable(
    val bookId: String,
    val userId: String,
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
    val id: Int = 0,
)
