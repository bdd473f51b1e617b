package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.transact.TransactViewModel

@Suppress("UNCHECKED_CAST")
class TransactViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only TransactViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance is obtained from provideTransactViewModel() and cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == TransactViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.provideTransactViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
