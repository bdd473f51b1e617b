package app.solvatro.screens

class NavigateAddressDetailsAction(val navController: w4.j_2) : yi.k_2<ki.n_2>(0), xi.a_2<ki.n_2> {

    override fun F(): ki.n_2 {
        // Passes the route string "address-details", with the other options left null.
        w4.j_2.l(navController, "address-details", null, null, 6, null)
        return ki.n_2.a
    }
}
