/*
 * Composable route for the send screen: it decides whether sending the maximum is allowed, writes
 * that flag into the view model's mutable UI state, and passes the balance as one coin slot, plus
 * amount and send callbacks, to the crypto send screen.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import app.coin2.isStablecoin
import app.coin2.parseDecimal
import kotlinx.coroutines.flow.update
import app.address.ui.SendCryptoScreen
import app.transact.TransactViewModel
import wallet.CoinSlot
import java.math.BigDecimal

// Composable route content for the send screen
@Composable
fun SendScreen(
    viewModel: TransactViewModel,
    navigator: NavController
) {
        val uiState = viewModel.uiState.collectAsState().value

        // Reading the mutable state's value directly doesn't subscribe; recomposition comes from
        // collectAsState above.
        val balance = viewModel.mutableUiState.value.balance.amount.parseDecimal()
        val isSpendableAmount = if (viewModel.selectedCrypto.value.isStablecoin) {
            // A missing fee counts as zero.
            val amount = viewModel.gasFeeLiveData.value?.let { BigDecimal(it) } ?: BigDecimal.ZERO
            val cached = viewModel.cachedBalance?.let { BigDecimal(it) } ?: BigDecimal.ZERO
            // The ETH fee must stay below the cached ETH balance
            amount.compareTo(cached) < 0
        } else {
            // For other coins, max is allowed only when the balance exceeds getMaxSpendable, e.g.
            // balance 1.0 against 0.99 passes.
            val maxSpendable = viewModel.getMaxSpendable(balance)
            balance > maxSpendable
        }

        // Update send max button enabled state
        viewModel.mutableUiState.update {
            // A zero balance disables max even when the fee check passed.
            it.copy(isMaxEnabled = isSpendableAmount && balance > BigDecimal.ZERO)
        }

        val start = uiState.balance
        val coinSlot = CoinSlot(
            uiState.coin,
            start.amount,
            start.localCurrencyValue,
            start.localCurrencySymbol
        )
        SendCryptoScreen(
            uiState,
            listOf(coinSlot),
            AmountChangeHandler(viewModel, uiState),
            SendAmountEnteredAction(viewModel, navigator),
            SendMaxClickedAction(viewModel, navigator)
        )
}
