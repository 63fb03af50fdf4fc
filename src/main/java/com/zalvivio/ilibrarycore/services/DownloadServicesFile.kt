/*
 * Downloads a file named by the start intent into an app-specific directory, or opens it at once
 * if it is already there, and reports the download's progress through one notification.
 * onStartCommand checks the intent's extras and either opens the file, stops, or builds a
 * Downloader through startDownload and getDownloader. The listener callbacks post their
 * notification work to the main-thread handler, which rebuilds the shared mBuilder through
 * initNotification and reposts it under notification id 0. When notify_type was supplied,
 * sendNotify is also called at start and at the end.
 */
package com.zalvivio.ilibrarycore.services

import alirezat775.lib.downloader.Downloader
import alirezat775.lib.downloader.core.OnDownloadListener
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.ilibrarycore.R
import java.io.File

class DownloadServicesFile : Service() {

    /**
     * Bound to the main looper, so listener callbacks can run the notification updates on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var downloader: Downloader? = null
    private lateinit var appName: String
    /**
     * Stays null unless the intent carries notify_type; while null, no sendNotify call is made.
     */
    private var notifyType : String? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Reads the file name, link and app name from the extras. The command continues only when
     * file_name is present and the link's last segment contains a dot.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        var strFileName = intent?.getStringExtra("file_name")
        val link = intent?.getStringExtra("link")

        appName = intent?.getStringExtra("app_name") ?: ""
        if (intent?.extras != null && intent.hasExtra("notify_type"))
            notifyType = intent.getStringExtra("notify_type")!!

        if (strFileName != null) {

            // Takes the text after the link's last slash, so "files/a.pdf" gives "a.pdf". A link
            // with no slash gives the whole link.
            val id = link?.substring(link.lastIndexOf('/') + 1);

            if (id != null && id.contains(".")){

                // The name is passed through checkFileExt with the link before the path is built.
                // The existence check and the download therefore use the same name.
                strFileName = FileUtils.getInstance().checkFileExt(strFileName, link)

                val desDir = Constant.fileDirectory(appName)
                val file = File(desDir, strFileName)

                if (file.exists()) {
                    // An existing file is opened with the stored app_id preference instead of
                    // being downloaded again.
                    FileUtils.getInstance().openFile(file , PreferenceManager.getInstance().getString("app_id", "").toString())
                    stopSelf(startId)
                } else {
                    // The download starts before the first notification is posted. Progress
                    // updates are posted to the handler, so they reach updateNotification only
                    // after this call has set mBuilder.
                    startDownload(link!! , strFileName)
                    initNotification(1)
                }

            } else {
                // A last segment with no dot is treated as a missing extension: the user sees a
                // toast and the service stops.
                toast(this, "Ekstensi file tidak ditemukan :\'( Silahkan upload file kembali")
                stopSelf(startId)
            }
        } else stopSelf(startId)

