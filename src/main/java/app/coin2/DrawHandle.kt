package app.coin2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import tracking.ItemObserver
import tracking.TrackedItem

/** Draws the content, then the handle image tinted, 2 * half wide and high. */
class DrawHandle(val half: Float, val image: ImageBitmap, val colorFilter: ColorFilter) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val edge = (2 * half).roundToInt()
        scope.drawImage(image, dstSize = IntSize(edge, edge), colorFilter = colorFilter)
    }
}

/** On dispose, removes the observer from the tracked item. */
class StateDisposeResult(val state: MutableState<TrackedItem>, val observer: ItemObserver) : DisposableEffectResult {
    override fun dispose() {
        state.value.observers.remove(observer)
    }
}
