/*
 * Holds one bookmark as six non-null constructor values, with value equality over all of them. The
 * values are private and have no getters, so outside code can only compare, hash or print an
 * instance.
 */
package com.zalvivio.ilibrarycore.model

class TempBookmarksModel (
    private val book_id: String,
    private val user_id: String,
    private val page: Int,
    private val bookmark_label: String,
    private val title: String,
    private val description: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempBookmarksModel) return false

        if (book_id != other.book_id) return false
        if (user_id != other.user_id) return false
        if (page != other.page) return false
        if (bookmark_label != other.bookmark_label) return false
        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in constructor order with a factor of 31. page is an Int, whose
        // hashCode is its own value, so page 5 adds 5 at its step.
        var result = book_id.hashCode()
        result = 31 * result + user_id.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + bookmark_label.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "TempBookmarksModel(" +
                "book_id=$book_id, " +
                "user_id=$user_id, " +
                "page=$page, " +
                "bookmark_label=$bookmark_label, " +
                "title=$title, " +
                "description=$description)"
    }


}
