/*
 * Wraps NestedScrollView with an on/off switch: while scrolling is disabled through
 * setScrolling(false), both touch interception and touch handling return false without calling
 * super, so the view neither scrolls nor consumes the touch.
 */
package mam.reader.ilibrary.share

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class MocoNestedScrollView : NestedScrollView {

    /**
     * Starts true, so the view behaves like a plain NestedScrollView until setScrolling(false) is
     * called.
     */
    private var enableScrolling: Boolean = true

    constructor(context: Context, array: AttributeSet?) : super(context, array) {
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (scrollingEnabled()) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (scrollingEnabled()) super.onTouchEvent(event) else false
    }

    private fun scrollingEnabled(): Boolean {
        return enableScrolling
    }

    fun setScrolling(enableScrolling: Boolean) {
        this.enableScrolling = enableScrolling
    }
}
