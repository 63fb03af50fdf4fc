/*
 * Builds LocalELibraryDBRepository over the DAOs of an in-memory Room database. It checks that
 * reading progress is kept per user and book, and that temp bookmarks written twice for one book
 * and user keep only the second list.
 */
package com.zalvivio.ilibrarycore

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.zalvivio.ilibrarycore.db.LocalELibraryDB
import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.model.local.BookReadingTable
import com.zalvivio.ilibrarycore.model.local.TempBookmarksTable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalELibraryDBRepositoryTest {
    /**
     * allowMainThreadQueries lets runBlocking reach the DAOs from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalELibraryDB::class.java)
        .allowMainThreadQueries().build()
    private val repo = LocalELibraryDBRepository(db.bookReadingDao(), db.mediaDao(), db.tempBookmarksDao(), db.tempHighlightsDao())

    @Test
    fun readingProgressAndTempBookmarksRoundTrip() = runBlocking {
        repo.insert(BookReadingTable("u1", "b1", "Judul", 3, 120))
        repo.insert(BookReadingTable("u2", "b1", "Judul", 9, 120))
        // Only the u1 row of book b1 changes; u2 on the same book keeps page 9.
        repo.updateProgressById(42, "b1", "u1")
        assertEquals(42, repo.selectProgressByIdNotLive("b1", "u1")!!.lastPage)
        assertEquals(9, repo.selectProgressByIdNotLive("b1", "u2")!!.lastPage)

        repo.insertTempBookmarksList("b1", "u1", listOf(TempBookmarksTable("b1", "u1", 5, "a", "Bab 1", "x")))
        repo.insertTempBookmarksList("b1", "u1", listOf(
            TempBookmarksTable("b1", "u1", 7, "b", "Bab 2", "y"), TempBookmarksTable("b1", "u1", 9, "c", "Bab 3", "z")))
        // The page-5 bookmark of the first list is gone. The pages are sorted so that the order of
        // the returned rows does not matter.
        assertEquals(listOf(7, 9), repo.selectTempBookmarksById("b1", "u1").map { it.page }.sorted())

        repo.deleteProgressById("b1", "u1")
        // The DAO is asked directly and returns null for the deleted row.
        assertNull(db.bookReadingDao().selectProgressByIdNotLive("b1", "u1"))
        db.close()
    }
}
