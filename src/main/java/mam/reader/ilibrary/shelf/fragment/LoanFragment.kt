/*
 * Shows the signed-in user's borrowed books in a paged list: a cached first page is shown first,
 * then pages arrive from ShelfViewModel as LiveData events whose code tells initial load (1),
 * load-more (2), book return (3) or spinner state (-1) apart. The offset, total and listItems
 * fields carry paging state between the requests and the observer, and position carries the chosen
 * row from the popup menu through the confirm sheet to the return response. Rows open either the
 * detail screen or, for cached rows, a downloaded file. Once every unfiltered page is loaded,
 * files in the book directory are reconciled against the loan list.
 */
package mam.reader.ilibrary.shelf.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.Constant
import com.zalvivio.core.utils.FileUtils
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.hiddenKeyboardInFirst
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.setPopupMenu
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingFragment
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.LoanModel
import com.zalvivio.ilibrarycore.model.ReturnBookModel
import com.zalvivio.ilibrarycore.utils.ContentAccess
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.net.URLEncoder
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.FragmentLoanBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel
import mam.reader.ilibrary.recommendation.ContentAddRecommendationUserAct
import mam.reader.ilibrary.shelf.adapter.ShelfLoansBookAdapter
import mam.reader.ilibrary.shelf.viewmodel.ShelfViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Acts as the row click listener for ShelfLoansBookAdapter and as the yes/cancel listener for the
 * return-confirmation bottom sheet.
 */
class LoanFragment : BaseBindingFragment(), OnClickListener, BottomSheetFragment.OnClickListener {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Offset sent with the next page request; it grows by limit per page received and drops by one
     * per returned book, so it tracks how many server rows the list already holds.
     */
    var offset = 0
        private set
    /**
     * Total loan count taken from the first page's meta; loadMore stops requesting once offset
     * reaches it.
     */
    private var total = 0
    private var limit = 10
    private var userId = ""
    /**
     * URL-encoded search text, or null when unfiltered; junk-file cleanup runs only while it is
     * null.
     */
    private var keySearch: String? = null
    private var isSearch = false
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Row chosen in the popup menu; onYes and the code 3 handler both index listItems with it, so
     * it must still point at the same book when the return response arrives.
     */
    private var position = 0
    /**
     * True when the stored "mode" preference equals 2; it becomes part of the cache file name.
     */
    private var isOnDLSMode = false
    private val listItems = arrayListOf<BookModel>()
    private val viewModel: ShelfViewModel by viewModels { ViewModelFactory.getInstance() }
    private lateinit var bookReadingViewModel: BookReadingViewModel

    private var _fragmentLoanBinding: FragmentLoanBinding? = null
    /**
     * Throws if read after unbindFragment has cleared the backing field.
     */
    private val fragmentLoanBinding get() = _fragmentLoanBinding!!
    /**
     * Set from notify events; onResume calls refresh while it is true.
     */
    private var isRefresh = false
    private lateinit var shelfLoansBookAdapter: ShelfLoansBookAdapter
    private var listReadDurations = arrayListOf<BookReadDurationModel>()


    override fun bindFragment(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _fragmentLoanBinding =
            FragmentLoanBinding.inflate(inflater, container, false)
        return fragmentLoanBinding.root
    }

    /**
     * Order matters: initExtras sets userId and mode before the cache file name is built, the
     * adapter must exist before cached rows are added, and the observer is registered before the
     * first request goes out.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        hiddenKeyboardInFirst(requireActivity().window)
        setHasOptionsMenu(true)
        initExtras()
        initViewModel()
        initOnClick()
        initNotify()
        initRecyclerView()
        initSwipeRefresh()
        getResponse()
        getShelfSavedBorrowBook()
        getShelfBorrowBook()
        loadMore()
    }


    private fun initViewModel() {
        bookReadingViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(mam.reader.ilibrary.localdb.viewmodel.BookReadingViewModel::class.java)
    }


    /**
     * Clearing the disposable ends the notify subscription started in initNotify.
     */
    override fun unbindFragment() {
        compositeDisposable.clear()
        _fragmentLoanBinding = null
    }


