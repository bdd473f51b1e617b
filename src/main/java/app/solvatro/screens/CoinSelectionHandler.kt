package app.solvatro.screens

import app.ui.address.SendCryptoUiState
import app.coin2.CoinUtils
import app.handler.p6_2
import kotlinx.coroutines.flow.updateAndGet
import app.transact.OnNewAmountCoroutine
import app.transact.TransactViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CoinSelectionHandler(
    val viewModel: TransactViewModel,
    val coinSelection: SendCryptoUiState
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {
        // The coin comes from the SendCryptoUiState captured when this handler was built, not from
        // later state.
        val coin = coinSelection.coin
        // amount and inputtedAmount are both set before OnNewAmountCoroutine is launched.
        viewModel.amount = CoinUtils.parseDecimal(value)

        viewModel.mutableUiState.updateAndGet { curr ->
            curr.copy(inputtedAmount = value)
        }
        p6_2.m(
            nc.d_2.p(viewModel),
            viewModel.baseCoroutineContext().J(
                viewModel.dispatcherProvider.io()
            ),
            null,
            OnNewAmountCoroutine(viewModel, coin, value, null),
            2,
            null
        )
    }
}
