/*
 * Runs an EPUB reading screen that first pulls the book's cloud highlights, writes them into the
 * reader library's highlight store, and only then opens the book at its saved position. setupUI
 * runs the setup steps in order: library and WorkManager setup, intent extras, view models, the
 * response observer, and finally the highlight request. A code 1 response leads to
 * syncCloudToLocalDBHighlight, whose save callback opens the reader. While reading, each highlight
 * event copies the book's highlights into a temporary table, and each locator update overwrites a
 * per-book JSON file. On close, two upload jobs are queued when connectionStatus was last reported
 * as 1.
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
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getJsonFile
import com.zalvivio.core.utils.storeFileJson
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetHighlightListQuery
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.local.TempHighlightTable
import com.apollographql.apollo.api.Response
import com.gallelio.Config
import com.gallelio.GalleLio
import com.gallelio.model.HighLight
import com.gallelio.model.locators.ReadLocator
import com.gallelio.model.sqlite.DbAdapter
import com.gallelio.model.sqlite.HighLightTable
import com.gallelio.util.AppUtil
import com.gallelio.util.EpubActivityListener
import com.gallelio.util.OnHighlightListener
import com.gallelio.util.ReadLocatorListener
import com.radaee.reader.Model.Citations
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.StringTokenizer
import java.util.TimeZone
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.book.viewmodel.BookGraphViewModel
import mam.reader.ilibrary.databinding.ActivityEpubBinding
import mam.reader.ilibrary.localdb.viewmodel.TempHighlightViewModel
import mam.reader.ilibrary.share.ShareStoryAct
import mam.reader.ilibrary.share.ShareStoryQuotesAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Hosts the GalleLio EPUB view, merges cloud highlights into the reader's store before opening
 * the book, and queues reading and highlight uploads when the reader closes.
 */
