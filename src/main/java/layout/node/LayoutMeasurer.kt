package layout.node

import measure.Constraints
import measure.MeasureScope

internal interface LayoutMeasurer : NodeLayoutBase {
    fun measure(
        measureScope: MeasureScope,
        constraints: Constraints,
        packedConstraints: Long
    )

    fun invalidate()

    /**
     * Both defaults return false, so implementers must override to opt in.
     */
    fun isLookaheadEnabled(): Boolean = false

    fun isPlacementPending(): Boolean = false
}
