package app.pelsarex

import androidx.compose.runtime.Composable

/**
 * Passes a fixed state and its callbacks unchanged to PelsaRexContent. A new state needs a new
 * renderer.
 */
class ImportWalletScreenRenderer(
    private val state: PelsaRexUiState,
    private val onImport: () -> Unit,
    private val onPasswordChanged: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onDone: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PelsaRexForm(
            state = state,
            onFilePick = onImport,
            onPasswordChange = onPasswordChanged,
            onImportWord = onDone,
            onClose = onBack,
        )
    }
}
