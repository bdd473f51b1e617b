/*
 * DisposableEffect body that ignores its scope and returns a new StateDisposeResult built from the
 * held state and observer.
 */
package app.coin2

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import tracking.ItemObserver
import tracking.TrackedItem

class DisposableStateEffect(val state: MutableState<TrackedItem>, val observer: ItemObserver): (DisposableEffectScope) -> StateDisposeResult {
    override fun invoke(scope: DisposableEffectScope): StateDisposeResult {
        return StateDisposeResult(state, observer)
    }
}
