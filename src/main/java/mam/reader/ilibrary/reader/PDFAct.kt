/*
 * Runs one PDF reading session for a book. It reads the launch extras, then asks
 * BookGraphViewModel for the user's saved bookmarks and highlights. Only after both responses
 * arrive does it open the file through RadaeePDFManager, at a requested page or at the stored last
 * page. The server's highlights replace the reader's local highlight store before the file opens,
 * and the server's bookmarks are reconciled once the reader reports rendering. While the book is
 * open, listener callbacks record progress, add up per-page read time, copy edits into temporary
 * tables, build citations and open share screens. On close, if the last connectivity update had
 * internet, it uploads read times and queues WorkManager jobs before finishing.
 */
package mam.reader.ilibrary.reader

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetBookmarksListQuery
import com.zalvivio.ilibrarycore.GetHighlightListQuery
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.BookmarksModel
import com.zalvivio.ilibrarycore.model.local.BookReadingTable
import com.zalvivio.ilibrarycore.model.local.TempBookmarksTable
import com.zalvivio.ilibrarycore.model.local.TempHighlightTable
import com.zalvivio.ilibrarycore.utils.AESCrypt
import com.apollographql.apollo.api.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.radaee.reader.DB.CrudHighlight
import com.radaee.reader.Model.Citations
import com.radaee.reader.Model.Highlight
import com.radaee.reader.PDFViewAct
import com.radaee.util.QuizModel
import com.radaee.util.RadaeePDFManager
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.StringTokenizer
import java.util.TimeZone
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.book.viewmodel.BookGraphViewModel
import mam.reader.ilibrary.databinding.ActivityPdfLoadingBinding
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempBookmarksViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempHighlightViewModel
import mam.reader.ilibrary.share.ShareStoryAct
import mam.reader.ilibrary.share.ShareStoryQuotesAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Registers itself for every reader callback it implements. The callbacks share mutable state with
 * the loading code: page counts, the cloud lists and the duration list.
 */
