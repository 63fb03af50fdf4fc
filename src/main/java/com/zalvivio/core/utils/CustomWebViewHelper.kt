/*
 * Builds a touch-down event at the web view's centre and a touch-up event 10 px right of and below
 * it, then posts both to the view's queue, so they are dispatched in order as one tap.
 */
package com.zalvivio.core.utils

import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView

// Simulates a tap in the middle of the web view.
fun autoClick(webView: WebView) {
	val uptimeMillis = SystemClock.uptimeMillis()
	val yourX = (webView.width / 2f)
	val yourY = (webView.height / 2f)
	val event1 =
		MotionEvent.obtain(uptimeMillis, uptimeMillis + 100, MotionEvent.ACTION_DOWN, yourX, yourY, 0)
	val event2 =
		MotionEvent.obtain(uptimeMillis, uptimeMillis + 100, MotionEvent.ACTION_UP, yourX+10, yourY+10, 0)
	webView.post {
		webView.dispatchTouchEvent(event1)
		webView.dispatchTouchEvent(event2)
	}
}
