// Stand-in for the GalleLio EPUB reader library's listener interfaces (not served by any
// registry): what the reader reports to the screen that opened the book.
package com.gallelio.util

import com.gallelio.model.HighLight
import com.gallelio.model.locators.ReadLocator

interface OnHighlightListener {
    fun onHighlight(highlight: HighLight, type: HighLight.HighLightAction)
}

interface ReadLocatorListener {
    fun saveReadLocator(readLocator: ReadLocator)
}

interface EpubActivityListener {
    fun shareStory(currentChapter: String)
    fun shareStoryWithQuotes(quotes: String)
    fun uploadCitations(text: String, page: Int)
}

fun interface OnSaveHighlight {
    fun onFinished()
}
