/*
 * Pops the top destination when invoked and ignores the Boolean result.
 */
package app.solvatro.screens

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
