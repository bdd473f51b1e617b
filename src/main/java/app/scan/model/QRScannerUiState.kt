/*
 * Screen state whose processed result stays null until a code has been read.
 */
package app.scan.model

data class QRScannerUiState(
    val processedData: ScanResult? = null,
)
