/*
 * Contract for measuring a node within constraints and invalidating it; lookahead and pending
 * placement report false unless an implementation overrides them.
 */
package layout.node

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.MeasureScope

internal interface LayoutMeasurer : NodeLayoutBase {
    fun measure(
        measureScope: MeasureScope,
        constraints: Constraints,
        packedConstraints: Long
    )

    fun invalidate()

    fun isLookaheadEnabled(): Boolean = false

    fun isPlacementPending(): Boolean = false
}
