/*
 * Room access to stored media rows. insertMedia suspends to save one row, and selectMediaById
 * returns LiveData that emits again whenever the matching row changes.
 */
package com.zalvivio.ilibrarycore.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvivio.ilibrarycore.model.local.MediaTable

@Dao
interface MediaDao {
    /**
     * REPLACE overwrites the stored play position of the same medium.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedia(entity: MediaTable)

    @Query("SELECT * FROM MediaTable WHERE id= :id")
    fun selectMediaById(id: String?): LiveData<MediaTable>
}
