package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class PortfolioViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only PortfolioViewModel is accepted; other classes throw IllegalArgumentException. The
     * instance comes from providePortfolioViewModel() and is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == PortfolioViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.providePortfolioViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
