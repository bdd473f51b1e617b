package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.createwallet.CreateWalletViewModel
import app.mnemonic.RecoveryScreen

class BackupChoiceContent(
    private val onScreenshotsAllowed: (Boolean) -> Unit,
    private val createWalletViewModel: CreateWalletViewModel,
    private val onSkip: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Keeps the screenshot guard on, as the mnemonic screens do, on every composition.
        onScreenshotsAllowed(false)
        val passwordField = createWalletViewModel.passwordField.collectAsState().value
        // Finishing after the download and skip-download both call onSkip; back returns to the
        // launch steps.
        RecoveryScreen(
            passwordState = passwordField,
            onDownloadRecoveryFileClick = BackupDownloadAction(createWalletViewModel),
            onFlowComplete = onSkip,
            onSkipDownload = BackupSkipAction(createWalletViewModel, onSkip),
            backPress = LaunchStepsAction(createWalletViewModel, navController),
        )
    }
}
