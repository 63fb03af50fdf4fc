/*
 * Shows the intro screen: a ViewPager2 of up to three intro pages chosen from an integer resource,
 * a dot indicator bound through IntroViewPager2Attacher, and buttons that open term pages or the
 * login and register bottom sheets. setupUI makes the status bar transparent, builds the pager,
 * starts a main-thread coroutine that advances it, wires the clicks, and shows a snackbar when the
 * launching intent asks for one. The page-change callback and the coroutine share nextIntro, so a
 * user swipe changes where the next automatic step goes. onDestroy unregisters that callback and
 * cancels the coroutine.
 */
package mam.reader.ilibrary.intro

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.zalvivio.core.utils.AppSignature
import com.zalvivio.core.utils.snackBar
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.core.view.BaseViewPager2Adapter
import com.zennorex.resourcelib.databinding.ActivityIntroBinding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mam.reader.bilibrary.R
import mam.reader.ilibrary.dialog.BottomSheetLoginRegister
import mam.reader.ilibrary.dialog.DialogLoginState
import mam.reader.ilibrary.intro.fragment.IntroFragment
import mam.reader.ilibrary.webview.WebviewTermAct

class IntroAct : BaseBindingActivity() {

    /**
     * Assigned only in setLayout, and every other method reads it, so any read before setLayout
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityIntroBinding: ActivityIntroBinding

    /**
     * Kept as a field so that onDestroy can unregister the same instance that initViewPager
     * registered.
     */
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Index of the page the auto-scroll moves to next. It starts at 1 because the pager opens on
     * page 0, and onPageSelected resets it to position + 1 after every change.
     */
    private var nextIntro: Int = 1
    /**
     * Holds the load_from extra read by initView, and stays 0 when the intent carries none.
     */
    private var loadFrom: Int? = 0
    private var introAutoScrollJob: Job? = null

    override fun setLayout(): View {
        activityIntroBinding = ActivityIntroBinding.inflate(layoutInflater)
        return activityIntroBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        transparentStatusBar()
        AppSignature(this).getApplicationSignature()
        initViewPager()
        initOnClick()
        initView()
        getApplicationSignature()
    }

