/*
 * Dismisses the holder's current dialog, and does nothing when none is showing.
 */
package app.pelsarex

import w0.DialogHolder

class DismissDialogAction(
    private val dialogHolder: DialogHolder,
) : () -> Unit {
    override fun invoke() {
        dialogHolder.currentDialog.value?.dismiss()
    }
}
