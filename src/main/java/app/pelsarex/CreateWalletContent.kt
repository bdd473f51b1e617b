package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.createwallet.CreateWalletViewModel
import app.mnemonic.mnemonicScreen

class CreateWalletContent(
    private val viewModel: CreateWalletViewModel,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val uiState = viewModel.uiState.collectAsState().value
        // Step selection and mnemonic submission share this one action, so both lead to the same
        // screen.
        val navigateToPassword = NavigateToPasswordScreenAction(navController)
        // Reports loading as true on every composition. The backup choice and import screens
        // report false instead.
        onLoadingChanged(true)
        mnemonicScreen(
            showSheet = uiState,
            onSelect = SelectStepHandler(viewModel, navigateToPassword),
            onClose = InvokeOnboardAction(viewModel),
            onSubmit = SubmitMnemonicAction(viewModel, navigateToPassword),
            dismiss = HideDialog(viewModel),
            onChange = ValueChangeForwarder(viewModel),
            onStepsNavigate = NavigateToStepsAction(navController),
        )
    }
}
