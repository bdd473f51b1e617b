/*
 * Holds a coin, a nullable QR bitmap and an address string, starting with ETH and no bitmap.
 */
package app.ui.address

import android.graphics.Bitmap
import wallet.Coin

data class ReceiveCryptoUiState(
    val coin: Coin = Coin.ETH,
    val qrCode: Bitmap? = null,
    val myAddress: String = ""
)
