// Stand-in for the GalleLio EPUB reader library's reader screen (not served by any registry; the
// real one renders chapters in a WebView): shows the text of one chapter of the .epub, the one the
// read locator names or else the first of the spine, and on close reports where it was.
package com.gallelio.ui.activity

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.widget.ScrollView
import android.widget.TextView
import com.gallelio.GalleLio
import com.gallelio.model.locators.ReadLocator
import java.io.File
import java.util.zip.ZipFile

class GalleLioActivity : Activity() {
    private lateinit var bookId: String
    private lateinit var href: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(EXTRA_BOOK_PATH)!!
        bookId = File(path).nameWithoutExtension
        val textView = TextView(this).apply { setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(textView) })
        ZipFile(path).use { zip ->
            fun read(name: String) = zip.getInputStream(zip.getEntry(name)).bufferedReader().use { it.readText() }
            fun attr(tag: String, name: String) = Regex("\\s$name=\"([^\"]*)\"").find(tag)?.groupValues?.get(1)
            val opfPath = attr(Regex("<rootfile\\s[^>]*>").find(read("META-INF/container.xml"))!!.value, "full-path")!!
            val opf = read(opfPath)
            val items = Regex("<item\\s[^>]*>").findAll(opf).associate { attr(it.value, "id") to attr(it.value, "href") }
            val spine = Regex("<itemref\\s[^>]*>").findAll(opf).mapNotNull { items[attr(it.value, "idref")] }.toList()
            val saved = GalleLio.get().readLocator?.takeIf { it.bookId == bookId }?.href
            href = spine.firstOrNull { it == saved } ?: spine.first()
            title = Regex("<dc:title[^>]*>([^<]*)<").find(opf)?.groupValues?.get(1) ?: bookId
            val chapter = read(File(File(opfPath).parent ?: "", href).path)
            val body = chapter.substringAfter("<body").substringAfter(">").substringBefore("</body>")
            textView.text = Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) with(GalleLio.get()) {
            readLocatorListener?.saveReadLocator(ReadLocator(bookId, href, System.currentTimeMillis()))
            onClosedListener?.onGalleLioClosed()
        }
    }

    companion object {
        const val EXTRA_BOOK_PATH = "com.gallelio.extra.BOOK_PATH"
    }
}
