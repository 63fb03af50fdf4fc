/*
 * Saves and reads temporary highlights for one book and user in the local database. Saves run on
 * the IO dispatcher in a scope that is cancelled when the view model is cleared. The read is a
 * suspend call left to the caller's coroutine.
 */
package mam.reader.ilibrary.localdb.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.model.local.TempHighlightTable

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import org.koin.java.KoinJavaComponent

class TempHighlightViewModel(application: Application) : AndroidViewModel(application) {
    private var parentJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    private val scope = CoroutineScope(coroutineContext)
    /**
     * The repository is resolved lazily through Koin on first use, not when the view model is
     * built.
     */
    private val repository: LocalELibraryDBRepository by KoinJavaComponent.inject(LocalELibraryDBRepository::class.java)

    fun insertTempHighlightList(

        bookId: String,
        userId: String,
        tempHighlightTable: List<TempHighlightTable>
    ) = scope.launch(Dispatchers.IO) {
        repository.insertTempHighlightList(bookId, userId, tempHighlightTable)
    }

    /**
     * This read runs outside the scope, so clearing the view model does not cancel it.
     */
    suspend fun selectTempHighlightById(bookId: String, userId: String) =
        repository.selectTempHighlightById(bookId, userId)

    override fun onCleared() {
        super.onCleared()
        // This stops unfinished highlight saves. Later launches in the scope are cancelled
        // immediately.
        parentJob.cancel()
    }
}
