package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.login.LoginViewModel

class SubmitAction(
    private val stateHolder: LoginViewModel,
) : () -> Unit {
    override fun invoke() {
        // The old error is cleared and loading is shown before login starts in the background.
        stateHolder.setApiError(value = false)
        stateHolder.setLoading(true)
        stateHolder.viewModelScope.launch(
            context = stateHolder.exceptionHandler() + stateHolder.dispatcherProvider.dispatcher(),
            block = { stateHolder.login() }
        )
    }
}
