// Stands in for org.burnoutcrew.composereorderable:reorderable (the served artifact holds no classes):
// long-press a grid item and drag it over another to move it there.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

data class ItemPosition(val index: Int, val key: Any?)

class ReorderableLazyGridState(val gridState: LazyGridState, private val onMove: () -> (ItemPosition, ItemPosition) -> Unit) {
    var draggingKey by mutableStateOf<Any?>(null)
        internal set
    private var pointerY = 0f
    private var pointerX = 0f

    internal fun start(x: Float, y: Float) {
        pointerX = x; pointerY = y
        draggingKey = itemAt(x, y)?.key
    }

    internal fun drag(dx: Float, dy: Float) {
        pointerX += dx; pointerY += dy
        val from = gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == draggingKey } ?: return
        val to = itemAt(pointerX, pointerY) ?: return
        if (to.index != from.index) onMove()(ItemPosition(from.index, from.key), ItemPosition(to.index, to.key))
    }

    internal fun end() { draggingKey = null }

    private fun itemAt(x: Float, y: Float) = gridState.layoutInfo.visibleItemsInfo.firstOrNull {
        x >= it.offset.x && x < it.offset.x + it.size.width && y >= it.offset.y && y < it.offset.y + it.size.height
    }
}

@Composable
fun rememberReorderableLazyGridState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
): ReorderableLazyGridState {
    val move by rememberUpdatedState(onMove)
    return remember(gridState) { ReorderableLazyGridState(gridState) { move } }
}

/**
 * The modifier comes back unchanged in this stub. In the library, this modifier handles the drag
 * events and scrolls the grid near its edges. Here the drag is handled in
 * detectReorderAfterLongPress instead.
 */
fun Modifier.reorderable(state: ReorderableLazyGridState): Modifier = this

fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyGridState): Modifier = pointerInput(state) {
    detectDragGesturesAfterLongPress(
        onDragStart = { state.start(it.x, it.y) },
        onDragEnd = { state.end() },
        onDragCancel = { state.end() },
        onDrag = { change, amount -> change.consume(); state.drag(amount.x, amount.y) },
    )
}

@Composable
fun LazyGridItemScope.ReorderableItem(
    state: ReorderableLazyGridState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    // The dragged item is only flagged to content here and stays in its slot. The library also
    // moves the dragged item with the pointer.
    Box(modifier) { content(state.draggingKey == key) }
}
