/*
 * Drives a WebView's progress bar and its fullscreen video mode. onShowCustomView lays the page's
 * custom view over the whole decor view, saves the window's UI visibility and orientation, and
 * sets new system UI flags. onHideCustomView removes the view, restores the saved orientation and
 * tells WebView the view is gone. The optional listener hears true on each show and false on each
 * hide.
 */
package com.zalvivio.core.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zalvivio.core.R
import com.zalvivio.core.interfaces.ToggledFullscreen

class CustomWebChromeClient(
    private val act: Activity,
    private val progress: ProgressBar,
    private val toggledFullscreen: ToggledFullscreen?
) : WebChromeClient() {

    /**
     * Set in onShowCustomView and cleared in onHideCustomView; whether it is null decides if a
     * video poster is returned.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    private var mOriginalSystemUiVisibility: Int = 0
    private var mOriginalOrientation: Int = 0

    private var isVideoFullscreen: Boolean = false

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progress.progress = newProgress
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // While no custom view is shown this returns null.
        return if (mCustomView == null) {
            null
        } else BitmapFactory.decodeResource(act.applicationContext.resources, R.drawable.loadingimageshape)
    }

    override fun onHideCustomView() {
        (act.window.decorView as FrameLayout).removeView(mCustomView)
        mCustomView = null
        // From Android R the bars are hidden through the insets controller and can be swiped back
        // briefly. Older versions get back the visibility flags saved in onShowCustomView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            act.window.setDecorFitsSystemWindows(false)
            val controller = act.window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            act.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
        }
        act.requestedOrientation = mOriginalOrientation
        // The !! requires a preceding onShowCustomView; a hide without one throws.
        mCustomViewCallback!!.onCustomViewHidden()
        mCustomViewCallback = null
        isVideoFullscreen = false
        toggledFullscreen?.toggledFullscreen(false)
    }

    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
        // A second show while one view is up hides the current one instead of stacking, and the
        // new view is not added.
        if (mCustomView != null) {
            onHideCustomView()
            return
        }
        mCustomView = paramView
        mOriginalSystemUiVisibility = act.getWindow().getDecorView().getSystemUiVisibility()
        mOriginalOrientation = act.getRequestedOrientation()
        mCustomViewCallback = paramCustomViewCallback
        (act.getWindow().getDecorView() as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(-1, -1))
        act.getWindow().getDecorView()
            .setSystemUiVisibility(3846)
        // Only a FrameLayout view with a listener set marks video fullscreen; the listener is
        // told fullscreen is off on every hide.
        if (toggledFullscreen != null && paramView is FrameLayout) {
            isVideoFullscreen = true
        }
        toggledFullscreen?.toggledFullscreen(true)
    }
}
