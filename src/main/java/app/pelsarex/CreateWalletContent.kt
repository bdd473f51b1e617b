/*
 * Shows the mnemonic verification screen for a navigation destination, feeding it the view model's
 * UI state and turning each user event into a small action object around that same view model.
 * Word selection and submission share one navigate-to-password action, and back goes to the steps
 * screen.
 */
package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.createwallet.CreateWalletViewModel
import app.mnemonic.mnemonicScreen

class CreateWalletContent(
    private val viewModel: CreateWalletViewModel,
    private val onScreenshotsAllowed: (Boolean) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val uiState = viewModel.uiState.collectAsState().value
        // Built on each composition and shared by select and submit, so both leave by the same
        // route.
        val navigateToPassword = NavigateToPasswordScreenAction(navController)
        // Reports false on every composition, as the phrase and backup choice screens do: the
        // screenshot guard stays on while the words are on screen.
        onScreenshotsAllowed(false)
        mnemonicScreen(
            mnemonicUiState = uiState,
            verifyWordClicked = SelectWordHandler(viewModel, navigateToPassword),
            resetButtonClicked = ResetWordsAction(viewModel),
            onVerifyButtonClicked = SubmitMnemonicAction(viewModel, navigateToPassword),
            onVerifyErrorMessageShown = HideVerifyErrorAction(viewModel),
            onWordsReordered = MoveWordAction(viewModel),
            backPress = NavigateToStepsAction(navController),
        )
    }
}