        // A command that starts no download stops the service; one whose process was killed is
        // not restarted.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every notification this service posted, including a finished or failed status.
        mNotifyManager?.cancelAll()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // Clears only id 0, the single id every notification here uses.
        mNotifyManager?.cancel(0)
    }

    private var mNotifyManager: NotificationManager? = null
    private var mBuilder: NotificationCompat.Builder? = null

    /**
     * Builds a fresh mBuilder for state 1 (downloading), 2 (success) or anything else (failed) and
     * posts it. Any earlier progress or text is replaced.
     */
    private fun initNotification(typeNotify: Int) {
        mNotifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the builders need this channel id to exist. The low
            // importance, with no sound, lights or vibration, keeps repeated progress updates
            // quiet.
            val notificationChannel = NotificationChannel("id", "an", NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description = "no sound"
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(false)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.enableVibration(false)
            mNotifyManager!!.createNotificationChannel(notificationChannel)
        }

        when (typeNotify) {
            1 -> {
                mBuilder = NotificationCompat.Builder(this, "id")
                    .setSmallIcon(android.R.drawable.stat_sys_download) // notification icon
                    .setContentTitle("Download") // title for notification
                    .setContentText("Downloading file") // message for notification
                    .setDefaults(0)
                    .setAutoCancel(true) // clear notification after click
            }
            2 -> {
                mBuilder = NotificationCompat.Builder(this, "id")
                    .setSmallIcon(R.drawable.ic_moco_download_finish) // notification icon
                    .setContentTitle("Download") // title for notification
                    .setContentText("Downloading success") // message for notification
                    .setDefaults(0)
                    .setAutoCancel(true) // clear notification after click
            }
            else -> {
                mBuilder = NotificationCompat.Builder(this, "id")
                    .setSmallIcon(R.drawable.ic_moco_close) // notification icon
                    .setContentTitle("Download") // title for notification
                    .setContentText("Downloading failed") // message for notification
                    .setDefaults(0)
                    .setAutoCancel(true) // clear notification after click
            }
        }

        // Posting under id 0 replaces whatever notification this service already shows.
        mNotifyManager!!.notify(0, mBuilder!!.build())

    }

    /**
     * Shows progress out of 100, so a value of 42 displays a bar at 42 and the text "42%". It
     * relies on initNotification having run, because the manager and builder are asserted
     * non-null.
     */
    private fun updateNotification(progress: Int) {

        mBuilder?.setProgress(100, progress, false)
        mBuilder?.setContentText("$progress%")
        mNotifyManager!!.notify(0, mBuilder!!.build())

    }

    private fun onDownloadComplete() {

        // Cancels and reposts under id 0, so the builder from initNotification(2) appears with its
        // progress bar cleared and the completion text.
        mNotifyManager?.cancel(0)
        mBuilder?.setProgress(0, 0, false)
        mBuilder?.setContentText("File download complete")
        mNotifyManager!!.notify(0, mBuilder!!.build())

    }

    private fun onDownloadError() {

        // Same pattern as completion, applied to the builder from initNotification(3).
        mNotifyManager?.cancel(0)
        mBuilder?.setProgress(0, 0, false)
        mBuilder?.setContentText("File download error")
        mNotifyManager!!.notify(0, mBuilder!!.build())

    }

    private fun startDownload(link : String , strFileName : String) {

        // Splits the name for the Downloader, so "report.v2.pdf" becomes "report.v2" and "pdf".
        val fileName = fileWithoutExt(strFileName)
        val extension = getExtension(strFileName)

        val desDir = Constant.fileDirectory(appName)
        getDownloader(link , fileName , extension, desDir.absolutePath)
        downloader?.download()
    }

    private fun getDownloader(linkUrl: String, fileName: String, fileExt: String, desDir: String) {

        downloader = Downloader.Builder(applicationContext, linkUrl)
                .downloadDirectory(desDir)
                .fileName(fileName, fileExt)
                .downloadListener(object : OnDownloadListener {
                    override fun onStart() {
                        notifyType?.let { sendNotify(it, isStart = true) }
                    }

                    override fun onProgressUpdate(progress: Int, i: Int, maxProgress: Int) {
                        // Only the progress value is used; the other two parameters are ignored.
                        handler.post { updateNotification(progress) }
                    }

                    override fun onResume() {

                    }

                    override fun onCompleted(file: File) {
                        // The notification work runs on the main thread. The sendNotify call after
                        // it runs directly on the callback's own thread.
                        handler.post {
                            mNotifyManager?.cancelAll()
                            initNotification(2)
                            onDownloadComplete() // show notification download complete
                        }
                        notifyType?.let { sendNotify(it, isStart = false) }
                    }

                    override fun onFailure(errorMsg: String?) {

                        handler.post {
                            println("DONWLOAD_ERROR : $errorMsg")
                            mNotifyManager?.cancelAll()
                            initNotification(3)
                            onDownloadError() // show notification download error
                        }
                        notifyType?.let { sendNotify(it, isStart = false) }
                    }
                }).build()
    }

    /**
     * Drops any directory part, then everything from the last dot. For example, "docs/a.tar.gz"
     * gives "a.tar", and a name without a dot comes back unchanged.
     */
    private fun fileWithoutExt(path: String): String {

        val separator = System.getProperty("file.separator")!!
        var filename = path

        // Remove the path upto the filename.
        val lastSeparatorIndex = filename.lastIndexOf(separator)
        if (lastSeparatorIndex != -1) {
            filename = filename.substring(lastSeparatorIndex + 1)
        }

        // Remove the extension.
        val extensionIndex = filename.lastIndexOf(".")
        if (extensionIndex != -1) {
            filename = filename.substring(0, extensionIndex)
        }

        return filename
    }

    /**
     * Returns the text after the last dot of the final path segment, so "docs/a.tar.gz" gives
     * "gz". With no dot it returns an empty string.
     */
    private fun getExtension(path: String): String {

        val separator = System.getProperty("file.separator")!!
        var filename = path

        // Remove the path upto the filename.
        val lastSeparatorIndex = filename.lastIndexOf(separator)
        if (lastSeparatorIndex != -1) {
            filename = filename.substring(lastSeparatorIndex + 1)
        }

        // Take the extension.
        val extensionIndex = filename.lastIndexOf(".")
        return if (extensionIndex != -1) {
            filename.substring(extensionIndex+1, filename.length)
        } else ""

    }

}
