package com.radaee.reader.Model

/**
 * A passage the reader copies as a citation: the book, the user, the page and the text.
 */
data class Citations(val book_id: String, val user_id: String?, val page: Int, val text: String)
