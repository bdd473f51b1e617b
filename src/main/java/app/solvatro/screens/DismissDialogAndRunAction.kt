package app.solvatro.screens

import dialog.DialogHolder

// Dismisses the currently shown dialog, then runs the callback
class DismissDialogAndRunAction(
    private val dialogController: DialogHolder,
    private val onDismiss: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        // When no dialog is showing, dismissal is skipped and the callback still runs.
        dialogController.currentDialog.value?.dismiss()
        onDismiss.invoke()
    }
}
