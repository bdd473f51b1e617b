/*
 * Renders a wallet panel through walletContent with 16 dp horizontal padding. Toggle clicks are
 * forwarded to onHideToggleClicked, and the body is PortfolioContent drawn with the modifier that
 * walletContent supplies.
 */
package app.portfolio.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.mnemonic.PortfolioContent
import app.mnemonic.walletContent
import app.wallet.WalletState

@Composable
fun HideToggle(
    portfolioUiState: WalletState.CryptoWallet,
    onHideToggleClicked: () -> Unit,
) {
    walletContent(
        walletUiState = portfolioUiState,
        toggleClick = { onHideToggleClicked() },
        modifier = Modifier.padding(horizontal = 16.dp),
        walletContent = {
            PortfolioContent(
                portfolioUiState = portfolioUiState,
                modifier = it,
            )
        },
    )
}
