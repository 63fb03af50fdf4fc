/*
 * Exposes a Koin-supplied local database repository for media rows: selectMedia returns observable
 * LiveData for one id, and insert writes on Dispatchers.IO in a private scope. onCleared cancels
 * parentJob, which cancels any insert still running. selectMedia is a suspend call that runs in
 * the caller's coroutine and is unaffected by that cancellation.
 */
package mam.reader.ilibrary.localdb.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.model.local.MediaTable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class MediaLocalViewModel (application: Application) : AndroidViewModel(application) {

    private var parentJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    private val scope = CoroutineScope(coroutineContext)
    private val repositoryLazy: Lazy<LocalELibraryDBRepository> = KoinJavaComponent.inject(LocalELibraryDBRepository::class.java)
    private val repository get() = repositoryLazy.value

    suspend fun selectMedia(id: String) : LiveData<MediaTable> {
        return repository.selectMediaById(id)
    }

    /**
     * Returns the Job so a caller can wait for the write to finish before reading the row back.
     */
    fun insert(mediaLocalModel: MediaTable) = scope.launch(Dispatchers.IO) {
        repository.insert(mediaLocalModel)
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }
}
