/*
 * Composable that lays out its content in CollapsingToolbarScope using CollapsingMeasurePolicy for
 * the given state, clipping children to the current toolbar height.
 */
package collapsing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout

@Composable
public fun CollapsingToolbar(
    modifier: Modifier = Modifier,
    collapsingToolbarState: CollapsingToolbarState,
    content: @Composable CollapsingToolbarScope.() -> Unit
) {
    // A new measure policy is built only when a different state instance is passed in.
    val ctx =
        remember(collapsingToolbarState) {
            CollapsingMeasurePolicy(collapsingToolbarState)
        }
    Layout(
        content = { content(CollapsingToolbarScopeInstance) },
        modifier = modifier.clipToBounds(),
        measurePolicy = ctx
    )
}
