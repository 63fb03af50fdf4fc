/*
 * Signs in, borrows a DRM book from BackendServer through MccpAgentApiElibraryRepository, and
 * downloads its file under a .zip name. The password comes from AESCrypt.decryptPass with the user
 * id and the loan's fields, and ContentAccess uses it to open the file into a PDF that PDFBox
 * reads. A second borrow, of a book with no copy left, checks the refusal.
 */
package com.zalvivio.ilibrarycore

import backend.BackendServer
import backend.signIn
import com.google.gson.JsonObject
import com.zalvivio.core.app.MocoApp
import com.zalvivio.ilibrarycore.api.MccpAgentApiElibraryRepository
import com.zalvivio.ilibrarycore.utils.AESCrypt
import com.zalvivio.ilibrarycore.utils.ContentAccess
import kotlinx.coroutines.runBlocking
import mam.reader.bilibrary.R
import mam.reader.ilibrary.DeviceHost
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.pdfbox.Loader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A DRM book borrowed from the stand-in, downloaded as the app stores it (.mdrm as .zip) and opened. */
@RunWith(RobolectricTestRunner::class)
class ContentAccessTest {
    private val context = MocoApp.appContext
    private val base = context.getString(R.string.backend_base_url)
    private val drmBook = "d0000000-0000-4000-8000-000000000003"
    private val schoolLibrary = "c0000000-0000-4000-8000-000000000002"

    private fun borrow(bookId: String) = runBlocking {
        MccpAgentApiElibraryRepository(base).bookBorrow(JsonObject().apply {
            addProperty("epustaka_id", schoolLibrary)
            addProperty("book_id", bookId)
        }).body()!!
    }

    @After
    fun stop() = BackendServer.stop()

    @Test
    fun borrowedDrmBookOpensWithThePasswordFromItsBorrowKeyAndABookWithNoCopiesIsRefused() {
        DeviceHost.install(context)
        BackendServer.start(context)
        val userId = signIn("siswa@sekolah.test", "siswa123")

        val loan = borrow(drmBook)
        assertEquals("SUCCESS", loan.code)
        val data = loan.data!!
        // Takes the last path segment with .mdrm turned into .zip; for example, a urlFile ending
        // in /book.mdrm is saved as book.zip in the cache directory.
        val zip = File(context.cacheDir, data.urlFile!!.substringAfterLast('/').replace(".mdrm", ".zip"))
        // urlFile is a path appended to the base URL.
        OkHttpClient().newCall(Request.Builder().url(base + data.urlFile).build()).execute().use { zip.writeBytes(it.body!!.bytes()) }

        val password = AESCrypt.decryptPass(userId, data.bookId, data.epustakaId, data.borrowKey)
        val opened = ContentAccess.getInstance().openDRMContent(zip, password, "pdf", "iLibrary")!!
        // The opened PDF is written to filesDir under a name that starts with a dot.
        assertEquals(File(context.filesDir, ".sejarah-nusantara-1.pdf").absolutePath, opened)
        // The PDF's own password is the SHA256 of the borrow password.
        Loader.loadPDF(File(opened), AESCrypt.SHA256(password)).use {
            assertTrue(it.isEncrypted)
            assertEquals(20, it.numberOfPages)
        }

        val refused = borrow("d0000000-0000-4000-8000-000000000004")
        assertEquals("OUT_OF_STOCK", refused.code)
        assertEquals(null, refused.data)
    }
}
