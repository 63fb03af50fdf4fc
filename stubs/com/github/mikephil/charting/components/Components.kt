// Stand-in for MPAndroidChart's chart components (JitPack only): the x axis settings, the
// description and the legend that a chart draws.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()

class XAxis : ComponentBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var valueFormatter: IndexAxisValueFormatter? = null
    var position = XAxisPosition.TOP
    var granularity = 1f
    var isGranularityEnabled = false
    var axisMinimum = 0f
    var axisMaximum = 0f
    var centerLabels = false
        private set
    var gridLines = true
        private set

    fun setCenterAxisLabels(enabled: Boolean) { centerLabels = enabled }

    fun setDrawGridLines(enabled: Boolean) { gridLines = enabled }
}
