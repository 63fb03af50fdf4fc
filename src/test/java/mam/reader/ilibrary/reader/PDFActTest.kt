/*
 * Borrows a DRM book through the loan API of the local backend. The book file is downloaded into
 * the book directory under the email-prefixed name, with .mdrm changed to .zip. The book is then
 * opened with GlobalApp.openBook. The test follows PDFAct until it starts PDFViewAct. It checks
 * that the reader gets a PDF in the app's files directory that PDFBox opens with the password
 * passed alongside it.
 */
package mam.reader.ilibrary.reader

import android.os.Looper
import backend.BackendServer
import backend.signIn
import com.google.gson.JsonObject
import com.radaee.reader.PDFViewAct
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.ilibrarycore.api.MccpAgentApiElibraryRepository
import com.zalvivio.ilibrarycore.model.BookModel
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.DeviceHost
import mam.reader.ilibrary.GlobalApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A borrowed DRM book opened from the shelf: GlobalApp.openBook -> PDFAct -> the reader, with the file and its password. */
@RunWith(RobolectricTestRunner::class)
class PDFActTest {
    private val app = GlobalApp.getInstance()!!

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun drmBookReachesTheReaderDecryptedWithItsPassword() {
        DeviceHost.install(app)
        BackendServer.start(app)
        val base = app.getString(R.string.backend_base_url)
        val userId = signIn("siswa@sekolah.test", "siswa123")
        // The user id and email both go into the preferences before openBook runs.
        PreferenceManager.getInstance().putString("user_id", userId)
        PreferenceManager.getInstance().putString("email", "siswa@sekolah.test")
        val loan = runBlocking {
            MccpAgentApiElibraryRepository(base).bookBorrow(JsonObject().apply {
                addProperty("epustaka_id", "c0000000-0000-4000-8000-000000000002")
                addProperty("book_id", "d0000000-0000-4000-8000-000000000003")
            }).body()!!.data!!
        }
        val stored = File(Constant.bookDirectory("iLibrary").apply { mkdirs() },
            "siswa@sekolah.test_" + loan.urlFile!!.substringAfterLast('/').replace(".mdrm", ".zip"))
        // urlFile is a path appended to the base URL. The whole body is written at once, and use
        // closes the response.
        OkHttpClient().newCall(Request.Builder().url(base + loan.urlFile).build()).execute().use { stored.writeBytes(it.body!!.bytes()) }

        app.openBook(loan.bookId!!, "pdf", loan.epustakaId!!, userId, loan.borrowKey!!, loan.urlFile!!, true,
            BookModel(bookTitle = "Sejarah Nusantara Jilid 1"), 0, arrayListOf())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PDFAct::class.java.name, opened.component!!.className)
        // PDFAct, not the application, starts the reader, so PDFAct's own shadow is polled.
        val pdfAct = Robolectric.buildActivity(PDFAct::class.java, opened).setup().get()
        // The reader opens once the cloud bookmarks and highlights have arrived.
        var reader = shadowOf(pdfAct).nextStartedActivity
        // Polls for up to 15 seconds, in rounds of a 50 ms sleep, a looper idle and one read.
        val until = System.currentTimeMillis() + 15000
        while (reader == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            reader = shadowOf(pdfAct).nextStartedActivity
        }

        // If nothing started within the 15 seconds, reader!! throws here.
        assertEquals(PDFViewAct::class.java.name, reader!!.component!!.className)
        val file = reader.getStringExtra(PDFViewAct.EXTRA_PATH)!!
        // The reader must get a dot-prefixed PDF in filesDir, not the downloaded zip.
        assertEquals(File(app.filesDir, ".sejarah-nusantara-1.pdf").absolutePath, file)
        // loadPDF throws if the password does not open the file. use closes the document after the
        // page count of 20 is checked.
        Loader.loadPDF(File(file), reader.getStringExtra(PDFViewAct.EXTRA_PASSWORD)).use { assertEquals(20, it.numberOfPages) }
    }
}
