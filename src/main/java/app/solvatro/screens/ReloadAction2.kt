package app.solvatro.screens

import app.handler.p6_2

class ReloadAction2(
    val viewModel: app.login.ProfileViewModel,
    val navController: w4.j_2,
) : yi.k_2<ki.n_2>(0), xi.a_2<ki.n_2> {

    override fun F(): ki.n_2 {
        val profileViewModel = viewModel
        val navigateToVerifyEmail = NavigateVerifyEmailAction(navController)
        val mutableState = profileViewModel.mutableUiState
        var value: Any?
        do {
            value = mutableState.getValue()
        } while (!mutableState.e(value, (value as app.ui.address.ProfileUiState).copy(isLoading = true)))
        val scope = nc.d_2.p(profileViewModel)
        val dispatcher = profileViewModel.dispatchers.io()
        val exceptionHandler = profileViewModel.exceptionHandler()
        // ProfileSaveTask receives NavigateVerifyEmailAction, built from the same navController.
        p6_2.m(scope, oi.f_2.a_2.a_3.d(dispatcher, exceptionHandler), 0, app.login.ProfileSaveTask(profileViewModel, navigateToVerifyEmail, null), 2, null)
        return ki.n_2.a
    }
}
