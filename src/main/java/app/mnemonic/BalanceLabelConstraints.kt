/*
 * Pins a composable to the top of its ConstraintLayout parent, stretched between start and end, 16
 * dp inside each edge.
 */
package app.mnemonic

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BalanceLabelConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 16.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
