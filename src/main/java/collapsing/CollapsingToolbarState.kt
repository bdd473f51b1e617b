package collapsing

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

/**
 * Height of a collapsing toolbar. CollapsingMeasurePolicy sets the bounds (shortest and tallest
 * child) and keeps the height within them; scrolling moves it between the two.
 */
@Stable
class CollapsingToolbarState(initial: Int = Int.MAX_VALUE) {
    val heightState = mutableStateOf(initial)
    val minHeightState = mutableStateOf(0)
    val maxHeightState = mutableStateOf(0)

    val height: Int get() = heightState.value

    /** 0 when collapsed, 1 when fully expanded. */
    val progress: Float
        get() {
            val min = minHeightState.value
            val max = maxHeightState.value
            return if (min == max) 0f else ((height - min).toFloat() / (max - min)).coerceIn(0f, 1f)
        }

    // Fractions of a pixel not yet applied to the height.
    private var deferred = 0f

    /**
     * Grows (positive [delta]) or shrinks the toolbar by a scroll of [delta] px, stopping at the
     * bounds. Returns the part of [delta] it took.
     */
    fun feedScroll(delta: Float): Float {
        val consumed = if (delta < 0) maxOf(minHeightState.value.toFloat() - height, delta)
        else minOf(maxHeightState.value.toFloat() - height, delta)
        val current = consumed + deferred
        heightState.value += current.toInt()
        deferred = current - current.toInt()
        return consumed
    }
}
