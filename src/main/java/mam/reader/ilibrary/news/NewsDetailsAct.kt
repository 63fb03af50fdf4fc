/*
 * Shows one news article after confirming a user id is stored, working out which epustaka the
 * article belongs to and the user's membership in it, then rendering the article in a WebView
 * either in full or behind a content lock. setupUI reads the intent, registers observers on three
 * view models, then starts the first request; every answer comes back through LiveData tagged with
 * a companion-object code and decides the next request or dialog. The fields epustakaId,
 * memberStatus, hasJoin and isprivate are shared state that the observers, the join dialog and the
 * JavaScript callback all read and overwrite. A successful join request re-runs init, which
 * fetches the article again and re-evaluates access.
 */
package mam.reader.ilibrary.news

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getApplicationName
import com.zalvivio.core.utils.implementContentLockHTML
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.shareLinkOrText
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetEpustakaStatusByUserQuery
import com.zalvivio.ilibrarycore.model.ArticleDetailModel
import com.zalvivio.ilibrarycore.model.EpustakaAvailableModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.ReportType
import com.apollographql.apollo.api.Response
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import kotlinx.coroutines.Job

import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.viewmodel.BookViewModel
import mam.reader.ilibrary.databinding.ActivityNewsDetailBinding
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.dialog.BottomSheetWithLogo
import mam.reader.ilibrary.epustaka.viewmodel.EpustakaGraphViewModel
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.reporting.ReportContentAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Requests return nothing useful to their callers; each result is dispatched by its integer code
 * inside the observers registered in getResponse.
 */
class NewsDetailsAct : BaseBindingActivity() {

    /**
     * All three view models come from the same factory instance and are only read through their
     * LiveData, so the Job returned by each request is discarded.
     */
    private val landingViewModel: LandingViewModel by viewModels { ViewModelFactory.getInstance() }
    private val bookViewModel: BookViewModel by viewModels { ViewModelFactory.getInstance() }
    private val epustakaGraphViewModel: EpustakaGraphViewModel by viewModels { ViewModelFactory.getInstance() }

    /**
     * Assigned by initExtras or by initActionView from a VIEW link; reading it before either runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var newsId: String


    /**
     * Null means the epustaka is still unknown, which makes init ask getEpustakaAvailable first;
     * that answer then fills this field.
     */
    private var epustakaId: String? = null
    private var epustakaCollectionId: String?= null
    /**
     * Chooses the first request in getData: the per-user status query when true, init otherwise.
     */
    private var fromHistory: Boolean = false
    /**
     * Holds the last article answer; share text, the join dialog title and logo, and the
     * join-result handler read it, so before it arrives they see null.
     */
    private var detailNews: ArticleDetailModel? = null
    /**
     * Read only when the options menu is built, so changing it later has no effect until the menu
     * is recreated.
     */
    private var isArticleShareEnabled: Boolean = false
    private var hasJoin:Boolean = false
    /**
     * Null means no membership record, 1 is handled as an active member, 0 as a pending request,
     * and 2 or 3 lead to the renewal wording. It can come from an intent extra, the status query
     * or the article answer, each overwriting the last.
     */
    private var memberStatus: Int? = null
    /**
     * Selects the locked or full layout in initView and decides whether cancelling the join dialog
     * closes the screen.
     */
    private var isprivate: Boolean = false
    /**
     * Keeps repeated calls from stacking join dialogs; joinMemberDialog clears it one second after
     * each call.
     */
    private var isJoinDialogVisible = false

    private lateinit var activityNewsDetailBinding: ActivityNewsDetailBinding

    /**
     * The binding is assigned here, so hideLoading and initView must not run before this.
     */
    override fun setLayout(): View {
        activityNewsDetailBinding = ActivityNewsDetailBinding.inflate(layoutInflater)
        return activityNewsDetailBinding.root
    }

    override fun statusBarColor(): Int = 0

