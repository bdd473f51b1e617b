package launch2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.createwallet.CreateWalletViewModel

@Suppress("UNCHECKED_CAST")
class CreateWalletViewModelFactory(modelClass: Class<*>, private val fragment: ComposeLaunchFragment) : ViewModelProvider.Factory {
    /**
     * Only CreateWalletViewModel is built, from provideCreateWalletViewModel(). Any other class throws.
     * Reading appComponent requires the fragment to be attached.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass == CreateWalletViewModel::class.java -> fragment.appComponent
                .provideCreateWalletViewModel()
                .get() as T

            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
