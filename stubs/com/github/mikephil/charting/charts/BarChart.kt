// Stand-in for MPAndroidChart's BarChart (com.github.PhilJay:MPAndroidChart, JitPack only): draws
// the bars of its BarData between the x axis bounds, labels from the axis formatter, and grows
// the bars in when animated.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var data: BarData? = null
        set(value) { field = value; invalidate() }
    val barData: BarData get() = data!!
    val xAxis = XAxis()
    val description = Description()
    val legend = Legend()
    private var pinchZoom = true
    private var phase = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun clear() {
        data = null
    }

    fun groupBars(fromX: Float, groupSpace: Float, barSpace: Float) {
        barData.groupBars(fromX, groupSpace, barSpace)
        invalidate()
    }

    /**
     * The flag is kept, but this stub handles no touches, so it changes nothing. The library's
     * chart pinch-zooms both axes together when it is set.
     */
    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }

    fun animateXY(durationX: Int, durationY: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = maxOf(durationX, durationY).toLong()
            addUpdateListener { phase = it.animatedValue as Float; invalidate() }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // With no data, this stub draws nothing, whereas the library's chart shows its no-data
        // text.
        val data = data ?: return
        val entries = data.dataSets.flatMap { it.entries }
        val maxY = entries.maxOfOrNull { it.y }?.takeIf { it > 0f } ?: return
        val minX = xAxis.axisMinimum
        val spanX = (xAxis.axisMaximum - minX).takeIf { it > 0f } ?: return
        paint.textSize = 12f * resources.displayMetrics.density
        val bottom = height - paint.textSize * 1.5f
        val unit = width / spanX
        for (set in data.dataSets) {
            paint.color = set.color
            for (e in set.entries) {
                val left = (e.x - data.barWidth / 2f - minX) * unit
                canvas.drawRect(left, bottom - bottom * e.y / maxY * phase, left + data.barWidth * unit, bottom, paint)
            }
        }
        paint.color = Color.DKGRAY
        var x = minX
        while (x < xAxis.axisMaximum) {
            if (xAxis.gridLines) canvas.drawLine((x - minX) * unit, 0f, (x - minX) * unit, bottom, paint)
            val center = if (xAxis.centerLabels) x + xAxis.granularity / 2f else x
            xAxis.valueFormatter?.let {
                canvas.drawText(it.getFormattedValue(x - minX), (center - minX) * unit, height - paint.textSize / 3f, paint)
            }
            x += xAxis.granularity
        }
    }
}
