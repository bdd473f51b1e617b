package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.verifyemail.VerifyEmailViewModel

@Suppress("UNCHECKED_CAST")
class VerifyEmailViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only VerifyEmailViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance is obtained from provideVerifyEmailViewModel() and cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == VerifyEmailViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.provideVerifyEmailViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
