/*
 * Shows the sheet's wallets as an item list inside a section container, using the container's
 * modifier. Item clicks go to a RouteSelector, which is remembered and rebuilt only when
 * onNavigateRoute changes.
 */
package app.portfolio.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.itemlist.showItemList
import app.listing.SectionLayouts
import app.ui.address.PortfolioSheetState
import app.wallet.WalletState

@Composable
fun PortfolioSheet(
    sheetUiState: PortfolioSheetState,
    portfolioUiState: WalletState.CryptoWallet,
    onNavigateRoute: (Int) -> Unit,
) {
    SectionLayouts.SectionContainer { modifier ->
        showItemList(
            modifier = modifier,
            slots = sheetUiState.wallets,
            itemOnClick = remember(onNavigateRoute) { RouteSelector(onNavigate = onNavigateRoute) },
        )
    }
}
