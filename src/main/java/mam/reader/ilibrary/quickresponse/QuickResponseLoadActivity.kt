/*
 * Turns a scanned QR reference into the matching content screen. The QR id and an optional
 * location come either from the path of a VIEW deep link or from intent extras. Once a stored user
 * id is confirmed, the activity requests the QR info with request code 5. One observer, shared by
 * both view models, branches on the response code. Code 5 fills the content fields and hands off
 * to readQuickInfo, which opens a detail screen and finishes this activity. Code 0 shows an error
 * sheet, or returns to the intro screen on a 401.
 */
package mam.reader.ilibrary.quickresponse

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.QuickResponseInfoModel
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.audio.AudioDetailWithExoAct
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ActivityQuickResponseLoadBinding
import mam.reader.ilibrary.dialog.BottomSheetInfo
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.news.NewsDetailsAct
import mam.reader.ilibrary.video.VideoDetailWithExoAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebViewAct

class QuickResponseLoadActivity: BaseBindingActivity() {

    companion object {

    }

    private lateinit var binding: ActivityQuickResponseLoadBinding

    private lateinit var viewModel: QuickResponseViewModel
    /**
     * Both default to empty; location stays empty unless a third path segment or a "location"
     * extra supplies it.
     */
    private var qrId : String = ""
    private var location : String = ""

    /**
     * These lateinit fields are assigned only in the observer's code 5 branch, so readQuickInfo
     * and inputActivityLog must not run before that branch.
     */
    private lateinit var contentId : String
    private lateinit var contentType : String
    /**
     * Nullable and read only by the LINK branch, which forwards it as-is.
     */
    private var contentUrl : String? = null
    private lateinit var epustakaId : String
    private lateinit var epustakaCollectionId : String
    private lateinit var contentSchoolId : String

    private lateinit var qrScanGraphViewModel: QrScanGraphViewModel
    /**
     * Copied from the response's isActive flag; it gates the action log and is forwarded to detail
     * screens as "has_active".
     */
    private var isAnalyticEnabled = false

