// Stand-in for MPAndroidChart's bar data classes (com.github.PhilJay:MPAndroidChart, JitPack
// only): entries, data sets and the data of a grouped bar chart.
package com.github.mikephil.charting.data

class BarEntry(var x: Float, var y: Float)

class BarDataSet(val entries: List<BarEntry>, val label: String) {
    var color: Int = 0xFF8CEAFF.toInt()
}

class BarData(vararg dataSets: BarDataSet) {
    val dataSets = dataSets.toList()
    var barWidth = 0.85f

    /** Width of one group: every set's bar plus its space, then the space between groups. */
    fun getGroupWidth(groupSpace: Float, barSpace: Float) =
        dataSets.size * (barWidth + barSpace) + groupSpace

    /** Lays the sets' bars side by side in groups, the first group starting at fromX. */
    fun groupBars(fromX: Float, groupSpace: Float, barSpace: Float) {
        val groupWidth = getGroupWidth(groupSpace, barSpace)
        val count = dataSets.maxOfOrNull { it.entries.size } ?: 0
        for (i in 0 until count) {
            var x = fromX + i * groupWidth + groupSpace / 2f
            for (set in dataSets) {
                x += barSpace / 2f
                set.entries.getOrNull(i)?.x = x + barWidth / 2f
                x += barWidth + barSpace / 2f
            }
        }
    }
}
