package app.solvatro.screens

class LogoutAction(
    val sessionManager: app.transact.SessionManager,
    val navController: w4.j_2,
) : yi.k_2<ki.n_2>(0), xi.a_2<ki.n_2> {

    override fun F(): ki.n_2 {
        // logout runs before navController.m(), so the session is ended before navigation happens.
        sessionManager.logout()
        navController.m()
        return ki.n_2.a
    }
}
