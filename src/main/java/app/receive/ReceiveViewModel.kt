/*
 * Holds the receive screen's state: the selected coin (ETH by default), the share URI event, and a
 * UI state that starts with Coin.None. The extension functions generateQrCode and
 * prepareForSharing write into these fields.
 */
package app.receive

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Event
import dispatchers.DefaultDispatcherProvider
import app.itemlist.CoreWallet
import app.ui.address.ReceiveCryptoUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import wallet.Coin

class ReceiveViewModel(
    analytics: AppsFlyerTracker,
    val cryptoQR: QrCodeHolder,
    val coreWallet: CoreWallet
) : AnalyticsViewModel(analytics, DefaultDispatcherProvider()) {

    val selectedCoin = MutableStateFlow(Coin.ETH)

    val shareUri = MutableLiveData<Event<Uri>>()
    val state = MutableStateFlow(
        ReceiveCryptoUiState(
            coin = Coin.None,
        )
    )

    /**
     * Starts sharing at the first collector, using the current state as the initial value.
     */
    val stateFlow = state.stateIn(viewModelScope + exceptionHandler(), SharingStarted.Lazily, state.value)
}
