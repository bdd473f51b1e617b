package app.solvatro.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Constraint block offsetting an item from the parent's top and start
class TopStartConstraintsBlock : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        // Offsets 64dp from the top and 16dp from the start. With no end or width set, the item
        // keeps its own size.
        constrainScope.top.linkTo(constrainScope.parent.top, 64.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
    }

    companion object {
        val instance = TopStartConstraintsBlock()
    }
}
