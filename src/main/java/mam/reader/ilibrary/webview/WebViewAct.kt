/*
 * Shows a web page whose URL and toolbar title come from the launching intent's extras, with a
 * progress bar driven by the custom WebView clients. setLayout stores the binding that setupUI and
 * every later callback read, so it has to run first or the lateinit access throws. setupUI reads
 * the extras, builds the toolbar, refreshes the shared orderProcess flag and then loads the page.
 * Leaving through the back key or the toolbar home button sends two refresh notifications first,
 * but only when that flag is set.
 */
package mam.reader.ilibrary.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import com.zalvivio.core.utils.CustomWebChromeClient
import com.zalvivio.core.utils.CustomWebViewClient
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.view.BaseBindingActivity
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityWebViewBinding

class WebViewAct : BaseBindingActivity() {

    companion object {
        /**
         * Shared by every instance for the life of the process. initExtras sets it on every launch,
         * to false when the intent carries no order_process extra.
         */
        private var orderProcess = false
    }

    private var disposable = CompositeDisposable()

    private val customTabHelper by lazy { WebViewActCustomTabHelper() }

    private lateinit var pageTitle: String
    private lateinit var url: String

    private lateinit var activityWebViewBinding: ActivityWebViewBinding

    override fun setLayout() = ActivityWebViewBinding.inflate(layoutInflater).apply {
        activityWebViewBinding = this
    }.root

    override fun setupUI(savedInstanceState: Bundle?) {
        // Missing extras become empty strings rather than null, so the lateinit fields are always
        // set here.
        pageTitle = intent.extras?.getString("title") ?: ""
        url = intent.extras?.getString("url") ?: ""

        setupToolbar(
            toolbarId = R.id.toolbar,
            isBack = true,
            title = pageTitle,
            textColor = R.color.white,
            elevation = 4f
        )
        // orderProcess is shared across instances, so it is re-read on each setupUI to drop a
        // value left by an earlier launch.
        initExtras()
        initWebView(url)
    }

    override fun onBackPressed() {
        if (orderProcess) {
            sendNotify("Donation Box List Refresh", true)
            sendNotify("Order Box List Refresh", true)
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (orderProcess) {
                    sendNotify("Donation Box List Refresh", true)
                    sendNotify("Order Box List Refresh", true)
                }
                // The home path blanks the page before finishing; the back-key path finishes
                // without doing so.
                activityWebViewBinding.webview.loadUrl("about:blank")
                finish()
            }
        }
        // The home case still falls through to super, so the result is whatever the base class
        // returns.
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        orderProcess = intent.getBooleanExtra("order_process", false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String) {
        // A scale of 0 to 100 matches the percentage range WebView reports for page progress.
        activityWebViewBinding.mpProgress.max = 100
        activityWebViewBinding.webview.apply {
            webViewClient = CustomWebViewClient(activityWebViewBinding.mpProgress, url, false, activityWebViewBinding.webview)
            webChromeClient = CustomWebChromeClient(this@WebViewAct, activityWebViewBinding.mpProgress, null)
            settings.apply {
                javaScriptEnabled = true
                displayZoomControls = true
                domStorageEnabled = true
                databaseEnabled = true
            }
        }
        activityWebViewBinding.webview.loadUrl(url)
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        activityWebViewBinding.webview.destroy()
        super.onDestroy()
    }

    override fun statusBarColor(): Int {
        return 0
    }

}
