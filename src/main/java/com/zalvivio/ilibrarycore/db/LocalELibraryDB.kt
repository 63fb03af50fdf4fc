/*
 * Declares the Room database that holds reading progress, media, and temporary bookmark and
 * highlight tables. It hands out one shared instance per process through the companion's invoke.
 * Callers write LocalELibraryDB(context) and then take the four DAOs from it, for example to build
 * LocalELibraryDBRepository.
 */
package com.zalvivio.ilibrarycore.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.ilibrarycore.db.dao.BookReadingDao
import com.zalvivio.ilibrarycore.db.dao.MediaDao
import com.zalvivio.ilibrarycore.db.dao.TempBookmarksDao
import com.zalvivio.ilibrarycore.db.dao.TempHighlightDao
import com.zalvivio.ilibrarycore.model.local.BookReadingTable
import com.zalvivio.ilibrarycore.model.local.MediaTable
import com.zalvivio.ilibrarycore.model.local.TempBookmarksTable
import com.zalvivio.ilibrarycore.model.local.TempHighlightTable

@Database(
    entities = [BookReadingTable::class, MediaTable::class, TempBookmarksTable::class, TempHighlightTable::class],
    version = 1,
)

abstract class LocalELibraryDB : RoomDatabase() {
    abstract fun bookReadingDao(): BookReadingDao
    abstract fun mediaDao(): MediaDao
    abstract fun tempBookmarksDao(): TempBookmarksDao
    abstract fun tempHighlightsDao(): TempHighlightDao

    companion object {
        /**
         * Volatile, so a thread that reads instance outside the lock sees a fully built database
         * and never a partly published one.
         */
        @Volatile
        private var instance: LocalELibraryDB? = null
        private val LOCK = Any()

        /**
         * Double-checked locking. The outer check skips the lock once a database exists. The inner
         * check stops two threads that both saw null from each building a database.
         */
        operator fun invoke(context: Context): LocalELibraryDB = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * The file name is the application name plus "_ilibrary.db", so each app using this module
         * gets its own file. Upgrading from version 1 without a migration recreates the tables and
         * drops their rows.
         */
        private fun buildDatabase(context: Context): LocalELibraryDB =
            Room.databaseBuilder(
                context, LocalELibraryDB::class.java, context.getApplicationName() + "_ilibrary.db"
            ).fallbackToDestructiveMigrationFrom(1).build()
    }
}
