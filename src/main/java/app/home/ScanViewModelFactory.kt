package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scan.model.ScanViewModel

@Suppress("UNCHECKED_CAST")
class ScanViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only ScanViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance comes from provideScanViewModel() and is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == ScanViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.provideScanViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
