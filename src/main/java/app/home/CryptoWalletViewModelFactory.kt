/*
 * Lets a ViewModelProvider obtain CryptoWalletViewModel through the component's stored lambda
 * provider. Each create call therefore builds a new view model, separate from those
 * createPrimaryViewModel makes.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import portfolio.CryptoWalletViewModel

/**
 * Builds only CryptoWalletViewModel. owner.appComponent must already be injected, or the lateinit
 * read throws.
 */
class CryptoWalletViewModelFactory(
    modelClass: Class<*>,
    private val owner: HostScreenFragment
) : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == CryptoWalletViewModel::class.java) {
            val appComponent = owner.appComponent
            val viewModel = appComponent.provideCryptoWalletViewModel().get()
            return viewModel as T
        }
        
        // Any other class ends here, including subclasses, because the check is an exact equality.
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
