/*
 * A reusable constrain block: it links the element's left edge to the parent, centres it
 * vertically, ends it at the left edge of refs, and fills the width between.
 */
package app.address.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainedLayoutBlock(private val refs: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(e: ConstrainScope) {
        e.absoluteLeft.linkTo(e.parent.absoluteLeft)
        e.centerVerticallyTo(e.parent)
        e.absoluteRight.linkTo(refs.absoluteLeft)
        e.width = Dimension.fillToConstraints
    }
}