class EpubAct : BaseBindingActivity(), OnHighlightListener, ReadLocatorListener, GalleLio.OnClosedListener,
    EpubActivityListener, ConnectivityProvider.ConnectivityStateListener {

    private lateinit var activityEpubBinding: ActivityEpubBinding

    private var epubFile: String = ""
    /**
     * Set in init; every later call into the reader goes through this instance.
     */
    private lateinit var galleLio: GalleLio
    private lateinit var workManager: WorkManager

    private lateinit var bookModel: BookModel
    private var bookId = ""
    private var userId: String? = ""

    private lateinit var tempHighlightViewModel: TempHighlightViewModel

    private val bookGraphViewModel: BookGraphViewModel by viewModels {
        ViewModelFactory.getInstance()
    }
    /**
     * Assigned only when a code 1 response arrives, and read only by syncCloudToLocalDBHighlight,
     * which runs right after that assignment.
     */
    private lateinit var highlightListCloud: List<GetHighlightListQuery.Data1>


    //network provider connectivity
    private val provider: ConnectivityProvider by lazy { ConnectivityProvider.createProvider(this) }
    /**
     * 1 means the last reported network state had internet and 2 means anything else. Starting at
     * 2 means no uploads are queued on close until the listener has reported internet.
     */
    private var connectionStatus = 2
    companion object{
        private val LOG_TAG: String = EpubAct::class.java.simpleName
        /**
         * Prefix of the saved-position file; the book id is appended so each book keeps its own
         * position.
         */
        val EPUB_LAST_READ_FILE_NAME = getApplicationName(MocoApp.getAppContext()).replace("\\s+", "") + "_epub_save_read_locator"

        /**
         * For example, a bookId of "42" gives the prefix followed by "_42". saveReadLocator,
         * getLastReadLocator and onGalleLioClosed all use this one name, so they share one file
         * per book.
         */
        fun lastReadFileName(bookId: String): String = EPUB_LAST_READ_FILE_NAME + "_" + bookId
    }

    /**
     * Called by the reader when it closes. finish runs whether or not the uploads were queued.
     */
    override fun onGalleLioClosed() {
        if (connectionStatus == 1){
            val savedReportLocator = getJsonFile(lastReadFileName(bookId))

            // Reading progress is sent as the saved locator JSON from the per-book file, and both
            // page counts are passed as zero.
            val inputDataSaveReading = Data.Builder()
                .putInt("extra_type", 2)
                .putString("extra_book_id", bookId)
                .putInt("extra_total_page", 0)
                .putInt("extra_last_page", 0)
                .putString("extra_read_locator", savedReportLocator)
                .build()

            // Enqueued with no uniqueness or constraints, so every close while online queues a new
            // job.
            workManager.enqueue(OneTimeWorkRequest.Builder(SaveReadingWorker::class.java).setInputData(inputDataSaveReading).build())


            // extra_local_data_exist comes from the unfiltered getAllHighlights() call, so it is
            // true when the store holds any highlight at all.
            val inputDataSaveHighlight = Data.Builder()
                .putString("extra_book_id", bookModel.id.toString())
                .putString("extra_user_id", userId.toString())
                .putBoolean("extra_local_data_exist", HighLightTable.getAllHighlights().size > 0)
                .putString("extra_reader_type", ".epub")
                .build()

            workManager.enqueue(OneTimeWorkRequest.Builder(SaveHighlightWorker::class.java).setInputData(inputDataSaveHighlight).build())
        }
        finish()
    }

    override fun setLayout(): View {
        activityEpubBinding = ActivityEpubBinding.inflate(layoutInflater)
        return activityEpubBinding.root
    }

    /**
     * The order matters. init sets galleLio and DbAdapter, initExtras sets bookId and userId, and
     * the observer is attached before the request, so the response handler can use all of them.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        init()
        initExtras()
        initViewModel()
        getResponse()
        getHighlightList()
    }

    private fun init() {
        // Throws if GalleLio.get() returns null.
        galleLio = GalleLio.get()?.setOnHighlightListener(this)?.setReadLocatorListener(this)?.setEpubActivityListener(this)?.setOnClosedListener(this)!!
        DbAdapter.initialize(this)

        workManager = WorkManager.getInstance(this)
    }

    private fun initExtras() {
        // The !! on extras and on book_id throws if either is missing. epub_file falls back to "".
        // user_id may be null, and userId.toString() later turns null into the text "null".
        epubFile = intent.extras!!.getString("epub_file") ?: ""
        bookModel = intent.extras!!.getSerializable("book_model") as BookModel
        bookId = intent.getStringExtra("book_id")!!
        userId = intent.getStringExtra("user_id")
    }

    private fun initViewModel() {
        // The AndroidViewModelFactory creates the view model scoped to this activity.
        tempHighlightViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(TempHighlightViewModel::class.java)
    }

    private fun getResponse() {
        // Code 0 shows the message and closes the screen. Code 1 carries the query result. Any
        // other code does nothing, so the reader is not opened and the loading view stays visible.
        bookGraphViewModel.response.observe(this, { helper ->
            when (helper.code) {
                0 -> {
                    toast(this, helper.response as String?)
                    finish()
                }
                1 -> {
                    // Casts the helper payload to an Apollo Response and its data to the query's
                    // Data type; a different payload type throws here.
                    val getHighlightList = (helper.response as Response<*>).data as GetHighlightListQuery.Data
                    highlightListCloud = getHighlightList.allBookHighlightsList.data
                    syncCloudToLocalDBHighlight()
                }
            }
        })
    }

    private fun getHighlightList() {
        // The user id comes from PreferenceManager, not from the user_id intent extra stored in
        // userId.
        bookGraphViewModel.getHighlightList(1, bookId, PreferenceManager.getInstance().getString("user_id", "").toString(), 999, 0)
    }

    /**
     * Runs only from the save callback in syncCloudToLocalDBHighlight. It uses the saved config or
     * a default Config, then always overrides direction and isConfigILib. The locator is set
     * before openBook so the book opens at the stored position. Finally the loading view is
     * hidden.
     */
    private fun initEpubReader() {
        val lastReadLocator = getLastReadLocator()

        var config = AppUtil.getSavedConfig(applicationContext)
            ?: Config()
        config.allowedDirection = Config.AllowedDirection.VERTICAL_AND_HORIZONTAL
        config.isConfigILib = true
        galleLio.setReadLocator(lastReadLocator)
        galleLio.setConfig(config, true).openBook(epubFile)
        loadingDone()
    }

    /**
     * Returns a nullable locator, and a null result is passed unchanged to setReadLocator.
     */
    private fun getLastReadLocator(): ReadLocator? {
        val jsonString = getJsonFile(lastReadFileName(bookId))
        return ReadLocator.fromJson(jsonString)
    }

    /**
     * Called by the reader as the position changes. Each call overwrites the per-book file that
     * getLastReadLocator and onGalleLioClosed read.
     */
    override fun saveReadLocator(readLocator: ReadLocator) {
        val locatorJsonObj = readLocator.toJson()
        Log.i(LOG_TAG, "-> saveReadLocator -> ${locatorJsonObj}")
        storeFileJson(lastReadFileName(bookId), locatorJsonObj.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared GalleLio instance and the listeners registered in init.
        GalleLio.clear()
    }

    /**
     * The action type is ignored. Any highlight event resyncs the full list for the highlight's
     * own bookId.
     */
    override fun onHighlight(highlight: HighLight, type: HighLight.HighLightAction) {
        Log.d("Book ID", bookId)
        Log.d("Book ID", bookModel.bookId.toString())
        Log.d("Book ID", highlight.bookId.toString())
        syncLocalDBHighlight(highlight.bookId)
    }

    /**
     * Builds one TempHighlightTable row per store highlight. The activity's bookId goes in the
     * first column and the highlight's bookId in the last. A null note becomes "", and fixed empty
     * and zero values fill the remaining columns.
     */
    private fun syncLocalDBHighlight(highlightBookId: String) {
        val listHighlightFromSdk = HighLightTable.getAllHighlights(highlightBookId)
        val listHighlightForDb = ArrayList<TempHighlightTable>()
        for (i in listHighlightFromSdk.indices) {
            listHighlightForDb.add(TempHighlightTable(
                bookId,
                userId.toString(),
                listHighlightFromSdk[i].type,
                "",
                listHighlightFromSdk[i].pageNumber,
                0,
                listHighlightFromSdk[i].content,
                listHighlightFromSdk[i].note ?: "",
                0,
                0,
                0,
                0,
                listHighlightFromSdk[i].pageId,
                listHighlightFromSdk[i].rangy,
                listHighlightFromSdk[i].uuid,
                listHighlightFromSdk[i].bookId
            ))
        }

        // The whole rebuilt list is handed over with the book and user ids on every highlight
        // event.
        tempHighlightViewModel.insertTempHighlightList(
            bookId, userId.toString(),listHighlightForDb
        )
    }

    /**
     * When the store holds any highlight, for any book, everything is deleted first. Both branches
     * then build the same list from the cloud data and save it. Each entry is stamped with the
     * current time. An empty cloud list still goes through the save, and the callback opens the
     * reader.
     */
    private fun syncCloudToLocalDBHighlight() {
        if (HighLightTable.getAllHighlights().size > 0){
            HighLightTable.deleteAllHighlight()

            val listHighlightForGalleLio = ArrayList<HighlightData>()
            for (i in highlightListCloud.indices){
                listHighlightForGalleLio.add(HighlightData(
                    highlightListCloud[i].epub_book_id,
                    highlightListCloud[i].text,
                    Date(),
                    highlightListCloud[i].type,
                    highlightListCloud[i].page,
                    highlightListCloud[i].epub_page_id,
                    highlightListCloud[i].epub_rangy,
                    highlightListCloud[i].epub_uuid,
                    highlightListCloud[i].user_note ?: ""
                ))
            }
            // Opening is deferred to the save callback, so the book is opened only after the
            // received highlights have been handed to the store.
            galleLio.saveReceivedHighLights(listHighlightForGalleLio) { initEpubReader() }
        }else{
            val listHighlightForGalleLio = ArrayList<HighlightData>()
            for (i in highlightListCloud.indices){
                listHighlightForGalleLio.add(HighlightData(
                    highlightListCloud[i].epub_book_id,
                    highlightListCloud[i].text,
                    Date(),
                    highlightListCloud[i].type,
                    highlightListCloud[i].page,
                    highlightListCloud[i].epub_page_id,
                    highlightListCloud[i].epub_rangy,
                    highlightListCloud[i].epub_uuid,
                    highlightListCloud[i].user_note ?: ""
                ))
            }
            galleLio.saveReceivedHighLights(listHighlightForGalleLio) { initEpubReader() }
        }
    }

    /**
     * Opens the story-sharing screen with EPUB load flags, the current chapter text and the book
     * model.
     */
    override fun shareStory(currentChapter: String) {
        val i = Intent(this, ShareStoryAct::class.java).putExtra("load_from", 2)
            .putExtra("load_type", "EPUB").putExtra("current_chapter_or_page", currentChapter).putExtra("book_model", bookModel)
        startActivity(i)
    }

    override fun shareStoryWithQuotes(quotes: String) {
        val i = Intent(this, ShareStoryQuotesAct::class.java).putExtra("book_model", bookModel)
            .putExtra("quotes_of_story", quotes)
        startActivity(i)
    }

    @SuppressLint("SimpleDateFormat")
    override fun uploadCitations(text: String, page: Int) {
        val citations = Citations(
            book_id = bookId,
            user_id = userId,
            page = 0,
            text = text
        )

        // SimpleDateFormat("Z") formats in the JVM default zone, whatever zone the Calendar has. A
        // device at UTC+7 therefore yields "+0700".
        val currentTimeLocal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).time
        val timeZone = SimpleDateFormat("Z").format(currentTimeLocal)
        // The dd/MM/yyyy HH:mm form contains one space, so the tokenizer below yields exactly two
        // tokens: the date and the HH:mm time.
        val currentDate =
            LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"))
        val tokenDate: StringTokenizer = StringTokenizer(currentDate)

        var dateOfCitations = ""
        var timeInZone = ""

        // Only these three offsets are matched, and each appends its own label to the time. Any
        // other offset leaves both strings empty, so the copied text has a blank date and time.
        when(timeZone){
            "+0700" -> {
                dateOfCitations = tokenDate.nextToken()
                timeInZone = tokenDate.nextToken()
                timeInZone += " WIB"
            }
            "+0800" -> {
                dateOfCitations = tokenDate.nextToken()
                timeInZone = tokenDate.nextToken()
                timeInZone += " WITA"
            }
            "+0900" -> {
                dateOfCitations = tokenDate.nextToken()
                timeInZone = tokenDate.nextToken()
                timeInZone += " WIT"
            }
        }

        Log.d("citationsGalleLio", "uploadCitations: ${citations.book_id} ${citations.user_id} ${citations.text} ${citations.page}")
        // The two branches differ only in the publisher line, which shows empty quotes when
        // NAMA_PENERBIT is null. Title, author, publisher and year are read from BookDetailAct's
        // companion fields, not from bookModel.
        val textToClipboard = if (BookDetailAct.NAMA_PENERBIT == null){
            "${citations.text} \n\nTulisan ini diambil dari aplikasi ${getString(com.radaee.viewlib.R.string.app_name)} dengan judul ''${BookDetailAct.JUDUL_BUKU}'' pada tanggal $dateOfCitations jam $timeInZone \n\nPenulis : ${BookDetailAct.PENULIS} \nPenerbit : '' '' \n\nTahun Terbit : ${BookDetailAct.TAHUN_PUBLISH}" +
                    "\n\nDownload aplikasi ${getString(com.radaee.viewlib.R.string.app_name)} untuk membaca koleksi lainnya: \nAndroid: https://play.google.com/store/apps/details?id=${getString(
                        mam.reader.bilibrary.R.string.app_play_store_name)} \nWebsite : https://${getString(mam.reader.bilibrary.R.string.deeplink_book)}/"
        }else{
            "${citations.text} \n\nTulisan ini diambil dari aplikasi ${getString(com.radaee.viewlib.R.string.app_name)} dengan judul ''${BookDetailAct.JUDUL_BUKU}'' pada tanggal $dateOfCitations jam $timeInZone \n\nPenulis : ${BookDetailAct.PENULIS} \nPenerbit : ${BookDetailAct.NAMA_PENERBIT} \n\nTahun Terbit : ${BookDetailAct.TAHUN_PUBLISH}" +
                    "\n\nDownload aplikasi ${getString(com.radaee.viewlib.R.string.app_name)} untuk membaca koleksi lainnya: \nAndroid: https://play.google.com/store/apps/details?id=${getString(
                        mam.reader.bilibrary.R.string.app_play_store_name)} \nWebsite : https://${getString(mam.reader.bilibrary.R.string.deeplink_book)}/"
        }

        // setPrimaryClip replaces whatever is currently on the clipboard.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", textToClipboard)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Called only once the book has been opened in initEpubReader.
     */
    private fun loadingDone(){
        activityEpubBinding.lavLoading.visibility = View.GONE
    }



    override fun statusBarColor(): Int {
        return 0
    }

    override fun onStart() {
        super.onStart()
        // The listener is active only between onStart and onStop. While stopped, connectionStatus
        // keeps its last value.
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
    }

    //network state listener connectivity
    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        // For example, a ConnectedState with hasInternet true gives 1, and a disconnected state
        // gives 2.
        connectionStatus =
            if (state.hasInternet()) {
                1
            } else {
                2
            }
    }

    /**
     * True only for a ConnectedState whose hasInternet is true; every other state counts as
     * offline.
     */
    private fun ConnectivityProvider.NetworkState.hasInternet(): Boolean =
        (this as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet == true
}
