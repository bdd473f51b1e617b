/*
 * Places an element 8 dp below a given anchor, centred horizontally in the parent and sized to its
 * own content.
 */
package app.solvatro.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ButtonConstraints(
  private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

  override fun invoke(constraintScope: ConstrainScope) =
    constraintScope.run {
      top.linkTo(
        anchor = anchor.bottom,
        margin = 8.dp
      )
      start.linkTo(anchor = parent.start)
      end.linkTo(anchor = parent.end)
      // With wrap-content sizing, the start and end links centre the element rather than
      // stretching it.
      width = Dimension.wrapContent
      height = Dimension.wrapContent
    }
}
