package app.solvatro.screens

class WalletScreenContent(
    val pagerState: q9.j_2,
    val homeState: app.wallet.HomeUiState.Content,
    val firstCoin: portfolio.CoinViewModel,
    val secondCoin: portfolio.CoinViewModel,
    val thirdCoin: portfolio.CoinViewModel,
    val fourthCoin: portfolio.CoinViewModel,
    val homeViewModel: app.home.HomeViewModel,
    val sessionManager: app.transact.SessionManager,
    val sheetState: w0.h0_2,
    sheetFraction: Float,
    val onPrimaryClick: xi.a_2<ki.n_2>,
    val items: List<HomeItem>,
    val contentState: app.wallet.HomeUiState.Content,
    val onSecondaryClick: xi.a_2<ki.n_2>,
) : yi.k_2<ki.n_2>(3), xi.q_2<n0.v0_2, a1.g_2, Int, ki.n_2> {

    override fun S(padding: n0.v0_2, composer: a1.g_2, changed: Int): ki.n_2 {
        if ((changed and 81) == 16 && composer.t()) {
            composer.B()
        } else {
            // Pages 1 to 4 map to BTC, ETH, USDT and USDC. Any other page, including 0, gives
            // null.
            val page = pagerState.f()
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
            val accentColor: a1.l2_2<q1.q_2> = i0.c1_2.b(
                when (currency) {
                    wallet.CryptoCurrency.ETH -> app.coin.CoinStyle(app.theme.AppColors.Ethereum, com.veldelia.R.string.ethereum)
                    wallet.CryptoCurrency.BTC -> app.coin.CoinStyle(app.theme.AppColors.Bitcoin, com.veldelia.R.string.bitcoin)
                    wallet.CryptoCurrency.USDC -> app.coin.CoinStyle(app.theme.AppColors.UsdCoin, com.veldelia.R.string.usd_coin)
                    wallet.CryptoCurrency.USDT -> app.coin.CoinStyle(app.theme.AppColors.Tether, com.veldelia.R.string.tether)
                    else -> app.coin.CoinStyle(app.theme.AppColors.Fallback, com.veldelia.R.string.something_went_wrong)
                }.color, null, null, null, composer, 0, 14
            )
            // The refreshing flag comes from homeState, while the sheet content gets contentState.
            // WalletRefreshAction receives all four coin view models plus the session manager.
            r9.g_2.a(
                r9.g_2.b(homeState.isRefreshing, composer),
                WalletRefreshAction(firstCoin, secondCoin, thirdCoin, fourthCoin, homeViewModel, sessionManager),
                null, false, 0.0f, null, null, null, false,
                nc.d_2.j(
                    composer, 342880602, true,
                    HomeScreenContent(sheetState, 0.56f, accentColor, onPrimaryClick, items, pagerState, contentState, onSecondaryClick)
                ) as xi.p_2<*, *, *>,
                composer, 805306368, 508
            )
        }
        return ki.n_2.a
    }
}
