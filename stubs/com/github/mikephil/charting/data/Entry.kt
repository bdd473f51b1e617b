// Stand-in for MPAndroidChart's Entry (com.github.PhilJay:MPAndroidChart, not served here): one point of a line.
package com.github.mikephil.charting.data

open class Entry(val x: Float, val y: Float)
