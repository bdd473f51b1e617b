package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.PortfolioViewModel
import app.portfolio.ui.HideToggle
import app.wallet.WalletState.CryptoWallet

/**
 * Content slot showing the balance toggle.
 */
class PortfolioContentSlot(
    private val actions: CryptoWallet,
    private val viewModel: PortfolioViewModel
) : @Composable (Modifier) -> Unit {
    /**
     * The toggle hides or shows the balances and stores the choice (BalanceVisibilityToggle).
     */
    @Composable
    override fun invoke(it: Modifier) = HideToggle(
        portfolioUiState = actions,
        onHideToggleClicked = BalanceVisibilityToggle(viewModel)
    )
}
