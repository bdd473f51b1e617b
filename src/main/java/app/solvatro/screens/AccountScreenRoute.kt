package app.solvatro.screens

class AccountScreenRoute(
    val viewModel: app.verifyemail.AccountViewModel,
    val navController: w4.j_2,
) : yi.k_2<ki.n_2>(4), xi.r_2<i0.s_2, w4.g_2, a1.g_2, Int, ki.n_2> {

    override fun i0(scope: i0.s_2, entry: w4.g_2, composer: a1.g_2, changed: Int): ki.n_2 {
        // RetryAction needs only the nav controller, while RefreshAction uses the view model for
        // AccountRefreshTask.
        app.verifyemail.AccountScreen(
            androidx.activity.l_2.n(viewModel.uiState, null, composer, 8, 1).getValue() as app.ui.address.AccountUiState,
            RefreshAction(viewModel), RetryAction(navController), composer, 8
        )
        return ki.n_2.a
    }
}
