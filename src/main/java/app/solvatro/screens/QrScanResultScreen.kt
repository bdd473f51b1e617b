package app.solvatro.screens

import androidx.activity.l_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.flow.updateAndGet
import app.scan.model.ScanUiState
import app.scan.model.ScanViewModel
import qr.SingleString
import scanner.QrScannerScreen
import app.transact.TransactViewModel
import java.util.regex.Pattern
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class QrScanResultScreen(
    val scanState: ScanViewModel,
    val scanViewModel: TransactViewModel,
    val navController: NavController
) : Lambda<Unit>(4), Function4<i0.s_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: i0.s_2, entry: NavBackStackEntry, composer: Composer, intValue: Int) {
        val scanUiState = l_2.n(scanState.state, null, composer, 8, 1).getValue() as ScanUiState
        // The result is used once: state resets to ScanUiState(null) before use, so a later
        // recomposition doesn't apply the address again.
        if (scanUiState.processedData != null) {
            scanState.uiState.updateAndGet { ScanUiState(null) }
            val scanResult = scanUiState.processedData
            val transactViewModel = scanViewModel
            // Throws ClassCastException if processedData is not a SingleString.
            val scanResult2 = scanResult as SingleString
            val value = scanResult2.value
            // keep only the part after the last ':' (e.g. strips a URI scheme)
            val pattern = Pattern.compile("[^:]*$")
            val matcher = pattern.matcher(value)
            // "[^:]*$" always matches, possibly empty. For example, "scheme:abc" gives "abc", and
            // "abc:" gives "".
            val match = if (!matcher.find(0)) null else matcher.group()
            transactViewModel.onAddressChanged(match?.trim() ?: "")
        }

        QrScannerScreen(
            scanState,
            scanUiState,
            SendAddressAction(navController),
            null,
            null,
            composer,
            72,
            24
        )
    }
}
