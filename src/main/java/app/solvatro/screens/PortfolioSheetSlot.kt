/*
 * Adapts PortfolioSheet to a slot that takes a Modifier, drawing the sheet from the stored sheet
 * state, wallet and result callback.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.wallet.WalletState.CryptoWallet
import app.ui.address.PortfolioSheetState
import app.portfolio.ui.PortfolioSheet

class PortfolioSheetSlot(
  private val formState: PortfolioSheetState,
  private val accountState: CryptoWallet,
  private val onResult: (Int) -> Unit
) : @Composable (Modifier) -> Unit {
  @Composable
  override fun invoke(modifier: Modifier) {
    PortfolioSheet(formState, accountState, onResult)
  }
}
