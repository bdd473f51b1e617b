package launch2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CarouselLaunchEffect(
    val isLoadingState: MutableState<Boolean>,
    val onNextStep: () -> Unit,
    val onFinish: () -> Unit
) : suspend (PointerInputScope) -> Unit {


    override suspend fun invoke(scope: PointerInputScope) {
        // Width is read once when gesture detection starts.
        val width = scope.size.width
        // Loading shows for every press and is cleared after release or cancellation. Presses of
        // 200 ms or longer change nothing else.
        scope.detectTapGestures(onPress = { offset ->
            val start = System.currentTimeMillis()
            isLoadingState.value = true
            tryAwaitRelease()
            // Only a short press counts as a tap on the left or right part of the screen
            if (System.currentTimeMillis() - start < 200) {
                // With width 1080, taps right of x = 270 advance and the left quarter finishes.
                if (offset.x > width / 4) onNextStep() else onFinish()
            }
            isLoadingState.value = false
        })
    }
}
