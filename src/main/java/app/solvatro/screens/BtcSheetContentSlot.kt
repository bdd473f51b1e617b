/*
 * Composable slot that shows the BTC sheet for the given sheet state. Its retry action selects BTC
 * in the wallet view model and then refreshes the transact view model.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import portfolio.CryptoWalletViewModel
import app.wallet.ui.BtcSheetContent
import app.transact.TransactViewModel
import app.ui.address.CryptoSheetState

/**
 * Content slot of the crypto sheet.
 */
class BtcSheetContentSlot(
    private val scaffoldState: CryptoSheetState,
    private val viewModel: CryptoWalletViewModel,
    private val balanceStore: TransactViewModel
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(it: Modifier) {
        // A new SelectBtcAction is built on each recomposition, and each one holds the same two
        // view models.
        BtcSheetContent(
            btcSheetState = scaffoldState,
            onTryAgainClicked = SelectBtcAction(viewModel, balanceStore)
        )
    }
}
