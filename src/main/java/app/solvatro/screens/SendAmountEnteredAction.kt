/*
 * Logs a coin-prefixed analytics event, starts preparing the transaction on the view model's scope
 * and then navigates to confirmation.
 */
package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import app.transact.PrepareTransactionCoroutine
import app.transact.TransactViewModel

// Action handler for amount entered
class SendAmountEnteredAction(
    private val viewModel: TransactViewModel,
    private val navigator: NavController
) : Function0<Unit> {

    override fun invoke() {
        val crypto = viewModel.selectedCrypto.value
        // The event name is the ticker plus a suffix, for example BTC_SEND_AMOUNT_ENTERED.
        viewModel.analytics.logEvent(crypto.ticker + "_SEND_AMOUNT_ENTERED", null)
        // The launch is not awaited, so navigation happens while preparation may still be running.
        viewModel.viewModelScope.launch(
            viewModel.ioContext(),
            block = { PrepareTransactionCoroutine(viewModel).invokeSuspend() }
        )
        navigator.navigate("confirmation")
    }
}
