/*
 * Supplies LoginViewModel to a ViewModelProvider for HostScreenFragment, drawing each instance
 * from the fragment's app component provider.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.LoginViewModel

/**
 * Builds only LoginViewModel. owner.appComponent must already be injected, or the lateinit read
 * throws.
 */
class LoginViewModelFactory(
    modelClass: Class<*>,
    private val owner: HostScreenFragment
) : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class equality, so a subclass or superclass of LoginViewModel falls through to the
        // exception.
        if (modelClass == LoginViewModel::class.java) {
            val appComponent = owner.appComponent
            val viewModel = appComponent.provideLoginViewModel().get()
            // The equality check above makes this cast hold.
            return viewModel as T
        }
        
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
