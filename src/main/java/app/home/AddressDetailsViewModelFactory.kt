/*
 * Lets a ViewModelProvider obtain AddressDetailsViewModel. create checks the requested class
 * exactly, then calls get() on the component's stored provider, so each call receives whatever
 * that provider builds.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.addressdetails.AddressDetailsViewModel

/**
 * Builds only AddressDetailsViewModel. owner.appComponent must already be injected, or the
 * lateinit read throws.
 */
class AddressDetailsViewModelFactory(
    modelClass: Class<*>,
    private val owner: HostScreenFragment
) : ViewModelProvider.Factory {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == AddressDetailsViewModel::class.java) {
            val appComponent = owner.appComponent
            val viewModel = appComponent.provideAddressDetailsViewModel().get()
            return viewModel as T
        }
        
        // Any other class ends here, including subclasses, because the check is an exact equality.
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
