package app.solvatro.screens

class EthereumScreenContent(
    val homeState: app.wallet.HomeUiState.Content,
    val coinViewModel: portfolio.CoinViewModel,
    val sessionManager: app.transact.SessionManager,
    val navController: w4.j_2,
    val onPrimaryClick: xi.a_2<ki.n_2>,
    val onSecondaryClick: xi.a_2<ki.n_2>,
) : yi.k_2<ki.n_2>(3), xi.q_2<l1.h_2, a1.g_2, Int, ki.n_2> {

    override fun S(modifier: l1.h_2, composer: a1.g_2, changed: Int): ki.n_2 {
        if ((changed and 81) == 16 && composer.t()) {
            composer.B()
        } else {
            // The currency is fixed to ETH. TetherScreenContent differs only in passing USDT to
            // the same CoinScreen call.
            val currency = wallet.CryptoCurrency.ETH
            app.wallet.ui.CoinScreen(homeState, coinViewModel, sessionManager, navController, onPrimaryClick, onSecondaryClick, currency, composer, 1577544)
        }
        return ki.n_2.a
    }
}
