/*
 * Stretches an element over its whole parent: every edge is linked without margin, and both
 * dimensions fill those constraints.
 */
package app.camera.binding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val FillParentConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
