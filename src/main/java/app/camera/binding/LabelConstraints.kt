/*
 * Centers an element horizontally 24 dp below the parent's top, at its own content size.
 */
package app.camera.binding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val LabelConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 24.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.wrapContent
    height = Dimension.wrapContent
}
