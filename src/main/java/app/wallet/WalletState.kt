/*
 * Holds what a wallet screen shows: each state gives a string-resource title and whether the
 * balance is hidden, and CryptoWallet adds balance, messages, flags and actions, all with defaults
 * so an empty constructor yields a zero USD state.
 */
package app.wallet

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.lottie.MessageType
import app.theme.ThemeColors
import com.veldelia.R

sealed interface WalletState {
	@get : StringRes
	val titleId: Int

	val hideBalance: Boolean

	/**
	 * The ctas default calls createCtas() with no coin, so it lists all four actions.
	 */
	data class CryptoWallet(
		@StringRes override val titleId: Int = R.string.portfolio_value,
		val balance: CurrencyAmount = CryptoBalance("0.00", "USD", "", "USD"),
		override val hideBalance: Boolean = false,
		val hasMoneyTag: Boolean = false,
		val mnemonicWords: List<String> = emptyList(),
		val bgColor: Color = ThemeColors.contentColor,
		val isRefreshing: Boolean = false,
		val pelsaRexSuccessMessage: MessageType = MessageType.DEFAULT,
		val showMnemonicScreen: Boolean = false,
		val errorMessageId: Int? = null,
		val snackBarState: MessageType = MessageType.SUCCESS,
		val ctas: List<TransactionAction> = WalletCtaFactory.createCtas(),
		val isAccountStatusBlockedOrLockedPopup: Boolean = false,
	) : WalletState {

	}

}
