// Stand-in for alirezat775's Android downloader library (JitPack only): downloads one URL into a
// directory on a background thread with OkHttp, reporting start, progress, completion or failure.
package alirezat775.lib.downloader

import alirezat775.lib.downloader.core.OnDownloadListener
import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Fetches one URL into a file on its own thread; the Builder defaults to the app's files folder
 * and the URL's last path segment, and the listener hears start, progress when the length is
 * known, the file, or failure after deleting it.
 */
class Downloader private constructor(
    private val url: String,
    private val directory: String,
    private val fileName: String,
    private val listener: OnDownloadListener?
) {
    fun download() {
        Thread {
            val target = File(directory, fileName)
            try {
                listener?.onStart()
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                    val body = response.body!!
                    val total = body.contentLength()
                    target.parentFile?.mkdirs()
                    var done = 0L
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                if (total > 0) listener?.onProgressUpdate((done * 100 / total).toInt(), done.toInt(), total.toInt())
                            }
                        }
                    }
                }
                listener?.onCompleted(target)
            } catch (e: Exception) {
                target.delete()
                listener?.onFailure(e.message)
            }
        }.start()
    }

    class Builder(private val context: Context, private val url: String) {
        private var directory: String = context.filesDir.absolutePath
        private var fileName: String = url.substringAfterLast('/')
        private var listener: OnDownloadListener? = null

        fun downloadDirectory(directory: String) = apply { this.directory = directory }

        fun fileName(name: String, extension: String) = apply { fileName = "$name.$extension" }

        fun downloadListener(listener: OnDownloadListener) = apply { this.listener = listener }

        fun build() = Downloader(url, directory, fileName, listener)
    }
}
