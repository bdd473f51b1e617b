/*
 * Pins an item to the parent's top and stretches it across the parent's width, via one shared
 * instance.
 */
package app.solvatro.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Constraint block: at the parent's top, spanning from its start to its end
class TopSpanConstraintsBlock : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // fillToConstraints makes the width match the start-to-end span set above instead of the
        // content width.
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.wrapContent
    }

    companion object {
        val instance = TopSpanConstraintsBlock()
    }
}
