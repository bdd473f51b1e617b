/*
 * Holds five Compose snapshot states for an arc; code that reads a value is recomposed or redrawn
 * when it changes.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Observable values of a progress arc, all starting at zero. */
class ArcState {
    /**
     * Here color is an Int, not the Color used by ProgressArcPainter.
     */
    val color: MutableState<Int> = mutableStateOf(0)
    val size: MutableState<Float>
    val gap: MutableState<Float>
    val sweepStart: MutableState<Float>
    val sweep: MutableState<Float>

    init {
        val initial: Float = 0.0f
        size = mutableStateOf(initial)
        gap = mutableStateOf(initial)
        sweepStart = mutableStateOf(initial)
        sweep = mutableStateOf(initial)
    }
}
