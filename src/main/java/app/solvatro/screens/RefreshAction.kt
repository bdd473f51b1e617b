package app.solvatro.screens

import app.handler.p6_2

class RefreshAction(val viewModel: app.verifyemail.AccountViewModel) : yi.k_2<ki.n_2>(0), xi.a_2<ki.n_2> {

    override fun F(): ki.n_2 {
        val accountViewModel = viewModel
        // Hands AccountRefreshTask to p6_2.m, together with the view model's exception handler
        // joined to its io dispatcher.
        p6_2.m(
            nc.d_2.p(accountViewModel),
            accountViewModel.exceptionHandler().J(accountViewModel.dispatchers.io()),
            0, app.verifyemail.AccountRefreshTask(accountViewModel, null), 2, null
        )
        return ki.n_2.a
    }
}
