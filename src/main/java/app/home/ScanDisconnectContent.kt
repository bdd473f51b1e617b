/*
 * Compose content for a scanner sheet hosted in a ComposeHostFragment. It parses each scanned
 * string into a Uri and hands it to HomeActivity. It also offers a confirmation for disconnecting
 * all sessions. One remembered boolean drives that dialog: ShowDialogAction sets it from the
 * scanner's icon click, DismissFlagAction clears it, and DisconnectWalletAction clears it after
 * its calls. Scanner state is collected from the fragment's view model, and CloseSheetAction pops
 * the fragment when the scanner shuts down.
 */
package app.home

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.camera.binding.QrScannerScreen
import app.mnemonic.ConfirmDialog
import app.scan.model.QRScannerUiState
import app.scan.model.SingleString
import com.veldelia.R
import com.veldelia.v3.home.HomeActivity

@Composable
fun ScanDisconnectContent(fragment: ComposeHostFragment) {
    // Confirmation pop-up for disconnecting all sessions
    val showDialog = remember { mutableStateOf(false) }
    if(showDialog.value) {
        // Keyed on the state object, so one action instance is reused across recompositions and
        // also serves as DisconnectWalletAction's dismiss.
        val dismiss = remember(showDialog) { DismissFlagAction(flag = showDialog) }

        ConfirmDialog(
            onDismiss = dismiss,
            onConfirm = DisconnectWalletAction(fragment = fragment, dismiss = dismiss),
            iconRes = null,
            title = stringResource(R.string.disconnect_all),
            description = stringResource(R.string.disconnect_warning),
            continueText = stringResource(R.string.disconnect)
        )
    }

    // Pass scanned data on to the activity
    val state: QRScannerUiState by fragment.viewModel
        .state.collectAsState()

    val extracted = state.processedData
    // Handed on as the frame applies: the scanner's shutdown pops the sheet in this same frame,
    // which would cancel a LaunchedEffect before it ran.
    if (extracted != null) DisposableEffect(extracted) {
        // The cast requires processedData to be a SingleString; any other type throws
        // ClassCastException here.
        val potentialTag = (extracted as SingleString).value
        (fragment.requireActivity() as HomeActivity).handleWalletConnectUri(Uri.parse(potentialTag))
        onDispose {}
    }

    // Display the scanner
    fragment.viewModel.let{
            vm -> QrScannerScreen(
        scanVM = vm,
        scanState = state,
        onScanShutdown = CloseSheetAction(fragment = fragment),
        default = painterResource(id = R.drawable.ic_trash),
        onQrScanIconClicked = remember(showDialog) { ShowDialogAction(flag = showDialog) }
    )
    }
}