class PDFAct : BaseBindingActivity(),
    PDFViewAct.RecomendationListener,
    PDFViewAct.ClosedListener,
    PDFViewAct.ShareStoryListener,
    PDFViewAct.BookmarkListener,
    ConnectivityProvider.ConnectivityStateListener,
    PDFViewAct.RenderedListener,
    PDFViewAct.CitationsListener,
    PDFViewAct.HighlightListener,
    PDFViewAct.DurationListener {

    private lateinit var activityPdfLoadingBinding: ActivityPdfLoadingBinding
    private lateinit var mPDFManager: RadaeePDFManager
    private lateinit var bookModel: BookModel
    private lateinit var crudHighlight: CrudHighlight
    private lateinit var workManager: WorkManager
    /**
     * Stays null until initPDFReader looks up a stored progress row. lastRead uses null to choose
     * between inserting a new row and updating the existing one.
     */
    private var bookReadingModel: BookReadingTable? = null
    private lateinit var bookReadingViewModel: BookReadingViewModel
    private lateinit var tempBookmarksViewModel: TempBookmarksViewModel
    private lateinit var tempHighlightViewModel: TempHighlightViewModel
    /**
     * Both cloud lists are assigned only in the response observer. They must be set before
     * initPDFReader runs and before onRendered reads bookmarksListCloud.
     */
    private lateinit var highlightListCloud: List<GetHighlightListQuery.Data1>
    private lateinit var bookmarksListCloud: List<GetBookmarksListQuery.Data1>

    /**
     * Path of the PDF. It also serves as the key for the reader's bookmark calls.
     */
    private var pdfFile: String? = ""
    /**
     * One-based page last reported by lastRead. It is sent as the last page when closing.
     */
    private var mPage = 0
    /**
     * Set by the totalPage callback. Bookmarks at or beyond it are dropped when copying to the
     * temp table.
     */
    private var totalPage = 0
    /**
     * Starts with any durations passed in the intent and grows in syncDuration. The whole list is
     * uploaded on close when online.
     */
    private val listReadDurations = arrayListOf<BookReadDurationModel>()

    private var userId: String? = ""
    private var bookId: String = ""
    private var contentTitle: String? = ""
    private var contentUrl: String? = ""
    private var epustakaId: String? = ""
    private var borrowKey: String? = ""
    private var usingDRM = false
    /**
     * Optional one-based start page from the intent. A value of 0 means the stored last page is
     * used instead.
     */
    private var pageMaterialResource: Int = 0

    private val bookGraphViewModel: BookGraphViewModel by viewModels {
        ViewModelFactory.getInstance()
    }

    private val provider: ConnectivityProvider by lazy {
        ConnectivityProvider.createProvider(this)
    }

    /**
     * Starts OFFLINE, so closing before any connectivity update skips every upload and worker.
     */
    private var connectionStatus = OFFLINE
    //get bookmarks, get highlight
    private var loadDataIsComplete = arrayOf(
        false,
        false
    )

    override fun setLayout(): View {
        activityPdfLoadingBinding = ActivityPdfLoadingBinding.inflate(layoutInflater)
        return activityPdfLoadingBinding.root
    }

    /**
     * The observer is registered by getResponse before the two requests are sent, so their results
     * are caught. The two results are the bookmarks (code 3) and the highlights (code 4).
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        init()
        initExtras()
        initViewModel()
        getResponse()
        getBookmarksList()
        getHighlightList()
    }

    /**
     * PDFViewAct is reached through the application context and configured with chained setters,
     * each registering this activity for one callback type.
     */
    private fun init() {
        PDFViewAct.get(applicationContext)
            .setShareStoryListener(this)
            .setRecomendationListener(this)
            .setCitationsListener(this)
            .setClosedListener(this)
            .setBookmarkListener(this)
            .setRenderedListener(this)
            .setHighlightListener(this)
            .setDurationListener(this)

        crudHighlight = CrudHighlight(this)
        workManager = WorkManager.getInstance(this)
        mPDFManager = RadaeePDFManager()
    }

    /**
     * book_id must be present, or the non-null assertion throws. book_model must be a BookModel,
     * or the cast fails. The duration list is added only if its extra exists.
     */
    private fun initExtras() {
        pdfFile = intent.getStringExtra("pdf_file")
        bookId = intent.getStringExtra("book_id")!!
        contentTitle = intent.getStringExtra("content_title")
        contentUrl = intent.getStringExtra("content_url")
        userId = intent.getStringExtra("user_id")
        epustakaId = intent.getStringExtra("epustaka_id")
        borrowKey = intent.getStringExtra("borrow_key")
        if (intent.hasExtra("list_duration_read")) {
            listReadDurations.addAll(intent.getSerializableExtra("list_duration_read") as ArrayList<BookReadDurationModel>)
        }

        usingDRM = intent.getBooleanExtra("using_drm", false)
        bookModel = intent.getSerializableExtra("book_model") as BookModel
        pageMaterialResource = intent.getIntExtra("page_material", 0)

        Log.d("onPDFAct", "initExtras: $pageMaterialResource")
    }

    /**
     * All three local-table view models come from the AndroidViewModelFactory, scoped to this
     * activity.
     */
    private fun initViewModel() {
        bookReadingViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[BookReadingViewModel::class.java]

        tempBookmarksViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[TempBookmarksViewModel::class.java]

        tempHighlightViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[TempHighlightViewModel::class.java]
    }

    /**
     * loadDataIsComplete holds two flags, index 0 for bookmarks and index 1 for highlights. The
     * reader opens only when both are true. Each arriving response calls this once, so the second
     * arrival triggers initPDFReader.
     */
    private fun validateLoadingDataIsComplete() {
        var isDataLoadingDone = true
        for (loadingData in loadDataIsComplete) {
            if (!loadingData) {
                isDataLoadingDone = false
                break
            }
        }

        if (isDataLoadingDone) {
            initPDFReader()
        }
    }

    /**
     * Runs after both cloud lists are loaded and the highlight store has been rebuilt. runBlocking
     * lets the stored progress row be read before the start page is worked out.
     */
    private fun initPDFReader() {
        Log.d("onBookTempDuration", "initPDFReader: $listReadDurations")
        runBlocking {
            bookReadingModel =
                bookReadingViewModel.selectProgressByIdNotLive(bookId, userId.toString())

            // Stored pages are one-based and the reader takes a zero-based index. Example: a
            // stored page of 12 opens index 11, and 0 stays 0.
            val lastPage = if (lastPage() > 0) lastPage() - 1 else lastPage()

            // For DRM content, the password passed to the reader is the SHA-256 of a value derived
            // by AESCrypt from the user, book, epustaka and borrow key. Otherwise no password is
            // given.
            if (usingDRM) {
                mPDFManager.show(
                    this@PDFAct,
                    pdfFile,
                    AESCrypt.SHA256(
                        AESCrypt.decryptPass(
                            userId,
                            bookId,
                            epustakaId,
                            borrowKey
                        )
                    ),
                    contentTitle,
                    contentUrl,
                    bookId,
                    if (pageMaterialResource > 0) pageMaterialResource - 1 else lastPage,
                    true,
                    userId,
                    "release",
                    arrayListOf<QuizModel>()
                )
            } else {
                // Same call without a password. The start index again prefers
                // pageMaterialResource: a value of 5 opens index 4.
                mPDFManager.show(
                    this@PDFAct,
                    pdfFile,
                    null,
                    contentTitle,
                    contentUrl,
                    bookId,
                    if (pageMaterialResource > 0) pageMaterialResource - 1 else lastPage,
                    true,
                    userId,
                    "release",
                    arrayListOf<QuizModel>()
                )
            }
        }
    }

    /**
     * A book-model lastPage of -1 means the value is unset. It then falls back to the local
     * progress row, or to 0 when there is none.
     */
    private fun lastPage(): Int {
        return if (bookModel.lastPage == -1) bookReadingModel?.lastPage ?: 0 else bookModel.lastPage
    }

    /**
     * The request is tagged 3, the code getResponse matches for bookmarks. It uses the user id
     * stored in preferences rather than the intent extra.
     */
    private fun getBookmarksList() {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        bookGraphViewModel.getBookmarksList(3, bookId, userId.toString(), 999, 0)
    }

    /**
     * Tagged 4, so its result lands in the highlight branch of getResponse.
     */
    private fun getHighlightList() {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        bookGraphViewModel.getHighlightList(4, bookId, userId.toString(), 999, 0)
    }

    override fun recomendation() {

    }

    override fun statusBarColor(): Int = 0

    /**
     * Treats the reported page as zero-based and stores page + 1. The first report inserts a
     * progress row and keeps it in bookReadingModel. Later reports update by book and user. Both
     * paths send the same progress notification.
     */
    override fun lastRead(page: Int) {
        mPage = page + 1
        if (bookReadingModel == null) {
            bookReadingModel =
                BookReadingTable(userId.toString(), bookId, contentTitle.toString(), mPage, totalPage)
            bookReadingViewModel.insert(bookReadingModel!!)
            sendNotify("BookReadingProgress", true)
        } else {
            bookReadingViewModel.updateProgressById(mPage, bookId, userId.toString())
            sendNotify("BookReadingProgress", true)
        }
    }

    /**
     * Uploads and saves happen only when connectionStatus is ONLINE. Offline, the activity simply
     * finishes. The three WorkManager jobs are enqueued independently, with no chaining between
     * them.
     */
    override fun closed(page: Int) {
        if (connectionStatus == ONLINE) {
            uploadBookReadingDurations()

            val saveReadingData = Data.Builder()
            saveReadingData.putInt("extra_type", 1)
            saveReadingData.putString("extra_book_id", bookId)
            saveReadingData.putInt("extra_total_page", totalPage)
            saveReadingData.putInt("extra_last_page", mPage)
            val saveReadingRequest = OneTimeWorkRequest.Builder(SaveReadingWorker::class.java)
                .setInputData(saveReadingData.build()).build()

            workManager.enqueue(saveReadingRequest)

            val saveBookmarksData = Data.Builder()
            saveBookmarksData.putString("extra_book_id", bookId)
            saveBookmarksData.putString("extra_user_id", userId.toString())
            // Tells the bookmark worker whether the reader currently holds any bookmark JSON for
            // this file.
            saveBookmarksData.putBoolean(
                "extra_local_data_exist",
                mPDFManager.getBookmarksAsJson(pdfFile) != null
            )
            val saveBookmarksRequest =
                OneTimeWorkRequest.Builder(SaveBookmarksWorker::class.java)
                    .setInputData(saveBookmarksData.build()).build()

            workManager.enqueue(saveBookmarksRequest)

            val saveHighlightData = Data.Builder()
            saveHighlightData.putString("extra_book_id", bookId)
            saveHighlightData.putString("extra_user_id", userId.toString())
            // True when the reader's highlight store has at least one entry for this book.
            saveHighlightData.putBoolean(
                "extra_local_data_exist",
                crudHighlight.getAll(bookId).size > 0
            )
            saveHighlightData.putString("extra_reader_type", ".pdf")
            val saveHighlightRequest =
                OneTimeWorkRequest.Builder(SaveHighlightWorker::class.java)
                    .setInputData(saveHighlightData.build()).build()

            workManager.enqueue(saveHighlightRequest)
        }

        finish()
    }

    /**
     * Only stores the count. syncLocalDBBookmarks relies on it to filter pages.
     */
    override fun totalPage(totalPage: Int) {
        this.totalPage = totalPage
        Log.d("onPDFAct", "totalPage: $totalPage")
    }

    /**
     * Passes the highlighted text under the current-chapter-or-page key, with load_from 2 and type
     * PDF.
     */
    override fun shareStory(highlightQuote: String?) {
        startActivity(
            Intent(this, ShareStoryAct::class.java)
                .putExtra("load_from", 2)
                .putExtra("load_type", "PDF")
                .putExtra("current_chapter_or_page", highlightQuote)
                .putExtra("book_model", bookModel)
        )
    }

    override fun shareStoryWithQuotes(quotes: String?) {
        startActivity(
            Intent(this, ShareStoryQuotesAct::class.java)
                .putExtra("book_model", bookModel)
                .putExtra("quotes_of_story", quotes)
        )
    }

    /**
     * The arguments are not used. The temp table is rebuilt from the reader's full bookmark JSON
     * instead.
     */
    override fun addBookmark(
        bookId: String?,
        page: Int,
        label: String?,
        title: String?,
        description: String?,
        position: Int
    ) {
        syncLocalDBBookmarks()
    }

    override fun removeBookmark(page: Int) {
        syncLocalDBBookmarks()
    }

    private fun uploadBookReadingDurations() {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        bookGraphViewModel.syncBookReadDuration(
            5,
            bookId,
            userId.toString(),
            listReadDurations
        )
    }

    /**
     * Mirrors the reader's bookmarks into the temp table for this book and user. When the reader
     * returns no JSON, the temp rows are deleted.
     */
    private fun syncLocalDBBookmarks() {
        val userId = PreferenceManager.getInstance().getString("user_id", "").toString()
        val json = mPDFManager.getBookmarksAsJson(pdfFile)
        if (json != null) {
            val type = object : TypeToken<BookmarksModel?>() {}.type
            val bookmarksModel: BookmarksModel? = Gson().fromJson(json, type)

            // Keeps zero-based pages below totalPage and stores them one-based, with a fixed
            // label. Example: with 100 pages, page 99 is kept as 100 and page 100 is dropped.
            val mListTempBookmarks = bookmarksModel?.filter { bookmark ->
                bookmark.page < totalPage
            }?.map { bookmark ->
                TempBookmarksTable(
                    bookId,
                    userId,
                    bookmark.page + 1,
                    "bookmark_label",
                    bookmark.title,
                    bookmark.description
                )
            }

            tempBookmarksViewModel.insertTempBookmarksList(bookId, userId, mListTempBookmarks!!)
        } else {
            tempBookmarksViewModel.deleteTempBookmarksById(bookId, userId)
        }
    }

    /**
     * Dispatches on the response code. Code 0 carries an error message, while codes 3 and 4 carry
     * the query responses. Any other code is ignored here.
     */
    private fun getResponse() {
        bookGraphViewModel.response.observe(this) {
            when (it.code) {
                // request failed
                0 -> {
                    // A failed request shows the message and closes the reader, because
                    // initPDFReader would never run.
                    toast(this, it.response as String)
                    finish()
                }
                // bookmarks list
                3 -> {
                    val response = (it.response as Response<*>).data as GetBookmarksListQuery.Data
                    bookmarksListCloud = response.allBookmarksList.data
                    loadDataIsComplete[0] = true
                    validateLoadingDataIsComplete()
                }
                // highlight list
                4 -> {
                    val response = (it.response as Response<*>).data as GetHighlightListQuery.Data
                    highlightListCloud = response.allBookHighlightsList.data
                    loadDataIsComplete[1] = true
                    // The highlight store is rebuilt before the completeness check, so highlights
                    // are in place when the reader opens.
                    syncCloucToReaderDBHighlight()
                    validateLoadingDataIsComplete()
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun uploadCitations(citations: Citations) {
        @SuppressLint("SimpleDateFormat")
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val date = calendar.time
        // A SimpleDateFormat uses the default time zone, so this gives the device's offset, for
        // example "+0700", whatever zone the calendar has.
        val dateFormat = SimpleDateFormat("Z")
        val timeZone = dateFormat.format(date)

        val current = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
        val st = StringTokenizer(current)
        var dateNow = ""
        var timeNow = ""
        // The "dd/MM/yyyy HH:mm" string splits on the space into a date token and a time token.
        // Only the three offsets listed attach a suffix. For any other offset, dateNow and timeNow
        // stay empty.
        when (timeZone) {
            "+0700" -> {
                dateNow = st.nextToken()
                timeNow = "${st.nextToken()} WIB"
            }
            "+0800" -> {
                dateNow = st.nextToken()
                timeNow = "${st.nextToken()} WITA"
            }
            "+0900" -> {
                dateNow = st.nextToken()
                timeNow = "${st.nextToken()} WIT"
            }
        }

        Log.d(
            "onPDFACT",
            "uploadCitations: ${citations.book_id} | ${citations.page + 1} | ${citations.text} on $timeZone"
        )

        // A missing publisher name is replaced by an empty quoted pair. Every other field is
        // concatenated as is.
        val messageCitations = citations.text + " \n\nTulisan ini diambil dari aplikasi " +
                getString(com.radaee.viewlib.R.string.app_name) +
                " dengan judul ''" + BookDetailAct.JUDUL_BUKU + "'' " +
                "pada tanggal " + dateNow + " jam " + timeNow + " \n" +
                "\nPenulis : " + BookDetailAct.PENULIS +
                (if (BookDetailAct.NAMA_PENERBIT == null) {
                    " \nPenerbit : '' ''" + " \n\nTahun Terbit : " + BookDetailAct.TAHUN_PUBLISH
                } else {
                    " \nPenerbit : " + BookDetailAct.NAMA_PENERBIT +
                            " \n\nTahun Terbit : " + BookDetailAct.TAHUN_PUBLISH
                }) + " \nHalaman : " + (citations.page + 1) + " \n\nDownload aplikasi " +
                getString(com.radaee.viewlib.R.string.app_name) +
                " untuk membaca koleksi lainnya:" + " \nAndroid: https://play.google.com/store/apps/details?id=" +
                getString(mam.reader.bilibrary.R.string.app_play_store_name) +
                " \nWebsite : https://" + getString(mam.reader.bilibrary.R.string.deeplink_book) + "/"

        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText(
                "text",
                messageCitations
            )
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The connectivity listener is active only between onStart and onStop. connectionStatus keeps
     * its last value while the activity is stopped.
     */
    override fun onStart() {
        super.onStart()
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
    }

    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        connectionStatus =
            if (hasInternet(state)) ONLINE else OFFLINE
    }

    /**
     * Counts as online only for a connected state that reports internet. Any other state counts as
     * offline.
     */
    private fun hasInternet(state: ConnectivityProvider.NetworkState): Boolean {
        return (state as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true
    }

    /**
     * Called once the reader has drawn. The cloud bookmarks are loaded by then, because the reader
     * only opens after both lists arrive.
     */
    override fun onRendered() {
        syncCloudToReaderDBBookmark()
        loadingDone()
    }

    /**
     * Makes the reader's bookmarks match the cloud list. Local bookmarks with no cloud entry are
     * removed, then each cloud entry is added. The reader uses zero-based pages and the cloud uses
     * one-based pages.
     */
    private fun syncCloudToReaderDBBookmark() {
        val json = mPDFManager.getBookmarksAsJson(pdfFile)
        val type = object : TypeToken<BookmarksModel?>() {}.type
        val bookmarksModel: BookmarksModel? = Gson().fromJson(json, type)

        if (bookmarksModel != null) {
            // Example: a reader bookmark on page 3 matches a cloud bookmark on page 4. With no
            // such cloud entry, page 3 is collected for removal.
            val differenceBookmark = bookmarksModel.asSequence().filter { bm ->
                bookmarksListCloud.none { lc ->
                    lc.page == bm.page + 1
                }
            }.map { bm -> (bm.page) }.toList()

            if (differenceBookmark.isNotEmpty()) {
                differenceBookmark.forEach { page ->
                    mPDFManager.removeBookmark(page, pdfFile)
                }
            }
        }

        // Adds each cloud bookmark at page - 1, including ones that matched existing reader
        // bookmarks.
        if (bookmarksListCloud.isNotEmpty())
            bookmarksListCloud.forEach {
                mPDFManager.addToBookmarks(
                    this,
                    pdfFile,
                    it.page - 1,
                    it.bookmark_label,
                    it.title,
                    it.description
                )
            }
    }

    /**
     * Replaces the whole local highlight store with the cloud list, using zero-based pages.
     */
    private fun syncCloucToReaderDBHighlight() {
        // deleteAllHighlight takes no book id.
        crudHighlight.deleteAllHighlight()

        // Each highlight gets a random id. A missing colour becomes 0 and a missing note becomes
        // an empty string.
        val listHighlight = highlightListCloud.map { bh ->
            Highlight(
                Random.nextInt(),
                bookId,
                pdfFile,
                bh.page - 1,
                bh.index,
                bh.text,
                bh.type.toInt(),
                bh.color?.toInt() ?: 0,
                bh.user_note ?: "",
                bh.hold_x,
                bh.hold_y,
                bh.width,
                bh.height
            )
        }

        crudHighlight.insertHighlights(listHighlight)
    }

    private fun loadingDone() {
        activityPdfLoadingBinding.lavLoading.visibility = View.GONE
    }

    /**
     * All three highlight callbacks rebuild the temp table in the same way, from the full store
     * for this book.
     */
    override fun addHighlight() {
        syncLocalDBHighlight()
    }

    override fun editHighlight() {
        syncLocalDBHighlight()
    }

    override fun removeHighlight() {
        syncLocalDBHighlight()
    }

    private fun syncLocalDBHighlight() {
        val all = crudHighlight.getAll(bookId)

        // Type and colour are stored as strings, and the page is copied as the store holds it. The
        // four trailing fields are left empty.
        val highlights = all.map { highlight ->
            TempHighlightTable(
                bookId, userId.toString(), highlight.type.toString(),
                highlight.color.toString(), highlight.page, highlight.indexInPage, highlight.text,
                highlight.notes ?: "", highlight.holdX, highlight.holdY, highlight.width, highlight.height,
                "", "", "", "",
            )
        }

        tempHighlightViewModel.insertTempHighlightList(bookId, userId.toString(), highlights)
    }

    /**
     * Durations under 5, or null values, are ignored. A page already in the list adds the new
     * duration to its total. Example: 10 and then 6 on page 7 gives one entry of 16. A 4 is
     * dropped.
     */
    override fun syncDuration(page: Int?, duration: Int?) {
        val userId = PreferenceManager.getInstance().getString("user_id", "")

        if (duration != null && page != null && duration >= 5) {
            val oldData = listReadDurations.firstOrNull { it.page == page }
            if (oldData != null) {
                val newDuration = oldData.duration + duration
                oldData.duration = newDuration
            } else {
                listReadDurations.add(
                    BookReadDurationModel(
                        bookId = bookId,
                        userId = userId.toString(),
                        page = page,
                        duration = duration
                    )
                )
            }
        }
        Log.d("onPDFDuration", "duration Datas : $listReadDurations")
    }

    /**
     * Internal markers for connectionStatus only.
     */
    companion object {
        private const val ONLINE = 1
        private const val OFFLINE = 2
    }
}
