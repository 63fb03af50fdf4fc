/*
 * Room queries for reading progress rows identified by the pair of book id and user id. Inserts
 * overwrite on key conflict, while the update only touches rows that already exist.
 */
package com.zalvivio.ilibrarycore.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvivio.ilibrarycore.model.local.BookReadingTable

@Dao
interface BookReadingDao {
    /**
     * REPLACE removes the conflicting row and inserts the new one, so no column keeps its old
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProgress(entity: BookReadingTable)

    @Query("SELECT * FROM BookReadingTable WHERE book_id= :bookId AND user_id= :userId")
    suspend fun selectProgressByIdNotLive(bookId: String?, userId: String?): BookReadingTable?

    @Query("DELETE FROM BookReadingTable WHERE book_id= :bookId AND user_id= :userId")
    suspend fun deleteProgressById(bookId: String, userId: String)

    /**
     * Affects zero rows when no progress row exists for the pair. No row is created.
     */
    @Query("UPDATE BookReadingTable SET progress= :progress WHERE book_id= :bookId AND user_id= :userId")
    suspend fun updateProgressById(progress: Int, bookId: String, userId: String)
}
