package app.pelsarex

import androidx.navigation.NavHostController

/**
 * A lambda function used to pop the back stack to the launch steps destination.
 */
fun NavigateToStepsAction(navController: NavHostController): () -> Unit = {
    navController.popBackStack("launch/{steps}/{currentStep}", false)
}
