/*
 * Builds the crypto wallet screen: an optional blocked-or-locked account popup, then the wallet
 * content with a balance toggle and a CTA handler. The toggle flips hideBalance in the view
 * model's UI state and also stores the new value per coin in the account store. The send and
 * receive callbacks handed to CryptoCtaClickHandler log ticker-named events and navigate to the
 * send-address or receive-crypto routes.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.mnemonic.AccountStatusBlockedPopup
import app.mnemonic.Content
import app.mnemonic.walletContent
import app.transact.CalculateGasFeeCoroutine
import app.transact.TransactViewModel
import app.wallet.WalletState
import com.veldelia.R
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import portfolio.CryptoWalletViewModel
import wallet.Coin

@Composable
fun CryptoWalletScreen(
	walletUiState: WalletState.CryptoWallet,
	cryptoWalletVM: CryptoWalletViewModel,
	transactVM: TransactViewModel,
	navController: NavController,
	onDismissAccountStatusBlockedOrLockedPopup: () -> Unit,
	onCustomerServiceAccountStatusBlockedOrLockedPopup: () -> Unit,
	coin: Coin
) {
	// The popup is drawn in addition to the wallet content below, not instead of it.
	if (walletUiState.isAccountStatusBlockedOrLockedPopup)
		AccountStatusBlockedPopup(
			onDismiss = onDismissAccountStatusBlockedOrLockedPopup,
			onCustomerServiceMainCta = onCustomerServiceAccountStatusBlockedOrLockedPopup,
			title = stringResource(id = R.string.account_status_block_lock_popup_title),
			bodyText = stringResource(id = R.string.account_status_block_lock_popup_body),
			customerServiceCta = stringResource(id = R.string.customer_service)
		)

	walletContent(
		walletUiState = walletUiState,
		toggleClick = {
			cryptoWalletVM.uiState.updateAndGet { cryptoWalletUiState ->
				val cryptoWalletState = cryptoWalletUiState as WalletState.CryptoWallet
				val hideBalance = !cryptoWalletState.hideBalance
				// The stored key is this prefix plus the coin ticker, for example
				// is-balance-hidden-key-BTC for a ticker BTC. Each coin therefore keeps its own
				// setting.
				val key = "is-balance-hidden-key-"
				cryptoWalletVM.userAccount.accountStore.putBoolean(key + coin.ticker, hideBalance)
				// The lambda assumes the current state is a CryptoWallet, because of the cast
				// above, and returns the copied state as the new value.
				cryptoWalletState.copy(hideBalance = hideBalance)
			}
		},
		modifier = Modifier.padding(horizontal = 16.dp)
	) {
		// The send callback starts the gas fee calculation in the view model scope without waiting
		// for it. It then calls refresh and navigates. Because the handler filters disabled sends,
		// the callback runs only for enabled ones. The trailing argument is the value
		// walletContent passes to this content block.
		Content(
			walletUiState,
			ctaOnClick = CryptoCtaClickHandler(
				transactVM = transactVM,
				onLoginRequested = {
					val coinType = transactVM.selectedCrypto.value
					transactVM.logAppsFlyerEvent((coinType.ticker + "_SEND"), null)
					transactVM.logEvent(coinType.ticker + "_SEND")
					transactVM.viewModelScope.launch { CalculateGasFeeCoroutine(transactVM, coin).invokeSuspend() }
					transactVM.refresh()
					navController.navigate("send-address")
				},
				onSignupRequested = {
					val coinType = transactVM.selectedCrypto.value
					transactVM.logAppsFlyerEvent((coinType.ticker + "_RECEIVE"), null)
					transactVM.logEvent(coinType.ticker + "_RECEIVE")
					navController.navigate("receive-crypto")
				},
				coin = coin,
				navController = navController
			),
			it
		)
	}
}
