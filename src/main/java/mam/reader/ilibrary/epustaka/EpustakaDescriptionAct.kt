/*
 * Shows the details of one epustaka record passed in through the intent: its logo, its
 * HTML-formatted name, and its HTML "about" text rendered in a WebView. The base activity inflates
 * the binding through setLayout and then calls setupUI. setupUI sets up the toolbar, reads the
 * extra and then fills the views. initExtras must run before initView because initView reads the
 * lateinit epustakaDetail.
 */
package mam.reader.ilibrary.epustaka

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.EpustakaModel
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityEpustakaDescriptionBinding

class EpustakaDescriptionAct : BaseBindingActivity() {

    private lateinit var activityEpustakaDescriptionBinding: ActivityEpustakaDescriptionBinding
    /**
     * Assigned only in initExtras; if the "epustaka_detail" extra is absent it stays
     * uninitialized, and initView's first read throws UninitializedPropertyAccessException.
     */
    private lateinit var epustakaDetail: EpustakaModel.Data

    override fun setLayout(): View {
        activityEpustakaDescriptionBinding = ActivityEpustakaDescriptionBinding.inflate(layoutInflater)
        return activityEpustakaDescriptionBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        val title = getString(R.string.title_epustaka_desc)
        setupToolbar(R.id.toolbar, true, title, R.color.white, 4f)
        initExtras()
        initView()
    }

    /**
     * Handles the toolbar's up navigation
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun initExtras() {
        // The safe call and the comparison with true skip the read when intent is null or lacks
        // the extra.
        if (intent?.hasExtra("epustaka_detail") == true) {
            epustakaDetail = intent.getSerializableExtra("epustaka_detail") as EpustakaModel.Data
        }
    }

    private fun initView() {
        loadImage(epustakaDetail.epustakaLogo, activityEpustakaDescriptionBinding.ivLogoEpustaka, R.color.colorBackground)
        // The fromHtml overload that takes a flags argument exists only from API 24 (N), so older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activityEpustakaDescriptionBinding.tvEpustakaName.text = Html.fromHtml(epustakaDetail.epustakaName, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        } else {
            activityEpustakaDescriptionBinding.tvEpustakaName.text = Html.fromHtml(epustakaDetail.epustakaName)
        }

        // The about text loads as HTML in UTF-8, with empty strings passed as the base URL and the
        // history URL.
        activityEpustakaDescriptionBinding.webViewLibraryDesc.loadDataWithBaseURL("", epustakaDetail.epustakaAbout.toString(), "text/html", "utf-8", "")
    }

    override fun statusBarColor(): Int = 0
}
