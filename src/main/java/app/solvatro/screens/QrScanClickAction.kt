/*
 * When scanVM.busy is true, it logs the selected ticker plus _SEND_QRSCAN (for example
 * BTC_SEND_QRSCAN) and navigates to scan-qr. When it is false, it only shows the snackbar.
 */
package app.solvatro.screens

import androidx.navigation.NavController
import app.scan.model.ScanViewModel
import app.transact.TransactViewModel

class QrScanClickAction(
    private val scanVM: ScanViewModel,
    private val transactVM: TransactViewModel,
    private val navController: NavController,
    private val showSnackbar: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (scanVM.busy) {
            transactVM.logEvent(
                "${transactVM.selectedCrypto.value.ticker}_SEND_QRSCAN"
            )
            navController.navigate("scan-qr")
        } else {
            showSnackbar()
        }
    }
}
