// Stand-in for alirezat775's Android downloader library (JitPack only): the listener it reports to.
package alirezat775.lib.downloader.core

import java.io.File

interface OnDownloadListener {
    fun onStart()
    fun onProgressUpdate(percent: Int, downloadedSize: Int, totalSize: Int)
    fun onResume()
    fun onCompleted(file: File)
    fun onFailure(errorMsg: String?)
}
