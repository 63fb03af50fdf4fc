// Stand-in for the GalleLio EPUB reader library (a FolioReader-Android fork, not served by any
// registry): the shared reader entry that the EPUB screen configures, feeds highlights and asks
// to open a book, which GalleLioActivity shows.
package com.gallelio

import android.content.Intent
import com.gallelio.model.HighLight
import com.gallelio.model.locators.ReadLocator
import com.gallelio.model.sqlite.DbAdapter
import com.gallelio.model.sqlite.HighLightTable
import com.gallelio.ui.activity.GalleLioActivity
import com.gallelio.util.AppUtil
import com.gallelio.util.EpubActivityListener
import com.gallelio.util.OnHighlightListener
import com.gallelio.util.OnSaveHighlight
import com.gallelio.util.ReadLocatorListener

class GalleLio private constructor() {
    internal var onHighlightListener: OnHighlightListener? = null
    internal var readLocatorListener: ReadLocatorListener? = null
    internal var epubActivityListener: EpubActivityListener? = null
    internal var onClosedListener: OnClosedListener? = null
    internal var readLocator: ReadLocator? = null

    fun setOnHighlightListener(listener: OnHighlightListener?) = apply { onHighlightListener = listener }
    fun setReadLocatorListener(listener: ReadLocatorListener?) = apply { readLocatorListener = listener }
    fun setEpubActivityListener(listener: EpubActivityListener?) = apply { epubActivityListener = listener }
    fun setOnClosedListener(listener: OnClosedListener?) = apply { onClosedListener = listener }

    /** Where the next book opens; null opens it at its first chapter. */
    fun setReadLocator(readLocator: ReadLocator?) = apply { this.readLocator = readLocator }

    /** Keeps [config] as the saved one when [overrideConfig] is set or none is saved yet. */
    fun setConfig(config: Config, overrideConfig: Boolean) = apply {
        if (overrideConfig || AppUtil.getSavedConfig(DbAdapter.context) == null) AppUtil.saveConfig(DbAdapter.context, config)
    }

    /** Starts the reader on the .epub at [path], with the application context DbAdapter.initialize received. */
    fun openBook(path: String) {
        DbAdapter.context.startActivity(Intent(DbAdapter.context, GalleLioActivity::class.java)
            .putExtra(GalleLioActivity.EXTRA_BOOK_PATH, path).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Stores [highlights] in the reader's highlight table, then tells [onSaveHighlight]. */
    fun saveReceivedHighLights(highlights: List<HighLight>, onSaveHighlight: OnSaveHighlight) {
        highlights.forEach { HighLightTable.save(it) }
        onSaveHighlight.onFinished()
    }

    interface OnClosedListener {
        fun onGalleLioClosed()
    }

    companion object {
        private var singleton: GalleLio? = null

        @JvmStatic
        fun get(): GalleLio = singleton ?: GalleLio().also { singleton = it }

        /** Drops the shared instance with its listeners and locator. */
        @JvmStatic
        fun clear() {
            singleton = null
        }
    }
}
