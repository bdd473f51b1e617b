package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ImportWalletContent(
    private val loadingCallback: (Boolean) -> Unit,
    private val viewModel: PelsaRexViewModel,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Clears loading on each composition. ImportWalletAction is rebuilt each time around the
        // same view model.
        loadingCallback(false)
        PelsaRexContent(viewModel, ImportWalletAction(viewModel), onDismiss)
    }
}
