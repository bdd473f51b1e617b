/*
 * Places a composable 20 dp below its parent's top, centred horizontally, 30 dp tall with a 4:1
 * width-to-height ratio.
 */
package app.solvatro.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object AspectRatioConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.apply {
            top.linkTo(anchor = parent.top, margin = 20.dp)
            end.linkTo(anchor = parent.end)
            start.linkTo(anchor = parent.start)
            height = Dimension.value(30.dp)
            // With the height fixed, the width resolves to 4 × 30 = 120 dp.
            width = Dimension.ratio(ratio = "4:1")
        }
    }
}
