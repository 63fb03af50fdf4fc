/*
 * Starts DownloadServicesBook twice, with ids 1 and 2, against a MockWebServer that holds back the
 * second download until a latch is released. This way the first book finishes while the second is
 * still running. The test checks that the second file is still written in full after the first
 * download's stop, and that the final stopSelf carries id 2.
 */
package com.zalvivio.ilibrarycore

import android.content.Intent
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.ilibrarycore.services.DownloadServicesBook
import mam.reader.ilibrary.DeviceHost
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DownloadServicesBookTest {

    /**
     * Polls every 50 ms and fails with "no <what>" once 20 s have passed.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(50)
        }
    }

    @Test
    fun theBookThatEndsFirstLeavesTheOtherDownloadRunning() {
        val secondMayEnd = CountDownLatch(1)
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Blocks the server thread serving the second book until the latch opens, for at
                // most 20 s.
                if (request.path == "/kedua.pdf") secondMayEnd.await(20, TimeUnit.SECONDS)
                return MockResponse().setBody("%PDF-1.4 ${request.path}")
            }
        }
        server.start()
        DeviceHost.install(MocoApp.appContext)
        // The stored email prefixes the saved file names, as in siswa_pertama.pdf.
        PreferenceManager.getInstance().putString("email", "siswa")
        val controller = Robolectric.buildService(DownloadServicesBook::class.java).create()
        val service = controller.get()
        val book = { name: String -> Intent().putExtra("out", server.url("/$name").toString()).putExtra("app_name", "Uji") }
        val directory = Constant.bookDirectory("Uji")

        service.onStartCommand(book("pertama.pdf"), 0, 1)
        service.onStartCommand(book("kedua.pdf"), 0, 2)
        // Both the first file and a stopSelf must be seen before the second download is released.
        waitFor("the first book and its stop") { File(directory, "siswa_pertama.pdf").exists() && shadowOf(service).isStoppedBySelf }
        // As the system does, a stop without an id, or with the last command's id, ends the service.
        if (shadowOf(service).stopSelfId == 0 || shadowOf(service).stopSelfId == 2) controller.destroy()

        secondMayEnd.countDown()
        waitFor("the second book") { File(directory, "siswa_kedua.pdf").exists() }
        // The last stop carries id 2, the id of the final command.
        waitFor("the last stop") { shadowOf(service).stopSelfId == 2 }
        server.shutdown()
        PreferenceManager.basePreference.edit().clear().commit()
        // Each body echoes its path, so this shows the second file holds its own download.
        assertEquals("%PDF-1.4 /kedua.pdf", File(directory, "siswa_kedua.pdf").readText())
    }
}
