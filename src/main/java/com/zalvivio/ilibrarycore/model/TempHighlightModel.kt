/*
 * Holds one highlight or note as sixteen non-null constructor values: ids, type and color, a page
 * with an index, the selected text and user note, the four Int fields hold_x, hold_y, width and
 * height, and four epub_ strings. Every value is private with no getter, so an instance can only
 * be compared, hashed or printed. equals and hashCode read all sixteen fields, so two highlights
 * match only when every field matches.
 */
package com.zalvivio.ilibrarycore.model

class TempHighlightModel (
    private val book_id: String,
    private val user_id: String,
    private val type: String,
    private val color: String,
    private val page: Int,
    private val index: Int,
    private val text: String,
    private val user_note: String,
    private val hold_x: Int,
    private val hold_y: Int,
    private val width: Int,
    private val height: Int,
    private val epub_page_id: String,
    private val epub_rangy: String,
    private val epub_uuid: String,
    private val epub_book_id: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempHighlightModel) return false

        // Checks run in declaration order and stop at the first mismatch. Two highlights on the
        // same page and index with different text or color are not equal.
        if (book_id != other.book_id) return false
        if (user_id != other.user_id) return false
        if (type != other.type) return false
        if (color != other.color) return false
        if (page != other.page) return false
        if (index != other.index) return false
        if (text != other.text) return false
        if (user_note != other.user_note) return false
        if (hold_x != other.hold_x) return false
        if (hold_y != other.hold_y) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (epub_page_id != other.epub_page_id) return false
        if (epub_rangy != other.epub_rangy) return false
        if (epub_uuid != other.epub_uuid) return false
        if (epub_book_id != other.epub_book_id) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same field order as equals, with a factor of 31 per step. Int fields add their
        // own value, so if the running result before page is r, page 2 gives 31 * r + 2.
        var result = book_id.hashCode()
        result = 31 * result + user_id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + user_note.hashCode()
        result = 31 * result + hold_x.hashCode()
        result = 31 * result + hold_y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + epub_page_id.hashCode()
        result = 31 * result + epub_rangy.hashCode()
        result = 31 * result + epub_uuid.hashCode()
        result = 31 * result + epub_book_id.hashCode()
        return result
    }

    /**
     * Prints text and user_note in full, so log output grows with the length of the selection.
     */
    override fun toString(): String {
        return "TempHighlightModel(" +
                "book_id=$book_id, " +
                "user_id=$user_id, " +
                "type=$type, " +
                "color=$color, " +
                "page=$page, " +
                "index=$index, " +
                "text=$text, " +
                "user_note=$user_note, " +
                "hold_x=$hold_x, " +
                "hold_y=$hold_y, " +
                "width=$width, " +
                "height=$height, " +
                "epub_page_id=$epub_page_id, " +
                "epub_rangy=$epub_rangy, " +
                "epub_uuid=$epub_uuid, " +
                "epub_book_id=$epub_book_id)"
    }


}
