/*
 * Stateless constraint block that anchors a composable to the parent's bottom edge, centered
 * horizontally.
 */
package app.address.ui

import androidx.constraintlayout.compose.ConstrainScope

object CenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
