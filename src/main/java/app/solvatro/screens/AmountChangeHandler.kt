/*
 * Handles each edit of the send amount. The parsed value goes to viewModel.amount and the raw text
 * to inputtedAmount, then OnNewAmountCoroutine runs on the view model's IO context.
 */
package app.solvatro.screens

import androidx.lifecycle.viewModelScope
import app.ui.address.SendCryptoUiState
import app.coin2.parseDecimal
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import app.transact.OnNewAmountCoroutine
import app.transact.TransactViewModel

class AmountChangeHandler(
    val viewModel: TransactViewModel,
    val coinSelection: SendCryptoUiState
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The coin is read before launching, so the coroutine works with the coin selected at this
        // edit.
        val coin = coinSelection.coin
        viewModel.amount = value.parseDecimal()

        viewModel.mutableUiState.updateAndGet { curr ->
            curr.copy(inputtedAmount = value)
        }
        viewModel.viewModelScope.launch(viewModel.ioContext()) {
            OnNewAmountCoroutine(viewModel, coin, value).invokeSuspend()
        }
    }
}
