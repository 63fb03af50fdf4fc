/*
 * Shows one donation's payment detail and lets the donor either pay online or upload a photo of a
 * transfer receipt as proof. Setup sends two requests to DonationBoxViewModel, one for the invoice
 * and one for the donated items, and marks the notification read when one was passed in. Two
 * LiveData streams are observed, and each reply's ResponseHelper.code says which request it
 * answers. The invoice reply drives initView, which switches the whole screen by payment status
 * and, while payment is awaited, starts a MyCount timer that runs to the expiry time. The receipt
 * upload is a chain keyed by codes 3, 5, 6 and 7: each observed reply starts the next request, and
 * the file id, the compressed file and the transaction id are passed between steps through fields
 * of the activity.
 */
package mam.reader.ilibrary.donation.donation_payment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.response.ResponseHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.FileUtilsPath
import com.zalvivio.core.utils.Permissions
import com.zalvivio.core.utils.RequestBodyParams
import com.zalvivio.core.utils.idrFormat
import com.zalvivio.core.utils.loadImage
import com.zalvivio.core.utils.parseDate
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.utils.transitionFade
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.DownloadURLModel
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel
import com.zalvivio.ilibrarycore.model.OrderPaymentDetailModel
import com.zalvivio.ilibrarycore.model.UploadURLModel
import com.zalvivio.ilibrarycore.utils.PickImage
import com.google.gson.JsonObject
import com.vansuita.pickimage.bean.PickResult
import com.vansuita.pickimage.bundle.PickSetup
import com.vansuita.pickimage.dialog.PickImageDialog
import com.vansuita.pickimage.enums.EPickType
import com.vansuita.pickimage.listeners.IPickResult
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityDonationPaymentDetailBinding
import mam.reader.ilibrary.donation.donation_box.viewmodel.DonationBoxViewModel
import mam.reader.ilibrary.donation.donation_payment.adapter.DonationPaymentDetailAdapter
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory
import mam.reader.ilibrary.webview.WebViewAct

/**
 * Acts as the IPickResult listener for PickImageDialog, so a gallery or camera image chosen there
 * comes back through onPickResult. The fields that hold ids, files and the timer are filled by
 * response callbacks and read by later steps of the upload chain, so they live as long as the
 * activity does.
 */
@Suppress("DEPRECATION")
class DonationPaymentDetailAct : BaseBindingActivity(), IPickResult {
    /**
     * Assigned in setLayout; every other method reads its views through this binding, so none of
     * them may run before that call.
     */
    private lateinit var activityDonationPaymentDetailBinding: ActivityDonationPaymentDetailBinding
    /**
     * Created in setupRecyclerView and filled by the code 2 reply with the items of the donation
     * box.
     */
    private lateinit var donationPaymentDetailAdapter: DonationPaymentDetailAdapter
    /**
     * True while the donated item list is shown; each tap on the order detail text flips it and
     * sets the list's visibility to match.
     */
    private var contentListDonationVisible = false
    /**
     * Each of these three flags records whether its transfer guide section is open with its arrow
     * turned to 180 degrees. A tap reads the flag to choose between opening and closing the
     * section.
     */
    private var rotateATM = false
    private var rotateIBanking = false
    private var rotateMBanking = false
    /**
     * Built in setupViewModel, which setupUI calls before any request, because every request and
     * observer below goes through this instance.
     */
    private lateinit var donationBoxViewModel: DonationBoxViewModel
    /**
     * Read from KEY_BUNDLE_BOX_DONATION in initExtras; if that extra is missing, the requests
     * receive this empty default.
     */
    private var boxDonationId: String? = ""
    /**
     * Filled only when the invoice shows payment status 1, and sent as transaction_id by
     * proofOfPayment; for other statuses it keeps its empty default.
     */
    private var transactionId: String? = ""
    /**
     * Id of the upload slot taken from the code 3 reply; the code 5 step reads it to ask for a
     * download URL of the same file.
     */
    private var fileId: String = ""
    /**
     * Stays null unless the activity was opened with KEY_BUNDLE_NOTIFICATION; only then does
     * setupUI mark that notification as read.
     */
    private var notificationId: String? = null
    /**
     * The viewModels delegate builds this lazily on first use, with the same factory instance that
     * setupViewModel uses for the donation view model.
     */
    private val notificationViewModel: NotificationViewModel by viewModels { ViewModelFactory.getInstance() }
    /**
     * Request code passed to requestPermissions() when camera (and below Android 10 storage) access
     * is missing; onRequestPermissionsResult answers it.
     */
    private val permissionOfCamera = 1

