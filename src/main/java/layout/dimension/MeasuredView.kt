package layout.dimension

import android.view.View

/** A child's measured width, height and baseline. */
class MeasuredView(private val view: View) {
    val width get() = view.measuredWidth
    val height get() = view.measuredHeight
    val baseline get() = view.baseline
}
