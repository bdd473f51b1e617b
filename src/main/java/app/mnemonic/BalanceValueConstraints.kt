/*
 * Places a composable just below a given label reference, between the parent's edges with 16 dp
 * side margins.
 */
package app.mnemonic

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BalanceValueConstraints(
    private val balanceLabel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(balanceLabel.bottom)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // With the top tied to the label and the bottom to the parent, the default bias
            // centers the view vertically in the space left between them.
            bottom.linkTo(parent.bottom)
        }
    }
}
