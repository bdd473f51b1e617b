/*
 * Pushes the "address-details" destination onto the back stack when invoked.
 */
package app.solvatro.screens

class NavigateAddressDetailsAction(val navController: androidx.navigation.NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate("address-details")
    }
}
