package app.home

import app.pelsarex.PelsaRexUiState
import app.pelsarex.PelsaRexViewModel

class CloseImportScreensAction(private val hostScreenFragment: SettingsFragment) : () -> Unit {
    /**
     * Clears wallet import state, then shows progress and resets settings flags.
     */
    override fun invoke() {
        hostScreenFragment.pelsaRexViewModel.reset()
        hostScreenFragment.showProgress()
        hostScreenFragment.resetSettingsFlags()
    }
}

// Clears the import screens' state (chosen file, password, error) so they open blank next time.
private fun PelsaRexViewModel.reset() {
    fileUri = null
    uiState.value = PelsaRexUiState()
    setShowError(false)
}
