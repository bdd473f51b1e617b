package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.receive.ReceiveViewModel

class ReceiveViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only ReceiveViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance comes from provideReceiveViewModel() and is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == ReceiveViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.provideReceiveViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
