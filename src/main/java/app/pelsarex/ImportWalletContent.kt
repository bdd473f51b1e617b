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
        // Sets loading (screenshot guard off) on each composition. ImportWalletAction is rebuilt each time around the
        // same view model.
        loadingCallback(true)
        PelsaRexContent(viewModel, ImportWalletAction(viewModel), onDismiss)
    }
}
