package launch2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pelsarex.PelsaRexViewModel

@Suppress("UNCHECKED_CAST")
class PelsaRexViewModelFactory(modelClass: Class<*>, private val fragment: ComposeLaunchFragment) : ViewModelProvider.Factory {
    /**
     * Only PelsaRexViewModel is built, from providePelsaRexViewModel(). Any other class throws.
     * Reading appComponent requires the fragment to be attached.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass == PelsaRexViewModel::class.java -> fragment.appComponent
                .providePelsaRexViewModel()
                .get() as T

            else -> throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }
}
