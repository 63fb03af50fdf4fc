/*
 * Sends a book's reading progress to the server as a background WorkManager job. The caller
 * supplies the book id, page counts, a format type and, for EPUB, a locator string as input data.
 * doWork reads these values and builds a JSON body, which it passes to the repository's save call.
 * The response's success flag then becomes the work result, and an unknown type fails before any
 * request is made.
 */
package mam.reader.ilibrary.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zalvivio.core.utils.log
import com.zalvivio.ilibrarycore.api.ApiELibraryRepository
import com.google.gson.JsonObject

/**
 * The extra repository parameter means the default WorkerFactory cannot build this worker, so a
 * custom factory must pass the repository in.
 */
class SaveReadingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val repository: ApiELibraryRepository
) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        const val KEY_BOOK_ID = "extra_book_id"
        const val KEY_LAST_PAGE = "extra_last_page"
        const val KEY_TOTAL_PAGE = "extra_total_page"
        const val KEY_TOTAL_TYPE = "extra_type"
        const val KEY_TOTAL_EPUB_READ_LOCATOR_STRING = "extra_read_locator"

        /**
         * If the input has no type, it is read as TYPE_UNKNOWN (0), which ends the work in
         * failure.
         */
        const val TYPE_UNKNOWN = 0
        const val TYPE_PDF = 1
        const val TYPE_EPUB = 2
    }

    private val tag: String = SaveReadingWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        log(tag, "SaveReadingWorker started.")

        val bookId = inputData.getString(KEY_BOOK_ID)
        // Missing page counts default to 0 and are sent as they are.
        val totalPage = inputData.getInt(KEY_TOTAL_PAGE, 0)
        val lastPage = inputData.getInt(KEY_LAST_PAGE, 0)
        val type = inputData.getInt(KEY_TOTAL_TYPE, TYPE_UNKNOWN)

        val response = when (type) {
            TYPE_PDF -> {
                log(tag, "TYPE: TYPE_PDF")
                val jsonObject = JsonObject()
                jsonObject.addProperty("book_id", bookId)
                jsonObject.addProperty("total_page", totalPage)
                jsonObject.addProperty("last_page", lastPage)
                jsonObject.addProperty("platform_info", "android")

                repository.saveBookReadingProgress(jsonObject)
            }

            TYPE_EPUB -> {
                log(tag, "TYPE: TYPE_EPUB")
                // The locator is read only for EPUB. Apart from it, the body has the same four
                // fields as the PDF body.
                val epubReadLocator = inputData.getString(KEY_TOTAL_EPUB_READ_LOCATOR_STRING)

                val jsonObject = JsonObject()
                jsonObject.addProperty("book_id", bookId)
                jsonObject.addProperty("total_page", totalPage)
                jsonObject.addProperty("last_page", lastPage)
                jsonObject.addProperty("platform_info", "android")
                jsonObject.addProperty("epub_read_locator", epubReadLocator)

                repository.saveBookReadingProgress(jsonObject)
            }

            else -> {
                log(tag, "TYPE: TYPE_UNKNOWN")
                log(tag, "SaveReadingWorker failed.")
                // This returns from doWork directly, so response only ever holds the repository's
                // result.
                return Result.failure()
            }
        }

        // An unsuccessful response gives failure rather than retry, so WorkManager will not run
        // this request again.
        return if (response.isSuccessful) {
            log(tag, "SaveReadingWorker worked successfully.")
            Result.success()
        } else {
            log(tag, "SaveReadingWorker failed.")
            Result.failure()
        }
    }
}
