package app.solvatro.screens

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Vertical slide offset of the profile header: 40dp converted to pixels.
 */
class ScrollOffsetLambda(
    private val density: Density
) : (Int) -> Int {
    /**
     * The passed height is ignored; at density 3, 40dp gives 120px.
     */
    override fun invoke(it: Int): Int = with(density) { 40.dp.roundToPx() }
}
