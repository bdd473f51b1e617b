package app.home

/**
 * Notifies the callbacks and pops the fragment back stack.
 */
internal class CloseSheetAction(private val fragment: ComposeHostFragment) : Function0<Unit> {
    override fun invoke() {
        // Callbacks may be null; the back stack is popped either way.
        fragment.callbacks?.onResult(true)
        fragment.parentFragmentManager.popBackStack()
    }
}
