package app.home

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.animation.AnimatedComposeNavigator
import com.google.accompanist.navigation.animation.AnimatedNavHost

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun RootDashboardContent(host: HostScreenFragment) {
    // Remembered so recomposition reuses one navigator; the controller must be built with it for
    // AnimatedNavHost to run its fade transitions.
    val animatedNavigator = remember { AnimatedComposeNavigator() }
    val controller = rememberNavController(animatedNavigator)

    AnimatedNavHost(
        navController = controller,
        startDestination = "root-dashboard",
        enterTransition = AnimatedNavHostFadeEnter,
        exitTransition = AnimatedNavHostFadeExit,
        builder = HomeNavGraphBuilder(host, controller),
    )
}
