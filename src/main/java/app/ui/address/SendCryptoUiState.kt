/*
 * Holds the send form's state: the coin and balance, the typed amount with its derived value and
 * fee strings, button enablement, loading, text colour and size, and fee warnings.
 */
package app.ui.address

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors
import app.wallet.CryptoBalance
import wallet.Coin

/**
 * Only isLoading is a var and can change in place; every other field changes through copy, and
 * sendBitcoinFeeError starts at -1.
 */
data class SendCryptoUiState(
    val coin: Coin,
    val balance: CryptoBalance,
    val inputtedAmount: String = "",
    val amountValue: String = "0.00",
    val isNextEnabled: Boolean = false,
    val isMaxEnabled: Boolean = false,
    val transactionFee: String = "0.00",
    var isLoading: Boolean = false,
    val sendColour: Color = ThemeColors.errorTint,
    val fontSize: Float = 40f,
    val sendBitcoinFeeError: Int = -1,
    val isNotEnoughForGasFeeWarningVisible: Boolean = false,
)
