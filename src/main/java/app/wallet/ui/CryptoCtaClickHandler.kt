/*
 * Maps a transaction call-to-action to behaviour. Receive, and send when enabled, go straight to
 * the callbacks the caller supplies. Sell and buy first log analytics events named after the
 * selected crypto's ticker. They then either pass three navigation callbacks to the view model's
 * getAuthStatus, or post a web navigation event when the login-and-signup status check is off.
 * Sell and buy differ only in which callback classes they build and which web target they post.
 */
package app.wallet.ui

import accountstatus.AccountStatusChecker
import accountstatus.AccountStatusType
import androidx.navigation.NavController
import app.base.Event
import app.transact.TransactViewModel
import app.wallet.TransactionAction
import wallet.Coin

class CryptoCtaClickHandler(
	private val onLoginRequested: () -> Unit,
	private val onSignupRequested: () -> Unit,
	private val transactVM: TransactViewModel,
	private val coin: Coin,
	private val navController: NavController
) : (TransactionAction) -> Unit {
	override fun invoke(cta: TransactionAction) {
		val menu = AccountStatusType.LoginAndSignup

		when (cta) {
			is TransactionAction.ReceiveAction -> onSignupRequested()
			is TransactionAction.SendAction -> {
				// A disabled send is ignored and nothing is logged.
				if (cta.enabled)
					onLoginRequested()
			}
			is TransactionAction.SellAction -> {
				val coinType = transactVM.selectedCrypto.value
				// For a ticker BTC, both the AppsFlyer event and the plain event are named
				// BTC_SELL.
				transactVM.logAppsFlyerEvent((coinType.ticker + "_SELL"), null)
				transactVM.logEvent(coinType.ticker + "_SELL")

				val onLoginCallback = LoginNavigationAction(navController)
				val onVerifyEmailCallback = VerifyEmailNavigationAction(navController)
				val onPersonalInfo = PersonalInfoNavigationAction(navController)

				// This check alone decides between the in-app auth flow and the web fallback.
				if (AccountStatusChecker.isEnabled(menu)) {
					transactVM.getAuthStatus(
						hasUnauthorizedAccess = onLoginCallback,
						hasNonInvestorLimitation = onVerifyEmailCallback,
						hasDocumentUploadLimitation = onPersonalInfo
					)
				} else {
					transactVM.navigationEvent.value =
						Event("https://www.exchange.example?app_origin=android_app")
				}
			}
			is TransactionAction.BuyAction -> {
				val coinType = transactVM.selectedCrypto.value
				transactVM.logAppsFlyerEvent((coinType.ticker + "_BUY"), null)
				transactVM.logEvent(coinType.ticker + "_BUY")


				val onLoginCallback = LoginNavigationFallbackAction(navController)
				val onVerifyEmailCallback =
					VerifyEmailNavigationFallbackAction(navController)
				val onPersonalInfo = PersonalInfoNavigationFallbackAction(navController)

				if (AccountStatusChecker.isEnabled(menu)) {
					transactVM.getAuthStatus(
						hasUnauthorizedAccess = onLoginCallback,
						hasNonInvestorLimitation = onVerifyEmailCallback,
						hasDocumentUploadLimitation = onPersonalInfo
					)
				} else {
					// Only BTC and ETH get a fallback URL, and both go through
					// appendTrackingParams. For any other coin, navigationEvent stays unchanged.
					if (coin == Coin.BTC) transactVM.navigationEvent.value =
						Event(transactVM.appendTrackingParams("https://www.exchange.example/lpc/app2btc/?app_origin=android_app"))
					else if (coin == Coin.ETH) transactVM.navigationEvent.value =
						Event(transactVM.appendTrackingParams("https://www.exchange.example/lpc/app2eth/?app_origin=android_app"))
                }
            }
        }
    }
}
