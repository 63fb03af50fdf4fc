/*
 * Holds nine values given at construction and returns each one unchanged through the HighLight
 * getters.
 */
package mam.reader.ilibrary.reader

import com.gallelio.model.HighLight
import java.util.Date

/**
 * A highlight received from the cloud list, in the form the GalleLio reader stores.
 */
class HighlightData(
    private val bookId: String?,
    private val content: String?,
    private val date: Date,
    private val type: String,
    private val pageNumber: Int,
    private val pageId: String?,
    private val rangy: String?,
    private val uuid: String?,
    private val note: String
) : HighLight {
    /**
     * Each getter returns its constructor value; date, type, page number and note are non-null,
     * the rest may be null.
     */
    override fun getBookId() = bookId
    override fun getContent() = content
    override fun getDate() = date
    override fun getType() = type
    override fun getPageNumber() = pageNumber
    override fun getPageId() = pageId
    override fun getRangy() = rangy
    override fun getUuid() = uuid
    override fun getNote() = note
}
