// Stands in for onebone's toolbar-compose (me.onebone.toolbar, not served): the scaffold the coin
// detail screens call, built on the in-tree copy of its collapsing toolbar (package collapsing).
package me.onebone.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import collapsing.CollapsingToolbar
import collapsing.CollapsingToolbarScope
import collapsing.CollapsingToolbarState

enum class ScrollStrategy {
    /** Scrolling up collapses the toolbar before the body; down expands it once the body is at its top. */
    ExitUntilCollapsed
}

class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState() =
    remember { CollapsingToolbarScaffoldState(CollapsingToolbarState()) }

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable () -> Unit
) {
    val toolbarState = state.toolbarState
    val connection = remember(toolbarState, scrollStrategy) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource) =
                Offset(0f, if (available.y < 0) toolbarState.feedScroll(available.y) else 0f)

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource) =
                Offset(0f, if (available.y > 0) toolbarState.feedScroll(available.y) else 0f)
        }
    }
    Layout(
        content = {
            CollapsingToolbar(collapsingToolbarState = toolbarState, content = toolbar)
            body()
        },
        modifier = modifier.nestedScroll(connection)
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val bar = measurables[0].measure(loose)
        // The body gets the height left under the collapsed toolbar and sits under the toolbar.
        val bodyHeight = (constraints.maxHeight - toolbarState.minHeightState.value).coerceAtLeast(0)
        val bodies = measurables.drop(1).map { it.measure(loose.copy(maxHeight = bodyHeight)) }
        val width = maxOf(bar.width, bodies.maxOfOrNull { it.width } ?: 0)
            .coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = maxOf(bar.height, bodies.maxOfOrNull { it.height } ?: 0)
            .coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            bodies.forEach { it.place(0, bar.height) }
            bar.place(0, 0)
        }
    }
}
