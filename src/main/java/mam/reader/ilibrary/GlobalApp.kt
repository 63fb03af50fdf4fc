package mam.reader.ilibrary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.response.ConnectionStatusModel
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.utils.AESCrypt
import com.zalvivio.ilibrarycore.utils.ContentAccess
import ly.count.android.sdk.Countly
import mam.reader.ilibrary.di.appModule
import mam.reader.ilibrary.di.definitionModule
import mam.reader.ilibrary.di.repositoryModule
import mam.reader.ilibrary.di.viewModelModule
import mam.reader.ilibrary.di.workerModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: starts Koin (and through it WorkManager with Koin's worker factory, since no
 * library initializer runs it), keeps the connection state and opens downloaded books.
 */
class GlobalApp : MocoApp() {

    companion object {
        /**
         * Set in initiate; null before the application is created.
         */
        @get:JvmName("instance")
        var instance: GlobalApp? = null
            private set

        fun getInstance(): GlobalApp? = instance

        /**
         * Last state seen by a ConnectionLiveData observer; nothing is known before the first one.
         */
        var connectionStatus = ConnectionStatusModel()

        @JvmName("updateConnectionStatus")
        fun setConnectionStatus(status: ConnectionStatusModel) {
            connectionStatus = status
        }
    }

    override fun initiate(context: Context) {
        super.initiate(context)
        instance = this
        // A host that creates the application again in one process (Robolectric) finds Koin
        // still started, and WorkManager already initialised; Koin's worker factory reads the
        // Koin started here, so that WorkManager is kept.
        stopKoin()
        startKoin {
            androidContext(this@GlobalApp)
            try {
                workManagerFactory()
            } catch (e: IllegalStateException) {
                Log.i(GlobalApp::class.java.name, "WorkManager: ${e.message}")
            }
            modules(appModule, repositoryModule, viewModelModule, workerModule, definitionModule)
        }
    }

    fun googleSignOut() {
        GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()).signOut()
    }

    /**
     * Opens a downloaded book in its reader. The file was stored as "<email>_<name>" in the book
     * directory; a DRM book (stored as .zip) is unpacked to internal storage first, and the PDF
     * reader gets what it needs to derive the password. The page is the one of a material
     * (callers hold it as page_resource), 0 for the last read page.
     */
    fun openBook(
        bookId: String,
        fileExt: String,
        epustakaId: String,
        userId: String,
        borrowKey: String,
        fileUrl: String,
        usingDrm: Boolean,
        book: BookModel,
        pageResourceMaterial: Int,
        readDurations: ArrayList<BookReadDurationModel>
    ) {
        val appName = getApplicationName(this)
        var name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
        name = if (usingDrm) name.replace(".mdrm", ".zip") else if (name.contains(".$fileExt")) name else "$name.$fileExt"
        val email = PreferenceManager.instance.getString("email", "")
        val stored = Constant.bookDirectory(appName).listFiles()?.firstOrNull { it.name.contains("${email}_$name") } ?: return
        val path = if (usingDrm) {
            ContentAccess.instance.openDRMContent(stored, AESCrypt.decryptPass(userId, bookId, epustakaId, borrowKey), fileExt, appName) ?: return
        } else stored.absolutePath
        // The readers are named, not referenced: the start must not wait for their build.
        val intent = if (fileExt.equals("epub", true)) {
            Intent().setClassName(this, "mam.reader.ilibrary.reader.EpubAct").putExtra("epub_file", path)
        } else {
            Intent().setClassName(this, "mam.reader.ilibrary.reader.PDFAct")
                .putExtra("pdf_file", path)
                .putExtra("content_title", book.bookTitle)
                .putExtra("content_url", fileUrl)
                .putExtra("epustaka_id", epustakaId)
                .putExtra("borrow_key", borrowKey)
                .putExtra("using_drm", usingDrm)
                .putExtra("page_material", pageResourceMaterial)
                .putExtra("list_duration_read", readDurations)
        }
        startActivity(
            intent.putExtra("book_id", bookId)
                .putExtra("user_id", userId)
                .putExtra("book_model", book)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun countlyStartTracking(activity: Activity?) {
        if (activity != null) Countly.sharedInstance().onStart(activity)
    }

    fun countlyStopTracking() {
        Countly.sharedInstance().onStop()
    }

    fun countlyRecordEvent(key: String, value: String?) {
        Countly.sharedInstance().events().recordEvent(key, mapOf("value" to (value ?: "")))
    }
}
