package app.scan.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Event
import app.common.ViewModelDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ScanViewModel(val scanProcessor: ScanProcessor, analytics: AppsFlyerTracker) :
    AnalyticsViewModel(analytics, ViewModelDelegate()) {
    val events2 = MutableLiveData<Event<ScanResult>>()

    val uiState = MutableStateFlow(QRScannerUiState())
    /**
     * stateIn starts from the current uiState value and shares only while subscribers exist.
     */
    val state: StateFlow<QRScannerUiState> =
        uiState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), uiState.value)

    /**
     * The flag starts false, and nothing in this class sets it.
     */
    var busy: Boolean = false
}
