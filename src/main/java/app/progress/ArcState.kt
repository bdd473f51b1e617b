package app.progress

import a1.x0
import androidx.activity.l_2

/** Observable values of a progress arc, all starting at zero. */
class ArcState {
    /**
     * color holds the Int 0, while the other four hold the Float 0.0f.
     */
    val color: x0 = l_2.F(0, null, 2, null)
    val size: x0
    val gap: x0
    val sweepStart: x0
    val sweep: x0

    init {
        val initial: Float = 0.0f
        size = l_2.F(initial, null, 2, null)
        gap = l_2.F(initial, null, 2, null)
        sweepStart = l_2.F(initial, null, 2, null)
        sweep = l_2.F(initial, null, 2, null)
    }
}
