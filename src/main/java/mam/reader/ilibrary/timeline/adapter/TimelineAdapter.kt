package mam.reader.ilibrary.timeline.adapter

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.log
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.video.VideoDetailWithExoAct

/**
 * Shared client for feed pages. It restyles .button-8 elements after each load and sends every
 * link tap to a detail screen or another app instead of navigating in place.
 */
internal val webViewClientImpl: WebViewClient = object : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {

        val context = view?.context
        // Hex colour without the alpha byte
        val colorStrokeButton = "#" + context?.let { Integer.toHexString(ContextCompat.getColor(it, R.color.mocoColorPrimary)).substring(2) }
        // Border and text share the primary colour and the background is white; the hover, focus
        // and active rules swap text and background.
        val colorTextButton = "#" + context?.let { Integer.toHexString(ContextCompat.getColor(it, R.color.mocoColorPrimary)).substring(2) }
        val colorBgButton = "#" + context?.let { Integer.toHexString(ContextCompat.getColor(it, R.color.colorWhite)).substring(2) }
        log("colors","border: $colorStrokeButton; text: $colorTextButton; bg: $colorBgButton;")
        // Every finished load, including the reload after a link tap, appends another style
        // element with the same rules.
        val js = """
            document.head.appendChild(document.createElement("style")).innerHTML = ".button-8 {"+
                              "  background-color: $colorBgButton;"+
                              "  border-radius: 3px;"+
                              "  border: 1px solid $colorStrokeButton;"+
                              "  box-shadow: rgba(255, 255, 255, .7) 0 1px 0 0 inset;"+
                              "  box-sizing: border-box;"+
                              "  color: $colorTextButton;"+
                              "  cursor: pointer;"+
                              "  display: inline-block;"+
                              "  font-size: 13px;"+
                              "  font-weight: 400;"+
                              "  line-height: 1.15385;"+
                              "  margin: 0;"+
                              "  outline: none;"+
                              "  padding: 8px .8em;"+
                              "  position: relative;"+
                              "  text-align: center;"+
                              "  text-decoration: none;"+
                              "  user-select: none;"+
                              "  -webkit-user-select: none;"+
                              "  touch-action: manipulation;"+
                              "  vertical-align: baseline;"+
                              "  white-space: nowrap;"+
                              "}"+
                              ".button-8:hover,"+
                              ".button-8:focus {"+
                              "  background-color: $colorTextButton;"+
                              "  color: $colorBgButton;"+
                              "}"+
                              ".button-8:focus {"+
                              "  box-shadow: 0 0 0 4px rgba(0, 149, 255, .15);"+
                              "}"+
                              ".button-8:active {"+
                              "  background-color: $colorTextButton;"+
                              "  box-shadow: none;"+
                              "  color: $colorBgButton;"+
                              "}"+
                              ".gradient {"+
                              "  background: linear-gradient(to bottom, rgba(0, 0, 0, 0) -10%, rgba(255, 255, 255, 1));"+
                              "  height: 100%;"+
                              "  top: 0;"+
                              "  position: fixed;"+
                              "  width: 100%;"+
                              "}"+
                              ".center-style {"+
                              "  position: absolute;"+
                              "  bottom: 0;"+
                              "  left: 0;"+
                              "  right: 0;"+
                              "  margin-bottom: 2%;"+
                              "}";
        """.trimIndent()
        view?.evaluateJavascript(js, null)


        super.onPageFinished(view, url)
    }

    // String form, used below API 24. The WebResourceRequest form below repeats the same routing
    // using path segments instead of a raw split.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            val temp = url.split("/")
            // contains() matches this text anywhere in the URL, not only at the start of the path.
            if (url.contains("app.library.example/book")) {
                val intentA = Intent(MocoApp.appContext, BookDetailAct::class.java)
                intentA.putExtra("book_id", temp[4])
                intentA.putExtra("epustaka_id", temp[5])
                intentA.putExtra("from_link_feed", true)
                // Needed because the activity is started from the application context, not from an
                // Activity.
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (url.contains("app.library.example/audio")) {
                val intentA = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                intentA.putExtra("media_id", temp[4])
                intentA.putExtra("epustaka_id", temp[5])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (url.contains("app.library.example/video")) {
                val intentA = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                intentA.putExtra("media_id", temp[4])
                intentA.putExtra("epustaka_id", temp[5])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else {
                // Any other link, including non-web schemes, goes to whichever app handles
                // ACTION_VIEW; if none does, startActivity throws ActivityNotFoundException.
                val urlIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(urlIntent)
            }
        }

        // Always true, so the WebView itself never navigates; a null URL is ignored.
        return true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        if (request != null) {
            val url = request.url.toString()
            // pathSegments drops the host and empty pieces. "/book/42/7" gives ["book", "42",
            // "7"], so indices 1 and 2 here match indices 4 and 5 of the string split above.
            val temp = request.url.pathSegments
            if (url.contains("app.library.example/book")) {
                val intentA = Intent(MocoApp.appContext, BookDetailAct::class.java)
                intentA.putExtra("book_id", temp[1])
                intentA.putExtra("epustaka_id", temp[2])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (url.contains("app.library.example/audio")) {
                val intentA = Intent(MocoApp.appContext, AudioDetailWithExoAct::class.java)
                intentA.putExtra("media_id", temp[1])
                intentA.putExtra("epustaka_id", temp[2])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else if (url.contains("app.library.example/video")) {
                val intentA = Intent(MocoApp.appContext, VideoDetailWithExoAct::class.java)
                intentA.putExtra("media_id", temp[1])
                intentA.putExtra("epustaka_id", temp[2])
                intentA.putExtra("from_link_feed", true)
                intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(intentA)
                view?.reload()
                return true
            } else {
                val urlIntent =
                    Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MocoApp.appContext.startActivity(urlIntent)
            }
        }
        return true
    }
}
