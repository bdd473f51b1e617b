package app.solvatro.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import coins.isStablecoin
import kotlinx.coroutines.flow.update
import app.address.ui.SendCryptoScreen
import app.transact.TransactViewModel
import wallet.CoinSlot
import java.math.BigDecimal

// Composable route content for the send screen
class SendScreen(
    private val viewModel: TransactViewModel,
    private val navigator: NavController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        unused: Int,
    ) {
        val uiState = viewModel.uiState.collectAsState().value

        // Reads the balance straight from mutableUiState, not from the collected uiState snapshot.
        val balance = BigDecimal(viewModel.mutableUiState.value.balance.amount)
        val isSpendableAmount = if (isStablecoin(viewModel.selectedCrypto.value)) {
            // A missing amount counts as zero.
            val amount = viewModel.amountText.value?.let { BigDecimal(it) } ?: BigDecimal.ZERO
            val cached = viewModel.cachedBalance?.let { BigDecimal(it) }
            // Entered amount must stay below the cached balance
            amount.compareTo(cached) < 0
        } else {
            // For other coins, max is allowed only when the balance exceeds what getMaxSpendable
            // returns.
            val maxSpendable = viewModel.getMaxSpendable(balance)
            balance > maxSpendable
        }

        // Update send max button enabled state
        viewModel.mutableUiState.update {
            // A positive balance is also required. A balance of 0 disables max whatever the coin.
            it.copy(isMaxEnabled = isSpendableAmount && balance > BigDecimal.ZERO)
        }

        val start = uiState.balance
        // The send screen gets a single slot, built from the snapshot balance.
        val coinSlot = CoinSlot(
            uiState.coin,
            start.amount,
            start.fiatAmount,
            start.fiatCurrency
        )
        SendCryptoScreen(
            uiState,
            listOf(coinSlot),
            AmountChangeHandler(viewModel, uiState),
            SendAmountEnteredAction(viewModel, navigator),
            SendMaxClickedAction(viewModel, navigator)
        )
    }
}
