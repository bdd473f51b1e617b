/*
 * Wraps the crypto wallet screen as a composable function object of a Modifier. This lets the USDC
 * page be passed around as a value, built from its wallet state, view models, navigation and popup
 * callbacks.
 */
package app.solvatro.screens

import app.wallet.ui.CryptoWalletScreen
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import wallet.Coin
import portfolio.CryptoWalletViewModel
import app.wallet.WalletState.CryptoWallet
import app.transact.TransactViewModel

/**
 * Every argument is captured at construction and read on each composition, so a different wallet
 * state or callback needs a new instance.
 */
class UsdCoinScreenContent(
  private val accountState: CryptoWallet,
  private val cryptoWalletVM: CryptoWalletViewModel,
  private val screenState: TransactViewModel,
  private val session: NavController,
  private val onDismissAccountStatusBlockedOrLockedPopup: () -> Unit,
  private val onCustomerServiceAccountStatusBlockedOrLockedPopup: () -> Unit
) : @Composable (Modifier) -> Unit {
  @Composable
  override fun invoke(modifier: Modifier) {
    // The wallet screen always opens for Coin.USDC; the account state, view models and both callbacks
    // pass through as given.
    CryptoWalletScreen(
      accountState,
      cryptoWalletVM,
      screenState,
      session,
      onDismissAccountStatusBlockedOrLockedPopup,
      onCustomerServiceAccountStatusBlockedOrLockedPopup,
      Coin.USDC,
    )
  }
}
