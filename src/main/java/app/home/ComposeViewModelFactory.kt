/*
 * Builds the ScanViewModel for ComposeHostFragment from the fragment's app component; a request
 * for any other class throws IllegalArgumentException.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scan.model.ScanViewModel

class ComposeViewModelFactory(viewModelClass: Class<*>, private val fragment: ComposeHostFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when (modelClass) {
            ScanViewModel::class.java -> {
                // AppComponent is lateinit, so create must not run before the fragment's
                // onAttachContext has set it.
                val component = fragment.appComponent
                component.provideScanViewModel().get() as T
            }

            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
