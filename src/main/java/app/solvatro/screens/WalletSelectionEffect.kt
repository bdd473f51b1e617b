/*
 * Mirrors the home pager's page into the selected cryptocurrency. snapshotFlow emits the current
 * page at once and then on each change, and pages 1 to 4 call selectCrypto for both view models.
 */
package app.solvatro.screens

import androidx.compose.runtime.snapshotFlow
import app.receive.ReceiveViewModel
import app.transact.TransactViewModel
import app.transact.selectCrypto
import app.wallet.CryptoCurrency
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun WalletSelectionEffect(
    sheetState: PagerState,
    transactVM: TransactViewModel,
    receiveViewModel: ReceiveViewModel,
) {
    // Page 0 is the portfolio overview; pages 1-4 select a crypto wallet
    return snapshotFlow { sheetState.currentPage }.collect { page: Int ->
        when (page) {
            // On page 0 none of the branches match, so the previous selection stays. The order
            // must match the HomePage list in HomeGraphComposable.
            1 -> selectCrypto(CryptoCurrency.BTC, transactVM, receiveViewModel)
            2 -> selectCrypto(CryptoCurrency.ETH, transactVM, receiveViewModel)
            3 -> selectCrypto(CryptoCurrency.USDT, transactVM, receiveViewModel)
            4 -> selectCrypto(CryptoCurrency.USDC, transactVM, receiveViewModel)
        }
    }
}
