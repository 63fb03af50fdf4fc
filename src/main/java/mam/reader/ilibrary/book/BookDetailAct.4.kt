package mam.reader.ilibrary.book

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.utils.ContentAccess
import mam.reader.bilibrary.R
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.donation.donation_program.DonationProgramDetailAct
import mam.reader.ilibrary.interfaces.OnClickListener

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    private lateinit var activityBookDetailBinding: ActivityBookDetailBinding

    private var bookBorrow: BookBorrowModel? = null
    private lateinit var bookDetail: BookDetailModel
    private var eLibraryModel: EpustakaModel? = null

    /**
     * Request code passed with the storage permission request.
     */
    private var requestWritePermission: Int = 0

    private var bookId: String? = null

    private fun borrowBook() {
        // Nothing happens until the borrow data has been loaded.
        if (bookBorrow != null) {
            if (hasBook()) {
                val bi =
                    if (bookDetail.data.usingDrm!!) {
                        // For a DRM book the file name runs from after the last "/" through
                        // ".mdrm" (its index plus 5 covers the extension), so "files/abc.mdrm"
                        // gives "abc.mdrm", then "abc.zip" after the replace below.
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf(
                                "/"
                            ) + 1,
                            bookBorrow?.data?.urlFile!!.lastIndexOf(".mdrm") + 5
                        ).toString()
                    } else {
                        // Without DRM the whole last path segment is kept; the ".mdrm" replace
                        // then changes nothing unless the name contains it.
                        bookBorrow?.data?.urlFile?.substring(
                            bookBorrow?.data?.urlFile!!.lastIndexOf(
                                "/"
                            ) + 1
                        ).toString()
                    }.replace(".mdrm", ".zip")

                // The derived name, not the URL, decides whether to open the local copy or
                // download again, so both paths must keep deriving it the same way.
                if (ContentAccess.getInstance()
                        .isAlreadyDownloaded(bi, getApplicationName(this))
                ) {
                    if (::bookDetail.isInitialized) {
                        openBook()
                        GlobalApp.getInstance()
                            ?.countlyRecordEvent(
                                "Baca Buku",
                                bookDetail.data.bookTitle
                            )
                    }
                } else {
                    // From Android 11 the download starts without asking for
                    // WRITE_EXTERNAL_STORAGE; below that the permission is checked first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        downloadFile()
                    } else {
                        if (MocoHelpers.getInstance()
                                .isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                            downloadFile()
                        } else {
                            try {
                                // Only the permission is requested here; nothing is downloaded in
                                // this branch.
                                ActivityCompat.requestPermissions(
                                    this,
                                    arrayOf(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    ),
                                    requestWritePermission
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                // A loaded eLibraryModel takes precedence over the book's own epustaka; if both
                // are null the !! throws.
                val data = eLibraryModel?.data ?: bookDetail.data.epustaka!!

                // Only DRM books go through the membership and stock checks; others go straight to
                // the profile dialog.
                if (bookDetail.data.usingDrm!!) {
                    if (data.hasJoin) {
                        // -1 marks an unknown quantity, which ends in the "not found" toast below
                        // rather than a queue or borrow.
                        val availableQty = if (eLibraryModel != null) {
                            eLibraryModel?.data!!.availableQty ?: -1
                        } else if (::bookDetail.isInitialized) {
                            bookDetail.data.availableQty
                        } else {
                            -1
                        }
                        if (::bookDetail.isInitialized && availableQty == 0) {
                            // Member status 1 queues, 2 or 3 shows the action dialog, and 0
                            // refuses the queue; any other value does nothing.
                            when {
                                data.memberStatus == 1 -> {
                                    createUserQueue()
                                }
                                data.memberStatus == 2 || data.memberStatus == 3 -> {
                                    dialogAction()
                                }
                                data.memberStatus == 0 -> {
                                    dialogCannotQueue()
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        } else if (::bookDetail.isInitialized && availableQty > 0) {
                            dialogELibraryProfile(data, false)
                        } else {
                            MocoApp.getAppContext().toast(getString(R.string.message_epustaka_data_not_found))
                        }
                    } else {
                        dialogAction()
                    }
                } else {
                    dialogELibraryProfile(data, false)
                }

                // Recorded whenever this branch runs, whichever dialog was shown.
                GlobalApp.getInstance()
                    ?.countlyRecordEvent("Pinjam Buku", bookDetail.data.bookTitle)
            }
        }
    }

    private fun initOnClick() {
        activityBookDetailBinding.btnShowSynopsisBookDetail.setOnClickListener {
            val intent = Intent(this, BookSynopsisAct::class.java)
            intent.putExtra("book", bookDetail)
            startActivity(intent)
        }
        activityBookDetailBinding.llTotalQty.setOnClickListener {
            val intent = Intent(this, BookCopyOwnershipAct::class.java)
            intent.putExtra("book_id", bookDetail.data.id)
            // 110 and 111 tell BookCopyOwnershipAct which quantity was tapped.
            intent.putExtra("load_from", 110)
            startActivity(intent)
        }
        activityBookDetailBinding.llAvailableQty.setOnClickListener {
            val intent = Intent(this, BookCopyOwnershipAct::class.java)
            intent.putExtra("book_id", bookDetail.data.id)
            // Carries whether the book uses DRM, under the "available_qty" key.
            intent.putExtra("available_qty", bookDetail.data.usingDrm == true)
            intent.putExtra("load_from", 111)
            startActivity(intent)
        }
        activityBookDetailBinding.btnBorrowBookDetail.setOnClickListener {
            val btnText = activityBookDetailBinding.btnBorrowBookDetail.text

            // The action is chosen by comparing the visible label with the string resources, so
            // the label and these strings must stay in step; any other label leaves the previous
            // "qr_action_type" value in place.
            if (btnText == getString(R.string.borrow)) {
                PreferenceManager.getInstance().putString("qr_action_type", "BORROW")
            } else if (btnText == getString(R.string.queue)) {
                PreferenceManager.getInstance().putString("qr_action_type", "QUEUE")
                inputActivityLog()
            } else if (btnText == getString(R.string.read)) {
                PreferenceManager.getInstance().putString("qr_action_type", "READ")
                inputActivityLog()
            }

            // The action type is stored before borrowBook runs.
            borrowBook()
        }
        activityBookDetailBinding.ibQueueBookDetail.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    BookBorrowersAct::class.java
                ).putExtra("load_from", 7).putExtra("book_id", bookId)
            )
        }
        activityBookDetailBinding.btnAllReviewBookDetail.setOnClickListener {
            val intent = Intent(this, BookReviewListAct::class.java)
            intent.putExtra("book_detail", bookDetail)
            startActivity(intent)
        }
        activityBookDetailBinding.ibReaderBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 6)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.tvReaderSumBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 6)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.vReadByBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 5)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.ivReadByBookDetail.setOnClickListener {
            val intent = Intent(this, BookBorrowersAct::class.java)
            intent.putExtra("load_from", 5)
            intent.putExtra("book_id", bookId)
            startActivity(intent)
        }
        activityBookDetailBinding.btnDonateBookDetail.setOnClickListener {
            PreferenceManager.getInstance().putString("qr_action_type", "DONATION")
            inputActivityLog()
            startActivity(
                Intent(
                    this,
                    DonationProgramDetailAct::class.java
                ).putExtra("load_from", 2).putExtra("book_model", bookDetail.data)
            )
        }
        activityBookDetailBinding.btnOnlyDonateBookDetail.setOnClickListener {
            PreferenceManager.getInstance().putString("qr_action_type", "DONATION")
            inputActivityLog()
            startActivity(
                Intent(
                    this,
                    DonationProgramDetailAct::class.java
                ).putExtra("load_from", 2).putExtra("book_model", bookDetail.data)
            )
        }
    }

    /**
     * After a successful return the screen is refreshed, and the detail and rating data are
     * reloaded.
     */
    private val startForActivityResultRating =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
                getBookDetail()
                getReviewRating()
            }
        }

    private val startForActivityResultDonor =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                bookDonorViewModel.getBookDonaturList(11, bookId.toString(), 10, 0)
            }
        }

}
