/*
 * Wraps a Koin-supplied local database repository to read, insert, update and delete
 * reading-progress rows keyed by book id and user id. Writes run as coroutines on Dispatchers.IO
 * inside a private scope tied to parentJob. onCleared cancels that job, so unfinished writes stop
 * with the ViewModel. The read is a suspend function that runs in the caller's coroutine and is
 * not affected by that cancellation.
 */
package mam.reader.ilibrary.localdb.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.model.local.BookReadingTable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class BookReadingViewModel (application: Application) : AndroidViewModel(application) {

    private var parentJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    /**
     * Built once at construction, so it captures the parentJob present at that moment; Main is
     * only its default dispatcher, because every launch below overrides it with IO.
     */
    private val scope = CoroutineScope(coroutineContext)
    /**
     * inject returns a Lazy, so Koin resolves the repository on the first access through
     * repository.
     */
    private val repositoryLazy: Lazy<LocalELibraryDBRepository> = KoinJavaComponent.inject(LocalELibraryDBRepository::class.java)
    private val repository get() = repositoryLazy.value

    suspend fun selectProgressByIdNotLive(bookId: String, userId: String) : BookReadingTable? {
        return repository.selectProgressByIdNotLive(bookId, userId)
    }

    fun insert(bookReadingModel: BookReadingTable) = scope.launch(Dispatchers.IO) {
        repository.insert(bookReadingModel)
    }

    fun updateProgressById(lastPage : Int, bookId: String, userId: String) = scope.launch(Dispatchers.IO) {
        repository.updateProgressById(lastPage, bookId, userId)
    }

    fun deleteProgressById(bookId: String, userId: String) = scope.launch(Dispatchers.IO) {
        repository.deleteProgressById(bookId, userId)
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
