package mam.reader.ilibrary.book

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.getNotify
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.toast
import com.zalvivio.core.utils.connectivity.base.ConnectivityProvider
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetEpustakaStatusByUserQuery
import com.zalvivio.ilibrarycore.model.BookModel
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.apollographql.apollo.api.Response
import io.reactivex.disposables.CompositeDisposable
import mam.reader.bilibrary.R
import mam.reader.ilibrary.AppConfig
import mam.reader.ilibrary.GlobalApp
import mam.reader.ilibrary.databinding.LayoutMdlsBinding
import mam.reader.ilibrary.dls.handleCheckDLSUDP
import mam.reader.ilibrary.dls.handleCheckEmail
import mam.reader.ilibrary.dls.handleLoginSwitch
import mam.reader.ilibrary.dls.observeConnectionLiveData
import mam.reader.ilibrary.dls.rollbackMode
import mam.reader.ilibrary.dls.setupDLSBar
import mam.reader.ilibrary.dls.updateDLSToolbar
import mam.reader.ilibrary.dls.viewmodel.DLSViewModel
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.intro.IntroAct
import mam.reader.ilibrary.landing.LandingPageAct
import mam.reader.ilibrary.landing.viewmodel.QrScanGraphViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempBookmarksViewModel
import mam.reader.ilibrary.localdb.viewmodel.TempHighlightViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class BookDetailAct : BaseBindingActivity(), OnClickListener, ConnectivityProvider.ConnectivityStateListener {

    /**
     * These are process-wide statics, so they outlive this screen and are shared by every
     * instance; other classes can read them, but only this class can write them.
     */
    companion object {
        var JUDUL_BUKU: String? = null
            private set
        var PENULIS: String? = null
            private set
        var NAMA_PENERBIT: String? = null
            private set
        var TAHUN_PUBLISH: String? = null
            private set
    }

    private lateinit var qrScanGraphViewModel: QrScanGraphViewModel
    private lateinit var activity: BaseBindingActivity
    private lateinit var book: BookModel
    private var bookId: String? = null
    private var fromActionView: Boolean = false

    // Layout Binding
    private lateinit var layoutMdlsBinding: LayoutMdlsBinding

    // DLS View Model
    private lateinit var dlsViewModel: DLSViewModel

    // highlight view model
    private lateinit var tempBookmarksViewModel: TempBookmarksViewModel
    private lateinit var tempHighlightViewModel: TempHighlightViewModel

    private val compositeDisposable = CompositeDisposable()

    /**
     * dlsViewModel and layoutMdlsBinding are lateinit, so setupViewModel() and the binding must be
     * set before this runs, or the first access throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        setupDLSBar(activity, layoutMdlsBinding, dlsViewModel)

        updateDLSToolbar(activity, layoutMdlsBinding)
    }

    private fun setupViewModel() {
        dlsViewModel = ViewModelProvider(this, ViewModelFactory.instance)[DLSViewModel::class.java]
        qrScanGraphViewModel = ViewModelProvider(this, ViewModelFactory.instance)[QrScanGraphViewModel::class.java]
        // AndroidViewModelFactory is used because these view models are built with the
        // Application.
        tempBookmarksViewModel = ViewModelProvider(this,  ViewModelProvider.AndroidViewModelFactory(application)).get(
            TempBookmarksViewModel::class.java
        )
        tempHighlightViewModel = ViewModelProvider(this,  ViewModelProvider.AndroidViewModelFactory(application)).get(
            TempHighlightViewModel::class.java
        )
    }

    private fun getResponse() {
        // The stored DLS password is blanked on every response, whatever its code, before any
        // handler runs.
        dlsViewModel.responseDLS.observe(this, {
            // Clear password
            PreferenceManager.instance.putString("dls_password", "")

            when (it.code) {
                -2, 0 -> rollbackMode(activity, layoutMdlsBinding,
                    it.response as String
                )
                66 -> handleCheckEmail(activity, layoutMdlsBinding, dlsViewModel,
                    it.response as CheckEmailModel
                ) // To handleCheckEmail
                // The account is signed out and base_url_host is reset to AppConfig.baseUrl before
                // IntroAct starts, so the next screen sees the default host.
                201 -> {
                    toast(activity, "Please confirm your email.")

                    // Sign out account
                    GlobalApp.instance?.googleSignOut()

                    // Reset baseUrl
                    PreferenceManager.instance.putString("base_url_host",
                        AppConfig.baseUrl
                    )

                    // Go to Introfirst
                    val it = Intent(this, IntroAct::class.java)
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                    // return here.
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(it)
                }
                55 -> handleLoginSwitch(activity, it.response as LoginSwitchModel) // To handleLoginSwitch
            }
        })

        dlsViewModel.connResponse.observe(this, {
            // Update network connection status
            GlobalApp.setConnectionStatus(it)
            runOnUiThread { observeConnectionLiveData(activity) }
        })

        qrScanGraphViewModel.response.observe(this,  {
            when (it.code) {
                0 -> {
                    val response = it.response as String

                    // Any error text containing "401" is treated as a signed-out user and goes to
                    // IntroAct. Other text is only shown and logged.
                    if (response.contains("401")) {
                        val message = getString(R.string.message_user_not_logged_in)
                        toast(this, message)

                        finish()

                        val goTo = Intent(this, IntroAct::class.java)
                        goTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        goTo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(goTo)
                    } else {
                        toast(this, response)
                        log("Err", response)
                    }
                }
                12 -> {
                    val result = Intent()
                    result.putExtra("RequestUpdateActionLogs", "Success Update Action Log")
                }
            }
        })

        epustakaGraphViewModel.response.observe(this, {
            when (it.code) {
                -1 -> if (it.response as Boolean) loading()
                // Only an exact "404" closes the screen. Other error strings are ignored here.
                0 -> if (it.response as String == "404") {
                    val message = getString(R.string.label_book_not_available)
                    toast(this, message)

                    exitFromActivity()
                }
                13 -> {
                    // allEpustakaMccpList.data[0] cek ini untuk private atau public

                    val responseEpustaka = (it.response as Response<*>).data as GetEpustakaStatusByUserQuery.Data

                    // An empty list means the book is not available, so the screen closes.
                    if (responseEpustaka.allEpustakaMccpList.data.isNotEmpty()) {
                        val memberEpustaka = responseEpustaka.allEpustakaMccpList.data[0].memberships_mccp_epustaka_id_list.data
                        // epustaka_isprivate 1 is private and any other value is public. Reading
                        // progress is always fetched. setContent() runs here only for a private
                        // library where the user has no membership or a membership status other
                        // than 1.
                        when (responseEpustaka.allEpustakaMccpList.data[0].epustaka_isprivate) {
                            1 -> {  //method private
                                if (memberEpustaka.isEmpty()) {
                                    getBookReadingProgress()

                                    setContent()
                                } else {
                                    val alreadyJoin = memberEpustaka[0].status_membership
                                    // 1 -> sudah
                                    if (alreadyJoin == 1) {
                                        getBookReadingProgress()
                                    } else {
                                        getBookReadingProgress()
                                        setContent()
                                    }
                                }
                            }
                            else -> {        //method public
                                // Get Reading Progress
                                getBookReadingProgress()
                            }
                        }
                    } else {
                        val message = getString(R.string.label_book_not_available)
                        toast(this, message)

                        exitFromActivity()
                    }
                }
            }
        })

        bookGraphViewModel.response.observe(this,  {
            when (it.code) {
                ResponseHelper.CODE_SUCCESS -> {
                    if (it.response as Boolean) loading()
                }
            }
        })

        viewModel.response.observe(this, {
            if (it.code == 15) {
                // bookId wins when set. Otherwise book must already be initialized, or book.id
                // throws.
                val id = if (bookId != null) {
                    bookId
                } else {
                    book.id
                }
                // When user_id is absent the delete runs with an empty user id.
                val userId = PreferenceManager.instance.getString("user_id", "")
                tempBookmarksViewModel.deleteTempBookmarksById(id.toString(), userId.toString())
            }
        })
    }

    /**
     * The screen always finishes. LandingPageAct is started first only when fromActionView is
     * true.
     */
    private fun exitFromActivity() {
        // Back to LandingPageAct
        if (fromActionView) {
            val intent = Intent(this, LandingPageAct::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("load_type", 122)
            startActivity(intent)
        }

        finish()
    }

    /**
     * Notify Status
     */
    private fun initNotify() {
        // The subscription is held in compositeDisposable. Only the "check_dls_udp" tag is
        // handled, and other tags are ignored.
        getNotify(compositeDisposable) {
            when (it.TAG) {
                "check_dls_udp" -> handleCheckDLSUDP(it, activity, layoutMdlsBinding, dlsViewModel)
            }
        }
    }

    override fun statusBarColor(): Int = R.color.colorWhite

    private fun setupRecyclerQuiz() {
    }

}
