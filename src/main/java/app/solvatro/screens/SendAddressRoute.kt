/*
 * Composes the send-address step. It shows the transaction's address state and routes edits,
 * QR-scan clicks and the send action to their handlers. It also marks the scan view model busy
 * from the camera permission check.
 */
package app.solvatro.screens

import app.ui.address.AddressUiState
import app.address.ui.AddressStep
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.scan.model.ScanViewModel
import app.transact.TransactViewModel

@Composable
fun SendAddressRoute(
    transactVM: TransactViewModel,
    scanVM: ScanViewModel,
    navController: NavController,
    onClose: () -> Unit
) {
        // Back goes through ResetAndPopBackAction on transactVM and navController, not through
        // onClose, which only reaches the QR-scan action.
        BackHandler(onBack = ResetAndPopBackAction(transactVM, navController))
        // Read as the value of collectAsState, so a new address state recomposes this step.
        val addressUiState: AddressUiState = transactVM.addressState.collectAsState().value

        // busy is true whenever the CAMERA check returns anything but PERMISSION_DENIED, and it is
        // reassigned on every composition.
        scanVM.busy = ContextCompat.checkSelfPermission(
            LocalContext.current,
            "android.permission.CAMERA"
        ) != PackageManager.PERMISSION_DENIED

        AddressStep(
            addressUiState,
            AddressChangeHandler(transactVM),
            QrScanClickAction(scanVM, transactVM, navController, onClose),
            SendCryptoAction(navController)
        )
}
