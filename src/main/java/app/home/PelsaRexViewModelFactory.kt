package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pelsarex.PelsaRexViewModel

class PelsaRexViewModelFactory(type: Class<*>, private val owner: SettingsFragment) : ViewModelProvider.Factory {
    /**
     * Only PelsaRexViewModel is built; other classes, subclasses included, throw
     * IllegalArgumentException because equality is exact.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == PelsaRexViewModel::class.java) {
            val provider = owner.appComponent.providePelsaRexViewModel()
            return (provider.get() as PelsaRexViewModel) as T
        }
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
