package app.receive

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import app.base.AnalyticsViewModel
import app.base.Event
import app.base.config.ViewModelConfig
import app.itemlist.CoreWallet
import app.ui.address.ReceiveCryptoUiState
import kotlinx.coroutines.plus
import pl.i0_2
import wallet.Coin

class ReceiveViewModel(
    analytics: AppsFlyerTracker,
    val cryptoQR: QrCodeHolder,
    val coreWallet: CoreWallet
) : AnalyticsViewModel(analytics, ViewModelConfig()) {

    /**
     * Defaults to ETH; QR generation and share event names read this value.
     */
    val selectedCoin = hc.a_2.a(Coin.ETH)

    val shareUri = MutableLiveData<Event<Uri>>()
    /**
     * Starts with Coin.None; generation fills only qrCode and myAddress.
     */
    val state = hc.a_2.a(
        ReceiveCryptoUiState(
            coin = Coin.None,
        )
    )

    val stateFlow = al.i_2.F(state, viewModelScope + get(), i0_2.a_2.b, state.value)
}
