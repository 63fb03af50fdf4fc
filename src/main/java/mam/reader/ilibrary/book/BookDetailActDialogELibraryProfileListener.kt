/*
 * Handles the two buttons of the activity's bottom sheet for one library entry. A yes tap leads to
 * borrowing or to one of the activity's dialogs, depending on join and member status. Both buttons
 * close the sheet afterwards.
 */
package mam.reader.ilibrary.book

import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.ilibrary.dialog.BottomSheetWithLogo

class BookDetailActDialogELibraryProfileListener(
    private val eLibrary: EpustakaModel.Data,
    private val act: BookDetailAct
) : BottomSheetWithLogo.OnClickListener {
    override fun onYes() {
        // If the entry is not joined, the result is always dialogAction. If it is joined, status 1
        // borrows with the activity's eLibraryId, 0 shows dialogCannotBorrow, and any other value,
        // such as 2, falls back to dialogAction.
        if (eLibrary.hasJoin) {
            when (eLibrary.memberStatus) {
                1 -> act.borrowBook(act.eLibraryId)
                0 -> act.dialogCannotBorrow()
                else -> act.dialogAction()
            }
        } else {
            act.dialogAction()
        }
        // Dismissal comes after the chosen action on every path, so the sheet closes whichever
        // branch ran.
        act.bottomSheetWithLogo.dismiss()
    }

    override fun onCancel() {
        act.bottomSheetWithLogo.dismiss()
    }
}
