/*
 * Shows one of two policy pages in a WebView, picked by the integer load_from extra, under a
 * transparent status bar. setupUI calls initExtras before initView and initWebView because both
 * read loadFrom to choose the title and URL. The accept button starts out disabled and is switched
 * on by a scroll listener once the scroll container has been scrolled to its bottom. Accepting
 * finishes with RESULT_OK, while back and decline finish with no result set.
 */
package mam.reader.ilibrary.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.zalvivio.core.utils.CustomWebViewClient
import com.zalvivio.core.view.BaseBindingActivity
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.databinding.ActivityWebviewTermBinding

class WebviewTermAct : BaseBindingActivity() {

    private lateinit var activityWebViewTermBinding: ActivityWebviewTermBinding

    /**
     * Stays 0 when the extra is absent, and any value other than 201 selects the privacy policy
     * title and URL.
     */
    var loadFrom = 0

    override fun setLayout() = ActivityWebviewTermBinding.inflate(layoutInflater).apply {
        activityWebViewTermBinding = this
    }.root


    override fun setupUI(savedInstanceState: Bundle?) {
        transparentStatusBar()
        initExtras()
        initView()
        initWebView()
        initOnClick()
    }

    private fun initExtras() {
        if (intent.extras != null && intent.hasExtra("load_from"))
            loadFrom = intent.getIntExtra("load_from", 0)
    }

    /**
     * Setting ORs the bits into the flags and clearing ANDs with their inverse, so flags 0b0110
     * with bits 0b0100 cleared become 0b0010. The attributes are written back so the window
     * applies the change.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val window: Window = activity.window
        val layoutParams: WindowManager.LayoutParams = window.attributes
        if (on) {
            layoutParams.flags = layoutParams.flags or bits
        } else {
            layoutParams.flags = layoutParams.flags and bits.inv()
        }
        window.attributes = layoutParams
    }

    private fun transparentStatusBar() {
        // Clearing the translucent flag lets the content lay out under the status bar, which is
        // then painted transparent.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    private fun initView() {
        activityWebViewTermBinding.toolbarTitle.text = if (loadFrom == 201)
            getString(R.string.label_term_of_condition)
        else
            getString(R.string.label_privacy_policy)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val termUrl = if (loadFrom == 201) AppConfig.TERM_OF_CONDITION
        else AppConfig.TERM_OF_PRIVACY_POLICY

        // Before API 23 only the one-argument getColor exists; later versions use the theme
        // overload. For an opaque color such as 0xFF336699, toHexString gives ff336699 and
        // substring(2) drops the alpha, leaving 336699 for the CSS color below.
        val hexColor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            Integer.toHexString(resources.getColor(R.color.colorPrivacyPolicyFont)).substring(2)
        else
            Integer.toHexString(resources.getColor(R.color.colorPrivacyPolicyFont, resources.newTheme())).substring(2)

        // Builds a javascript: URL that inserts a bold paragraph, tinted with hexColor, just
        // before the first element of class MsoNormal.
        val elementScript = "javascript:document.getElementsByClassName('MsoNormal')[0].insertAdjacentHTML(\"beforeBegin\", \"" +
                """
            <p class=\"MsoNormal\" style=\"margin-left:3.3pt;margin-bottom:8.0pt;text-align:justify\">
            <b>
            <span style=\"font-size:14.0pt;font-family:&quot;Arial&quot;,&quot;sans-serif&quot;;color:#$hexColor\">
            Versi Android 2.0.6
            </span>
            </b>
            </p>
        """.trimIndent() +
                "\")"

        activityWebViewTermBinding.mpProgress.max = 100
        activityWebViewTermBinding.webviewTerm.apply {
            webViewClient = object : CustomWebViewClient(activityWebViewTermBinding.mpProgress, termUrl, false, activityWebViewTermBinding.webviewTerm) {
                // inject javascript after loading finished
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Only 203 gets the extra paragraph; it is also not 201, so it loads the
                    // privacy policy page.
                    if (loadFrom == 203)
                        loadUrl(elementScript)
                    super.onPageFinished(view, url)
                }
            }
            settings.apply {
                javaScriptEnabled = true
                displayZoomControls = true
                domStorageEnabled = true
                databaseEnabled = true
            }
        }
        activityWebViewTermBinding.webviewTerm.loadUrl(termUrl)

        activityWebViewTermBinding.scWebviewTerm.viewTreeObserver.addOnScrollChangedListener {
            // The button turns on once the child's bottom edge is within the visible range: with a
            // child bottom of 3000, height 1000 and scrollY 2000, 3000 <= 3000 passes. Nothing
            // disables it again.
            val childHeight = activityWebViewTermBinding.scWebviewTerm.getChildAt(0).bottom
            val parentHeight = activityWebViewTermBinding.scWebviewTerm.height
            val scrollY = activityWebViewTermBinding.scWebviewTerm.scrollY
            if (childHeight <= (parentHeight + scrollY)) { //detect drag to bottom
                activityWebViewTermBinding.btnAcceptTerm.isEnabled = true
                activityWebViewTermBinding.btnAcceptTerm.background = null
            }
        }
    }

    private fun initOnClick() {
        activityWebViewTermBinding.btnBack.setOnClickListener {
            finish()
        }

        activityWebViewTermBinding.btnDeclineTerm.setOnClickListener {
            finish()
        }

        activityWebViewTermBinding.btnAcceptTerm.setOnClickListener {
            // Accept is the only path that sets a result; back and decline leave the caller with
            // the default result.
            setResult(RESULT_OK)
            finish()
        }

    }

    override fun statusBarColor(): Int {
        return 0
    }

}
