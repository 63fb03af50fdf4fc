/*
 * Builds a small two-chapter EPUB in the app's book directory and opens it through
 * GlobalApp.openBook, then follows the intents from EpubAct into GalleLioActivity under
 * Robolectric. The test checks the reader's title and first page. It then closes the reader and
 * checks the last-read locator saved for the book and that EpubAct is finishing. The backend is
 * started inside the test, before signIn, and the @After hook stops it.
 */
package mam.reader.ilibrary.reader

import android.os.Looper
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import backend.BackendServer
import backend.signIn
import com.gallelio.model.locators.ReadLocator
import com.gallelio.ui.activity.GalleLioActivity
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getJsonFile
import com.zalvivio.ilibrarycore.model.BookModel
import mam.reader.ilibrary.DeviceHost
import mam.reader.ilibrary.GlobalApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** An EPUB book opened as the book screen opens it: GlobalApp.openBook -> EpubAct -> the GalleLio reader. */
@RunWith(RobolectricTestRunner::class)
class EpubReaderTest {
    private val app = GlobalApp.getInstance()!!

    /**
     * Runs after every test, including one whose assertion failed.
     */
    @After
    fun stop() = BackendServer.stop()

    @Test
    fun epubBookOpensInTheReaderAtItsFirstChapterAndItsPlaceIsKeptOnClose() {
        DeviceHost.install(app)
        BackendServer.start(app)
        val userId = signIn("siswa@sekolah.test", "siswa123")
        PreferenceManager.getInstance().putString("email", "siswa@sekolah.test")
        val book = File(Constant.bookDirectory(getApplicationName(app)).apply { mkdirs() }, "siswa@sekolah.test_cerita.epub")
        // Each putNextEntry closes the previous entry. Closing the stream through use finishes the
        // archive before openBook reads it.
        ZipOutputStream(book.outputStream()).use { zip ->
            mapOf(
                "META-INF/container.xml" to """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""",
                "OEBPS/content.opf" to """<package><metadata><dc:title>Cerita Rakyat</dc:title></metadata><manifest>""" +
                    """<item id="b1" href="bab1.xhtml"/><item id="b2" href="bab2.xhtml"/></manifest><spine><itemref idref="b1"/><itemref idref="b2"/></spine></package>""",
                "OEBPS/bab1.xhtml" to "<html><head><title>Bab 1</title></head><body><p>Pada suatu hari</p></body></html>",
                "OEBPS/bab2.xhtml" to "<html><body><p>Bab kedua</p></body></html>"
            ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
        }

        app.openBook("d0000000-0000-4000-8000-000000000001", "epub", "c0000000-0000-4000-8000-000000000002", userId, "",
            "files/cerita.epub", false, BookModel(id = "d0000000-0000-4000-8000-000000000001"), 0, arrayListOf())
        // nextStartedActivity removes the intent it returns, so each started activity can be read
        // only once.
        val epubIntent = shadowOf(app).nextStartedActivity
        assertEquals(EpubAct::class.java.name, epubIntent.component!!.className)
        val epub = Robolectric.buildActivity(EpubAct::class.java, epubIntent).setup()

        // The reader opens once the cloud highlights are in the reader's store.
        val readerIntent = (1..200).firstNotNullOf {
            // There are at most 200 rounds of idling the main looper, polling, then sleeping 50
            // ms, which is about 10 seconds. After that firstNotNullOf throws
            // NoSuchElementException.
            shadowOf(Looper.getMainLooper()).idle()
            // The null after the sleep makes firstNotNullOf go on to the next round.
            shadowOf(app).nextStartedActivity ?: null.also { Thread.sleep(50) }
        }
        assertEquals(book.absolutePath, readerIntent.getStringExtra(GalleLioActivity.EXTRA_BOOK_PATH))
        val reader = Robolectric.buildActivity(GalleLioActivity::class.java, readerIntent).setup()
        // The expected value is the OPF's dc:title, not the chapter's own title "Bab 1".
        assertEquals("Cerita Rakyat", reader.get().title)
        // The casts require the content view's first child to be a ScrollView holding a TextView.
        // Any other layout throws ClassCastException.
        val page = (reader.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as TextView
        // This is bab1's text, so the first spine item is the one shown.
        assertEquals("Pada suatu hari", page.text.toString().trim())

        reader.get().finish()
        // The locator is read only after destroy, so it must be saved by the time the reader is
        // destroyed.
        reader.pause().stop().destroy()
        // The href must name the chapter that was open, bab1.xhtml.
        assertEquals("bab1.xhtml", ReadLocator.fromJson(getJsonFile(EpubAct.lastReadFileName("d0000000-0000-4000-8000-000000000001")))!!.href)
        assertTrue(epub.get().isFinishing)
    }
}
