package app.solvatro.screens

import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

class NavigateUpAction(
    val navController: NavController
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Up: back one destination, or out of a deep link into the parent's task.
        navController.navigateUp()
    }
}
