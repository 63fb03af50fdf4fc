/*
 * Lets the user pick a target epustaka from a paged, searchable list and a copy count for one
 * title, then submits a DONATION order box and opens that box's detail screen. setupUI reads the
 * intent extras, wires the view model and the list, and calls hasEpustaka; a single observer then
 * dispatches every response by its request code. A has-epustaka response starts the first page,
 * and page responses fill both the adapter and listEpustakaModel, whose indices must stay aligned
 * because taps and edit-mode matching address rows by position. In edit mode the copy count is
 * prefilled and pages are fetched until the box's epustaka is found and selected. Continue is
 * enabled only while the copy count is non-zero and epustakaId is non-empty.
 */
package mam.reader.ilibrary.donation.donation_program

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.LetterTile
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.AddOrderBoxModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.EpustakaListModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationProgramDetailBinding
import mam.reader.ilibrary.dialog.BottomSheetConfirm
import mam.reader.ilibrary.donation.donation_box.DonationBoxDetailAct
import mam.reader.ilibrary.donation.donation_program.adapter.DonationEpustakaListAdapter
import mam.reader.ilibrary.donation.donation_program.viewmodel.DonationProgramViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class DonationProgramDetailAct : BaseBindingActivity(), OnClickListener {

    private lateinit var donationProgramViewModel: DonationProgramViewModel
    private lateinit var donationEpustakaListAdapter: DonationEpustakaListAdapter
    private lateinit var acitivityDonationProgramDetailBinding: ActivityDonationProgramDetailBinding
    /**
     * Page size sent with every list request; offset moves forward by this amount for each loaded
     * page.
     */
    private var limit = 10
    /**
     * Start index of the next page to request. A first-page response sets it to limit and each
     * more-page response adds limit, so after pages at 0 and 10 it is 20. Search resets it to 0
     * before requesting a new first page.
     */
    private var offset = 0
    /**
     * Row count taken from the meta of a non-empty first page; if that meta or its total is
     * missing, the !! throws.
     */
    private var total = 0
    /**
     * Copies to donate, parsed from the copy-count field or prefilled from the box in edit mode;
     * sent as number_of_copy and multiplied by bookModel.price for the shown total.
     */
    private var totalCopy = 0
    /**
     * Value of the load_from extra; initView maps it to the toolbar title and to the visible cover
     * card.
     */
    private var loadFrom = 0
    /**
     * JSON filter of the current search, or empty. Stored so that load-more pages keep the same
     * filter as the first page.
     */
    private var searchParams = ""
    /**
     * Uninitialized until a tap, an edit-mode match or a copy-count edit sets it; "" means no
     * epustaka is selected. confirmDonation reads it without a check, so every caller sets it
     * first.
     */
    private lateinit var epustakaId: String
    /**
     * Adapter row of the current selection, or -1 for none; onClick uses it with previousPosition
     * to clear the old row when another is tapped.
     */
    private var currentPosition = -1
    private var previousPosition = -1
    /**
     * Mirror of the adapter rows in the same order. Positions from onClick and selectionEpustaka
     * index into it, so it is cleared and refilled whenever the adapter data is replaced.
     */
    private val listEpustakaModel = ArrayList<EpustakaModel.Data>()
    /**
     * Title being donated; must be set by the book_model or donationbox_model extra, because
     * initView and addEditDonationBox read it.
     */
    private lateinit var bookModel: BookModel
    /**
     * Set only when the donationbox_model extra is present; read in edit mode for the copy count
     * and for the epustaka to preselect.
     */
    private lateinit var donationBoxModel: OrderBoxDetailModel.Data
    private lateinit var bottomSheetConfirm: BottomSheetConfirm

    override fun setLayout(): View {
        acitivityDonationProgramDetailBinding = ActivityDonationProgramDetailBinding.inflate(layoutInflater)
        return acitivityDonationProgramDetailBinding.root
    }

    /**
     * Order matters: extras must be read before initView uses bookModel and isEdit, and the
     * adapter must exist before the observer fills it.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        initExtras()
        setupViewModel()
        setupRecyclerView()
        hasEpustaka()
        getResponse()
        initView()
        loadMore()
        showAndHideKeyboard()
    }

    private fun setupRecyclerView() {
        donationEpustakaListAdapter = DonationEpustakaListAdapter()
        acitivityDonationProgramDetailBinding.apply {
            rvEpustakaDonationDetail.apply {
                layoutManager = LinearLayoutManager(this@DonationProgramDetailAct)
                adapter = donationEpustakaListAdapter
            }
        }
        donationEpustakaListAdapter.apply {
            onClickListener = this@DonationProgramDetailAct
        }
    }

    /**
     * A donationbox_model extra replaces any book_model, rebuilding bookModel from the box's
     * orderObject. An absent is_edit extra leaves isEdit false.
     */
    private fun initExtras() {
        if (intent.extras != null) {

            if (intent.hasExtra("load_from")) {
                loadFrom = intent.getIntExtra("load_from", 0)
            }
            if (intent.hasExtra("book_model")) {
                bookModel = intent.getSerializableExtra("book_model") as BookModel

            }

            if (intent.hasExtra("donationbox_model")) {
                donationBoxModel = intent.getSerializableExtra("donationbox_model") as OrderBoxDetailModel.Data
                bookModel = BookModel(
                    bookAuthor = donationBoxModel.orderObject.author,
                    bookTitle = donationBoxModel.orderObject.bookTitle,
                    coverUrl = donationBoxModel.orderObject.coverUrl,
                    id = donationBoxModel.orderObject.id,
                    price = donationBoxModel.orderObject.price
                )
            }

            if (intent.hasExtra("is_edit")) {
                isEdit = intent.getBooleanExtra("is_edit", isEdit)
            }

            if (intent.hasExtra("donation_box_detail_id")) {
                intent.getStringExtra("donation_box_detail_id")!!
            }

        }
    }

    private fun setupViewModel() {
        donationProgramViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(DonationProgramViewModel::class.java)
    }

    /**
     * Builds the body for a PERSONAL BOOK order in the DONATION category from the chosen title,
     * copy count and epustaka; the reply comes back under REQUEST_ADD_EDIT_DONATION_BOX.
     */
    private fun addEditDonationBox() {
        val params = JsonObject()
        params.addProperty("buyer_type", "PERSONAL")
        params.addProperty("order_type", "BOOK")
        params.addProperty("order_type_id", bookModel.id)
        params.addProperty("number_of_copy", totalCopy)
        params.addProperty("epustaka_id", epustakaId)
        params.addProperty("category", "DONATION")

        donationProgramViewModel.addEditDonationBox(REQUEST_ADD_EDIT_DONATION_BOX, params)
    }

    private fun hasEpustaka(): Job {
        return donationProgramViewModel.hasEpustaka(REQUEST_HAS_EPUSTAKA)
    }

    /**
     * Clears searchParams so that later load-more pages are unfiltered too. It uses the current
     * offset, which is 0 at start and is reset to 0 by the search handlers before they call this.
     */
    private fun getEpustakaDonationList(): Job {
        searchParams = ""
        return donationProgramViewModel.getEpustakaDonationList(REQUEST_GET_EPUSTAKA_DONATION_LIST, "", limit, offset)
    }

    /**
     * Next page using the filter stored by the last first-page request; the reply arrives as
     * REQUEST_GET_EPUSTAKA_DONATION_LIST_MORE.
     */
    private fun getEpustakaDonationListMore(): Job {
        return donationProgramViewModel.getEpustakaDonationList(REQUEST_GET_EPUSTAKA_DONATION_LIST_MORE, searchParams, limit, offset)
    }

    /**
     * Shares its request code with getEpustakaDonationList, so the reply replaces the list instead
     * of appending to it.
     */
    private fun searchEpustakaDonationList(params: String): Job {
        searchParams = params
        return donationProgramViewModel.getEpustakaDonationList(REQUEST_GET_EPUSTAKA_DONATION_LIST, params, limit, offset)
    }

    /**
     * One observer handles every request: the code chooses the branch and the type the response is
     * cast to. Codes not listed here are ignored.
     */
    private fun getResponse() {
        donationProgramViewModel.getResponse().observe(this) { responseCallback ->
            when (responseCallback.code) {
                // The response body is not read; any reply under this code starts loading the
                // first page.
                REQUEST_HAS_EPUSTAKA -> {
                    getEpustakaDonationList()
                }

                REQUEST_GET_EPUSTAKA_DONATION_LIST_MORE -> {
                    val myListModel = responseCallback.response as EpustakaListModel
                    // The appended page began at offset, so the next one begins limit rows later:
                    // after the page at 10, offset becomes 20.
                    offset += limit
                    donationEpustakaListAdapter.setLoaded()
                    donationEpustakaListAdapter.addData(myListModel.data)
                    // Appended in the same order as the adapter so that positions stay aligned.
                    listEpustakaModel.addAll(myListModel.data)
                    lifecycleScope.launch {
                        // keep searching the next page for the epustaka of the edited donation box
                        if (loadMore) {
                            selectionEpustaka()
                        }
                    }
                }

                REQUEST_GET_EPUSTAKA_DONATION_LIST -> {
                    // Old positions point into the list that is about to be cleared, so they are
                    // dropped before it is refilled.
                    resetPosition()
                    listEpustakaModel.clear()
                    val myListModel = responseCallback.response as EpustakaListModel
                    // On an empty result listEpustakaModel stays empty, so epustakaListProgressAdd
                    // hides the list view.
                    if (myListModel.data.isNotEmpty()) {
                        // total bounds paging: load-more and selectionEpustaka only request while
                        // offset < total.
                        total = myListModel.meta?.total!!
                        donationEpustakaListAdapter.loadMore(false)
                        donationEpustakaListAdapter.swipeRefresh(false)
                        donationEpustakaListAdapter.setDatas(myListModel.data)
                        listEpustakaModel.addAll(myListModel.data)

                        // The first page covers rows 0 to limit-1, so the next request starts at
                        // limit.
                        offset = limit
                        acitivityDonationProgramDetailBinding.tvEpustakaCount.text = getString(R.string.label_total_epustaka, myListModel.meta?.total.toString())
                        // In edit mode the box's epustaka is looked for in this page, and further
                        // pages are fetched until it is found.
                        if (isEdit) {
                            selectionEpustaka()
                        } else {
                            epustakaListProgressAdd()
                        }
                    } else {
                        epustakaListProgressAdd()
                    }
                    acitivityDonationProgramDetailBinding.tvEpustakaCount.text = getString(R.string.label_total_epustaka, myListModel.meta?.total.toString())
                }

                REQUEST_ADD_EDIT_DONATION_BOX -> {
                    sendNotify("Donation Box List Refresh",true)
                    val addEditOrderBoxResponse = responseCallback.response as AddOrderBoxModel
                    toast(this@DonationProgramDetailAct, addEditOrderBoxResponse.data.message)
                    // finish runs before startActivity, and the detail screen opens with the
                    // returned order box id and CLEAR_TOP.
                    finish()
                    startActivity(
                        Intent(this, DonationBoxDetailAct::class.java)
                            .putExtra("donation_box_id", addEditOrderBoxResponse.data.orderBoxId)
                            .putExtra("activity_load_from", 110)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                }

                // Code 0 carries a String response; only the message "500" shows a snackbar, and
                // any other message is ignored here.
                0 ->{
                    val message = responseCallback.response as String
                    if(message == "500"){
                        snackBar(this@DonationProgramDetailAct, findViewById(android.R.id.content), getString(R.string.label_book_cannot_be_donated))
                    }
                }

            }
        }
    }

    /**
     * Registers the adapter's load-more callback on the list; each trigger requests the next page
     * with the stored search filter.
     */
    private fun loadMore() {
        acitivityDonationProgramDetailBinding.rvEpustakaDonationDetail.also {
            donationEpustakaListAdapter.addSupportLoadMore(it, 1) {
                // Same stop rule as selectionEpustaka: no request once offset reaches total.
                if (offset < total) {
                    donationEpustakaListAdapter.setLoading()
                    getEpustakaDonationListMore()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home opens the confirmation sheet instead of leaving at once; the result of super is
            // still returned.
            android.R.id.home -> callConfirmDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {

        // load_from 1, 2 and 4 pick the charity, book and audio titles; every other value,
        // including 3 and the default 0, picks the video title.
        val toolbarTittle = when (loadFrom) {
            1 -> {
                getString(R.string.donation_charity)

            }
            2 -> {

                getString(R.string.donation_book)
            }
            4 -> {


                getString(R.string.donation_audio)
            }
            else -> {


                getString(R.string.donation_video)
            }
        }

        // Only 2, 3 and 4 set the cover visibility; for other values the three cover cards keep
        // their layout visibility.
        when (loadFrom) {
            2 -> {

                acitivityDonationProgramDetailBinding.itemDonationVideoItemCvCover.visibility = View.GONE
                acitivityDonationProgramDetailBinding.itemDonationAudioItemCvCover.visibility = View.GONE
                acitivityDonationProgramDetailBinding.itemDonationBookItemCvCover.visibility = View.VISIBLE

            }
            3 -> {
                acitivityDonationProgramDetailBinding.itemDonationVideoItemCvCover.visibility = View.VISIBLE
                acitivityDonationProgramDetailBinding.itemDonationAudioItemCvCover.visibility = View.GONE
                acitivityDonationProgramDetailBinding.itemDonationBookItemCvCover.visibility = View.GONE
            }
            4 -> {
                acitivityDonationProgramDetailBinding.itemDonationVideoItemCvCover.visibility = View.GONE
                acitivityDonationProgramDetailBinding.itemDonationAudioItemCvCover.visibility = View.VISIBLE
                acitivityDonationProgramDetailBinding.itemDonationBookItemCvCover.visibility = View.GONE
            }

        }

        setupToolbar(R.id.toolbar, true, toolbarTittle, R.color.white, 4f)

        // A null coverUrl falls back to a letter tile drawn from the title.
        bookModel.coverUrl?.let { loadImage(it, acitivityDonationProgramDetailBinding.itemDonationBookItemIvCover, R.drawable.ic_moco_placeholder_book) }
            ?: run {
                acitivityDonationProgramDetailBinding.itemDonationBookItemIvCover.setImageBitmap(
                    LetterTile.getInstance().getLetterTitle(bookModel.bookTitle)
                )
            }

        acitivityDonationProgramDetailBinding.getTotalTvTittle.text = bookModel.bookTitle
        acitivityDonationProgramDetailBinding.getTotalTvAuthorOrDuration.text = bookModel.bookAuthor
        acitivityDonationProgramDetailBinding.getTotalTvTotalPayment.text = bookModel.price.idrFormat()

        // Edit mode prefills the copy count and the total from the box; for example, 3 copies at a
        // price of 20000 show 60000 through idrFormat.
        if (isEdit) {
            totalCopy = donationBoxModel.numberOfCopy
            acitivityDonationProgramDetailBinding.getTotalEtChooseTotalCopy.setText("$totalCopy")
            acitivityDonationProgramDetailBinding.getTotalTvTotalPaymentContentDonation.text = (totalCopy * bookModel.price).idrFormat()
        }

        // The watcher is attached only after the edit prefill, so setting that text does not fire
        // afterTextChanged. If it did, epustakaId would become "" before the box's epustaka
        // was found.
        initOnClick()
    }

    private fun initOnClick() {

        acitivityDonationProgramDetailBinding.getTotalEtChooseTotalCopy.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both branches parse the field and refresh the total. The first also sets epustakaId
            // to "" so that confirmDonation can read it before any epustaka is chosen. An empty
            // field counts as 0; a non-numeric or too-large value makes toInt throw.
            override fun afterTextChanged(s: Editable?) {
                if (!::epustakaId.isInitialized) {
                    epustakaId = ""
                totalCopy =    if (s!!.isNotEmpty()) {
                        acitivityDonationProgramDetailBinding.getTotalEtChooseTotalCopy.text.toString().toInt()
                    } else {
                        0
                    }
                    acitivityDonationProgramDetailBinding.getTotalTvTotalPaymentContentDonation.text = (totalCopy * bookModel.price).idrFormat()
                    confirmDonation()
                } else {
                    totalCopy = if (s!!.isNotEmpty()) {
                        acitivityDonationProgramDetailBinding.getTotalEtChooseTotalCopy.text.toString().toInt()
                    } else {
                        0
                    }
                    acitivityDonationProgramDetailBinding.getTotalTvTotalPaymentContentDonation.text = (totalCopy * bookModel.price).idrFormat()
                    confirmDonation()
                }
            }
        })

        // Only checks that epustakaId was ever set; confirmDonation keeps the button disabled
        // while the id is empty or totalCopy is 0.
        acitivityDonationProgramDetailBinding.getTotalBtnContinue.setOnClickListener {
            if (!::epustakaId.isInitialized) {
                toast(this@DonationProgramDetailAct, getString(R.string.have_not_selected_epustaka))
            } else {
                addEditDonationBox()
            }
        }

        acitivityDonationProgramDetailBinding.getTotalBtnCancel.setOnClickListener {
            callConfirmDialog()
        }

        // Non-empty text becomes a filter such as {"e.epustaka_name":{"ilike":"%abc%"}} for "abc";
        // empty text reloads the unfiltered list. Both restart paging at offset 0.
        acitivityDonationProgramDetailBinding.btnSearchEpustakaDonationDetail.setOnClickListener {
            val searchText = acitivityDonationProgramDetailBinding.etSearchEpustakaDonationDetail.text
            if (searchText.isNotEmpty()) {
                offset = 0
                val jsonObject = JsonObject().apply {
                    this.add("e.epustaka_name", JsonObject().apply {
                        addProperty("ilike", "%$searchText%")
                    })
                }
                searchEpustakaDonationList(jsonObject.toString())
            } else {
                offset = 0
                getEpustakaDonationList()
            }
        }
        // The keyboard search action repeats the search-button logic; returning false leaves the
        // event unconsumed.
        acitivityDonationProgramDetailBinding.etSearchEpustakaDonationDetail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = acitivityDonationProgramDetailBinding.etSearchEpustakaDonationDetail.text
                if (searchText.isNotEmpty()) {
                    offset = 0
                    val jsonObject = JsonObject().apply {
                        this.add("e.epustaka_name", JsonObject().apply {
                            addProperty("ilike", "%$searchText%")
                        })
                    }
                    searchEpustakaDonationList(jsonObject.toString())
                } else {
                    offset = 0
                    getEpustakaDonationList()
                }
            }
            false
        }
    }

    /**
     * onYes only dismisses the sheet and keeps the screen open, while onCancel finishes the
     * activity. Shown from the home button, the Cancel button and back press.
     */
    private fun callConfirmDialog() {
        bottomSheetConfirm = BottomSheetConfirm.newInstance(
            getString(R.string.label_donation_cancel),
            getString(R.string.label_donation_cancel_confirm),
            getString(R.string.label_proccess_continue),
            getString(R.string.label_still_cancel)
        )
        bottomSheetConfirm.setListener(object : BottomSheetConfirm.OnClickListener {
            override fun onYes() {
                bottomSheetConfirm.dismiss()
            }

            override fun onCancel() {
                finish()
                bottomSheetConfirm.dismiss()
            }
        })
        bottomSheetConfirm.show(supportFragmentManager, bottomSheetConfirm.tag)
    }

    /**
     * Edit mode marks the donation box's epustaka in the loaded pages. While it is not found
     * (epustakaId uninitialized or empty), this requests the next page and sets loadMore so the MORE
     * response calls back here. It stops once offset reaches total. With limit 10 and total 25,
     * pages at offsets 10 and 20 are fetched, then offset 30 ends the search.
     */
    internal fun selectionEpustaka() {
        // Checks every loaded row against the box's epustaka id. A match also ends the edit-mode
        // search by clearing isEdit and loadMore.
        listEpustakaModel.forEachIndexed { index, data ->
            if (data.id == donationBoxModel.epustaka.id) {
                epustakaId = donationBoxModel.epustaka.id.toString()
                listEpustakaModel[index].isSelection = true
                donationEpustakaListAdapter.changeItem(listEpustakaModel[index], index)
                acitivityDonationProgramDetailBinding.rvEpustakaDonationDetail.scrollToPosition(index)
                currentPosition = index
                isEdit = false
                loadMore = false
                epustakaListProgressEdit()
                confirmDonation()
            }
        }
        // An empty id counts as not found, because the copy-count watcher stores "" when the user
        // edits before the match arrives. Once offset has reached total, loadMore stays true but
        // no request is sent.
        if (!::epustakaId.isInitialized || epustakaId.isEmpty()) {
            loadMore = true
            if (offset < total) {
                donationEpustakaListAdapter.setLoading()
                getEpustakaDonationListMore()
            }
        }


    }

    /**
     * Read from the is_edit extra; cleared once the box's epustaka is found, so later first-page
     * loads such as searches no longer start the lookup.
     */
    internal var isEdit = false
    /**
     * True while edit mode is still looking for its epustaka; each more-page response calls
     * selectionEpustaka only while it is set.
     */
    internal var loadMore = false

    /**
     * Always hides the progress bar; the list is shown only when at least one row is loaded.
     */
    private fun epustakaListProgressAdd() {
        if (listEpustakaModel.size > 0) {
            acitivityDonationProgramDetailBinding.pbEpustakaDonationDetail.visibility = View.GONE
            acitivityDonationProgramDetailBinding.rvEpustakaDonationDetail.visibility = View.VISIBLE
        } else {
            acitivityDonationProgramDetailBinding.pbEpustakaDonationDetail.visibility = View.GONE
            acitivityDonationProgramDetailBinding.rvEpustakaDonationDetail.visibility = View.GONE
        }
    }

    /**
     * In this file it is called only after a match has set epustakaId, so it shows the list and
     * hides the progress bar.
     */
    private fun epustakaListProgressEdit() {
        if (!::epustakaId.isInitialized) {
            acitivityDonationProgramDetailBinding.pbEpustakaDonationDetail.visibility = View.VISIBLE
            acitivityDonationProgramDetailBinding.rvEpustakaDonationDetail.visibility = View.GONE
        } else {
            acitivityDonationProgramDetailBinding.pbEpustakaDonationDetail.visibility = View.GONE
            acitivityDonationProgramDetailBinding.rvEpustakaDonationDetail.visibility = View.VISIBLE
        }
    }

    /**
     * Requires epustakaId to be initialized; enables Continue only for a non-zero copy count and a
     * non-empty id.
     */
    private fun confirmDonation() {
        if (totalCopy != 0 && epustakaId.isNotEmpty()) {
            acitivityDonationProgramDetailBinding.getTotalBtnContinue.isEnabled = true
            acitivityDonationProgramDetailBinding.getTotalBtnContinue.setBackgroundResource(R.drawable.button_gradient_blue_round)
        } else {
            acitivityDonationProgramDetailBinding.getTotalBtnContinue.isEnabled = false
            acitivityDonationProgramDetailBinding.getTotalBtnContinue.setBackgroundResource(R.drawable.button_primary_inactive)
        }
    }

    companion object {
        /**
         * Request codes passed to the view model and returned with each response; getResponse
         * dispatches on them, so they must differ from each other and from 0, which has its own
         * branch.
         */
        const val REQUEST_HAS_EPUSTAKA = 8
        const val REQUEST_GET_EPUSTAKA_DONATION_LIST = 9
        const val REQUEST_GET_EPUSTAKA_DONATION_LIST_MORE = 10
        const val REQUEST_ADD_EDIT_DONATION_BOX = 6
    }

    override fun onBackPressed() {
        callConfirmDialog()
    }

    override fun statusBarColor(): Int {
        return R.color.mocoColorPrimary
    }

    /**
     * Single-selection toggle over listEpustakaModel, addressed by adapter position. Tapping 2
     * selects it; tapping 5 then selects 5 and clears 2; tapping 5 again clears it and sets
     * epustakaId to "".
     */
    override fun onClick(position: Int, requestCode: Int) {

        if (currentPosition > -1) {
            previousPosition = currentPosition
            currentPosition = position
        } else {
            currentPosition = position
        }

        if (listEpustakaModel[currentPosition].isSelection) {
            listEpustakaModel[currentPosition].isSelection = false
            donationEpustakaListAdapter.changeItem(listEpustakaModel[currentPosition], currentPosition)
        } else {
            listEpustakaModel[currentPosition].isSelection = true
            donationEpustakaListAdapter.changeItem(listEpustakaModel[currentPosition], currentPosition)
            // Re-selecting the row just cleared makes previous equal current; resetting previous
            // keeps the clearing step below from undoing the new selection.
            if (previousPosition == currentPosition) {
                previousPosition = -1
            }
        }

        // Clears the row that was selected before this tap, so the earlier row is no longer
        // marked.
        if (previousPosition > -1) {
            listEpustakaModel[previousPosition].isSelection = false
            donationEpustakaListAdapter.changeItem(listEpustakaModel[previousPosition], previousPosition)
        }

        // The id follows the tapped row: its id when the row is now selected, or "" when it was
        // cleared, which disables Continue.
        epustakaId = if (listEpustakaModel[currentPosition].isSelection) {
            listEpustakaModel[currentPosition].id!!
        } else {
            ""
        }

        confirmDonation()
    }

    private fun resetPosition() {
        currentPosition = -1
        previousPosition = -1
    }

    /**
     * Runs on every layout pass of the search field's view tree, hiding Continue and Cancel while
     * the keyboard takes up space.
     */
    private fun showAndHideKeyboard() {
        acitivityDonationProgramDetailBinding.etSearchEpustakaDonationDetail.viewTreeObserver.addOnGlobalLayoutListener {
            val view = acitivityDonationProgramDetailBinding.etSearchEpustakaDonationDetail.rootView
            if (keyboardShown(view)) {
                acitivityDonationProgramDetailBinding.getTotalBtnContinue.visibility = View.GONE
                acitivityDonationProgramDetailBinding.getTotalBtnCancel.visibility = View.GONE
            } else {
                acitivityDonationProgramDetailBinding.getTotalBtnContinue.visibility = View.VISIBLE
                acitivityDonationProgramDetailBinding.getTotalBtnCancel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Treats a gap of more than 100dp between the root view's bottom and the visible frame's
     * bottom as an open keyboard; at density 2.0 the threshold is 200 px.
     */
    private fun keyboardShown(rootView: View): Boolean {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val SOFT_KEY_BOARD_MIN_HEIGHT = 100 * rootView.resources.displayMetrics.density
        return rootView.bottom - r.bottom > SOFT_KEY_BOARD_MIN_HEIGHT
    }

}
