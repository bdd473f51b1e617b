package app.solvatro.screens

import app.ui.address.AddressUiState
import addressui.AddressStep
import androidx.activity.l_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.scan.model.ScanViewModel
import app.transact.TransactViewModel
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class CameraScanScreen(
    val scanViewModel: TransactViewModel,
    val scanState: ScanViewModel,
    val navController: NavController,
    val onClose: () -> Unit
) : Lambda<Unit>(4), Function4<i0.s_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: i0.s_2, entry: NavBackStackEntry, composer: Composer, intValue: Int) {
        c.f_2.a(false, LogoutAction(scanViewModel, navController), composer, 0, 1)
        val addressUiState =
            l_2.n(scanViewModel.addressState, null, composer, 8, 1).getValue() as AddressUiState

        // busy is true whenever the CAMERA check returns anything but -1, and it is reassigned on
        // every composition.
        scanState.busy = u3.a_2.a(
            composer.consume(androidx.compose.ui.platform.y_2.b_4),
            "android.permission.CAMERA"
        ) != -1

        // All three callbacks are built anew on each composition and close over the view models
        // and navController.
        AddressStep(
            addressUiState,
            SearchQueryHandler(scanViewModel),
            QrScanClickAction(scanState, scanViewModel, navController, onClose),
            SendCryptoAction(navController),
            composer,
            0
        )
    }
}
