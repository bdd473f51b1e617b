/*
 * Fills the parent minus a 32 dp inset on every side; fillToConstraints makes the element take
 * exactly the space between those margins.
 */
package app.camera.binding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val ViewfinderConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 32.dp)
    bottom.linkTo(parent.bottom, 32.dp)
    start.linkTo(parent.start, 32.dp)
    end.linkTo(parent.end, 32.dp)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
