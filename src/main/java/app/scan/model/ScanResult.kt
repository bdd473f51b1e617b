package app.scan.model

/** What a scanned code was read as (the raw text, a payment payload or an address capture). */
interface ScanResult

/** The scanner's state under the names the screens use. */
typealias ScanUiState = QRScannerUiState
typealias ScanState = QRScannerUiState
