// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served here): a plain View that draws
// the lines of the data it is given, with the grid, axis lines, labels, legend and description the switches leave on.
// It neither zooms nor highlights. h() carries the shrunk name the app calls (the library's notifyDataSetChanged).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.ComponentBase
import com.github.mikephil.charting.data.LineData

class LineChart(context: Context) : View(context) {
    val xAxis = AxisBase()
    val axisLeft = AxisBase()
    val axisRight = AxisBase()
    val description = ComponentBase()
    val legend = ComponentBase()
    var data: LineData? = null
        set(value) {
            field = value
            value?.notifyDataChanged()
        }
    private var touchEnabled = true
    private var drawGridBackground = true
    private val density = resources.displayMetrics.density
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = density }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 10 * density }

    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }

    /**
     * The argument is ignored, so a pinch never scales the chart here; in MPAndroidChart, true
     * makes a pinch scale both axes together.
     */
    fun setPinchZoom(enabled: Boolean) {}

    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }

    /**
     * Also ignored: no marker view is ever drawn here, while the library draws its marker over a
     * highlighted value when this is true.
     */
    fun setDrawMarkers(enabled: Boolean) {}

    fun h() { data?.notifyDataChanged() }

    override fun onTouchEvent(event: MotionEvent) = touchEnabled && super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        val sets = data?.dataSets?.filter { it.o.isNotEmpty() }.orEmpty()
        if (sets.isEmpty()) return
        val pad = 12 * density
        val (l, t, r, b) = listOf(pad, pad, width - pad, height - pad - if (legend.a) 2 * pad else 0f)
        val xMin = sets.minOf { it.xMin }; val xMax = sets.maxOf { it.xMax }
        val yMin = sets.minOf { it.yMin }; val yMax = sets.maxOf { it.yMax }
        fun px(x: Float) = if (xMax == xMin) (l + r) / 2 else l + (x - xMin) / (xMax - xMin) * (r - l)
        fun py(y: Float) = if (yMax == yMin) (t + b) / 2 else b - (y - yMin) / (yMax - yMin) * (b - t)
        line.color = Color.LTGRAY
        if (drawGridBackground) canvas.drawRect(l, t, r, b, Paint().apply { color = Color.rgb(240, 240, 240) })
        for (i in 0..4) {
            if (axisLeft.a && axisLeft.p) canvas.drawLine(l, t + i * (b - t) / 4, r, t + i * (b - t) / 4, line)
            if (xAxis.a && xAxis.p) canvas.drawLine(l + i * (r - l) / 4, t, l + i * (r - l) / 4, b, line)
        }
        line.color = Color.GRAY
        if (xAxis.a && xAxis.q) canvas.drawLine(l, b, r, b, line)
        if (axisLeft.a && axisLeft.q) canvas.drawLine(l, t, l, b, line)
        if (axisRight.a && axisRight.q) canvas.drawLine(r, t, r, b, line)
        // Only the smallest and largest x get a label here, whereas MPAndroidChart spreads several
        // evenly spaced, rounded labels along each axis.
        if (xAxis.a && xAxis.r) {
            canvas.drawText(label(xMin), l, b + pad, text)
            canvas.drawText(label(xMax), r - text.measureText(label(xMax)), b + pad, text)
        }
        for ((axis, x) in listOf(axisLeft to l, axisRight to r - text.measureText(label(yMax))).filter { it.first.a && it.first.r }) {
            canvas.drawText(label(yMax), x, t + text.textSize, text)
            canvas.drawText(label(yMin), x, b, text)
        }
        for (set in sets) {
            line.color = set.a.firstOrNull() ?: Color.BLACK
            val path = Path()
            set.o.forEachIndexed { i, e -> if (i == 0) path.moveTo(px(e.x), py(e.y)) else path.lineTo(px(e.x), py(e.y)) }
            canvas.drawPath(path, line)
            for (e in set.o) {
                if (set.H) canvas.drawCircle(px(e.x), py(e.y), 3 * density, Paint(line).apply { style = Paint.Style.FILL })
                if (set.k) canvas.drawText(label(e.y), px(e.x), py(e.y) - pad / 2, text)
            }
        }
        var legendX = l
        if (legend.a) for (set in sets.filter { it.label.isNotEmpty() }) {
            canvas.drawRect(legendX, height - pad * 1.6f, legendX + pad / 2, height - pad * 1.1f, Paint().apply { color = set.a.firstOrNull() ?: Color.BLACK })
            canvas.drawText(set.label, legendX + pad, height - pad, text)
            legendX += pad * 2 + text.measureText(set.label)
        }
        if (description.a) canvas.drawText("Description Label", r - text.measureText("Description Label"), height - 2f, text)
    }

    private fun label(value: Float) = "%.2f".format(value)
}
