// Stand-in for the GalleLio/FolioReader reader library's toolbar callback (not served by any
// registry): the calls FolioToolbar makes on the reader screen that hosts it.
package com.gallelio.view

import android.view.View

interface FolioToolbarCallback {
    fun startContentHighlightActivity()
    fun back()
    fun bookmark()
    fun showSearch()
    fun moreOption(view: View)
    fun showConfigBottomSheetDialogFragment()
}