    private fun getShelfBorrowBook() {
        // The first argument is the same code the observer in getResponse switches on; 1 marks a
        // fresh first page.
        viewModel.shelfBorrowBook(1, keySearch, limit, offset)
    }

    private fun getShelfBorrowBookMore() {
        viewModel.shelfBorrowBook(2, keySearch, limit, offset)
    }

    /**
     * With an empty list the search bar stays visible only while a search is active, so an empty
     * unfiltered shelf shows just the empty state.
     */
    private fun checkEmptyList() {
        if (listItems.isEmpty()) {
            fragmentLoanBinding.llEmpty.visibility = View.VISIBLE
            if (!isSearch) fragmentLoanBinding.llSearch.visibility = View.GONE
            else fragmentLoanBinding.llSearch.visibility = View.VISIBLE

        } else fragmentLoanBinding.llEmpty.visibility = View.GONE
    }


    private fun initSwipeRefresh() {
        fragmentLoanBinding.incRvLoan.swipeRv.setOnRefreshListener { refresh() }
    }

    private fun isRefresh(isRefresh: Boolean) {
        fragmentLoanBinding.incRvLoan.swipeRv.isRefreshing = isRefresh
    }

    private fun initRecyclerView() {
        shelfLoansBookAdapter = ShelfLoansBookAdapter()
        shelfLoansBookAdapter.onClickListener = this

        fragmentLoanBinding.incRvLoan.rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = shelfLoansBookAdapter
        }
    }

    /**
     * Handles every ShelfViewModel result. For example, with limit 10 and total 23, the first page
     * sets offset to 10, and load-more pages move it to 20 and then 30, after which no further
     * page is requested.
     */
    private fun getResponse() {
        viewModel.response.observe(viewLifecycleOwner) {
            when (it.code) {
                1 -> {
                    val response = it.response as LoanModel
                    val meta = response.meta
                    // Throws if the response carries no meta or total.
                    total = meta?.total!!
                    offset += limit

                    if (response.data != null) {
                        listItems.addAll(response.data!!)
                    }
                    shelfLoansBookAdapter.setDatas(listItems)

                    checkEmptyList()
                    // Cleanup compares against the full loan list, so it waits until the last
                    // unfiltered page has been added.
                    if (keySearch == null && offset >= total) deleteJunkFile()
                    // only the first page is cached for offline display
                    if (response.meta?.offset == 0) {
                        val json =
                            Gson().toJson(response)
                        savePageOneList(1, json)
                    }
                }
                2 -> {
                    val response = it.response as LoanModel
                    offset += limit
                    shelfLoansBookAdapter.setLoaded()
                    response.data?.let { listItems.addAll(it as ArrayList<BookModel>) }
                    response.data?.let { shelfLoansBookAdapter.addData(it as ArrayList<BookModel>) }
                    if (keySearch == null && offset >= total) deleteJunkFile()
                }

                3 -> {
                    val response = it.response as ReturnBookModel
                    if (response.data?.error != null) {
                        toast(requireActivity(), response.data?.error!!)
                        return@observe
                    }
                    // For DRM books the path is cut just after ".mdrm" (5 characters), so
                    // "dir/abc.mdrm?k=1" becomes "dir/abc.mdrm"; relative paths get
                    // AppConfig.storageUrl in front.
                    val fileName = if (listItems[position].usingDrm!!) {
                        if (listItems[position].urlFile!!.startsWith(
                                "http",
                                true
                            ) || listItems[position].urlFile!!.startsWith("https", true)
                        ) {
                            listItems[position].urlFile?.substring(
                                0,
                                listItems[position].urlFile!!.lastIndexOf(
                                    ".mdrm"
                                ) + 5
                            )
                        } else AppConfig.storageUrl + listItems[position].urlFile?.substring(
                            0,
                            listItems[position].urlFile!!.lastIndexOf(".mdrm") + 5
                        )
                    } else {
                        listItems[position].urlFile
                    }
                    FileUtils.getInstance()
                        .deleteFileFromDirectory(fileName.toString(), getApplicationName(requireActivity()))
                    // The row is removed from both listItems and the adapter's own list so that
                    // indexes in the two stay aligned.
                    listItems.removeAt(position)
                    shelfLoansBookAdapter.listData.removeAt(position)
                    // The server list shrank by one, so the next page offset moves back one to
                    // avoid skipping a book.
                    offset--
                    shelfLoansBookAdapter.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so their stored positions match the
                    // new indexes.
                    shelfLoansBookAdapter.notifyItemRangeChanged(
                        position,
                        shelfLoansBookAdapter.listData.size
                    )
                    // "returnTheBook" is one of the tags initNotify listens for, which sets
                    // isRefresh for the next onResume.
                    sendNotify("returnTheBook", true)
                    if (listItems.isEmpty()) fragmentLoanBinding.llEmpty.visibility = View.VISIBLE
                }
            }

            // Code -1 carries a Boolean that turns the pull-to-refresh spinner on or off.
            if (it.code == -1) {
                if (it.response as Boolean) isRefresh(true)
                else isRefresh(false)
            }
        }
    }

    /**
     * Builds the expected local name of each loaned book, compares them with the names in the book
     * directory, and deletes each .pdf or .zip name found on only one side.
     */
    private fun deleteJunkFile() {
        val listEpustakaBookId = arrayListOf<String>()
        for (i in 0 until listItems.size) {
            val email = PreferenceManager.getInstance().getString("email", "")
            var fileName = (if (listItems[i].usingDrm!!) {
                listItems[i].urlFile?.substring(
                    listItems[i].urlFile!!.lastIndexOf("/") + 1,
                    listItems[i].urlFile!!.lastIndexOf(".mdrm") + 5
                )
            } else listItems[i].urlFile?.substring(listItems[i].urlFile!!.lastIndexOf("/") + 1)).toString()
            if (listItems[i].usingDrm!!) fileName = fileName.replace(".mdrm", ".zip")
            listEpustakaBookId.add("${email}_${fileName.substring(fileName.lastIndexOf("/") + 1)}")
        }
        val files = Constant.bookDirectory(getApplicationName(requireActivity())).list()
        // names that are only in the loan list or only in the directory
        val folderList = ArrayList<String>(listEpustakaBookId)
        // mutableList keeps the names present on both sides; removing them from the combined list
        // leaves only names unique to one side. With no directory entries, the loan names alone
        // remain.
        if (files != null && files.isNotEmpty()) {
            folderList.addAll(files)
            val mutableList: MutableList<String> =
                ArrayList(listEpustakaBookId)
            mutableList.retainAll(files)
            folderList.removeAll(mutableList)
        }

        val fullList = ArrayList<String>()

        for (file in folderList) {
            if (file.endsWith(".pdf") || file.endsWith(".zip")) fullList.add(file)
        }
        for (i in fullList) {
            println(i)
            FileUtils.getInstance().deleteJunkFileFromDirectory(i, getApplicationName(requireActivity()))
        }
    }

    /**
     * Type 1 is a row tap and type 4 the more-options button; other types do nothing.
     */
    override fun onClick(position: Int, type: Int) {
        when (type) {
            1 -> {
                val model = listItems[position]
                log("BOOKMODEL", model.bookTitle!!)

                // Only rows loaded from the cached first page have savedBook set; they open the
                // local file instead of the detail screen.
                if (isSavedBook(model)) {
                    openSavedBook(model)
                } else {
                    val intent = Intent(MocoApp.getAppContext(), BookDetailAct::class.java)
                    intent.putExtra("book", model)
                    intent.putExtra("epustaka_id", model.epustakaId)
                    intent.putExtra("load_from", "bookId")
                    startActivity(intent)
                }
            }
            4 -> showOptionMenuBook(position)
        }

    }

    override fun onStart() {
        super.onStart()
        GlobalApp.getInstance()?.countlyStartTracking(activity)
    }

    override fun onStop() {
        super.onStop()
        GlobalApp.getInstance()?.countlyStopTracking()
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) refresh()
    }

    /**
     * Fires when one item remains below the visible area; the offset < total guard stops requests
     * after the last page.
     */
    private fun loadMore() {
        fragmentLoanBinding.incRvLoan.rvContent.let {
            shelfLoansBookAdapter.addSupportLoadMore(
                recyclerView = it,
                maxItemTreshHold = 1
            ) {
                if (offset < total) {
                    shelfLoansBookAdapter.setLoading()
                    getShelfBorrowBookMore()
                }
            }
        }
    }

    /**
     * Resets paging and the list, then shows the cached page again before requesting page one from
     * offset 0.
     */
    private fun refresh() {
        offset = 0
        listItems.clear()
        shelfLoansBookAdapter.setDatas(emptyList())
        shelfLoansBookAdapter.notifyDataSetChanged()

        getShelfSavedBorrowBook()
        getShelfBorrowBook()
    }

    /**
     * Any of the three tags copies its Boolean into isRefresh; the reload itself waits for
     * onResume.
     */
    private fun initNotify() {
        getNotify(compositeDisposable) {
            when (it.getTAG()) {
                "returnTheBook", "refreshVideoMediaHistory", "refreshAudioMediaHistory" -> {
                    isRefresh = it.response as Boolean
                }
            }
        }
    }


    /**
     * Throws if the row at position is not laid out, because the popup is anchored on that row's
     * more-options view.
     */
    private fun showOptionMenuBook(position: Int) {
        this.position = position
        val holder =
            fragmentLoanBinding.incRvLoan.rvContent.findViewHolderForLayoutPosition(position)
        val button = holder!!.itemView.findViewById<View>(R.id.iv_more_option)

        // Menu items whose feature flag resource is false are listed here so the popup hides them.
        val exception = arrayListOf<Int>()
        if (!resources.getBoolean(R.bool.share_url_feature)) exception.add(R.id.menu_share)
        if (!resources.getBoolean(R.bool.social_friendship_feature)) exception.add(R.id.menu_recommend)

        setPopupMenu(requireActivity(), button, R.menu.menu_shelf_item_loan_1, exception) {
            when (it.itemId) {
                R.id.menu_return_book -> {//Kembalikan Buku
                    dialogAction()
                }
                R.id.menu_share -> {
                    // The link is the book's share URL followed by "/" and its epustaka id.
                    val link =
                        "${listItems[position].shareUrl}/${listItems[position].epustakaId}"
                    shareLinkOrText(
                        requireActivity(),
                        getString(
                            R.string.share_content,
                            link,
                            getApplicationName(requireActivity()),
                            getString(R.string.app_play_store_name)
                        ),
                        listItems[position].bookTitle!!
                    )
                }
                R.id.menu_recommend -> {
                    val action = Intent(
                        requireActivity(),
                        ContentAddRecommendationUserAct::class.java
                    )
                    action.putExtra(
                        "content_type",
                        1
                    )
                    action.putExtra("book", listItems[position] as Serializable)
                    startActivity(action)
                }
            }
        }
    }

    private fun dialogAction() {
        val title = getString(R.string.return_book)
        val subject = getString(R.string.label_return_book_desc)
        val ok = getString(R.string.label_return)
        val cancel = getString(R.string.label_cancel_1)
        bottomSheet = BottomSheetFragment(title, subject, ok, cancel)
        bottomSheet?.setListener(this)
        bottomSheet?.show(childFragmentManager, bottomSheet?.tag)
    }

    /**
     * Clears the local reading progress for this book and user, then asks the server to return the
     * loan; the outcome comes back to the observer as code 3.
     */
    override fun onYes() {
        bookReadingViewModel.deleteProgressById(
            listItems[position].bookId.toString(),
            PreferenceManager.getInstance().getString("user_id", "").toString()
        )
        val json = JsonObject()
        json.addProperty("borrow_book_id", listItems[position].id)
        viewModel.shelfReturnBook(3, json)
        bottomSheet?.dismiss()
    }

    override fun onCancel() {
        bottomSheet?.dismiss()
    }


    /**
     * An empty search box clears the filter but still sets isSearch, so an empty result keeps the
     * search bar shown.
     */
    private fun initOnClick() {
        fragmentLoanBinding.ibSearch.setOnClickListener {
            val search = fragmentLoanBinding.etSearch.text.toString()
            if (search.isNotEmpty()) {
                isSearch = true
                // Encoded once here, e.g. "a b" becomes "a+b", before being passed to the request.
                keySearch = URLEncoder.encode(search, "UTF-8")
                refresh()
            } else {
                isSearch = true
                keySearch = null
                refresh()
            }
        }

    }

    private fun initExtras() {
        userId = PreferenceManager.getInstance().getString("user_id", "")!!
        // The mode preference defaults to 1, which leaves isOnDLSMode false.
        isOnDLSMode = PreferenceManager.getInstance().getInt("mode", 1) == 2
    }

    private fun savePageOneList(page: Int, jsonString: String) {
        // For user "42" with isOnDLSMode false the file is "shelf_books_42_false.json".
        val filename = "shelf_books_" + userId + "_" + isOnDLSMode.toString() + ".json"
        log("SAVE READ", filename)
        FileUtils.getInstance().copyToFilesDir(requireContext(), filename, jsonString)
    }


    private fun readPageOneList(page: Int): String? {
        // The name uses the negated mode flag, so with isOnDLSMode false this reads
        // "shelf_books_42_true.json".
        val filename = "shelf_books_" + userId + "_" + (!isOnDLSMode).toString() + ".json"
        log("SAVE READ", filename)
        return FileUtils.getInstance().readText(filename, requireContext())
    }


    /**
     * Cached books are flagged as saved before being shown; checkEmptyList runs even when no cache
     * file was read.
     */
    private fun getShelfSavedBorrowBook() {
        val body = readPageOneList(1)
        if (body != null) {
            log("SAVE READ", body)
            val response = Gson().fromJson(body, LoanModel::class.java)
            if (response.data != null) {
                response.data.also {
                    if(it!!.isNotEmpty()) {
                        val meta = response.meta
                        meta?.total!!

                        for (i in it) {
                            i.savedBook = true
                        }
                        listItems.addAll(it)
                        shelfLoansBookAdapter.setDatas(listItems)
                    }
                }

            }

        }
        checkEmptyList()
    }


    private fun isSavedBook(book: BookModel): Boolean {
        return book.savedBook
    }

    private fun openSavedBook(model: BookModel) {

        val fileName = if (model.usingDrm!!) model.urlFile?.substring(
            model.urlFile!!.lastIndexOf(
                "/"
            ) + 1, model.urlFile!!.lastIndexOf(
                ".mdrm"
            ) + 5
        )
        else model.urlFile?.substring(model.urlFile!!.lastIndexOf("/") + 1)

        val zipFile = fileName.toString().replace(".mdrm", ".zip")
        val filePath =
            ContentAccess.getInstance().isAlreadyDownloaded(zipFile, getApplicationName(requireContext()))
        if (filePath) {
            openBook(model)
            GlobalApp.getInstance()?.countlyRecordEvent("Baca Buku", model.bookTitle)
            toast(requireContext(), "Baca buku")
        } else {
            toast(requireContext(), "Buku belum terdownload")
        }
    }

    /**
     * Builds the same file URL as the return handler, then hands it to GlobalApp with the loan id,
     * borrow key and current user id, with 0 passed as a fixed argument.
     */
    private fun openBook(model: BookModel) {
        val fileUrl = if (model.usingDrm!!) {
            if (model.urlFile!!.startsWith("http", true)) model.urlFile?.substring(
                0, model.urlFile!!.lastIndexOf(
                    ".mdrm"
                ) + 5
            )
            else AppConfig.storageUrl + model.urlFile?.substring(
                0, model.urlFile!!.lastIndexOf(
                    ".mdrm"
                ) + 5
            )
        } else model.urlFile

        GlobalApp.getInstance()?.openBook(
            model.id!!,
            model.fileExt!!,
            model.epustakaId!!,
            PreferenceManager.getInstance().getString("user_id", "")!!,
            model.borrowKey.toString(),
            fileUrl.toString(),
            model.usingDrm!!,
            model,
            0,
            listReadDurations
        )
    }

    companion object

}
