package com.radaee.reader.Model

/**
 * A passage the reader asks to cite: the book, the user, the 0-based page and the selected text.
 * The PDF and EPUB readers turn it into the citation text they copy to the clipboard.
 */
data class Citations(
    val book_id: String,
    val user_id: String?,
    val page: Int,
    val text: String
)
