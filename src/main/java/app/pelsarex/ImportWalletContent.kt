package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class ImportWalletContent(
    private val onScreenshotsAllowed: (Boolean) -> Unit,
    private val viewModel: PelsaRexViewModel,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Lifts the screenshot guard on each composition. ImportWalletAction is rebuilt each time around the
        // same view model.
        onScreenshotsAllowed(true)
        PelsaRexContent(viewModel, ImportWalletAction(viewModel), onDismiss)
    }
}
