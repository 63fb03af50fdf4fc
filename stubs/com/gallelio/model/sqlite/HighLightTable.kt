// Stand-in for the GalleLio EPUB reader library's HighLightTable (not served by any registry): the
// highlights of every book in the reader's database (DbAdapter).
package com.gallelio.model.sqlite

import android.content.ContentValues
import android.database.Cursor
import com.gallelio.model.HighLight
import java.util.Date

/**
 * Keeps highlights as rows of one SQLite table in DbAdapter's database: save writes each field to
 * its own column, and queries return the rows in _id order as Row objects that read every column
 * back as text.
 */
object HighLightTable {
    private const val TABLE = "highlight_table"
    internal const val SQL_CREATE = "CREATE TABLE $TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, " +
        "content TEXT, date INTEGER, type TEXT, pageNumber INTEGER, pageId TEXT, rangy TEXT, uuid TEXT, note TEXT)"

    @JvmStatic
    fun getAllHighlights(): List<HighLight> = query(null, null)

    @JvmStatic
    fun getAllHighlights(bookId: String): List<HighLight> = query("bookId = ?", arrayOf(bookId))

    @JvmStatic
    fun deleteAllHighlight() {
        DbAdapter.db.delete(TABLE, null, null)
    }

    fun save(highlight: HighLight) {
        DbAdapter.db.insert(TABLE, null, ContentValues().apply {
            put("bookId", highlight.bookId)
            put("content", highlight.content)
            put("date", highlight.date?.time)
            put("type", highlight.type)
            put("pageNumber", highlight.pageNumber)
            put("pageId", highlight.pageId)
            put("rangy", highlight.rangy)
            put("uuid", highlight.uuid)
            put("note", highlight.note)
        })
    }

    private fun query(selection: String?, args: Array<String>?): List<HighLight> =
        DbAdapter.db.query(TABLE, null, selection, args, null, null, "_id").use { c ->
            generateSequence { if (c.moveToNext()) Row(c) else null }.toList()
        }

    private class Row(c: Cursor) : HighLight {
        private val values = (0 until c.columnCount).associate { c.getColumnName(it) to if (c.isNull(it)) null else c.getString(it) }
        override fun getBookId() = values["bookId"]
        override fun getContent() = values["content"]
        override fun getDate() = values["date"]?.let { Date(it.toLong()) }
        override fun getType() = values["type"]
        override fun getPageNumber() = values["pageNumber"]?.toInt() ?: 0
        override fun getPageId() = values["pageId"]
        override fun getRangy() = values["rangy"]
        override fun getUuid() = values["uuid"]
        override fun getNote() = values["note"]
    }
}
