package mam.reader.ilibrary.book

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.adapter.BookDetailReviewAdapter
import mam.reader.ilibrary.book.adapter.BookRelationsAdapter
import mam.reader.ilibrary.databinding.ActivityBookDetailBinding
import mam.reader.ilibrary.dialog.BottomSheetFragment
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.interfaces.OnClickListener

class BookDetailAct : BaseBindingActivity(), OnClickListener,
    ConnectivityProvider.ConnectivityStateListener {

    private var listItems = ArrayList<BookModel>()
    private lateinit var bookDetail: BookDetailModel
    private lateinit var bottomSheet : BottomSheetFragment
    internal lateinit var bottomSheetWithLogo : BottomSheetWithLogo
    private lateinit var activityBookDetailBinding : ActivityBookDetailBinding
    private lateinit var adapterBookRelationsAdapter: BookRelationsAdapter
    private lateinit var adapterReviewBook: BookDetailReviewAdapter
    private var buttonDialogCloseAction: String? = null
    private var buttonDialogTitleAction: String? = null
    private var eLibraryModel : EpustakaModel? = null
    private var eLibraryIdCheckBorrow : String? = null
    private var dialogCheckBorrowIsShow = false

    private fun setupRecyclerViewBookRelations() {
        adapterBookRelationsAdapter = BookRelationsAdapter()
        activityBookDetailBinding.rvBooksBookDetail.apply {
            layoutManager = LinearLayoutManager(this@BookDetailAct, RecyclerView.HORIZONTAL, false)
            adapter = adapterBookRelationsAdapter
            // Both lists report clicks to the same onClick, where the type value tells them apart.
            adapterBookRelationsAdapter.setOnClickListener(this@BookDetailAct)
        }
    }

    private fun setupRecyclerViewBookReview() {
        adapterReviewBook = BookDetailReviewAdapter()
        activityBookDetailBinding.rvReviewBookDetail.apply {
            layoutManager = LinearLayoutManager(this@BookDetailAct, RecyclerView.HORIZONTAL, false)
            adapter = adapterReviewBook
            adapterReviewBook.setOnClickListener(this@BookDetailAct)
        }
    }

    override fun onClick(position: Int, type: Int) {
        // Only type 1 opens a book, as a new detail screen stacked on this one. Other types are
        // ignored. The position must index listItems.
        if (type == 1) {
            val intent = Intent(this, BookDetailAct::class.java)
            intent.putExtra("book", listItems[position])
            startActivity(intent)
        }
    }

    internal fun dialogAction () {
        val title: String
        val subTitle: String
        val buttonAction: String
        val buttonClose: String

        // A member status of 3 asks for a renewal, anything else for joining
        if (eLibraryModel != null) {
            // The model loaded in this activity takes precedence over the library attached to the
            // book. Its data must be non-null here, or the double-bang throws. A private library
            // gets request-to-join wording, a public one direct-join wording.
            if (eLibraryModel!!.data!!.epustakaIsPrivate) {
                if (eLibraryModel?.data?.memberStatus != 3) {
                    title = getString(R.string.request_join_member_pustaka)
                    subTitle = getString(R.string.request_join_member_pustaka_desc)
                    buttonAction = getString(R.string.request_join)
                    buttonClose = getString(R.string.label_cancel)
                } else {
                    title = getString(R.string.label_request_renewal_membership)
                    subTitle = getString(R.string.label_request_renewal_membership_desc)
                    buttonAction = getString(R.string.label_request_extend)
                    buttonClose = getString(R.string.label_cancel)
                }
            } else {
                if (eLibraryModel?.data?.memberStatus != 3) {
                    title = getString(R.string.label_member_join_epustaka)
                    subTitle = getString(R.string.label_member_join_epustaka_desc)
                    buttonAction = getString(R.string.label_join)
                    buttonClose = getString(R.string.label_cancel)
                } else {
                    title = getString(R.string.label_request_renewal_membership)
                    subTitle = getString(R.string.label_request_renewal_membership_desc)
                    buttonAction = getString(R.string.label_request_extend)
                    buttonClose = getString(R.string.label_cancel)
                }
            }
        } else {
            // Fallback when no library model was loaded: the same four choices are made from the
            // library inside the book detail.
            if (bookDetail.data.epustaka != null) {
                if (bookDetail.data.epustaka!!.epustakaIsPrivate) {
                    if (bookDetail.data.epustaka!!.memberStatus != 3) {
                        title = getString(R.string.request_join_member_pustaka)
                        subTitle = getString(R.string.request_join_member_pustaka_desc)
                        buttonAction = getString(R.string.request_join)
                        buttonClose = getString(R.string.label_cancel)
                    } else {
                        title = getString(R.string.label_request_renewal_membership)
                        subTitle = getString(R.string.label_request_renewal_membership_desc)
                        buttonAction = getString(R.string.label_request_extend)
                        buttonClose = getString(R.string.label_cancel)
                    }
                } else {
                    if (bookDetail.data.epustaka!!.memberStatus != 3) {
                        title = getString(R.string.label_member_join_epustaka)
                        subTitle = getString(R.string.label_member_join_epustaka_desc)
                        buttonAction = getString(R.string.label_join)
                        buttonClose = getString(R.string.label_cancel)
                    } else {
                        title = getString(R.string.label_request_renewal_membership)
                        subTitle = getString(R.string.label_request_renewal_membership_desc)
                        buttonAction = getString(R.string.label_request_extend)
                        buttonClose = getString(R.string.label_cancel)
                    }
                }
            } else {
                // With no library anywhere, a toast is shown and the texts become empty strings,
                // but the sheet below is still built and shown.
                val message = getString(R.string.message_epustaka_data_not_found)
                toast(this, message)
                title = ""
                subTitle = ""
                buttonAction = ""
                buttonClose = ""
            }
        }

        bottomSheet = BottomSheetFragment(
            title_ = title,
            sub_title_ = subTitle,
            button_action = buttonAction,
            button_close = buttonClose
        )
        // Not cancelable, so only the Yes or Cancel buttons close it and a join is never left
        // half-answered by a back press.
        bottomSheet.isCancelable = false

        bottomSheet.setListener(object :
            BottomSheetFragment.OnClickListener {
            override fun onYes() {
                // The join request starts before the sheet is dismissed.
                joinMemberELibrary()
                bottomSheet.dismiss()
            }

            override fun onCancel() {
                bottomSheet.dismiss()
            }
        })

        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun dialogInfo() {
        val title = getString(R.string.label_thanks)
        val subTitle = getString(R.string.label_request_join_epustaka_member_desc)
        val buttonClose = getString(R.string.label_close)
        val bottomSheet = BottomSheetInfo(
            title_ = title,
            sub_title_ = subTitle,
            button_close = buttonClose
        )

        // Info sheets get their own listener objects, which hold the sheet so it can be closed
        // from them.
        bottomSheet.setListener(DialogInfoListener(bottomSheet))
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    internal fun dialogCannotBorrow() {
        val title = getString(R.string.borrow)
        val subTitle = getString(R.string.message_borrow_membership_in_borrow)
        val buttonClose = getString(R.string.label_close)
        val bottomSheet = BottomSheetInfo(
            title_ = title,
            sub_title_ = subTitle,
            button_close = buttonClose
        )

        bottomSheet.setListener(DialogCannotBorrowListener(bottomSheet))
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun dialogCannotQueue() {
        val title = getString(R.string.queue)
        val subTitle = getString(R.string.message_borrow_membership_in_queue)
        val buttonClose = getString(R.string.label_close)
        val bottomSheet = BottomSheetInfo(
            title_ = title,
            sub_title_ = subTitle,
            button_close = buttonClose
        )

        bottomSheet.setListener(DialogCannotQueueListener(bottomSheet))
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun showDialogBorrowInfo(data: EpustakaModel.Data) {
        // Shown at most once per activity, and never for the library whose id is already stored as
        // the borrow-check library.
        if (eLibraryIdCheckBorrow != data.id && !dialogCheckBorrowIsShow) {
            dialogELibraryProfile(data, true)
        }
    }

    private fun dialogELibraryProfile(data: EpustakaModel.Data,
                                      isCheckBorrow : Boolean) {
        val title: String = data.epustakaName.toString()
        buttonDialogTitleAction = getString(R.string.label_borrow_it)
        buttonDialogCloseAction = getString(R.string.label_cancel)
        val subTitle: String
        // A borrow-check sheet only informs: the action button is null and the close button reads
        // close instead of cancel.
        if (isCheckBorrow) {
            buttonDialogTitleAction = null
            buttonDialogCloseAction = getString(R.string.label_close)
            subTitle = getString(R.string.label_check_borrow_book, data.epustakaName.toString())
        } else {
            // Throws if usingDrm is null. Only DRM books have a limited count. Once a borrow-check
            // library id is stored, the book's own availableQty is shown rather than the
            // library's.
            if (bookDetail.data.usingDrm!!) {
                if (eLibraryIdCheckBorrow != null) {
                    subTitle = getString(
                        R.string.label_available_book,
                        bookDetail.data.availableQty.toString()
                    )
                } else {
                    subTitle = getString(R.string.label_available_book, data.availableQty.toString())
                }
            } else {
                subTitle = getString(R.string.label_available_book_unlimited)
            }
        }

        // Kept in a field, not a local, so other members of the activity can reach the sheet
        // currently shown.
        bottomSheetWithLogo = BottomSheetWithLogo(
            title_ = title,
            sub_title_ = subTitle,
            button_action = buttonDialogTitleAction,
            button_close = buttonDialogCloseAction.toString(),
            url_logo = data.epustakaLogo,
            epustaka_name = data.epustakaName
        )

        bottomSheetWithLogo.setListener(DialogELibraryProfileListener(data, this))
        bottomSheetWithLogo.show(supportFragmentManager, bottomSheetWithLogo.tag)
        // Set after every profile sheet, not only borrow checks, so any earlier profile sheet also
        // suppresses showDialogBorrowInfo.
        dialogCheckBorrowIsShow = true
    }
}
