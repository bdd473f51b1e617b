/*
 * Constraint block that places a wrap-content view 24dp above the given icon, with 24dp margins on
 * both sides; it has no top link, so the view grows upward from the icon.
 */
package app.address.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PaddedConstraints(private val icon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            bottom.linkTo(icon.top, margin = 24.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
        }
    }
}
