/*
 * Builds CoinMarketDetailsViewModel for a ViewModelProvider by taking it from the fragment's
 * appComponent; any other requested class throws IllegalArgumentException.
 */
package app.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coin.detail.CoinMarketDetailsViewModel

class CoinMarketDetailsViewModelFactory(
    viewModelClass: Class<*>,
    val fragment: MarketFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            CoinMarketDetailsViewModel::class.java -> {
                // appComponent is lateinit, so create must run after
                // MarketFragment.onAttachContext has assigned it.
                val appComponent = fragment.appComponent
                appComponent.provideCoinMarketDetailsViewModel().get() as T
            }
            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
