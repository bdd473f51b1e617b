/*
 * Holds what the send-confirmation screen shows: coin, balance, destination, fee, total, resulting
 * transaction id and error presentation.
 */
package app.ui.address

import app.wallet.CryptoBalance
import com.veldelia.R
import wallet.Coin

/**
 * Amounts are preformatted strings defaulting to "0.00", txId defaults to null, and errorTitle
 * holds a string resource id.
 */
data class ConfirmationUiState(
    val coin: Coin = Coin.None,
    val cryptoBalance: CryptoBalance = CryptoBalance("0.00", "", "0.00", "USD"),
    val address: String = "",
    val gasFee: String = "0.00",
    val totalAmount: String = "0.00",
    val txId: String? = null,
    val isConfirmCard: Boolean = true,
    val isSendButtonEnabled: Boolean = true,
    val showError: Boolean = false,
    val errorTitle: Int = R.string.error_generic_title,
    val errorMessage: String? = null,
)
