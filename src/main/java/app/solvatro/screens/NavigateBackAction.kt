package app.solvatro.screens

import androidx.navigation.NavController

// Navigation action to return to previous screen
class NavigateBackAction(
    private val navigator: NavController
) : Function0<Unit> {

    override fun invoke() {
        // Returns false when there is nothing to pop. The result is ignored.
        navigator.popBackStack()
    }
}
