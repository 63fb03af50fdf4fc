/*
 * Stores temporary highlight rows per book and user. insertTempHighlightList replaces the whole
 * set atomically by running the delete query and then the bulk insert inside one Room transaction.
 */
package com.zalvivio.ilibrarycore.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zalvivio.ilibrarycore.model.local.TempHighlightTable

@Dao
interface TempHighlightDao {
    // Replaces all stored highlights of the book and user with the given list
    @Transaction
    suspend fun insertTempHighlightList(
        bookId: String,
        userId: String,
        list: List<TempHighlightTable>
    ) {
        // The delete runs before the insert so stale highlights cannot survive. If the insert
        // fails, the transaction rolls back and the previous highlights stay.
        deleteTempHighlightById(bookId, userId)
        insertTempHighlight(list)
    }

    /**
     * IGNORE drops any row whose key already exists without an error, so duplicate keys in the
     * list keep only the first one written.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTempHighlight(list: List<TempHighlightTable>)

    @Query("SELECT * FROM TempHighlightTable WHERE book_id= :bookId AND user_id= :userId")
    suspend fun selectTempHighlightById(bookId: String, userId: String): List<TempHighlightTable>

    @Query("DELETE FROM TempHighlightTable WHERE book_id= :bookId AND user_id= :userId")
    suspend fun deleteTempHighlightById(bookId: String, userId: String)
}
