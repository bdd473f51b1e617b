// Stand-in for MPAndroidChart's LineData (com.github.PhilJay:MPAndroidChart, not served here): the data sets a LineChart draws.
package com.github.mikephil.charting.data

class LineData(vararg dataSets: LineDataSet) {
    val dataSets: List<LineDataSet> = dataSets.toList()

    fun notifyDataChanged() = dataSets.forEach { it.g0() }
}
