/*
 * Saves, reads and deletes temporary bookmarks for one book and user in the local database. Saves
 * and deletes run on the IO dispatcher as children of a job owned by this view model. The read is
 * a suspend call that runs in the caller's coroutine.
 */
package mam.reader.ilibrary.localdb.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.model.local.TempBookmarksTable

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import org.koin.java.KoinJavaComponent

class TempBookmarksViewModel(application: Application) : AndroidViewModel(application) {
    private var parentJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    /**
     * The scope is built once from the parent job and the main dispatcher. Each launch below
     * switches to IO but stays a child of the parent job.
     */
    private val scope = CoroutineScope(coroutineContext)
    private val repository: LocalELibraryDBRepository by KoinJavaComponent.inject(LocalELibraryDBRepository::class.java)

  fun insertTempBookmarksList(
        bookId: String,
        userId: String,
        tempBookmarksTable: List<TempBookmarksTable>
    ) = scope.launch(Dispatchers.IO) {
        repository.insertTempBookmarksList(bookId, userId, tempBookmarksTable)
    }

  /**
   * This call is not launched in the scope, so onCleared does not cancel it. The caller's
   * coroutine decides its thread and lifetime.
   */
  suspend fun selectTempBookmarksById(bookId: String, userId: String) =
        repository.selectTempBookmarksById(bookId, userId)

    fun deleteTempBookmarksById(bookId: String, userId: String) =
        scope.launch(Dispatchers.IO) {
            repository.deleteTempBookmarksById(bookId, userId)
        }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent job stops any running save or delete. Anything launched in the
        // scope after this point is cancelled at once.
        parentJob.cancel()
    }
}
