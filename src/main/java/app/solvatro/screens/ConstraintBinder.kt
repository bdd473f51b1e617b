/*
 * Centres an element vertically on an anchor and pins its end 16 dp inside the parent's end edge.
 */
package app.solvatro.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstraintBinder(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

  override fun invoke(constraintScope: ConstrainScope) =
      constraintScope.run {
        top.linkTo(anchor = anchor.top)
        bottom.linkTo(anchor = anchor.bottom)
        end.linkTo(anchor = parent.end, margin = 16.dp)
      }
}
