/*
 * Fits an element between the anchor's bottom plus 24 dp and the parent's bottom minus a
 * caller-given margin, spanning the parent's full width.
 */
package app.solvatro.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChainConstraints(
  private val anchor: ConstrainedLayoutReference,
  @Suppress("UNUSED_PARAMETER") index: Int,
  private val margin: Float,
) : (ConstrainScope) -> Unit {

  override fun invoke(constraintScope: ConstrainScope) =
    constraintScope.run {
      top.linkTo(anchor = anchor.bottom, margin = 24.dp)
      start.linkTo(anchor = parent.start)
      end.linkTo(anchor = parent.end)
      // The margin is a Float taken as dp, so 16f leaves 16 dp above the parent's bottom.
      bottom.linkTo(anchor = parent.bottom, margin = margin.dp)
      // fillToConstraints makes both dimensions take the space the four links bound instead of
      // wrapping content.
      width = Dimension.fillToConstraints
      height = Dimension.fillToConstraints
    }
}
