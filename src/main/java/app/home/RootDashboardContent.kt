package app.home

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.NavHost

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun RootDashboardContent(host: HostScreenFragment) {
    // Remembered so recomposition reuses one controller; navigation-compose's NavHost runs the
    // transitions below (accompanist's AnimatedNavHost 0.30.1 needs Compose 1.4).
    val controller = rememberNavController()

    NavHost(
        navController = controller,
        startDestination = "root-dashboard",
        enterTransition = NavHostEnterTransition,
        exitTransition = NavHostExitTransition,
        builder = HomeNavGraphBuilder(host, controller),
    )
}
