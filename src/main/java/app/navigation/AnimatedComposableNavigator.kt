/*
 * A Compose navigation Navigator that keeps its back stack in the library's NavigatorState. It
 * also exposes transitionActive as Compose state: pushes set it to false and pops set it to true,
 * so UI can tell whether the latest change was a back navigation.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("animatedComposable")
class AnimatedComposableNavigator : Navigator<AnimatedComposableNavigator.AnimatedComposableDestination>() {
    /**
     * Backed by mutableStateOf, so composables that read it recompose when navigate or
     * popBackStack changes it.
     */
    val transitionActive = mutableStateOf(false)
    override fun createDestination(): AnimatedComposableDestination {
        // Destinations created here render nothing, because the content lambda is empty.
        return AnimatedComposableDestination(this) { _, _ -> }
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        // Entries are pushed in list order, so the last one ends up on top. navOptions and extras
        // are not consulted.
        entries.forEach { entry ->
            state.push(entry)
        }
        transitionActive.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        // pop removes popUpTo and every entry above it, keeping their saved state when savedState
        // is true.
        state.pop(popUpTo, savedState)
        transitionActive.value = true
    }

    class AnimatedComposableDestination(
        navigator: AnimatedComposableNavigator,
        val content: @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit
    ) : NavDestination(navigator)
}