    // Picks the image returned by the camera or gallery and compresses it for upload
    private val resultFilter =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                // PickImage looks for a result URI first. When it finds none, the else branch
                // reads the "data" extra instead.
                val pickImageResultUri = PickImage(this).getPickImageResultUri(data)
                if (pickImageResultUri != null) {
                    try {
                        // FileUtilsPath.from turns the content URI into a File, and compressImage
                        // then starts the upload chain with that file.
                        file = FileUtilsPath.from(this, pickImageResultUri)
                        compressImage(file!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The !! on extras and the cast to Uri throw when the result carries no
                        // such value. The catch below only prints the error, so in that case
                        // nothing is compressed or uploaded.
                        val uri = data?.extras!!.get("data") as Uri
                        file = FileUtilsPath.from(this, uri)
                        compressImage(file!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    // invoice media
    private var file: File? = null
    /**
     * Compressed copy written by compressImage. The code 3 step sends its bytes to the upload URL,
     * so it has to be set before that reply is handled, and compressImage sets it before asking
     * for the slot.
     */
    private var compressedImageFile: File? = null
    /**
     * Assigned only in the status 1 branch of initView. The pay now handler checks isInitialized,
     * so a tap before a status 1 invoice arrives does nothing.
     */
    private lateinit var invoiceUrl: String

    companion object {
        /**
         * Intent extra keys that callers use to pass the donation box id and the notification id;
         * initExtras reads both.
         */
        const val KEY_BUNDLE_BOX_DONATION = "donation_box_id"
        const val KEY_BUNDLE_NOTIFICATION = "notification_id"
    }

    override fun setLayout(): View {
        // Inflates the binding and returns its root view to the base class.
        activityDonationPaymentDetailBinding = ActivityDonationPaymentDetailBinding.inflate(layoutInflater)
        return activityDonationPaymentDetailBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        setupToolbar(R.id.toolbar, true, "", R.color.white, 4f)
        // The view model has to exist before anything below calls it. initExtras then has to run
        // before the requests, so that they carry the box id and the notification id.
        setupViewModel()
        initExtras()
        // The adapter is created before the observers are registered, because the code 2 reply
        // writes straight into it.
        setupRecyclerView()
        // The read mark goes to the notification view model, whose replies are not observed in
        // this activity.
        if (notificationId != null) updateIsReadNotification()
        getDonationPaymentDetail()
        getDonationPaymentDetailContent()
        // Observers are registered after the requests have been sent; every reply is routed
        // through them by its code.
        getResponse()
        initOnClick()
    }

    private fun setupViewModel() {

        donationBoxViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[DonationBoxViewModel::class.java]
    }

    private fun initExtras() {
        // Each extra is read only when it is present, so a missing one leaves its field at the
        // default.
        if (intent != null && intent.hasExtra(KEY_BUNDLE_BOX_DONATION)) {
            this@DonationPaymentDetailAct.boxDonationId =
                intent.getStringExtra(KEY_BUNDLE_BOX_DONATION)
        }
        if (intent != null && intent.hasExtra(KEY_BUNDLE_NOTIFICATION)) {
            this@DonationPaymentDetailAct.notificationId =
                intent.getStringExtra(KEY_BUNDLE_NOTIFICATION)
        }
    }

    private fun updateIsReadNotification() {
        val jsonObject = JsonObject()
        // The id is sent as text under notification_id; toString keeps the value as it came from
        // the intent.
        jsonObject.addProperty("notification_id", notificationId.toString())
        notificationViewModel.updateIsReadNotifications(-1, jsonObject)
    }

    private fun getDonationPaymentDetail() {
        // Asks for the invoice with code 1, and the reply comes back on responseDonationPayment to
        // initView. It is called again after a receipt is accepted, to reload the status. A null
        // id would be sent as the text "null" by toString.
        donationBoxViewModel.getOrderInvoice(
            1,
            boxDonationId.toString()
        )
    }

    private fun getDonationPaymentDetailContent() {
        // Asks with code 2 for the items of the box, passing 100, 0 and "DONATION" as given; the
        // code 2 reply on response fills the adapter.
        donationBoxViewModel.getDonationBoxDetail(
            2,
            boxDonationId.toString(),
            100,
            0,
            "DONATION"
        )
    }

    private fun setupRecyclerView() {
        donationPaymentDetailAdapter = DonationPaymentDetailAdapter()
        // Vertical list whose visibility is toggled by the order detail click handler.
        activityDonationPaymentDetailBinding.rvContentDonationPaymentDetail.layoutManager =
            LinearLayoutManager(this)
        activityDonationPaymentDetailBinding.rvContentDonationPaymentDetail.adapter =
            donationPaymentDetailAdapter
    }

    private fun initView(data: OrderPaymentDetailModel) {
        transitionFade(activityDonationPaymentDetailBinding.root, activityDonationPaymentDetailBinding.rlDonationPaymentDetail)
        // paymentStatus picks one of five layouts. Any other value matches no branch, so only the
        // common fields below this when are filled.
        when (data.data.paymentStatus) {
            // Status 1 is the only branch that stores transactionId and invoiceUrl and starts the
            // timer, so both the receipt upload and the pay now button depend on this branch.
            1 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_waiting_payment),
                    R.color.white,
                    4f
                )
                activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_waiting_payment)
                transactionId = data.data.transactionId
                invoiceUrl = data.data.invoiceUrl
                countDown(data)
                activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.visibility =
                    View.GONE
                activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.visibility =
                        View.VISIBLE

                // The time limit label and the order id are connected end to start in both
                // directions, which forms a horizontal chain so the two sit side by side; status 3
                // builds the same chain with the date label instead.
                val constraintSet = ConstraintSet()
                constraintSet.clone(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.id,
                    ConstraintSet.END,
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START,
                    activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.id,
                    ConstraintSet.END
                )

                //apply changes
                constraintSet.applyTo(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
            }
            // Status 2 starts no timer: it hides the upload button, the date, the time limit and
            // the remaining time note, and shows the admin contact button.
            2 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_verificatin_proccess),
                    R.color.white,
                    4f
                )
                activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_verificatin_proccess)
                activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.visibility =
                    View.GONE
                activityDonationPaymentDetailBinding.btnAdminContactDonationPaymentDetail.visibility =
                    View.VISIBLE
                activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.visibility =
                    View.GONE
                activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.visibility =
                    View.GONE
                activityDonationPaymentDetailBinding.tvKetRemainingTimeDonationPaymentDetail.visibility =
                    View.GONE
            }
            // Status 3 restyles the screen through verifiedStatus and then shows the creation date
            // in place of the time limit.
            3 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_verified),
                    R.color.white,
                    4f
                )
                activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_verified)
                verifiedStatus()
                activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.visibility =
                    View.VISIBLE
                activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.visibility =
                    View.GONE

                val constraintSet = ConstraintSet()
                constraintSet.clone(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.id,
                    ConstraintSet.END,
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START,
                    activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.id,
                    ConstraintSet.END
                )

                //apply changes
                constraintSet.applyTo(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
            }
            // Statuses 4 and 5 both call canceledStatus, which sets the toolbar title and the
            // status text again, so the values set just before it are replaced.
            4 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_cancel),
                    R.color.white,
                    4f
                )
                activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_failed)
                canceledStatus()
                activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.visibility =
                    View.GONE
                activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.visibility =
                    View.VISIBLE

                val constraintSet = ConstraintSet()
                constraintSet.clone(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.id,
                    ConstraintSet.END,
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START,
                    activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.id,
                    ConstraintSet.END
                )

                //apply changes
                constraintSet.applyTo(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
            }
            5 -> {
                setupToolbar(
                    R.id.toolbar,
                    true,
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_cancel),
                    R.color.white,
                    4f
                )
                activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
                    MocoApp.getAppContext().getString(R.string.donation_payment_status_cancel)
                canceledStatus()
                activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.visibility =
                    View.GONE
                activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.visibility =
                    View.VISIBLE

                val constraintSet = ConstraintSet()
                constraintSet.clone(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.id,
                    ConstraintSet.END,
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.id,
                    ConstraintSet.START,
                    activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.id,
                    ConstraintSet.END
                )

                //apply changes
                constraintSet.applyTo(activityDonationPaymentDetailBinding.clRemainingTimeDonationPaymentDetail)
            }
        }
        // The creation date is formatted for every status, even when the date label is hidden.
        activityDonationPaymentDetailBinding.tvDateDonationPaymentDetail.text =
            parseDate(data.data.createdAt, 1, 1, false)
        activityDonationPaymentDetailBinding.tvOrderIdDonationPaymentDetail.text =
            data.data.transactionCode
        // A paymentType that ends in _va, in any letter case, for example "bank_VA", gets the
        // virtual account label on a line above displayName; any other type shows displayName
        // alone. Either way the text is upper-cased in the default locale.
        val bankName =
            if (data.data.paymentType
                    .endsWith("_va", true)
            ) getString(R.string.label_virtual_account) + "\n" + data.data.displayName else data.data.displayName
        activityDonationPaymentDetailBinding.tvDonationPaymentPayMethodManual.text =
            bankName.uppercase(
                Locale.getDefault()
            )
        val image = data.data.iconUrl
        loadImage(
            image,
            activityDonationPaymentDetailBinding.ivDonationPaymentSummaryBankLogo,
            R.color.colorBackground
        )
        val amount = data.data.amount
        // The discount is negated so that adding it lowers the total, and its row shows a negative
        // amount.
        val discount = data.data.discountAmount * -1
        val serviceFee = data.data.serviceFeeAmount
        val taxMount = data.data.taxAmount
        activityDonationPaymentDetailBinding.tvTotalPaymentNominalDonationPaymentDetail.text =
            idrFormat(amount)
        activityDonationPaymentDetailBinding.tvTotalDiscount.text = idrFormat(discount)
        activityDonationPaymentDetailBinding.tvTotalServiceFee.text = idrFormat(serviceFee)
        activityDonationPaymentDetailBinding.tvTotalTaxAmount.text = idrFormat(taxMount)
        // Example: amount 100000, discountAmount 10000 (which becomes -10000), service fee 2500
        // and tax 1000 give a total of 93500, shown through idrFormat.
        val total = amount + discount + serviceFee + taxMount
        activityDonationPaymentDetailBinding.tvTotalPaymentFinalDonationPaymentDetail.text =
            idrFormat(total)
        activityDonationPaymentDetailBinding.tvNoticeDonationPaymentDetail.text =
            getString(R.string.payment_notice)
        // The info code block starts at 10% opacity and fades to full opacity over 2000 ms each
        // time an invoice is drawn.
        activityDonationPaymentDetailBinding.llInfoCodeDonationPaymentDetail.alpha = 0.1f
        activityDonationPaymentDetailBinding.llInfoCodeDonationPaymentDetail.animate().alpha(1f)
            .duration = 2000
    }

    private fun initOnClick() {
        activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.setOnClickListener {
            // The button is disabled on tap so repeated taps cannot stack dialogs or uploads. It
            // is enabled again by a permission result, by a pick error or by a failed file read.
            // After compression it stays disabled and shows the in-progress text.
            activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.isEnabled =
                false
            // Offers gallery and camera in the library's own dialog rather than the system
            // chooser.
            val setup = PickSetup().setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                .setSystemDialog(false)
                .setGalleryChooserTitle("Gallery")
                .setCameraChooserTitle("Camera")
            val permissions = Permissions()
            // The picker dialog opens only when camera permission is held, and below Android 10,
            // where the manifest still asks for it, external-storage write permission too.
            val gotPermission = (permissions.isPermissionGranted(
                this,
                Manifest.permission.CAMERA
            )
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || permissions.isPermissionGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )))
            if (gotPermission) {
                PickImageDialog.build(setup).show(this)
            } else {
                // From Android 6 onward missing permissions are requested at runtime. Older
                // versions grant them at install, so there the dialog opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Android 10 and above only the camera permission is requested, matching
                    // the check above.
                    requestPermissions(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA) else arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        permissionOfCamera
                    )
                } else {
                    PickImageDialog.build(setup).show(this)
                }
            }
        }

        activityDonationPaymentDetailBinding.tvDetailOrderDonationPaymentDetail.setOnClickListener {
            if (!contentListDonationVisible) {
                contentListDonationVisible = true
                // beginDelayedTransition on the parent animates the visibility change that follows
                // it.
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.clTwoDonationPaymentDetail.parent as ViewGroup)
                activityDonationPaymentDetailBinding.rvContentDonationPaymentDetail.visibility = View.VISIBLE
            } else {
                contentListDonationVisible = false
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.clTwoDonationPaymentDetail.parent as ViewGroup)
                activityDonationPaymentDetailBinding.rvContentDonationPaymentDetail.visibility = View.GONE
            }

        }

        activityDonationPaymentDetailBinding.btnAdminContactDonationPaymentDetail.setOnClickListener {
            // Hands a mailto URI to whichever app handles ACTION_VIEW for it.
            val emailIntent = Intent(Intent.ACTION_VIEW)
            emailIntent.data = Uri.parse("mailto:admin@support.example")
            startActivity(emailIntent)
        }

        activityDonationPaymentDetailBinding.llAtmDonationPaymentDetail.setOnClickListener {
            // A tap with the flag false turns the arrow to 180 degrees and shows the guide text; a
            // tap with the flag true turns the arrow back to 0 and hides the text. The two guide
            // sections below follow the same pattern.
            if (!rotateATM) {
                activityDonationPaymentDetailBinding.ivAtmGuideArrowDonationPaymentDetail.animate()
                    .rotation(180F).start()
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.llGuideTransferDonationPaymentDetail.parent as ViewGroup)
                activityDonationPaymentDetailBinding.tvAtmGuideDescDonationPaymentDetail.visibility =
                    View.VISIBLE
                rotateATM = true
            } else if (rotateATM) {
                activityDonationPaymentDetailBinding.ivAtmGuideArrowDonationPaymentDetail.animate()
                    .rotation(0f).start()
                activityDonationPaymentDetailBinding.tvAtmGuideDescDonationPaymentDetail.visibility =
                    View.GONE
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.llGuideTransferDonationPaymentDetail.parent as ViewGroup)
                rotateATM = false
            }
        }

        activityDonationPaymentDetailBinding.llIBankingDonationPaymentDetail.setOnClickListener {
            // Same toggle as the ATM section, tracked by rotateIBanking.
            if (!rotateIBanking) {
                activityDonationPaymentDetailBinding.ivIBankingGuideArrowDonationPaymentDetail.animate()
                    .rotation(180F).start()
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.llGuideTransferDonationPaymentDetail.parent as ViewGroup)
                activityDonationPaymentDetailBinding.tvIBankingGuideDescDonationPaymentDetail.visibility =
                    View.VISIBLE
                rotateIBanking = true
            } else if (rotateIBanking) {
                activityDonationPaymentDetailBinding.ivIBankingGuideArrowDonationPaymentDetail.animate()
                    .rotation(0f).start()
                activityDonationPaymentDetailBinding.tvIBankingGuideDescDonationPaymentDetail.visibility =
                    View.GONE
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.llGuideTransferDonationPaymentDetail.parent as ViewGroup)
                rotateIBanking = false
            }
        }

        activityDonationPaymentDetailBinding.llMBankingGuideDonationPaymentDetail.setOnClickListener {
            // Same toggle as the ATM section, tracked by rotateMBanking.
            if (!rotateMBanking) {
                activityDonationPaymentDetailBinding.ivMBankingGuideArrowDonationPaymentDetail.animate()
                    .rotation(180F).start()
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.llGuideTransferDonationPaymentDetail.parent as ViewGroup)
                activityDonationPaymentDetailBinding.tvMBankingGuideDescDonationPaymentDetail.visibility =
                    View.VISIBLE
                rotateMBanking = true
            } else if (rotateMBanking) {
                activityDonationPaymentDetailBinding.ivMBankingGuideArrowDonationPaymentDetail.animate()
                    .rotation(0f).start()
                activityDonationPaymentDetailBinding.tvMBankingGuideDescDonationPaymentDetail.visibility =
                    View.GONE
                TransitionManager.beginDelayedTransition(activityDonationPaymentDetailBinding.llGuideTransferDonationPaymentDetail.parent as ViewGroup)
                rotateMBanking = false
            }
        }

        activityDonationPaymentDetailBinding.btnPaymentDonationNow.setOnClickListener {
            // Does nothing until a status 1 invoice has set invoiceUrl. Otherwise it opens
            // WebViewAct in a new task on that URL, with order_process set to true and the pay now
            // title, and then finishes this screen.
            if (!::invoiceUrl.isInitialized) return@setOnClickListener
            val mIntent = Intent(this, WebViewAct::class.java)
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mIntent.putExtra("order_process", true)
            mIntent.putExtra("title", this.getString(R.string.label_pay_now))
            mIntent.putExtra("url", invoiceUrl)
            startActivity(mIntent)
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionOfCamera) {
            // The button is given back. When every permission asked for is granted, the tap is
            // made again, and now opens the picker.
            activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.isEnabled = true
            // An empty result leaves the button enabled but opens nothing.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.performClick()
            }
        }
    }

    override fun onPickResult(r: PickResult?) {
        // On success the picked URI goes the same way as in resultFilter: to a file, then
        // compression, then the upload chain.
        if (r!!.error == null) {
            try {
                file = FileUtilsPath.from(this, r.uri)
                compressImage(file!!)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed file read gives the button back so the user can pick again.
                activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.isEnabled = true
            }
        } else {
            activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.isEnabled = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getResponse() {
        donationBoxViewModel.response.observe(this) { respone: ResponseHelper ->
            when (respone.code) {
                // Code 2: the list of donated items replaces the adapter's data.
                2 -> {
                    val res = respone.response as OrderBoxDetailModel
                    donationPaymentDetailAdapter.setDatas(res.data)
                }
                // Code 3 is the upload slot. Its id is kept in fileId, and the compressed file is
                // sent as a request body to the returned URL with code 5. A reply without an id or
                // a URL throws at the !!.
                3 -> {
                    val res = respone.response as UploadURLModel
                    fileId = res.data?.id!!
                    val requestBody =
                        RequestBodyParams().requestBody(compressedImageFile)
                    val url = res.data?.attributes?.url!!
                    donationBoxViewModel.uploadImage(
                        5,
                        url,
                        requestBody
                    )
                }
                // Code 5 means the upload finished. Its body is not read; only fileId from the
                // step before is used, to ask with code 6 for a download URL of the attachment.
                5 -> {
                    donationBoxViewModel.downloadUrl(
                        6,
                        fileId,
                        "attachments",
                        false
                    )
                }
                // Code 6: the download URL becomes the proof_of_payment_url that proofOfPayment
                // sends with code 7.
                6 -> {
                    val res = respone.response as DownloadURLModel
                    val url = res.data?.attributes?.url!!
                    proofOfPayment(url)
                }
                // Code 7 means the proof was accepted. A success message is shown, the detail
                // layout is hidden, and the invoice is reloaded so its new status redraws the
                // screen. The running timer is cancelled so that its onFinish cannot switch the
                // screen to the canceled look.
                7 -> {
                    val parentLayout = findViewById<View>(android.R.id.content)
                    snackBar(
                        this,
                        parentLayout,
                        getString(R.string.donation_payment_upload_success)
                    )
                    activityDonationPaymentDetailBinding.rlDonationPaymentDetail.visibility =
                        View.GONE
                    getDonationPaymentDetail()
                    if (counter != null) counter!!.cancel()
                }
                // Code 0 carries an error message as a String, shown in a snackbar over the
                // content view.
                0 -> {
                    val message = respone.response as String
                    val parentLayout = findViewById<View>(android.R.id.content)
                    snackBar(this, parentLayout, message)
                }
            }
        }
        donationBoxViewModel.responseDonationPayment.observe(this) { respone: ResponseHelper ->
            when (respone.code) {
                0 -> {
                    val message = respone.response as String
                    val parentLayout = findViewById<View>(android.R.id.content)
                    snackBar(this, parentLayout, message)
                }
                // Code 1 is the invoice asked for by getDonationPaymentDetail; it redraws the
                // whole screen.
                1 -> {
                    val res = respone.response as OrderPaymentDetailModel
                    initView(res)
                }
                -1 -> {
                    // The loading flag; both of its values call transitionFade on the progress
                    // view.
                    val isLoading = respone.response as Boolean
                    if (isLoading) {
                        transitionFade(activityDonationPaymentDetailBinding.root, activityDonationPaymentDetailBinding.pbLoading.pbLoading)
                    } else {
                        transitionFade(activityDonationPaymentDetailBinding.root, activityDonationPaymentDetailBinding.pbLoading.pbLoading)
                    }
                }
            }
        }
    }

    /**
     * Milliseconds from now until expiredAt, set by countDown. If parsing fails it keeps its old
     * value, which is 0 the first time.
     */
    private var diff: Long = 0
    /**
     * The running timer, kept so that the code 7 step and onDestroy can cancel it.
     */
    private var counter: MyCount? = null
    private var currentTimeLong: Long = 0
    private var expiredTimeLong: Long = 0
    /**
     * The current time is formatted and parsed back with the same minute-precision pattern as the
     * expiry, so both lose their seconds before they are subtracted. For example, now at 13:15:40
     * with expiry at 14:30 on the same day becomes 13:15 and 14:30, so diff is 75 minutes, or
     * 4,500,000 ms.
     */
    private fun countDown(data: OrderPaymentDetailModel) {
        val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault())
        val cal = Calendar.getInstance()
        val currentTime = dateFormat.format(cal.time)
        try {
            val currentTimeDate = dateFormat.parse(currentTime)
            // parseDate has to produce text in the dd.MM.yyyy, HH:mm pattern; otherwise parse
            // throws and the catch leaves diff unchanged.
            val expiredDateString = parseDate(data.data.expiredAt, 1, 8, false)
            val expiredDate = dateFormat.parse(expiredDateString.toString())
            currentTimeLong = currentTimeDate.time
            expiredTimeLong = expiredDate.time
            diff = expiredTimeLong - currentTimeLong
        } catch (e: java.text.ParseException) {
            e.printStackTrace()
        }
        // Ticks every 1000 ms. When diff is zero or below, as for an order already past its
        // expiry, CountDownTimer calls onFinish at once and the screen switches to the canceled
        // look.
        counter = MyCount(diff, 1000)
        counter!!.start()
    }

    /**
     * Counts down to the expiry: each tick writes the remaining time into the time limit label,
     * and the end switches the screen through canceledStatus.
     */
    @SuppressLint("SetTextI18n")
    inner class MyCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            canceledStatus()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Minutes drop the whole hours and seconds drop the whole minutes, while hours are not
            // wrapped at 24. For example, 3,725,000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725
            // - 3720 = 5 seconds, shown as "01 : 02 : 05".
            val hms = String.format(
                "%02d : %02d : %02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        millisUntilFinished
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millisUntilFinished
                    )
                )
            )
            activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.text =
                "$hms ${getString(R.string.label_second)}"
        }
    }

    /**
     * Runs on lifecycleScope, so it is cancelled if the activity is destroyed partway through.
     * Compressor.compress suspends while it writes a compressed copy with its default settings.
     * Then an upload slot is requested with code 3 under "payments/" plus the compressed file's
     * name. The button shows the in-progress text and stays disabled.
     */
    private fun compressImage(file: File) {
        lifecycleScope.launch {
            compressedImageFile = Compressor.compress(
                applicationContext,
                file
            ) {
                default()
            }
            donationBoxViewModel.uploadUrl(
                3,
                "payments/" + compressedImageFile!!.name,
                "attachments"
            )
            activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.text =
                getString(R.string.donation_payment_proccess)
            activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.isEnabled =
                false
        }
    }

    private fun proofOfPayment(url: String) {
        // transactionId is whatever the status 1 branch stored, and the reply to this request is
        // handled as code 7.
        val jsonObject = JsonObject()
        jsonObject.addProperty("transaction_id", transactionId)
        jsonObject.addProperty("proof_of_payment_url", url)
        donationBoxViewModel.proofOfPayment(7, jsonObject)
    }

    /**
     * Gives the screen the canceled look: red text, cancel icons and a red status background,
     * canceled texts that include the stored username, and the payment sections and both action
     * buttons hidden. Statuses 4 and 5 call it, and so does the timer's onFinish.
     */
    private fun canceledStatus() {
        activityDonationPaymentDetailBinding.clVerificationSuccessDonationPaymentDetail.visibility =
            View.VISIBLE
        activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.holo_red_light
            )
        )
        activityDonationPaymentDetailBinding.tvCongratulationsDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.holo_red_light
            )
        )
        activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.holo_red_light
            )
        )
        activityDonationPaymentDetailBinding.tvDetailOrderDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                android.R.color.holo_red_light
            )
        )
        activityDonationPaymentDetailBinding.ivPaymentMethodDonationPaymentDetail.setImageResource(R.drawable.ic_moco_status_cancel)
        activityDonationPaymentDetailBinding.ivInformationDonationPaymentDetail.setImageResource(R.drawable.ic_moco_donation_cancel_red)
        activityDonationPaymentDetailBinding.ivDonationPaymentSummaryAtmLogo.setImageResource(R.drawable.ic_atm_cancel)
        activityDonationPaymentDetailBinding.llStatusDonationPaymentDetail.background = 
            ContextCompat.getDrawable(this, R.drawable.background_red_with_border_slim)
        activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
            getString(R.string.donation_payment_canceled)
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.donation_payment_canceled),
            R.color.white,
            4f
        )
        activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.text = 
            getString(R.string.donation_transaction_time)
        activityDonationPaymentDetailBinding.tvCongratulationsDonationPaymentDetail.text =
            getString(R.string.donation_transaction_canceled_message)
        // The username falls back to empty, which leaves only the canceled suffix.
        activityDonationPaymentDetailBinding.tvNameDonationPaymentDetail.text =
            PreferenceManager.getInstance()
                .getString("username", "") +
                    getString(R.string.donation_transaction_canceled)
        activityDonationPaymentDetailBinding.tvFinishTransactionKetDonationPaymentDetail.text = 
            getString(R.string.donation_transaction_canceled_message_2)
        activityDonationPaymentDetailBinding.clThreeDonationPaymentDetail.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.clFourDonationPaymentDetail.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.clFiveDonationManualPayment.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.btnPaymentDonationNow.visibility = View.GONE
    }

    /**
     * Restyles the same views as canceledStatus, but in the primary dark color with success icons.
     * Unlike canceledStatus, it also swaps the account icon, hides the notice and leaves clThree
     * untouched.
     */
    private fun verifiedStatus() {
        activityDonationPaymentDetailBinding.clVerificationSuccessDonationPaymentDetail.visibility =
            View.VISIBLE
        activityDonationPaymentDetailBinding.tvOrderTimeLimitDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.mocoColorPrimaryDark
            )
        )
        activityDonationPaymentDetailBinding.tvCongratulationsDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.mocoColorPrimaryDark
            )
        )
        activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.mocoColorPrimaryDark
            )
        )
        activityDonationPaymentDetailBinding.tvDetailOrderDonationPaymentDetail.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.mocoColorPrimaryDark
            )
        )
        activityDonationPaymentDetailBinding.ivPaymentMethodDonationPaymentDetail.setImageResource(R.drawable.ic_moco_status_success)
        activityDonationPaymentDetailBinding.ivInformationDonationPaymentDetail.setImageResource(R.drawable.ic_moco_donation_success_blue)
        activityDonationPaymentDetailBinding.ivDonationPaymentSummaryAtmLogo.setImageResource(R.drawable.ic_atm_success)
        activityDonationPaymentDetailBinding.ivBankAccountNumberDonationPaymentDetail.setImageResource(R.drawable.ic_moco_account_success)
        activityDonationPaymentDetailBinding.llStatusDonationPaymentDetail.background = 
            ContextCompat.getDrawable(this, R.drawable.background_blue_with_border_slim)
        activityDonationPaymentDetailBinding.tvStatusTransactionDonationPaymentDetail.text =
            getString(R.string.donation_payment_verified)
        // The note above the time row is relabelled, because status 3 shows the date there instead
        // of a time limit.
        activityDonationPaymentDetailBinding.tvKetRemainingTimeDonationPaymentDetail.text =
            getString(R.string.donation_payment_date)
        activityDonationPaymentDetailBinding.tvCongratulationsDonationPaymentDetail.text =
            getString(R.string.donation_congratulation)
        activityDonationPaymentDetailBinding.tvNameDonationPaymentDetail.text =
            PreferenceManager.getInstance()
                .getString("username", "") +
                    getString(R.string.donation_transaction_finish)
        activityDonationPaymentDetailBinding.tvFinishTransactionKetDonationPaymentDetail.text = 
            getString(R.string.donation_collection_success)
        activityDonationPaymentDetailBinding.clFourDonationPaymentDetail.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.clFiveDonationManualPayment.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.tvNoticeDonationPaymentDetail.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.btnUploadInvoiceDonationPaymentDetail.visibility =
            View.GONE
        activityDonationPaymentDetailBinding.btnPaymentDonationNow.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button calls sendNotify with the refresh key before finishing; the item
                // is still passed on to super.
                sendNotify(
                    "Donation Box List Refresh",
                    true
                )
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Sends the same notice as the home button and finishes; super runs after that.
        sendNotify("Donation Box List Refresh", true)
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the timer so that no tick or finish touches the views of a destroyed activity.
        counter?.cancel()
        super.onDestroy()
    }

    /**
     * Status bar color handed to the base class; setupUI also sets window.statusBarColor to white
     * directly.
     */
    override fun statusBarColor(): Int = R.color.mocoColorPrimary
}
