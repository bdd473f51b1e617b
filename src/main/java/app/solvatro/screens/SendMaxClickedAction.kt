/*
 * Follows the same flow as the amount-entered action, but prepares a maximum-amount transaction on
 * the view model's IO dispatcher and logs the max-clicked event.
 */
package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import app.transact.PrepareMaxTransactionCoroutine
import app.transact.TransactViewModel

// Action handler for sending max amount
class SendMaxClickedAction(
    private val viewModel: TransactViewModel,
    private val navigator: NavController
) : Function0<Unit> {

    override fun invoke() {
        val crypto = viewModel.selectedCrypto.value
        viewModel.analytics.logEvent(crypto.ticker + "_SEND_MAX_CLICKED", null)
        // The launch is not awaited, so the navigation below runs right away.
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.io(),
            block = { PrepareMaxTransactionCoroutine(viewModel).invokeSuspend() }
        )
        navigator.navigate("confirmation")
    }
}
