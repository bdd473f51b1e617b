/*
 * Supplies PersonalInformationViewModel to a ViewModelProvider for HostScreenFragment, drawing
 * every instance from the fragment's app component.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.home.personalinfo.PersonalInformationViewModel

/**
 * The suppression covers the cast to T in create, which the class equality test makes hold.
 */
@Suppress("UNCHECKED_CAST")
class PersonalInformationViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only PersonalInformationViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance comes from its provider.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is equality, not isAssignableFrom, so subclasses are rejected too.
        return if (modelClass == PersonalInformationViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.providePersonalInformationViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
