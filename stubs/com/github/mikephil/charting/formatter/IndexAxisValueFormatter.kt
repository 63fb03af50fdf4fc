// Stand-in for MPAndroidChart's IndexAxisValueFormatter (JitPack only): the label at an axis
// value's index, or none.
package com.github.mikephil.charting.formatter

class IndexAxisValueFormatter(labels: Collection<String>) {
    private val labels = labels.toList()

    fun getFormattedValue(value: Float): String = labels.getOrNull(Math.round(value)) ?: ""
}
