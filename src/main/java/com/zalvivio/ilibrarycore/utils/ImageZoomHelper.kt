/*
 * Only one view at a time is tracked in zoomed. It is picked when the second finger goes down and
 * scaled on each move relative to the finger distance captured then. Any pointer up resets it, so
 * lifting either finger ends the zoom. While a zoom runs the return value is true, which tells the
 * activity the gesture is consumed.
 */
package com.zalvivio.ilibrarycore.utils

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.zalvivio.ilibrarycore.R

/**
 * Pinch-to-zoom for views marked with setViewZoomable. The activity hands every touch to
 * onDispatchTouchEvent; two fingers on a zoomable view scale it around their midpoint, and letting
 * go puts it back. setZoom(view, false) turns zooming off for everything inside that view.
 */
class ImageZoomHelper(private val activity: Activity) {
    private var zoomed: View? = null
    private var startSpan = 0f

    fun onDispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // Only the step to exactly two fingers starts a zoom, and the view is looked up under
            // the first finger, not under the midpoint.
            MotionEvent.ACTION_POINTER_DOWN -> if (ev.pointerCount == 2 && zoomed == null) {
                val root = activity.window.decorView
                zoomed = findZoomable(root, ev.getX(0).toInt(), ev.getY(0).toInt())?.also {
                    startSpan = span(ev)
                    // Pivot is the fingers' screen midpoint minus the view's screen origin, giving
                    // view coordinates; e.g. midpoint x 300 with the view's left at 100 gives
                    // pivotX 200.
                    it.pivotX = (ev.getX(0) + ev.getX(1)) / 2 - screenRect(it).left
                    it.pivotY = (ev.getY(0) + ev.getY(1)) / 2 - screenRect(it).top
                }
            }
            MotionEvent.ACTION_MOVE -> zoomed?.let {
                if (ev.pointerCount >= 2 && startSpan > 0f) {
                    // Pinching in below the starting distance clamps at 1, so the view never
                    // shrinks; e.g. spans of 200 then 300 give scale 1.5.
                    val scale = (span(ev) / startSpan).coerceAtLeast(1f)
                    it.scaleX = scale
                    it.scaleY = scale
                }
            }
            // ACTION_POINTER_UP fires when either finger lifts, so the zoom ends before the last
            // finger leaves.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> zoomed?.let {
                it.scaleX = 1f
                it.scaleY = 1f
                zoomed = null
                return true
            }
        }
        return zoomed != null
    }

    private fun span(ev: MotionEvent): Float =
        Math.hypot((ev.getX(0) - ev.getX(1)).toDouble(), (ev.getY(0) - ev.getY(1)).toDouble()).toFloat()

    private fun screenRect(view: View): Rect {
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun findZoomable(view: View, x: Int, y: Int): View? {
        // A view is searched only if its on-screen rect holds the point; the rect ignores any
        // scale already applied.
        if (view.visibility != View.VISIBLE || !screenRect(view).contains(x, y)) return null
        // A zoom_disabled tag stops the search for this view and all its children, even children
        // marked zoomable.
        if (view.getTag(R.id.zoom_disabled) == true) return null
        if (view.getTag(R.id.zoomable) == true) return view
        if (view is ViewGroup) {
            // Children are walked from last to first, so the topmost drawn child under the finger
            // wins.
            for (i in view.childCount - 1 downTo 0) {
                findZoomable(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        return null
    }

    companion object {
        fun setViewZoomable(view: View) {
            view.setTag(R.id.zoomable, true)
        }

        fun setZoom(view: View, enabled: Boolean) {
            view.setTag(R.id.zoom_disabled, !enabled)
        }
    }
}
