// Stand-in for budiyev's code-scanner CodeScannerView (com.budiyev.android:code-scanner, not on
// Maven Central): the frame that shows the camera preview on its SurfaceView.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout

class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val previewView = SurfaceView(context).also { addView(it, LayoutParams(-1, -1)) }
}
