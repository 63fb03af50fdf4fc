package com.zalvivio.ilibrarycore.utils

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * A Scroller that always takes the same time, whatever distance or duration it is asked for, so a
 * ViewPager's pages slide at one steady pace.
 */
class FixedSpeedScroller(context: Context, private val duration: Int = 1000) :
    Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
