/*
 * Sets a shared Compose boolean to true; ScanDisconnectContent uses it to open its confirm dialog.
 */
package app.home

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = true
    }
}
