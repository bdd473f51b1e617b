package app.solvatro.screens

class TopBarContent(val state: app.ui.address.CoinOverviewState) : yi.k_2<ki.n_2>(3), xi.q_2<l1.h_2, a1.g_2, Int, ki.n_2> {

    override fun S(modifier: l1.h_2, composer: a1.g_2, changed: Int): ki.n_2 {
        if ((changed and 81) == 16 && composer.t()) {
            composer.B()
        } else {
            // Renders the same CoinOverview as BottomBarContent and SecondaryBarContent do.
            app.wallet.ui.CoinOverview(state, composer, 8)
        }
        return ki.n_2.a
    }
}
