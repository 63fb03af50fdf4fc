/*
 * doWork reads the book and user ids from inputData, and a missing one fails the work. The
 * local-data flag then picks one of two paths: a GraphQL delete of the cloud bookmarks, or reading
 * the temp rows, wrapping them as a data array and posting them through REST. Local rows are
 * removed only after a successful post. Failures return Result.failure().
 */
package mam.reader.ilibrary.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.zalvivio.core.utils.log
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.zalvivio.ilibrarycore.api.GraphQLApiElibraryRepository
import com.zalvivio.ilibrarycore.db.LocalELibraryDBRepository
import com.zalvivio.ilibrarycore.model.TempBookmarksModel

/**
 * Uploads the bookmarks the PDF reader left in the local temp table for one book and user, then
 * clears them locally. When the reader holds no bookmarks any more, the cloud ones are deleted.
 * Built by Koin's worker factory, which supplies the repositories.
 */
class SaveBookmarksWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: ApiELibraryRepository,
    private val graphRepository: GraphQLApiElibraryRepository,
    private val localRepository: LocalELibraryDBRepository
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Input keys the enqueuer must use; the first three match SaveHighlightWorker's.
     */
    companion object {
        const val KEY_BOOK_ID = "extra_book_id"
        const val KEY_USER_ID = "extra_user_id"
        const val KEY_LOCAL_DATA_EXIST = "extra_local_data_exist"
    }

    /**
     * Log tag, the class's simple name.
     */
    private val tag: String = SaveBookmarksWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        val bookId = inputData.getString(KEY_BOOK_ID) ?: return Result.failure()
        val userId = inputData.getString(KEY_USER_ID) ?: return Result.failure()

        // An absent flag reads as false and takes the delete path, so an upload needs the flag set
        // to true.
        if (!inputData.getBoolean(KEY_LOCAL_DATA_EXIST, false)) {
            val response = graphRepository.deleteBookmarks(userId, bookId)
            log(tag, "bookmarks deleted: ${!response.hasErrors()}")
            // A GraphQL response with errors fails the work; otherwise it succeeds.
            return if (response.hasErrors()) Result.failure() else Result.success()
        }

        val rows = localRepository.selectTempBookmarksById(bookId, userId)
        // With no temp rows nothing is sent and the work succeeds.
        if (rows.isEmpty()) return Result.success()
        // Copies six fields of each row into the upload model.
        val models = rows.map { TempBookmarksModel(it.bookId, it.userId, it.page, it.bookmarkLabel, it.title, it.description) }
        val body = JsonObject()
        // The body has the form {"data": [ ... ]}, one element per row.
        body.add("data", GsonBuilder().create().toJsonTree(models).asJsonArray)

        // Only the HTTP success of the POST is checked, not its body.
        return if (repository.saveBookmarks(body).isSuccessful) {
            // Local rows are cleared only here, so after a failed post they remain for a later
            // run.
            localRepository.deleteTempBookmarksById(bookId, userId)
            log(tag, "SaveBookmarksWorker worked successfully.")
            Result.success()
        } else {
            log(tag, "SaveBookmarksWorker failed.")
            Result.failure()
        }
    }
}
