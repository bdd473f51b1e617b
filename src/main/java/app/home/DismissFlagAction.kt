/*
 * Clears a shared Compose boolean state, so composables reading it recompose.
 */
package app.home

import androidx.compose.runtime.MutableState

internal class DismissFlagAction(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
