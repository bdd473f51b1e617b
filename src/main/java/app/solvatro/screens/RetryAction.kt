package app.solvatro.screens

class RetryAction(val navController: w4.j_2) : yi.k_2<ki.n_2>(0), xi.a_2<ki.n_2> {

    override fun F(): ki.n_2 {
        // Holds only the nav controller, so a retry changes no view model state.
        navController.m()
        return ki.n_2.a
    }
}