    /**
     * initExtras runs first so a VIEW link handled in initActionView can override newsId;
     * observers are attached before getData sends the first request.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        transparentStatusBar()
        initExtras()
        validateLogin {
            initActionView()
            getResponse()
            getData()
        }
    }


    private fun getData(){
        if (fromHistory){
            getEpustakaDetail()
        }else{
            init()
        }
    }

    /**
     * A null or blank user_id shows a toast, finishes this screen and opens IntroAct in a new
     * cleared task, so back cannot return here; the callback is never run in that case.
     */
    private fun validateLogin(function: () -> Unit) {
        val userId: String = PreferenceManager.getInstance().getString("user_id", "") ?: ""

        if (userId.isBlank()) {
            toast(getString(R.string.message_user_not_logged_in))
            finish()
            Intent(this, IntroAct::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(it)
            }
        } else {
            function.invoke()
        }
    }

    /**
     * Turning a flag on ORs its bits in and turning it off ANDs with the inverted bits, e.g. flags
     * 0b1010 with bits 0b0010 off gives 0b1000; writing attributes back applies the change.
     */
    private fun Activity.setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) winParams.flags = winParams.flags or bits
        else winParams.flags = winParams.flags and bits.inv()
        win.attributes = winParams
    }

    /**
     * Clears the translucent flag, then lays content out under the status bar and makes the bar
     * transparent so the header draws behind it.
     */
    @Suppress("DEPRECATION")
    private fun transparentStatusBar() {
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)

        val decorView: View = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * For a VIEW intent the URI needs at least two path segments: with more than two, the second
     * is the news id and the third the epustaka id, e.g. /news/abc/xyz gives abc and xyz; with
     * exactly two only newsId is set.
     */
    private fun initActionView() {
        val userId: String? = PreferenceManager.getInstance().getString("user_id", "")

        // Only an exact empty string counts as logged out here, unlike the blank check in
        // validateLogin.
        if (userId == "") {
            finish()
            Intent(this, IntroAct::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(it)
            }
        } else {
            val action: String? = intent?.action
            val data: Uri? = intent?.data
            if (Intent.ACTION_VIEW == action) {
                val paths: List<String> = data?.pathSegments!!
                if (paths.size > 2) {
                    newsId = paths[1]
                    epustakaId = paths[2]
                } else newsId = paths[1]
            }
        }

    }

    /**
     * The share entry follows isArticleShareEnabled; the report entry is always inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_news, menu)

        menu?.findItem(R.id.menu_share)?.apply {
            isVisible = isArticleShareEnabled
        }

        return true
    }

    /**
     * Every branch still falls through to super, so its result is what the method returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_report -> {
                // The report screen receives the article type and newsId, which must already be
                // assigned.
                Intent(this, ReportContentAct::class.java).apply {
                    putExtra("extra_report_type", ReportType.ARTICLE)
                    putExtra("extra_object_id", newsId)
                }.also {
                    startActivity(it)
                }
            }
            R.id.menu_share -> {

                // trimIndent turns the block into two lines, the title and the share URL, with an
                // empty second line when no URL is present.
                shareLinkOrText(
                    this, getString(
                        R.string.share_content,
                        """
                    Artikel ${detailNews?.data?.newsTitle}
                    ${detailNews?.data?.shareUrl ?: ""}
                """.trimIndent(),
                        getApplicationName(this),
                        getString(R.string.app_play_store_name)
                    ),
                    title as String
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * When extras exist but lack news_id, newsId becomes an empty string rather than staying
     * unassigned.
     */
    private fun initExtras() {
        if (intent.extras != null) {
            newsId = intent?.extras?.getString("news_id") ?: ""
            epustakaId = intent?.extras?.getString("epustaka_id")
        }

        // The -1 default is never stored because the extra is only read when present.
        if (intent != null && intent.hasExtra("member_status")) {
            memberStatus = intent.getIntExtra("member_status", -1)
        }

        if (intent != null && intent.hasExtra("from_history")) {
            fromHistory = intent.getBooleanExtra("from_history", false)
        }

    }

    /**
     * With an epustaka id the article can be fetched directly; without one the available epustaka
     * is looked up first.
     */
    private fun init() {
        if (epustakaId == null) getEpustakaAvailable()
        else getDetailNews()
    }

    /**
     * Both ids are sent as strings, so a null epustakaId is passed as "null"; the answer arrives
     * under GetEpustakaStatusByUser in the third observer.
     */
    private fun getEpustakaDetail(): Job {
        return epustakaGraphViewModel.getEpustakaStatusByUser(GetEpustakaStatusByUser,PreferenceManager.getInstance().getString("user_id", "").toString(),epustakaId.toString())
    }


    private fun getEpustakaAvailable() : Job{
        return landingViewModel.getEpustakaAvailable(GetAvailableEpustaka, newsId)
    }

    private fun getDetailNews() : Job{
        return landingViewModel.getNewsDetail(GetDetailNews, newsId,epustakaId)
    }

    /**
     * Registers three observers whose branches chain the requests: status query or availability
     * lookup, then article detail, then rendering or a dialog.
     */
    private fun getResponse(){
        landingViewModel.response.observe(this) {
            when (it.code) {
                // A private epustaka always renders, because initView locks the content itself; a
                // public one renders only when memberStatus is 1, e.g. public with status 2 shows
                // the renewal dialog and nothing is drawn.
                GetDetailNews -> {
                    val response = it.response as ArticleDetailModel
                    detailNews = response

                    epustakaCollectionId = response.data!!.epustakaCollectionId
                    hasJoin = response.data!!.epustaka!!.hasJoin
                    memberStatus = response.data!!.epustaka!!.memberStatus
                    isprivate = response.data!!.epustaka!!.epustakaIsPrivate

                    if (isprivate){
                        initView(response.data!!)
                    }else{
                        if (memberStatus == null){
                            joinMemberDialog(memberStatus,epustakaId)
                        }else{
                            if (memberStatus == 1){
                                initView(response.data!!)
                            }else{
                                joinMemberDialog(memberStatus,epustakaId)
                            }
                        }
                    }

                }

                // Only a "404" answer closes the screen; any other error text is logged and the
                // shimmer is replaced by the empty content group.
                Err -> {
                    hideLoading()
                    val e = it.response as String
                    if (e == "404"){
                        toast(getString(R.string.label_article_not_available))
                        finish()
                    }
                    log("Err", e)
                }

                // Status 0 shows a pending notice whose close finishes the screen; 1 fetches the
                // article; null, 2 or 3 fetch it anyway when isprivate is already true, otherwise
                // ask to join. Any other value does nothing.
                GetAvailableEpustaka -> {
                    val epustaka = it.response as EpustakaAvailableModel
                    epustakaId = epustaka.data!!.id
                    val status = epustaka.data!!.memberStatus
                    when(status){
                        0 -> {
                            dialogInfoRequesting(epustaka.data!!)
                        } // request join
                        1 -> {
                           getDetailNews()
                        } // member
                        null, 2, 3 -> {
                            if (isprivate){
                                dialogPrivat()
                                getDetailNews()
                            }else{
                                joinMemberDialog(epustaka.data!!.memberStatus,epustakaId)
                            }
                        }
                    }
                }
            }
        }


        // A join answer re-runs init, which now has an epustakaId and fetches the article again so
        // access is re-evaluated.
        bookViewModel.borrowResponse.observe(this) {
            when (it.code) {
                Err -> {
                    hideLoading()
                    log("Err", it.response as String)
                }

                JoinMemberEpustaka -> {
                    init()
                    // This local shadows the field and comes from the last article answer, not
                    // from the status query.
                    val isprivate = detailNews?.data?.epustaka?.epustakaIsPrivate == true

                    if (isprivate){
                        dialogInfo()
                    }else{
                        val resp = it.response as JoinMemberEpustaka
                        toast(resp.data?.message!!)
                    }
                }
            }
        }


        // Every successful branch ends in init. An empty list or a private epustaka without
        // membership sets isprivate; a private one with status other than 1 also sets it, while
        // status 1 leaves isprivate unchanged. For a public epustaka memberStatus becomes the
        // first membership status or null.
        epustakaGraphViewModel.response.observe(this) {
            when (it.code) {
                GetEpustakaStatusByUser -> {
                    val epustaka = (it.response as Response<*>).data as GetEpustakaStatusByUserQuery.Data
                    if (!epustaka.allEpustakaMccpList.data.isEmpty()){
                        val isPrivate =
                            epustaka.allEpustakaMccpList.data[0].epustaka_isprivate
                        val memberStatus =
                            epustaka.allEpustakaMccpList.data[0].memberships_mccp_epustaka_id_list.data
                        if (isPrivate == 1){
                            if (memberStatus.isEmpty()){
                                isprivate = true
                                init()
                            }else{
                                // this is needed because the local memberStatus list shadows the
                                // field.
                                this.memberStatus = memberStatus[0].status_membership
                                if (this.memberStatus == 1){
                                    init()
                                }else{
                                    isprivate = true
                                    init()
                                }
                            }
                        }else{
                            this.memberStatus =
                                if (memberStatus.isEmpty()) null else memberStatus[0].status_membership
                            init()
                        }
                    }else{
                        isprivate = true
                        init()
                    }
                }
                // Any failure of the status query closes the screen after a toast.
                Err -> {
                    toast(getString(R.string.label_video_not_available))
                    finish()
                }
                else -> { }
            }
        }

    }

    private fun dialogPrivat() {
    }

    /**
     * Shown after a join request on a private epustaka; closing it only dismisses the sheet.
     */
    private fun dialogInfo(){
        val dialog = BottomSheetInfo(title = getString(R.string.label_thanks), desc = getString(R.string.label_request_join_epustaka_member_desc), closeButton = getString(R.string.label_close))
        dialog.setListener(object: BottomSheetInfo.OnClickListener{
            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Closing this notice finishes the activity, since the request is still pending and the
     * article is not shown.
     */
    private fun dialogInfoRequesting(epustaka: EpustakaAvailableModel.Data){
        val dialog = BottomSheetInfo(title = epustaka.epustakaName!!, desc = getString(R.string.message_still_requesting_epustaka), closeButton = getString(R.string.label_close))
        dialog.setListener(object: BottomSheetInfo.OnClickListener{
            override fun onCancel() {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Reveals the content, styles the toolbar, fills the header views, loads the body locked or in
     * full, then records access history.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(data: ArticleDetailModel.Data) {
        hideLoading()

        setupToolbar(R.id.toolbar, true, data.newsTitle, R.color.mocoColorPrimary, 4f)


        val primaryColor = ContextCompat.getColor(this, R.color.mocoColorPrimary)

        // The toolbar title and icons turn white on a dark primary color and black otherwise,
        // using isColorDark.
        val textColor = when {
            isColorDark(primaryColor) -> Color.WHITE
            else -> Color.BLACK
        }
        activityNewsDetailBinding.toolbar.setTitleTextColor(textColor)
        // Android 12 and later use the colorFilter property; older versions keep the deprecated
        // setColorFilter call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activityNewsDetailBinding.toolbar.navigationIcon?.apply {
                colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
            }
            activityNewsDetailBinding.toolbar.overflowIcon?.apply {
                colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            @Suppress("DEPRECATION")
            activityNewsDetailBinding.toolbar.navigationIcon?.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
            @Suppress("DEPRECATION")
            activityNewsDetailBinding.toolbar.overflowIcon?.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        }

        activityNewsDetailBinding.tvNewsTitle.text = data.newsTitle
        activityNewsDetailBinding.tvNewsDate.text = data.createdAt.parseDate(13, 9, false)


        data.newsThumbnailUrl.loadImage(
            activityNewsDetailBinding.ivNewsThumbnail,
            R.drawable.ic_moco_placeholder_article
        )

        activityNewsDetailBinding.tvNewsCreator.text = data.newsAuthor

        // Locked content with a join button that calls back through the JavaScript interface
        fun privateLayout(){
            val html = data.newsContent.replace("#","&num;", true)
            val contentD = implementContentLockHTML(html,150, "Konten Pribadi")
            with(activityNewsDetailBinding.wvNewsContent){
                webViewClient = webViewClientImpl
                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                setBackgroundColor(ContextCompat.getColor(this@NewsDetailsAct, android.R.color.transparent))
                isVerticalScrollBarEnabled = false
                loadData(contentD,"text/html", "UTF-8")
                addJavascriptInterface(this@NewsDetailsAct, "NewsDetailsAct")
            }
        }

        // Loads the full article without enabling JavaScript; implementNewsContentHTML strips
        // script tags first.
        fun  joinedLayout(){
            with(activityNewsDetailBinding.wvNewsContent){
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                val html = data.newsContent.replace("#","&num;", true)
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                setBackgroundColor(ContextCompat.getColor(this@NewsDetailsAct, android.R.color.transparent))
                loadDataWithBaseURL(null, implementNewsContentHTML(html), "text/html", "UTF-8", null)
            }
        }


        // Content is shown in full for a public epustaka, or for a private one only when hasJoin
        // is true and memberStatus is 1; e.g. private, joined, status 2 gives the locked view.
        if (isprivate){
            if (hasJoin){
                if (memberStatus != 1){
                    privateLayout()
                }else{
                    joinedLayout()
                }
            }else{
                privateLayout()
            }
        }else{
            joinedLayout()
        }

// Runs after every render, whichever layout was chosen.
newsHistory()
    }

    /**
     * Called from page script on a WebView thread, so the work is posted to the UI thread. A
     * joined user with status 1 triggers a refetch and status 0 a queue notice; null, 2, 3 or a
     * user who has not joined get the join dialog. Other statuses do nothing.
     */
    @JavascriptInterface
    fun showDialogRequestJoin(){
        runOnUiThread {
        if (hasJoin){
            when(memberStatus){
                null -> {
                    joinMemberDialog(memberStatus,epustakaId)
                }
                1 -> {
                    init()
                }
                3 -> {
                    joinMemberDialog(memberStatus,epustakaId)
                }
                2 -> {
                    joinMemberDialog(memberStatus,epustakaId)
                }
                0 -> {
                    dialogCannotOpen()
                }
                else -> null
            }
        }else{
            joinMemberDialog(memberStatus,epustakaId)
        }
        }

    }

    /**
     * Tells a user whose membership request is queued that the article cannot open yet; closing
     * keeps the screen.
     */
    private fun dialogCannotOpen(){
        val dialog = BottomSheetInfo(title = getString(R.string.label_article), desc = getString(R.string.message_article_membership_in_queue), closeButton = getString(R.string.label_close))
        dialog.setListener(object: BottomSheetInfo.OnClickListener{
            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * For an opaque color the hex string has eight digits and substring(2) drops the alpha byte,
     * e.g. 0xFF1A2B3C gives "ff1a2b3c", then "1a2b3c", then "#1a2b3c". The border and text use the
     * primary color and the background uses white.
     */
    private val webViewClientImpl = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            val borderColor: String? = view?.context?.let { ContextCompat.getColor(it, R.color.mocoColorPrimary) }?.let {
                Integer.toHexString(
                    it
                )
            }?.substring(2)
            val borderStyle = "#"+borderColor.toString()
            val textColor: String? = view?.context?.let { ContextCompat.getColor(it, R.color.mocoColorPrimary) }?.let {
                Integer.toHexString(
                    it
                )
            }?.substring(2)
            val textStyle = "#"+textColor.toString()
            val bgColor: String? = view?.context?.let { ContextCompat.getColor(it, R.color.colorWhite) }?.let {
                Integer.toHexString(
                    it
                )
            }?.substring(2)
            val bgStyle = "#"+bgColor.toString()
            log("colors", "border: $borderStyle; text: $textStyle; bg: $bgStyle;")
            // Appends a style element to the loaded page defining the .button-8, .gradient and
            // .center-style classes that the page markup can use.
            val js = """
            document.head.appendChild(document.createElement("style")).innerHTML = ".button-8 {"+
                              "  background-color: $bgStyle;"+
                              "  border-radius: 3px;"+
                              "  border: 1px solid $borderStyle;"+
                              "  box-shadow: rgba(255, 255, 255, .7) 0 1px 0 0 inset;"+
                              "  box-sizing: border-box;"+
                              "  color: $textStyle;"+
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
                              "  margin-bottom: 4%;"+
                              "}";
        """.trimIndent()

            // Runs after the page has loaded so document.head exists; no result callback is
            // needed.
            view?.evaluateJavascript(js, null)
            super.onPageFinished(view, url)
        }
    }

    /**
     * Wraps the body with zero margins and full-width images and removes "<script" and "</script>"
     * in any case, e.g. "<SCRIPT src=x></script>" becomes " src=x>".
     */
    fun implementNewsContentHTML (content: String):String {
        return """
            <html>
                <style>
                    body {
                        margin: 0;
                        padding: 0;
                    }
                    img {
                        width: 100%;
                    }
                </style>
                <body>
                    ${content.replace("<script", "", true)
                .replace("</script>", "", true)}
                </body>
            </html>
        """.trimIndent()
    }

    /**
     * Also called on errors, so the content group becomes visible even when nothing was loaded.
     */
    private fun hideLoading() {
        activityNewsDetailBinding.groupContent.visibility = View.VISIBLE
        activityNewsDetailBinding.shimmerNewsLayout.visibility = View.GONE

    }

    /**
     * The title uses the epustaka name from the article when known, otherwise join or renewal
     * wording by status; a null status means a first join, any other a renewal. Yes sends the join
     * request.
     */
    private fun joinMemberDialog(status: Int?, epustakaId: String?) {
        val title: String = detailNews?.data?.epustaka?.epustakaName ?: when (status) {
            null -> {
                getString(R.string.label_member_join_epustaka)
            }
            else -> {
                getString(R.string.label_request_renewal_membership)
            }
        }

        val description = when (status) {
            null -> {
                getString(R.string.label_member_join_epustaka_desc)
            }
            else -> {
                getString(R.string.label_request_renewal_membership_desc)
            }
        }

        val btnYesText =
            if (status == null) getString(R.string.label_join) else getString(R.string.label_request_extend)

        val btnNoText = getString(R.string.label_cancel)
        // The guard is cleared one second after every call whether or not a dialog was shown, so
        // only calls within that window are dropped.
        if (!isJoinDialogVisible) {
            isJoinDialogVisible = true

            val logo = detailNews?.data?.epustaka?.epustakaLogo
            val dialogTitle = detailNews?.data?.epustaka?.epustakaName
            val dialog = BottomSheetWithLogo(
                title,
                description,
                btnYesText,
                btnNoText,
                logo, dialogTitle
            )
            // Not cancelable, so the user must pick one of the two buttons.
            dialog.isCancelable = false
            dialog.setListener(object : BottomSheetWithLogo.OnClickListener {
                override fun onYes() {
                    joinMemberELibrary(epustakaId)

                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                    // finish jika tidak private
                    if (!isprivate){
                        finish()
                    }

                }
            })

            dialog.show(supportFragmentManager, dialog.tag)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            isJoinDialogVisible = false
        }, 1000)
    }

    /**
     * Sends {"epustaka_id": id, "user_ids": [userId]}; a null id becomes JSON null through Gson.
     * The answer arrives under JoinMemberEpustaka in the borrowResponse observer.
     */
    private fun joinMemberELibrary(epustakaId: String?) {
        val userIds = JsonArray()
        userIds.add(PreferenceManager.getInstance().getString("user_id", ""))

        val payload = JsonObject().apply {
            addProperty("epustaka_id", epustakaId)
            add("user_ids", userIds)
        }

        bookViewModel.joinMemberELibrary(JoinMemberEpustaka, payload)
    }

    /**
     * Only runs when the article answer carried a collection id, and always reports progress 0. No
     * branch of the landing observer handles AccessCollection, so its answer is ignored.
     */
    private fun newsHistory(){
        if (epustakaCollectionId != null){
            val userId = PreferenceManager.getInstance().getString("user_id", "")
            val payload = JsonObject().apply {
                addProperty("epustaka_collection_id", epustakaCollectionId)
                addProperty("user_id", userId)
                addProperty("progress", 0)
            }

            landingViewModel.collectionAccessHistory(AccessCollection,payload)
        }
    }

    /**
     * Luminance below 0.25 counts as dark: black is 0, and mid gray 0x808080 is about 0.216, so
     * both get white text; white is 1.0 and gets black.
     */
    private fun isColorDark(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) < 0.25
    }

    /**
     * Each code tags one request kind and selects the matching observer branch; Err is 0 in every
     * view model's answers.
     */
    companion object {
        const val GetEpustakaStatusByUser = 5
        const val GetAvailableEpustaka = 2
        const val GetDetailNews = 1
        const val AccessCollection = 4
        const val Err = 0
        const val JoinMemberEpustaka = 3
    }

}
