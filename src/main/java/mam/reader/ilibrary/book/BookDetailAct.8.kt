package mam.reader.ilibrary.book

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.download.DownloadResponse
import com.zalvivio.ilibrarycore.model.download.DownloadStatus
import com.zalvivio.ilibrarycore.model.download.OnProgressDownload
import com.zalvivio.ilibrarycore.services.DownloadServicesBook
import com.zalvivio.ilibrarycore.utils.ContentAccess
import io.reactivex.disposables.CompositeDisposable
import isfaaghyth.app.notify.Notify
import isfaaghyth.app.notify.NotifyProvider
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.interfaces.OnClickListener

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding
    private var composite = CompositeDisposable()
    private var isToastVisible: Boolean = false
    internal var eLibraryId: String? = ""
    private var bookId = ""
    private var requestWritePermission: Int = 0
    private var bookBorrow: BookBorrowModel? = null
    private var hasBorrow: Boolean = false
    private var connectionStatus: Int = 0
    private var processDownload: Boolean = false
    private lateinit var bookDetail: BookDetailModel


    /**
     * Code -1 carries a Boolean loading flag, 0 an error String and 1 a BookBorrowModel; each cast
     * depends on this pairing.
     */
    private val borrowResponseObserver = Observer<ResponseHelper> { data ->
        when (data.code) {
            -1 -> {
                if (data.response as Boolean) {
                    // loading
                    activityBookDetailBinding.btnBorrowBookDetail.isEnabled = false
                    activityBookDetailBinding.btnBorrowBookDetail.text =
                        getString(R.string.borrowing)
                } else {
                    // loading stop
                    activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
                }
            }
            0 -> {
                // error
                val response = data.response as String

                // A "timeout" error re-queries the borrow state through getCheckBorrowBook()
                // instead of showing a toast or resetting the button.
                if (response == "timeout") {
                    getCheckBorrowBook()
                } else {
                    toast(this, response)
                    activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
                    activityBookDetailBinding.btnBorrowBookDetail.text =
                        getString(R.string.borrow)
                }
            }
            1 -> {
                // on success
                activityBookDetailBinding.btnBorrowBookDetail.isEnabled = true
                val response = data.response as BookBorrowModel
                if (response.code == "SUCCESS") {
                    bookBorrow = response
                    eLibraryId = bookBorrow?.data?.epustakaId
                    hasBorrow = true
                    sendNotify("borrowTheBook", true)

                    checkBorrowStatus()
                    getBookDetail()
                    PreferenceManager.getInstance().putString("qr_action_type", "BORROW")
                    inputActivityLog()

                } else {
                    toast(this, response.message!!)
                    activityBookDetailBinding.btnBorrowBookDetail.text =
                        getString(R.string.borrow)
                }

            }
        }

    }

    private fun downloadFile() {
        // Local file name taken from the last path segment of the download URL
        var processedFileDownload = if (bookDetail.data.usingDrm!!) {

            // Keeps the text after the last "/" up to and including ".mdrm" (the +5 covers its
            // five characters), so "books/abc.mdrm?t=1" gives "abc.mdrm".
            bookBorrow?.data?.urlFile?.let { it.substring(bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1, bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5) }
                .toString()
        } else {
            bookBorrow?.data?.urlFile?.let { it.substring(bookBorrow?.data?.urlFile!!.lastIndexOf("/") + 1) }.toString()
        }

        // DRM books are looked up locally under a .zip name, so "abc.mdrm" becomes "abc.zip".
        processedFileDownload = if (bookDetail.data.usingDrm!!) {
            if (processedFileDownload.contains(".mdrm")) {
                processedFileDownload.replace(".mdrm", ".zip")
            } else {
                "$processedFileDownload..zip"
            }
        } else {
            // contains() matches anywhere in the name; a non-DRM name without .pdf or .epub gets
            // the book's fileExt appended, e.g. "abc" with "pdf" becomes "abc.pdf".
            if (!processedFileDownload.contains(".pdf") && !processedFileDownload.contains(".epub")) {
                "$processedFileDownload.${bookDetail.data.fileExt}"
            } else {
                processedFileDownload
            }
        }

        // A file already stored under this name skips the service and goes straight to
        // updateBookAfterDownload().
        val isAlreadyDownload =
            ContentAccess.getInstance().isAlreadyDownloaded(processedFileDownload, getApplicationName(this))

        if (!isAlreadyDownload) {

            // Relative DRM paths are prefixed with AppConfig.storageUrl; values starting with
            // "http" in any case are used as they are.
            val urlFile = if (bookDetail.data.usingDrm!!) {
                if (bookBorrow?.data?.urlFile!!.startsWith("http", ignoreCase = true) || bookBorrow?.data?.urlFile!!.startsWith("https", ignoreCase = true)) {
                    bookBorrow?.data?.urlFile?.substring(0)
                } else {
                    AppConfig.storageUrl + bookBorrow?.data?.urlFile?.substring(0)
                }

            } else {
                bookBorrow?.data?.urlFile
            }

            println("url-file : $urlFile")

            Intent().also {
                it.setClass(this@BookDetailAct, DownloadServicesBook::class.java)
                it.putExtra("out", urlFile)
                it.putExtra("id", bookBorrow?.data?.bookId)
                it.putExtra("using_drm", bookDetail.data.usingDrm!!)
                it.putExtra("ext", bookDetail.data.fileExt)
                it.putExtra("app_name", getApplicationName(this))
                startService(it)
            }

            // Stays true until the service reports COMPLETED or a failure; onPause() sends
            // DownloadStatus(true) while it is set.
            processDownload = true
        } else {
            updateBookAfterDownload()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == requestWritePermission) {
            // The result array is empty when the request is cancelled, and only the first entry is
            // checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Directories are created before downloadFile() so the service has a place to
                // write.
                FileUtils.getInstance().createDirectories(getApplicationName(this))
                downloadFile()
            } else {
                toast(this, this.getString(R.string.download_failed))
            }

        }
    }

    override fun onPause() {
        super.onPause()
        if (processDownload) {
            Notify.send(DownloadStatus(true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen stops DownloadServicesBook, so a running download ends with the
        // activity.
        val intent = Intent(this, DownloadServicesBook::class.java)
        stopService(intent)
    }

    private fun setNotify() {
        composite.add(
            Notify.listen(DownloadResponse::class.java, NotifyProvider(), {
                // Type 1 carries OnProgressDownload for the percent label; type 2 carries a status
                // String where anything but STARTED or COMPLETED is treated as a failure.
                when (it?.type) {
                    1 -> {
                        activityBookDetailBinding.incVProgressDownload.tvDownloadProgress.text =
                            "${(it.output as OnProgressDownload).percent}%"

                    }
                    2 -> {
                        val output = it.output as String
                        if (output == "STARTED") {
                            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.visibility =
                                View.VISIBLE
                        } else if (output == "COMPLETED") {
                            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.visibility =
                                View.GONE
                            // After completion the detail and rating are fetched again so the view
                            // reflects the downloaded book.
                            updateBookAfterDownload()
                            processDownload = false
                            getBookDetail()
                            getReviewRating()
                        } else {
                            activityBookDetailBinding.incVProgressDownload.flDownloadProgressContent.visibility =
                                View.GONE
                            processDownload = false
                            // At most one failure toast per 3000 ms; the delayed post on the main
                            // looper clears the flag.
                            if (!isToastVisible) {
                                isToastVisible = true
                                // A connectionStatus of 1 shows the file-not-found message; any
                                // other value shows the check-your-connection message.
                                if (connectionStatus == 1) {
                                    Toast.makeText(this, "Download gagal :(\nFile tidak ditemukan!", Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(
                                        this,
                                        "Download gagal :(\nCoba untuk periksa koneksi jaringan internet Anda!",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                Handler(Looper.getMainLooper()).postDelayed({
                                    isToastVisible = false
                                }, 3000)
                            }

                        }

                    }

                }

            }, {
                // Listener errors are only logged, and the subscription's own progress view is
                // left as it was.
                Log.e("Notify", it.message.toString())
            })
        )
    }
}
