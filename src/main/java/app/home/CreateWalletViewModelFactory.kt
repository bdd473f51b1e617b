/*
 * Supplies CreateWalletViewModel for ComposeSettingsFragment from the fragment's app component,
 * which must already be injected; a request for any other class throws IllegalArgumentException.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.createwallet.CreateWalletViewModel

class CreateWalletViewModelFactory(viewModelClass: Class<*>, private val fragment: ComposeSettingsFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast holds, since this branch runs only when modelClass is
        // CreateWalletViewModel.
        @Suppress("UNCHECKED_CAST")
        return when (modelClass) {
            CreateWalletViewModel::class.java -> {
                val component = fragment.appComponent
                component.provideCreateWalletViewModel().get() as T
            }

            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
