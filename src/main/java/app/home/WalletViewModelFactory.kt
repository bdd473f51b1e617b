package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class WalletViewModelFactory internal constructor(modelType: Class<*>, private val application: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only CurrencyViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance comes from the currency store provider.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == CurrencyViewModel::class.java) {
            val appComponent = application.appComponent
            val currencyStore = appComponent.provideCurrencyStore()

            currencyStore.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