    /**
     * Sets the given flag bits when on is true and clears them otherwise. Assigning win.attributes
     * back is what applies the change to the window.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) winParams.flags =
            winParams.flags or bits else winParams.flags =
            winParams.flags and bits.inv()
        win.attributes = winParams
    }

    private fun transparentStatusBar() {
        // Clears FLAG_TRANSLUCENT_STATUS so the transparent color set below is not covered by a
        // translucent scrim. The layout flags let content extend under the status bar.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }


    private fun initViewPager() {
        val listIntro = arrayListOf<Fragment>()
        // Each digit of the intro_page_number integer picks a page, so a value of 13 gives pages 1
        // and 3 and a value of 123 gives all three. The pages always keep the order 1, 2, 3,
        // whatever the order of the digits.
        if (resources.getInteger(R.integer.intro_page_number).toString().contains("1")) {
            val introFragment1 = IntroFragment()
            val bundle = Bundle()
            // Every page is the same IntroFragment class, told apart only by its layout_id
            // argument.
            bundle.putInt("layout_id", R.layout.intro_1)
            introFragment1.arguments = bundle
            listIntro.add(introFragment1)
        }
        if (resources.getInteger(R.integer.intro_page_number).toString().contains("2")) {
            val introFragment2 = IntroFragment()
            val bundle = Bundle()
            bundle.putInt("layout_id", R.layout.intro_2)
            introFragment2.arguments = bundle
            listIntro.add(introFragment2)
        }
        if (resources.getInteger(R.integer.intro_page_number).toString().contains("3")) {
            val introFragment3 = IntroFragment()
            val bundle = Bundle()
            bundle.putInt("layout_id", R.layout.intro_3)
            introFragment3.arguments = bundle
            listIntro.add(introFragment3)
        }
        // The indicator is attached only after the adapter is set, because IntroViewPager2Attacher
        // throws when the pager has no adapter.
        activityIntroBinding.introPager.adapter = BaseViewPager2Adapter(this, listIntro)
        activityIntroBinding.introPagerIndicator.attachToPager(
            activityIntroBinding.introPager,
            IntroViewPager2Attacher()
        )

        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Fires for swipes as well as auto-scroll steps. After the user swipes to index 2
                // of three pages, nextIntro becomes 3, so the next step goes to 3 % 3 = 0.
                nextIntro = position + 1
                super.onPageSelected(position)
            }
        }

        activityIntroBinding.introPager.registerOnPageChangeCallback(onPageChangeCallback)

        // auto-advance the intro pages every 4 seconds
        introAutoScrollJob = GlobalScope.launch(Dispatchers.Main) {
            // Bounded at 1000 steps, about 4000 seconds. The first step runs before any delay, so
            // with three pages the pager moves from 0 to 1 at once, then to 2, then wraps to 0,
            // one step every 4 seconds.
            repeat(1000) {
                // The post-increment runs before the page change. The modulo cycles the target
                // through the pages and back to 0 after the last one.
                activityIntroBinding.introPager.setCurrentItem(nextIntro++ % listIntro.size, true)
                delay(4000)
            }
        }
    }

    private fun initOnClick() {
        // Both term buttons open WebviewTermAct and differ only in the load_from value they pass.
        activityIntroBinding.btnToc.setOnClickListener {
            startActivity(
                Intent(this, WebviewTermAct::class.java)
                    .putExtra(
                        "load_from", 201
                    )
            )
        }

        activityIntroBinding.btnPrivacyPolicy.setOnClickListener {
            startActivity(
                Intent(this, WebviewTermAct::class.java)
                    .putExtra("load_from", 203)
            )
        }

        activityIntroBinding.btnLogin.setOnClickListener {
            // With isCancelable false, back presses and taps outside the sheet leave it open. The
            // tag passed to show names the mode.
            BottomSheetLoginRegister.newInstance(DialogLoginState.LOGIN).apply {
                isCancelable = false
            }
                .show(supportFragmentManager, "LOGIN")
        }

        activityIntroBinding.btnRegister.setOnClickListener {
            BottomSheetLoginRegister.newInstance(DialogLoginState.REGISTER).apply {
                isCancelable = false
            }
                .show(supportFragmentManager, "REGISTER")
        }
    }

    private fun initView() {
        // Only a load_from of 3 shows a message. Any other value is stored in loadFrom and has no
        // further effect here.
        if (intent != null && intent.hasExtra("load_from")) {
            loadFrom = intent.getIntExtra("load_from", 0)
            when (loadFrom) {
                3 -> snackBar(
                    this,
                    findViewById<View>(android.R.id.content),
                    getString(R.string.message_passwod_successfulle_changed)
                )
            }
        }
    }

    /**
     * Collects one encoded SHA digest per signing certificate of the named package, which defaults
     * to this app. Any exception is logged, and the method then returns an empty list.
     */
    private fun getApplicationSignature(packageName: String = this.packageName): List<String> {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val signingInfo = packageInfo
                    .signingInfo
                // signingCertificateHistory covers a single signer, including rotated
                // certificates, so with several signers the current APK content signers are hashed
                // instead.
                return if (signingInfo.hasMultipleSigners()) {
                    // hash every APK content signer
                    signingInfo.apkContentsSigners
                        .map {
                            val digest = MessageDigest.getInstance("SHA")
                            digest.update(it.toByteArray())
                            return@map bytesToHex(digest.digest())
                        }
                } else {
                    // hash the signing certificate history
                    signingInfo.signingCertificateHistory
                        .map {
                            val digest = MessageDigest.getInstance("SHA")
                            digest.update(it.toByteArray())
                            return@map bytesToHex(digest.digest())
                        }
                }
            } else {
                // Below API 28 the GET_SIGNATURES flag is used, because GET_SIGNING_CERTIFICATES
                // and signingInfo only exist from API 28.
                return packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                )
                    .signatures
                    .map {
                        val digest = MessageDigest.getInstance("SHA")
                        digest.update(it.toByteArray())
                        return@map bytesToHex(digest.digest())
                    }
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("KEY_HASH", "printHashKey()", e)
        } catch (e: Exception) {
            Log.e("KEY_HASH", "printHashKey()", e)
        }

        return emptyList()
    }

    /**
     * Base64-encodes the bytes with flag 0, the DEFAULT mode, so each returned string ends with a
     * line break.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        return Base64.encode(bytes, 0).toString(Charsets.UTF_8)
    }

    override fun statusBarColor(): Int {
        return 0
    }

    /**
     * The coroutine runs in GlobalScope, which is not tied to this activity. It must be cancelled
     * here, or it would keep calling setCurrentItem on the destroyed binding.
     */
    override fun onDestroy() {
        activityIntroBinding.introPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        introAutoScrollJob?.cancel()
        super.onDestroy()
    }
}
