/*
 * Sizes a collapsing toolbar from its children and places each child according to the progress
 * held in a shared CollapsingToolbarState. The smallest and largest child heights become the
 * collapsed and expanded limits, and both are written back into the state. The state's current
 * height is then clamped into that range and used as the layout height. During placement the
 * child's parent data decides how it is positioned: transition children slide between two
 * alignments, and any CollapsingParams child has the progress pushed into its ProgressState.
 */
package collapsing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

class CollapsingMeasurePolicy(val state: CollapsingToolbarState) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = measurables.map {
            // Min sizes are reset to 0 and the max height is lifted so each child reports its
            // natural height, while widths stay bounded by the parent's max width.
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Int.MAX_VALUE))
        }
        val childParentData =
            measurables.map {
                it.parentData
            }
        // For example, children 56 and 200 tall under constraints 0..300 give a collapsed limit of
        // 56 and an expanded limit of 200; with no children both limits are 0.
        val minHeight =
            placeables.minOfOrNull { it.height }?.coerceIn(constraints.minHeight, constraints.maxHeight) ?:0
        val maxHeight =
            placeables.maxOfOrNull { it.height }?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: 0
        val width = placeables.maxOfOrNull { it.width }?.coerceIn(constraints.minWidth, constraints.maxWidth)?:0

        state.minHeightState.value = minHeight
        // The height is raised to the new minimum before the maximum is applied; because minHeight
        // can never exceed maxHeight, the two clamps cannot conflict.
        if (state.height < minHeight) {
            state.heightState.value = minHeight
        }

        state.maxHeightState.value = maxHeight
        // For example, a stored height of 250 with an expanded limit of 200 is cut to 200, so the
        // layout never grows past the tallest child.
        if (maxHeight < state.height) {
            state.heightState.value = maxHeight
        }

        val height = state.height

        return layout(width, height) {
            // Progress is read once here and the same value is used for every child in this pass.
            val progress = state.progress
            placeables.forEachIndexed { index, placeable ->
                val ctx = childParentData[index]
                // TransitionCollapsingParams is itself a CollapsingParams, so transition children
                // get their progress updated and are then placed by the branch below.
                if (ctx is CollapsingParams) {
                    ctx.state?.updateProgress(progress)
                }
                if (ctx is TransitionCollapsingParams) {
                    val collapsedOffset =
                        ctx.whenCollapsed.align(
                            IntSize(placeable.width, placeable.height),
                            IntSize(width, height),
                            layoutDirection
                        )
                    val expandedOffset =
                        ctx.whenExpanded.align(
                            IntSize(placeable.width, placeable.height),
                            IntSize(width, height),
                            layoutDirection
                        )
                    // Move from the collapsed towards the expanded alignment by the current progress
                    val x = (expandedOffset.x - collapsedOffset.x) * progress
                    val y = (expandedOffset.y - collapsedOffset.y) * progress
                    // Only the difference is scaled and rounded, and the collapsed offset is added
                    // back, so progress 0 lands exactly on the collapsed alignment. For example,
                    // collapsed y 10, expanded y 90 and progress 0.5 give 40 + 10 = 50.
                    val interpolated = IntOffset(x.roundToInt(), y.roundToInt())
                    placeable.place(
                        interpolated.x + collapsedOffset.x,
                        interpolated.y + collapsedOffset.y
                    )
                } else if (ctx is EmptyCollapsingParams) {
                    val heightConstraint = maxHeight - minHeight
                    placeable.place(0, -((1 - progress) * (heightConstraint) * 0f).roundToInt())
                } else {
                    // Children without recognised parent data, ExpandedCollapsingParams included,
                    // sit at the top-left corner.
                    placeable.place(0, 0)
                }
            }
        }
    }
}
