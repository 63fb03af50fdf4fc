/*
 * Opens a camera QR scanner and hands the first decoded text back to the calling screen as the
 * "qrcode" extra with RESULT_OK, then closes. The CodeScanner is created in setupUI, and the
 * lifecycle methods reach it through !!, so setupUI has to run before onResume. onResume starts
 * the preview, and onPause releases the camera.
 */
package mam.reader.ilibrary.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.zalvivio.core.view.BaseBindingActivity
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback

import mam.reader.ilibrary.databinding.ActivityScanQrBinding

class ScanQrAct : BaseBindingActivity() {

    private lateinit var activityScanQrBinding: ActivityScanQrBinding
    private var mCodeScanner: CodeScanner? = null

    override fun setLayout(): View {
        activityScanQrBinding = ActivityScanQrBinding.inflate(layoutInflater)
        return activityScanQrBinding.root
    }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setupUI(savedInstanceState: Bundle?) {
        val scannerView = activityScanQrBinding.scannerView
        mCodeScanner = CodeScanner(this, scannerView)
        // The activity result is set and finish is called on the UI thread, so the first
        // successful decode ends the screen.
        mCodeScanner!!.decodeCallback = DecodeCallback {
            runOnUiThread {
                val intent = Intent()
                intent.putExtra("qrcode", it.text)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        mCodeScanner!!.errorCallback = ErrorCallback {
            runOnUiThread {
                // On a camera error the screen stays open and shows only a short toast, so the
                // user can tap the view to retry.
                Toast.makeText(this, "Camera error : ${it.message}", Toast.LENGTH_SHORT).show()
            }
        }
        // Tapping the scanner view restarts the preview, for example after an error has stopped
        // it.
        activityScanQrBinding.scannerView.setOnClickListener { mCodeScanner!!.startPreview() }
    }

    override fun onResume() {
        super.onResume()
        mCodeScanner!!.startPreview()
    }

    override fun onPause() {
        // The camera resources are released before super.onPause, and onResume starts the preview
        // again.
        mCodeScanner!!.releaseResources()
        super.onPause()
    }
}