    override fun setLayout(): View {
        binding = ActivityQuickResponseLoadBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Extras are read first because getQrInfo needs qrId, and observers are registered before the
     * request so its response reaches the observer.
     */
    override fun setupUI(savedInstance: Bundle?) {
        initExtras()
        initViewModel()

        validateLogin {
            getQrInfo()
        }
    }

    /**
     * Runs the callback only when the stored user_id is non-blank; otherwise it finishes and
     * starts the intro screen with the back stack cleared, so the request is never sent.
     */
    private fun validateLogin(function: () -> Unit) {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        if (userId.isNullOrBlank()) {

            toast(this, getString(R.string.message_user_not_logged_in))
            finish()

            val intent = Intent(this, IntroAct::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

        } else {
            function()
        }
    }

    private fun initExtras() {
        // For a deep link, path segment 1 is the QR id and segment 2 the location, e.g. segments
        // [q, ABC, LIB1] give qrId "ABC" and location "LIB1", while [q, ABC] gives location "".
        if (intent.action == Intent.ACTION_VIEW) {
            val appLinkData: Uri? = intent.data
            appLinkData?.let {
                this@QuickResponseLoadActivity.qrId = it.pathSegments[1].toString()
                this@QuickResponseLoadActivity.location = try {
                    it.pathSegments[2].toString()
                } catch (e: IndexOutOfBoundsException) {
                    ""
                }
            }
        } else {
            // Without a VIEW action the id comes from the "qr_id" extra (default ""), and location
            // is overwritten only when the extra exists.
            val bundle = intent.extras!!

            this@QuickResponseLoadActivity.qrId = bundle.getString("qr_id", "")

            if (intent.hasExtra("location"))
                this@QuickResponseLoadActivity.location = bundle.getString("location", "")
        }
    }

    private fun initViewModel() {
        // Both view models come from the same factory and are scoped to this activity.
        this@QuickResponseLoadActivity.viewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(QuickResponseViewModel::class.java)
        this@QuickResponseLoadActivity.qrScanGraphViewModel = ViewModelProvider(this, ViewModelFactory.getInstance()).get(QrScanGraphViewModel::class.java)
        // The same observer instance serves both view models, so the response codes from each must
        // not collide.
        qrScanGraphViewModel.response.observe(this, observer)
        this@QuickResponseLoadActivity.viewModel.response.observe(this@QuickResponseLoadActivity, observer)
    }

    /**
     * The 5 passed here comes back as response.code and selects the observer branch that loads the
     * content fields.
     */
    private fun getQrInfo(): Job = viewModel.getQuickResponseInfo(5, qrId)

    /**
     * Each content branch saves "OPEN_CONTENT" as qr_action_type before logging, because
     * inputActivityLog reads that value back from preferences. Every branch calls finish, so Back
     * skips this loader.
     */
    private fun readQuickInfo() {
        when (contentType) {
            "ARTICLE" -> {
                PreferenceManager.getInstance().putString("qr_action_type", "OPEN_CONTENT")
                if (isAnalyticEnabled) {
                    inputActivityLog(contentType, epustakaCollectionId, contentSchoolId, location)
                }

                val intent = Intent(this@QuickResponseLoadActivity, NewsDetailsAct::class.java).apply {
                    putExtra("news_id", contentId)
                    putExtra("content_type", contentType)
                    putExtra("epustaka_collection_id", epustakaCollectionId)
                    putExtra("epustaka_id", epustakaId)
                    putExtra("school_id", contentSchoolId)
                    putExtra("location_info", location)
                    putExtra("has_active", isAnalyticEnabled)
                }
                startActivity(intent)
                finish()
            }

            "BOOK" -> {
                // Same as ARTICLE, except the book id goes under "book_id" and "from_link_feed" is
                // set to true.
                PreferenceManager.getInstance().putString("qr_action_type", "OPEN_CONTENT")
                if (isAnalyticEnabled) {
                    inputActivityLog(contentType, epustakaCollectionId, contentSchoolId, location)
                }

                val intent = Intent(this@QuickResponseLoadActivity, BookDetailAct::class.java).apply {
                    putExtra("book_id", contentId)
                    putExtra("content_type", contentType)
                    putExtra("epustaka_collection_id", epustakaCollectionId)
                    putExtra("epustaka_id", epustakaId)
                    putExtra("school_id", contentSchoolId)
                    putExtra("location_info", location)
                    putExtra("has_active", isAnalyticEnabled)
                    putExtra("from_link_feed", true)
                }
                startActivity(intent)
                finish()
            }

            "AUDIO" -> {
                PreferenceManager.getInstance().putString("qr_action_type", "OPEN_CONTENT")
                if (isAnalyticEnabled) {
                    inputActivityLog(contentType, epustakaCollectionId, contentSchoolId, location)
                }

                // Audio and video both send contentId as "media_id" and differ only in the target
                // activity.
                val intent = Intent(this@QuickResponseLoadActivity, AudioDetailWithExoAct::class.java).apply {
                    putExtra("media_id", contentId)
                    putExtra("content_type", contentType)
                    putExtra("epustaka_collection_id", epustakaCollectionId)
                    putExtra("epustaka_id", epustakaId)
                    putExtra("school_id", contentSchoolId)
                    putExtra("location_info", location)
                    putExtra("has_active", isAnalyticEnabled)
                    putExtra("from_link_feed", true)
                }
                startActivity(intent)
                finish()
            }

            "VIDEO" -> {
                PreferenceManager.getInstance().putString("qr_action_type", "OPEN_CONTENT")
                if (isAnalyticEnabled) {
                    inputActivityLog(contentType, epustakaCollectionId, contentSchoolId, location)
                }

                val intent = Intent(this@QuickResponseLoadActivity, VideoDetailWithExoAct::class.java).apply {
                    putExtra("media_id", contentId)
                    putExtra("content_type", contentType)
                    putExtra("epustaka_collection_id", epustakaCollectionId)
                    putExtra("epustaka_id", epustakaId)
                    putExtra("school_id", contentSchoolId)
                    putExtra("location_info", location)
                    putExtra("has_active", isAnalyticEnabled)
                    putExtra("from_link_feed", true)
                }
                startActivity(intent)
                finish()
            }

            "ELIBRARY", "EPUSTAKA" -> {
                // ELIBRARY and EPUSTAKA need only the epustaka id, and they neither write
                // qr_action_type nor log an action.
                val intent = Intent(this@QuickResponseLoadActivity, EPustakaDetailAct::class.java).apply {
                    putExtra("epustaka_id", epustakaId)
                }
                startActivity(intent)
                finish()
            }

            "LINK" -> {
                // contentUrl is forwarded even when null.
                val intent = Intent(this@QuickResponseLoadActivity, WebViewAct::class.java).apply {
                    putExtra("title", "Laman Web")
                    putExtra("url", contentUrl)
                }
                startActivity(intent)
                finish()
            }

            else -> {
                // Any other collectionType, including an unexpected casing, ends with a toast and
                // finish.
                toast(this, getString(R.string.label_content_type_not_found))
                finish()
            }
        }
    }

    /**
     * Request code 4 routes the reply to the observer's code 4 branch. Both preference reads use
     * "" as the default and are then asserted non-null with "!!". "QR" and the location identify
     * the scan as the source.
     */
    private fun inputActivityLog(contentType: String, epustakaCollectionId: String, educationId: String, location: String) {
        val userId = PreferenceManager.getInstance().getString("user_id", "")
        val qrActionType = PreferenceManager.getInstance().getString("qr_action_type", "")

        qrScanGraphViewModel.updateActionLogs(
            4, userId!!, contentType, epustakaCollectionId,educationId, qrActionType!!, "QR", location
        )
    }

    /**
     * Dispatches on response.code: 0 is a failure, 5 is the QR info, 4 is the action log reply,
     * and any other code is ignored.
     */
    private val observer = Observer<ResponseHelper> { response ->
        when (response.code) {
            // request failed
            0 -> {
                // The payload is cast to String? and then stringified, so a null payload becomes
                // "null", misses the 401 check and falls through to the error sheet.
                if ((response.response as String?).toString().contains("401")) {

                    toast(this, getString(R.string.message_user_not_logged_in))
                    finish()

                    val intent = Intent(this, IntroAct::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)

                } else {
                    // The sheet is not cancelable, so the activity finishes only through the close
                    // button's onCancel, which dismisses the sheet first.
                    BottomSheetInfo(
                        getString(R.string.label_error_title),
                        getString(R.string.label_error_desc),
                        getString(R.string.label_close)
                    ).apply {
                        setCancelable(false)
                        setListener(object : BottomSheetInfo.OnClickListener{
                            override fun onCancel() {
                                dismiss()
                                this@QuickResponseLoadActivity.finish()
                            }
                        })
                    }.show(supportFragmentManager, "QR_FAIL")
                }
            }

            // quick response info loaded
            5 -> {
                // Code 5 assumes the payload is a QuickResponseInfoModel; any other type would
                // fail this cast.
                val result = response.response as QuickResponseInfoModel
                with(result) {
                    contentId = result.data.collectionId
                    contentType = result.data.collectionType
                    contentUrl = result.data.contentUrl
                    epustakaId = result.data.epustakaId
                    epustakaCollectionId = result.data.epustakaCollectionId
                    contentSchoolId = result.data.schoolId
                    isAnalyticEnabled = result.data.isActive
                }
                // readQuickInfo runs only after every lateinit content field above has been
                // assigned.
                readQuickInfo()
            }

            // action log updated
            4 -> {
                Intent().putExtra("RequestUpdateActionLogs", "Success Update Action Log")
            }
        }
    }

    /**
     * Only viewModel's observers are removed explicitly; the qrScanGraphViewModel observation ends
     * with this activity's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.response.removeObservers(this)
    }

    override fun statusBarColor() = 0

}
