/*
 * Each start command resolves the target file name and starts its own worker thread. That thread
 * streams the body into "<target>.part" and renames it only after the whole body is read, so an
 * unfinished file never carries the final name. The fields are shared by all commands: call holds
 * only the latest request, minimized is written by the Notify listener and read by the workers,
 * and the single status subscription is created on the first command. onDestroy disposes that
 * subscription and cancels only the latest call.
 */
package com.zalvivio.ilibrarycore.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.ilibrarycore.model.download.DownloadResponse
import com.zalvivio.ilibrarycore.model.download.DownloadStatus
import com.zalvivio.ilibrarycore.model.download.OnProgressDownload
import io.reactivex.disposables.Disposable
import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads a borrowed book (extras "out" URL, "id", "using_drm", "ext", "app_name") into the book
 * directory as "<email>_<name>", the name ContentAccess.isAlreadyDownloaded looks for: a DRM
 * ".mdrm" is stored as ".zip", a name without ".pdf"/".epub" gets ".<ext>". Progress goes out as
 * DownloadResponse: type 1 with OnProgressDownload, type 2 with "STARTED", "COMPLETED" or "FAILED".
 * Once the screen is left (DownloadStatus(true)) the progress also shows as a notification.
 */
class DownloadServicesBook : Service() {

    private var call: Call? = null
    private var minimized = false
    private var statusListener: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without an "out" URL nothing is downloaded and the command ends at once.
        val out = intent?.getStringExtra("out") ?: return START_NOT_STICKY
        val usingDrm = intent.getBooleanExtra("using_drm", false)
        val appName = intent.getStringExtra("app_name") ?: ""
        // Keeps the last path segment without its query string, e.g. ".../files/abc.mdrm?token=x"
        // gives "abc.mdrm".
        var name = out.substringAfterLast('/').substringBefore('?')
        // Example: with using_drm, "abc.mdrm" becomes "abc.zip"; without it, "abc" with ext "pdf"
        // becomes "abc.pdf", and a name containing ".pdf" or ".epub" anywhere is kept as is.
        name = if (usingDrm) name.replace(".mdrm", ".zip")
        else if (!name.contains(".pdf") && !name.contains(".epub")) "$name.${intent.getStringExtra("ext")}" else name
        val email = PreferenceManager.getInstance().getString("email", "")
        val target = File(Constant.bookDirectory(appName), "${email}_$name")

        // Subscribes once per service instance; later commands reuse it, so the flag applies to
        // every download running in this instance.
        if (statusListener == null) statusListener = Notify.listen(DownloadStatus::class.java, NotifyProvider(), {
            minimized = it?.minimizeDownload == true
        }, {})
        download(out, target, startId)
        return START_NOT_STICKY
    }

    private fun download(url: String, target: File, startId: Int) {
        val newCall = OkHttpClient().newCall(Request.Builder().url(url).build())
        call = newCall
        Thread {
            val partial = File(target.parentFile, target.name + ".part")
            try {
                Notify.send(DownloadResponse(2, "STARTED"))
                newCall.execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                    // A response from execute carries a body; the !! only satisfies the nullable
                    // type.
                    val body = response.body!!
                    // contentLength is -1 when the server sends no length, which leaves percent at
                    // 0 throughout.
                    val total = body.contentLength()
                    target.parentFile?.mkdirs()
                    var done = 0L
                    var lastPercent = -1
                    body.byteStream().use { input ->
                        partial.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // Example: 2,500,000 of 10,000,000 bytes gives 25; the math is
                                // done in Long before toInt.
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                // Sends only when the whole percent changes, so there are at most
                                // 101 progress events rather than one per 8 KB buffer.
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    Notify.send(DownloadResponse(1, OnProgressDownload(percent, done.toString())))
                                    // The notification starts only once minimizing was signalled;
                                    // earlier percents are not posted.
                                    if (minimized) notifyProgress(percent)
                                }
                            }
                        }
                    }
                }
                // Reached only after the whole stream was copied and both streams were closed.
                partial.renameTo(target)
                notificationManager().cancel(NOTIFICATION_ID)
                Notify.send(DownloadResponse(2, "COMPLETED"))
            } catch (e: Exception) {
                // Any failure, including an HTTP error status or a cancel from onDestroy, removes
                // the partial file and reports FAILED.
                partial.delete()
                notificationManager().cancel(NOTIFICATION_ID)
                Notify.send(DownloadResponse(2, "FAILED"))
            }
            // Stops the service only when no later command started another download.
            stopSelf(startId)
        }.start()
    }

    private fun notificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notifyProgress(percent: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no further effect, so this runs on every
            // progress step.
            notificationManager().createNotificationChannel(NotificationChannel("id", "an", NotificationManager.IMPORTANCE_LOW))
        }
        // One fixed notification id, so each percent replaces the same notification and concurrent
        // downloads share it.
        notificationManager().notify(NOTIFICATION_ID, NotificationCompat.Builder(this, "id")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("Download")
            .setContentText("$percent%")
            .setProgress(100, percent, false)
            .build())
    }

    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
        statusListener?.dispose()
        // Clears any progress notification left from a minimized download.
        notificationManager().cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val NOTIFICATION_ID = 1
    }
}
