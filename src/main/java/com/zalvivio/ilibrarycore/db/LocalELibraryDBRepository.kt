/*
 * Thin facade over the four DAOs, so view models need one object instead of four. Each method
 * forwards its arguments unchanged to a single DAO call. Progress, bookmark and highlight rows are
 * keyed by the pair of book id and user id, while media is looked up by its own id. Bookmark and
 * highlight list inserts replace the stored set for that pair rather than adding to it.
 */
package com.zalvivio.ilibrarycore.db

import androidx.lifecycle.LiveData
import com.zalvivio.ilibrarycore.db.dao.BookReadingDao
import com.zalvivio.ilibrarycore.db.dao.MediaDao
import com.zalvivio.ilibrarycore.db.dao.TempBookmarksDao
import com.zalvivio.ilibrarycore.db.dao.TempHighlightDao
import com.zalvivio.ilibrarycore.model.local.BookReadingTable
import com.zalvivio.ilibrarycore.model.local.MediaTable
import com.zalvivio.ilibrarycore.model.local.TempBookmarksTable
import com.zalvivio.ilibrarycore.model.local.TempHighlightTable

class LocalELibraryDBRepository(
    private val bookReadingDao: BookReadingDao,
    private val mediaDao: MediaDao,
    private val tempBookmarksDao: TempBookmarksDao,
    private val tempHighlightDao: TempHighlightDao
) {
    suspend fun insert(table: MediaTable) {
        mediaDao.insertMedia(table)
    }

    /**
     * Unlike the other reads here, this returns LiveData instead of suspending, so the result is
     * observed rather than read once.
     */
    fun selectMediaById(mediaId: String?): LiveData<MediaTable> = mediaDao.selectMediaById(mediaId)

    /**
     * When a row with the same key exists, REPLACE overwrites it with all columns from the given
     * entity.
     */
    suspend fun insert(table: BookReadingTable) {
        bookReadingDao.insertProgress(table)
    }

    /**
     * One-shot read that returns null when no row matches. A null id is compared with "=" in SQL,
     * which matches nothing, so it also yields null.
     */
    suspend fun selectProgressByIdNotLive(bookId: String?, userId: String?): BookReadingTable? =
        bookReadingDao.selectProgressByIdNotLive(bookId, userId)


    suspend fun deleteProgressById(bookId: String, userId: String) =
        bookReadingDao.deleteProgressById(bookId, userId)

    /**
     * Changes only the progress column. If no row exists for the pair, nothing is written, so a
     * first save must go through insert.
     */
    suspend fun updateProgressById(progress: Int, bookId: String, userId: String) =
        bookReadingDao.updateProgressById(progress, bookId, userId)

    /**
     * Deletes the existing bookmarks for this book and user, then inserts the list, all in one
     * transaction. An empty list therefore just clears them.
     */
    suspend fun insertTempBookmarksList(
        bookId: String, userId: String, list: List<TempBookmarksTable>
    ) = tempBookmarksDao.insertTempBookmarksList(bookId, userId, list)

    suspend fun selectTempBookmarksById(
        bookId: String, userId: String
    ): List<TempBookmarksTable> = tempBookmarksDao.selectTempBookmarksById(bookId, userId)

    suspend fun deleteTempBookmarksById(
        bookId: String, userId: String
    ) = tempBookmarksDao.deleteTempBookmarksById(bookId, userId)

    /**
     * Same replace-in-one-transaction behaviour as the bookmarks: the old highlights for the pair
     * are removed before the list is written.
     */
    suspend fun insertTempHighlightList(
        bookId: String, userId: String, list: List<TempHighlightTable>
    ) = tempHighlightDao.insertTempHighlightList(bookId, userId, list)

    suspend fun selectTempHighlightById(
        bookId: String, userId: String
    ): List<TempHighlightTable> = tempHighlightDao.selectTempHighlightById(bookId, userId)

    /**
     * Removes every highlight row for the pair. It runs without error when there are none.
     */
    suspend fun deleteTempHighlightById(
        bookId: String, userId: String
    ) = tempHighlightDao.deleteTempHighlightById(bookId, userId)
}
