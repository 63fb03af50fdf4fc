/*
 * Starts DownloadServicesFile with a link whose last segment has no extension and checks that the
 * service gives up at once. onStartCommand returns START_NOT_STICKY and the service stops itself.
 */
package com.zalvivio.ilibrarycore

import android.app.Service
import android.content.Intent
import com.zalvivio.ilibrarycore.services.DownloadServicesFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadServicesFileTest {

    @Test
    fun aLinkWithoutAnExtensionStopsTheServiceAndTheTaskCanGo() {
        val intent = Intent().putExtra("file_name", "materi").putExtra("link", "http://localhost/files/materi")
        val service = Robolectric.buildService(DownloadServicesFile::class.java, intent).create().get()

        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1))
        // The test passes only if the task removal that follows throws nothing while no
        // notification exists.
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The user swipes the app away before any download made a notification.
        service.onTaskRemoved(Intent())
    }
}
