/*
 * Anchors a composable to the top-end corner of its ConstraintLayout parent, 16 dp in from each
 * edge.
 */
package app.mnemonic

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ToggleButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
    }
}
