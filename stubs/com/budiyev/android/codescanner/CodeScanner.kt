// Stand-in for budiyev's code-scanner CodeScanner (com.budiyev.android:code-scanner, not on Maven
// Central): runs the back camera's preview in a CodeScannerView and decodes its frames with ZXing
// until a code is read.
package com.budiyev.android.codescanner

import android.content.Context
import android.hardware.Camera
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

@Suppress("DEPRECATION")
class CodeScanner(context: Context, private val scannerView: CodeScannerView) {
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null
    private var camera: Camera? = null
    private val reader = MultiFormatReader()

    fun startPreview() {
        if (camera != null) return
        try {
            val cam = Camera.open() ?: throw RuntimeException("No back camera")
            camera = cam
            cam.setPreviewDisplay(scannerView.previewView.holder)
            // Each frame is decoded on the thread that receives the preview callbacks, so
            // decodeCallback runs there. The library instead decodes on its own background thread
            // and calls decodeCallback from that thread.
            cam.setPreviewCallback { data, c -> decode(data, c) }
            cam.startPreview()
        } catch (e: Exception) {
            releaseResources()
            errorCallback?.onError(e)
        }
    }

    private fun decode(data: ByteArray?, cam: Camera) {
        val size = cam.parameters.previewSize ?: return
        if (data == null || data.size < size.width * size.height) return
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        releaseResources()
        decodeCallback?.onDecoded(result)
    }

    fun releaseResources() {
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }
}
