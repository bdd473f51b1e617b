/*
 * Holds a list of coin slots, empty by default, and an add-wallet flag that starts true.
 */
package app.ui.address

import wallet.CoinSlot

data class PortfolioSheetState(
    val wallets: List<CoinSlot> = emptyList(),
    val isAddWalletVisible: Boolean = true
)
