package mam.reader.ilibrary.webview.chrome

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import mam.reader.ilibrary.webview.WebViewAct

/**
 * Opens url as soon as it is built: in a Chrome custom tab when a browser that serves custom tabs
 * is installed, else in the app's WebViewAct under the given title. The context may be the
 * application's, so the screen starts in a new task.
 */
class OpenBrowserHelper(appContext: Context, url: String, title: String) {

    init {
        val browserPackage = CustomTabsClient.getPackageName(appContext, null)
        if (browserPackage != null) {
            val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
            customTabsIntent.intent.setPackage(browserPackage)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(appContext, Uri.parse(url))
        } else {
            appContext.startActivity(
                Intent(appContext, WebViewAct::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
