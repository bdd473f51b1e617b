package collapsing

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/** Placement modifiers for the children of [CollapsingToolbar]. */
interface CollapsingToolbarScope {
    /** Keeps the child at the top start whatever the toolbar's height. */
    fun Modifier.pin(): Modifier = then(ParamsModifier(ExpandedCollapsingParams(null)))

    /** Moves the child from [whenExpanded] to [whenCollapsed] as the toolbar collapses. */
    fun Modifier.road(whenCollapsed: Alignment, whenExpanded: Alignment): Modifier =
        then(ParamsModifier(TransitionCollapsingParams(whenCollapsed, whenExpanded, null)))
}

object CollapsingToolbarScopeInstance : CollapsingToolbarScope

private class ParamsModifier(val params: CollapsingParams) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = params
}
