/*
 * Stores temporary bookmark rows per book and user. insertTempBookmarksList swaps the whole set
 * atomically by running the delete query and then the bulk insert inside one Room transaction.
 */
package com.zalvivio.ilibrarycore.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalvivio.ilibrarycore.model.local.TempBookmarksTable

@Dao
interface TempBookmarksDao {

    // Replaces all stored bookmarks of the book and user with the given list
    @Transaction
    suspend fun insertTempBookmarksList(
        bookId: String, userId: String, list: List<TempBookmarksTable>
    ) {
        // The delete must run first so the insert does not leave stale bookmarks behind. If the
        // insert throws, the transaction rolls back and the old rows remain.
        deleteTempBookmarksById(bookId, userId)
        insertTempBookmarks(list)
    }

    /**
     * IGNORE silently skips rows whose key already exists, so a duplicate within the list keeps
     * only the first copy inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTempBookmarks(list: List<TempBookmarksTable>)

    @Query("SELECT * FROM TempBookmarksTable WHERE book_id= :bookId AND user_id= :userId")
    suspend fun selectTempBookmarksById(bookId: String, userId: String): List<TempBookmarksTable>

    @Query("DELETE FROM TempBookmarksTable WHERE book_id= :bookId AND user_id= :userId")
    suspend fun deleteTempBookmarksById(bookId: String, userId: String)
}
