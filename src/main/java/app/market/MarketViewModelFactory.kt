/*
 * Builds MarketViewModel for a ViewModelProvider by taking it from the fragment's appComponent;
 * any other requested class throws IllegalArgumentException.
 */
package app.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory para [MarketViewModel].
 *
 * A instância é obtida do [AppComponent].
 */
class MarketViewModelFactory(
    viewModelClass: Class<*>,
    val fragment: MarketFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            MarketViewModel::class.java -> {
                // Reading appComponent is only valid after the fragment's onAttachContext has set
                // it.
                val appComponent = fragment.appComponent
                appComponent.provideMarketViewModel().get() as T
            }
            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
