/*
 * Picks the coin for the current pager page and animates an accent color toward that coin's
 * background color. It then draws the home sheet inside a swipe-to-refresh container. Pulling down
 * runs WalletRefreshAction, and HomeScreenContent uses the animated color to tint the sheet. Each
 * recomposition builds a fresh HomeScreenContent and invokes it at once.
 */
package app.solvatro.screens

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.accompanist.pager.PagerState

/**
 * Takes one CryptoWalletViewModel per coin, so a single refresh action can reach all four.
 */
@OptIn(ExperimentalMaterialApi::class)
class WalletScreenContent(
    val pagerState: PagerState,
    val homeState: app.wallet.WalletState.CryptoWallet,
    val usdcCryptoWalletVM: portfolio.CryptoWalletViewModel,
    val usdtCryptoWalletVM: portfolio.CryptoWalletViewModel,
    val ethCryptoWalletVM: portfolio.CryptoWalletViewModel,
    val btcCryptoWalletVM: portfolio.CryptoWalletViewModel,
    val homeViewModel: app.home.PortfolioViewModel,
    val transactVM: app.transact.TransactViewModel,
    val sheetState: BottomSheetScaffoldState,
    sheetFraction: Float,
    val onPrimaryClick: () -> Unit,
    val items: List<HomePage>,
    val contentState: app.wallet.WalletState.CryptoWallet,
    val onSecondaryClick: () -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
            // Page 1 maps to BTC, 2 to ETH, 3 to USDT and 4 to USDC. Page 0 and any other index
            // give null.
            val page = pagerState.currentPage
            val currency: wallet.CryptoCurrency? = if (page != 1) {
                if (page != 2) {
                    if (page != 3) {
                        if (page != 4) null else wallet.CryptoCurrency.USDC
                    } else {
                        wallet.CryptoCurrency.USDT
                    }
                } else {
                    wallet.CryptoCurrency.ETH
                }
            } else {
                wallet.CryptoCurrency.BTC
            }
            // A null currency falls back to the Fallback color. Only the CoinUiInfo's color is used
            // here, so its string resource has no effect.
            val accentColor: State<Color> = animateColorAsState(
                when (currency) {
                    // Each branch pairs a theme color with a string resource. Moving from page 1
                    // to page 2, for example, animates from the Bitcoin color to the Ethereum
                    // color.
                    wallet.CryptoCurrency.ETH -> app.coin.CoinUiInfo(app.theme.AppColors.Ethereum, com.veldelia.R.string.ethereum)
                    wallet.CryptoCurrency.BTC -> app.coin.CoinUiInfo(app.theme.AppColors.Bitcoin, com.veldelia.R.string.bitcoin)
                    wallet.CryptoCurrency.USDC -> app.coin.CoinUiInfo(app.theme.AppColors.UsdCoin, com.veldelia.R.string.usd_coin)
                    wallet.CryptoCurrency.USDT -> app.coin.CoinUiInfo(app.theme.AppColors.Tether, com.veldelia.R.string.tether)
                    else -> app.coin.CoinUiInfo(app.theme.AppColors.Fallback, com.veldelia.R.string.something_went_wrong)
                }.bgColor
            )
            // The refreshing flag comes from homeState, while the sheet content gets contentState.
            // WalletRefreshAction receives all four coin view models plus the transact view model.
            SwipeRefresh(
                rememberSwipeRefreshState(homeState.isRefreshing),
                WalletRefreshAction(usdcCryptoWalletVM, usdtCryptoWalletVM, ethCryptoWalletVM, btcCryptoWalletVM, homeViewModel, transactVM),
            ) {
                    // The literal 0.56f is passed as the sheet fraction. The accent color goes in
                    // as a State, so HomeScreenContent reads the animating value while drawing its
                    // background.
                    HomeScreenContent(sheetState, 0.56f, accentColor, onPrimaryClick, items, pagerState, contentState, onSecondaryClick)()
            }
    }
}
