package com.zalvivio.ilibrarycore.model.local

/**
 * id defaults to 0 and comes last, so callers may omit it.
 */
data class TempBookmarksTable(
    val bookId: String,
    val userId: String,
    val page: Int,
    var bookmarkLabel: String,
    var title: String,
    var description: String,
    val id: Int = 0,
)
