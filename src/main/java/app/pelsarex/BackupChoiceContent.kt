package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.createwallet.CreateWalletViewModel
import app.mnemonic.RecoveryScreen

class BackupChoiceContent(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val createWalletViewModel: CreateWalletViewModel,
    private val onSkip: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Clears the loading flag that the mnemonic screen set, on every composition.
        onLoadingChanged(false)
        val error = createWalletViewModel.error.collectAsState().value
        // Finishing after the download and skip-download both call onSkip; back returns to the
        // launch steps.
        RecoveryScreen(
            passwordState = error,
            onDownloadRecoveryFileClick = BackupDownloadAction(createWalletViewModel),
            onFlowComplete = onSkip,
            onSkipDownload = BackupSkipAction(createWalletViewModel, onSkip),
            backPress = LaunchStepsAction(createWalletViewModel, navController),
        )
    }
}
