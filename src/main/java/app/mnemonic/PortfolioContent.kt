/*
 * Shows a wallet balance filling all the space it is given, respecting the hide flag and aligned
 * to the end. The caller's modifier is extended rather than replaced, so its settings apply before
 * the fill sizes.
 */
package app.mnemonic

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.wallet.WalletState

@Composable
fun PortfolioContent(
    portfolioUiState: WalletState.CryptoWallet,
    modifier: Modifier = Modifier
) {
    balanceDisplay(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        balance = portfolioUiState.balance,
        hidden = portfolioUiState.hideBalance,
        alignEnd = true
    )
}
