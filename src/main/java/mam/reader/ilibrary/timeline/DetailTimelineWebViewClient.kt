/*
 * Takes over every link tapped in a timeline WebView and opens it outside the WebView. A link
 * whose text contains the book, audio or video prefix starts the matching detail screen with the
 * item id, the e-pustaka id and a from_link_feed flag, then reloads the page. Any other link goes
 * to whichever installed app handles ACTION_VIEW. Older platform versions call the String overload
 * and newer ones the WebResourceRequest overload; the two differ only in how they pull the ids out
 * of the URL.
 */
package mam.reader.ilibrary.timeline

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zalvivio.core.app.MocoApp

import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.video.VideoDetailWithExoAct

class DetailTimelineWebViewClient : WebViewClient() {
    /**
     * A null url launches nothing, yet true is still returned, so the WebView loads nothing
     * either.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let {
            // Item links carry the item id and the e-pustaka id as the last path parts
            val splitUrl = url.split("/")
            if (url.contains("links.reader.example/book")) {
                val iBook = Intent(MocoApp.appContext, BookDetailAct::class.java)
                iBook.putExtra("book_id", splitUrl[4])
                iBook.putExtra("epustaka_id", splitUrl[5])
                iBook.putExtra("from_link_feed", true)
                // The application context is not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                iBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(iBook)
                // Reloads the page left in the WebView once the detail screen has been started.
                view?.reload()
            } else if (url.contains("links.reader.example/audio")) {
                val iBook = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                // Audio and video links put the first id under media_id rather than book_id; the
                // id positions are the same as for books.
                iBook.putExtra("media_id", splitUrl[4])
                iBook.putExtra("epustaka_id", splitUrl[5])
                iBook.putExtra("from_link_feed", true)
                iBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(iBook)
                view?.reload()
            } else if (url.contains("links.reader.example/video")) {
                val iBook = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                iBook.putExtra("media_id", splitUrl[4])
                iBook.putExtra("epustaka_id", splitUrl[5])
                iBook.putExtra("from_link_feed", true)
                iBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(iBook)
                view?.reload()
            } else {
                // Hands any other link to the system; the ActivityNotFoundException thrown when no
                // app can view it is caught, so the tap simply does nothing.
                try {
                    MocoApp.appContext.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                url
                            )
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it stays unopened.
                }
            }
        }
        // Returning true tells the WebView the load was handled here, so it never loads any link
        // itself, even an unknown one.
        return true
    }

    /**
     * Same routing as the String overload, but the ids come from the parsed path segments instead
     * of a raw split of the text.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        request?.let {
            val url = request.url.toString()
            // pathSegments drops the scheme, host and slashes: for /book/123/456 it is book, 123,
            // 456, so index 1 is the item id and index 2 the e-pustaka id.
            val splitUrl = request.url.pathSegments
            if (url.contains("links.reader.example/book")) {
                val iBook = Intent(MocoApp.appContext, BookDetailAct::class.java)
                iBook.putExtra("book_id", splitUrl[1])
                iBook.putExtra("epustaka_id", splitUrl[2])
                iBook.putExtra("from_link_feed", true)
                iBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(iBook)
                view?.reload()
            } else if (url.contains("links.reader.example/audio")) {
                val iBook = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                iBook.putExtra("media_id", splitUrl[1])
                iBook.putExtra("epustaka_id", splitUrl[2])
                iBook.putExtra("from_link_feed", true)
                iBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(iBook)
                view?.reload()
            } else if (url.contains("links.reader.example/video")) {
                val iBook = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                iBook.putExtra("media_id", splitUrl[1])
                iBook.putExtra("epustaka_id", splitUrl[2])
                iBook.putExtra("from_link_feed", true)
                iBook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(iBook)
                view?.reload()
            } else {
                try {
                    // The Uri already parsed in the request is passed on directly rather than
                    // parsed again from text.
                    MocoApp.appContext.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, request.url
                        ).addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so it stays unopened.
                }
            }
        }
        return true
    }

}
