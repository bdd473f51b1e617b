package app.solvatro.screens

class ProfileScreenRoute(
    val viewModel: app.login.ProfileViewModel,
    val navController: w4.j_2,
) : yi.k_2<ki.n_2>(4), xi.r_2<i0.s_2, w4.g_2, a1.g_2, Int, ki.n_2> {

    override fun i0(scope: i0.s_2, entry: w4.g_2, composer: a1.g_2, changed: Int): ki.n_2 {
        // Arguments are positional: five profile actions, then NavigateLoginAction, then
        // ReloadAction2. Reordering them swaps which callback each button gets.
        app.login.ProfileScreen(
            androidx.activity.l_2.n(viewModel.uiState, null, composer, 8, 1).getValue() as app.ui.address.ProfileUiState,
            ProfileFirstAction(viewModel), ProfileSecondAction(viewModel), ProfileThirdAction(viewModel),
            ProfileFourthAction(viewModel), ProfileFifthAction(viewModel), NavigateLoginAction(navController),
            ReloadAction2(viewModel, navController), composer, 8
        )
        return ki.n_2.a
    }
}
