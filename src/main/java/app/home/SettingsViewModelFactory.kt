/*
 * Gives ViewModelProvider a SettingsViewModel taken from the owning fragment's app component.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.settings.SettingsViewModel

class SettingsViewModelFactory(
    modelClass: Class<*>,
    private val owner: SettingsFragment
) : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class comparison: a subclass or any other ViewModel skips this branch and reaches
        // the IllegalArgumentException.
        if (modelClass == SettingsViewModel::class.java) {
            val appComponent = owner.appComponent
            val viewModel = appComponent.provideSettingsViewModel().get()
            return viewModel as T
        }
        
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
