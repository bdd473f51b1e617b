package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import kotlinx.coroutines.flow.updateAndGet
import app.scan.model.QRScannerUiState
import app.scan.model.ScanViewModel
import app.scan.model.SingleString
import app.camera.binding.QrScannerScreen
import app.transact.TransactViewModel
import java.util.regex.Pattern

/** The scan-qr route: the scanner, whose result becomes the send screen's address. */
@Composable
fun QrScanResultScreen(
    qrScanViewModel: ScanViewModel,
    transactViewModel: TransactViewModel,
    navigator: NavController
) {
        val scanUiState = qrScanViewModel.state.collectAsState().value
        // The result is used once: state resets to QRScannerUiState(null) before use, so a later
        // recomposition doesn't apply the address again.
        if (scanUiState.processedData != null) {
            qrScanViewModel.uiState.updateAndGet { QRScannerUiState(null) }
            // Throws ClassCastException if processedData is not a SingleString.
            val scanResult = scanUiState.processedData as SingleString
            val value = scanResult.value
            // keep only the part after the last ':' (e.g. strips a URI scheme)
            val pattern = Pattern.compile("[^:]*$")
            val matcher = pattern.matcher(value)
            // "[^:]*$" always matches, possibly empty. For example, "scheme:abc" gives "abc", and
            // "abc:" gives "".
            val match = if (!matcher.find(0)) null else matcher.group()
            transactViewModel.onAddressChanged(match?.trim() ?: "")
        }

        QrScannerScreen(
            qrScanViewModel,
            scanUiState,
            SendAddressAction(navigator)
        )
}
