package app.solvatro.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constraint block placing a label after the reference, aligned with its top and bottom
class LabelConstraintsBlock(
    private val constraintRefs: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        // Linking both top and bottom to the reference centres the label vertically on it when the
        // heights differ.
        constrainScope.top.linkTo(constraintRefs.top, 0.dp)
        // Keeps a 16dp gap after the reference's end.
        constrainScope.start.linkTo(constraintRefs.end, 16.dp)
        constrainScope.bottom.linkTo(constraintRefs.bottom, 0.dp)
    }
}
