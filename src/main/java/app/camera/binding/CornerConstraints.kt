/*
 * Pins an element to the parent's top-end corner, inset 16 dp, at its own content size.
 */
package app.camera.binding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val CornerConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 16.dp)
    end.linkTo(parent.end, 16.dp)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
