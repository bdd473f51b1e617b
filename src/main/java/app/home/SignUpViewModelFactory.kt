package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.SignUpViewModel

@Suppress("UNCHECKED_CAST")
class SignUpViewModelFactory internal constructor(modelType: Class<*>, private val hostFragment: HostScreenFragment) : ViewModelProvider.Factory {

    /**
     * Only SignUpViewModel is accepted; any other class throws IllegalArgumentException. The
     * instance comes from provideSignUpViewModel() and is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == SignUpViewModel::class.java) {
            val appComponent = hostFragment.appComponent
            val provider = appComponent.provideSignUpViewModel()

            provider.get() as T
        } else {
            throw IllegalArgumentException("Unexpected argument: $modelClass")
        }
    }

}
