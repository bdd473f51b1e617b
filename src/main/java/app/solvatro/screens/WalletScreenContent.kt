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

typealias WalletRefreshAction = CoinSelectionLoader

@OptIn(ExperimentalMaterialApi::class)
class WalletScreenContent(
    val pagerState: PagerState,
    val homeState: app.wallet.WalletState.CryptoWallet,
    val firstCoin: portfolio.CoinViewModel,
    val secondCoin: portfolio.CoinViewModel,
    val thirdCoin: portfolio.CoinViewModel,
    val fourthCoin: portfolio.CoinViewModel,
    val homeViewModel: app.home.HomeViewModel,
    val sessionManager: app.transact.SessionManager,
    val sheetState: BottomSheetScaffoldState,
    sheetFraction: Float,
    val onPrimaryClick: () -> Unit,
    val items: List<HomeItem>,
    val contentState: app.wallet.WalletState.CryptoWallet,
    val onSecondaryClick: () -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
            // Pages 1 to 4 map to BTC, ETH, USDT and USDC. Any other page, including 0, gives
            // null.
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
            // A null currency falls back to the Fallback color. Only the CoinStyle's color is used
            // here, so its string resource has no effect.
            val accentColor: State<Color> = animateColorAsState(
                when (currency) {
                    wallet.CryptoCurrency.ETH -> app.coin.CoinStyle(app.theme.AppColors.Ethereum, com.veldelia.R.string.ethereum)
                    wallet.CryptoCurrency.BTC -> app.coin.CoinStyle(app.theme.AppColors.Bitcoin, com.veldelia.R.string.bitcoin)
                    wallet.CryptoCurrency.USDC -> app.coin.CoinStyle(app.theme.AppColors.UsdCoin, com.veldelia.R.string.usd_coin)
                    wallet.CryptoCurrency.USDT -> app.coin.CoinStyle(app.theme.AppColors.Tether, com.veldelia.R.string.tether)
                    else -> app.coin.CoinStyle(app.theme.AppColors.Fallback, com.veldelia.R.string.something_went_wrong)
                }.bgColor
            )
            // The refreshing flag comes from homeState, while the sheet content gets contentState.
            // WalletRefreshAction receives all four coin view models plus the session manager.
            SwipeRefresh(
                rememberSwipeRefreshState(homeState.isRefreshing),
                WalletRefreshAction(firstCoin, secondCoin, thirdCoin, fourthCoin, homeViewModel, sessionManager),
            ) {
                    HomeScreenContent(sheetState, 0.56f, accentColor, onPrimaryClick, items, pagerState, contentState, onSecondaryClick)()
            }
    }
}
