// Stand-in for MPAndroidChart's ComponentBase and AxisBase (com.github.PhilJay:MPAndroidChart, not served here): the
// switches of a chart's axes, legend and description. The fields carry the shrunk names the app sets.
package com.github.mikephil.charting.components

open class ComponentBase {
    /** mEnabled */
    var a = true
}

class AxisBase : ComponentBase() {
    /** mDrawGridLines */
    var p = true
    /** mDrawAxisLine */
    var q = true
    /** mDrawLabels */
    var r = true
}
