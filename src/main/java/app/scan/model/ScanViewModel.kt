/*
 * Keeps the QR scanner screen's state. Barcode lists pushed into scannedBarcodes are collected in
 * viewModelScope, and the first raw value becomes the processed result in uiState. state exposes
 * that flow to the UI. The Scanner holder keeps an ML Kit client set to QR codes only.
 */
package app.scan.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Event
import com.google.mlkit.vision.barcode.BarcodeScanner
import dispatchers.DefaultDispatcherProvider
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ScanViewModel(val scanProcessor: ScanProcessor, analytics: AppsFlyerTracker) :
    AnalyticsViewModel(analytics, DefaultDispatcherProvider()) {
    val scanEvents = MutableLiveData<Event<ScanResult>>()

    val uiState = MutableStateFlow(QRScannerUiState())
    /**
     * Shares uiState while there are collectors and starts from its current value.
     */
    val state: StateFlow<QRScannerUiState> =
        uiState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), uiState.value)

    var busy: Boolean = false

    /** The barcode client the scanner screen uses, made once per scan and closed when it shuts down. */
    class Scanner {
        var client: BarcodeScanner? = null
        /**
         * Restricts detection to QR codes; other barcode formats are not reported.
         */
        val options: BarcodeScannerOptions =
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    }

    val scanner = Scanner()

    /** What the last frame held; the first code read becomes the processed result. */
    val scannedBarcodes = MutableStateFlow<List<Barcode>>(emptyList())

    init {
        viewModelScope.launch {
            // A list that is empty, or where no barcode has a raw value, leaves the state as it
            // was; otherwise the state is replaced, not merged.
            scannedBarcodes.collect { barcodes ->
                barcodes.firstNotNullOfOrNull { it.rawValue }?.let { uiState.value = QRScannerUiState(SingleString(it)) }
            }
        }
    }
}
