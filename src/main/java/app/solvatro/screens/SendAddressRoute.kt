package app.solvatro.screens

import app.ui.address.AddressUiState
import app.address.ui.AddressStep
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.scan.model.ScanViewModel
import app.transact.TransactViewModel

@Composable
fun CameraScanScreen(
    scanViewModel: TransactViewModel,
    scanState: ScanViewModel,
    navController: NavController,
    onClose: () -> Unit
) {
        BackHandler(onBack = LogoutAction(scanViewModel, navController))
        val addressUiState: AddressUiState = scanViewModel.addressState.collectAsState().value

        // busy is true whenever the CAMERA check returns anything but -1, and it is reassigned on
        // every composition.
        scanState.busy = ContextCompat.checkSelfPermission(
            LocalContext.current,
            "android.permission.CAMERA"
        ) != -1

        // All three callbacks are built anew on each composition and close over the view models
        // and navController.
        AddressStep(
            addressUiState,
            SearchQueryHandler(scanViewModel),
            QrScanClickAction(scanState, scanViewModel, navController, onClose),
            SendCryptoAction(navController)
        )
}
