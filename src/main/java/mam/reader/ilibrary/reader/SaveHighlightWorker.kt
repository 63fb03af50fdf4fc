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
import com.zalvivio.ilibrarycore.model.TempHighlightModel

/**
 * Uploads the highlights a reader (PDF or EPUB) left in the local temp table for one book and
 * user, then clears them locally. When the reader holds no highlights any more, the cloud ones
 * are deleted. Built by Koin's worker factory, which supplies the repositories.
 */
class SaveHighlightWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: ApiELibraryRepository,
    private val graphRepository: GraphQLApiElibraryRepository,
    private val localRepository: LocalELibraryDBRepository
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val KEY_BOOK_ID = "extra_book_id"
        const val KEY_USER_ID = "extra_user_id"
        const val KEY_LOCAL_DATA_EXIST = "extra_local_data_exist"
        const val KEY_READER_TYPE = "extra_reader_type"
    }

    private val tag: String = SaveHighlightWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        val bookId = inputData.getString(KEY_BOOK_ID) ?: return Result.failure()
        val userId = inputData.getString(KEY_USER_ID) ?: return Result.failure()

        if (!inputData.getBoolean(KEY_LOCAL_DATA_EXIST, false)) {
            val response = graphRepository.deleteHighlight(userId, bookId)
            log(tag, "highlights deleted: ${!response.hasErrors()}")
            return if (response.hasErrors()) Result.failure() else Result.success()
        }

        val rows = localRepository.selectTempHighlightById(bookId, userId)
        if (rows.isEmpty()) return Result.success()
        // The PDF reader counts pages from 0, the server from 1 (as BookDetailAct sends them).
        val pageShift = if (inputData.getString(KEY_READER_TYPE) == ".pdf") 1 else 0
        val models = rows.map {
            TempHighlightModel(
                it.bookId, it.userId, it.type, it.color, it.page + pageShift, it.index, it.text, it.userNote,
                it.holdX, it.holdY, it.width, it.height, it.epubPageId, it.epubRangy, it.epubUUID, it.epubBookId
            )
        }
        val body = JsonObject()
        body.add("data", GsonBuilder().create().toJsonTree(models).asJsonArray)

        return if (repository.saveHighlight(body).isSuccessful) {
            localRepository.deleteTempHighlightById(bookId, userId)
            log(tag, "SaveHighlightWorker worked successfully.")
            Result.success()
        } else {
            log(tag, "SaveHighlightWorker failed.")
            Result.failure()
        }
    }
}
