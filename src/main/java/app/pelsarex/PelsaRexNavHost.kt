/*
 * Wires the onboarding routes to one NavController and two shared view models, so the create and
 * import steps read the same state as the user moves between screens. On entering, each route
 * tells the host whether screenshots may be taken.
 */
package app.pelsarex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.createwallet.CreateWalletViewModel
import app.mnemonic.MnemonicScreen
import com.veldelia.R
import launch2.CarouselLaunchScreen
import launch2.EnterMnemonicClickAction
import launch2.ImportClickAction

/**
 * The onboarding graph: the launch carousel; create (show the phrase, verify it, backup password and
 * zip or skip); import by words or from the backup file. onLaunchComplete ends onboarding.
 * onScreenshotsAllowed(false) keeps the screenshot guard on (phrase, verify, backup), true lifts it.
 */
@Composable
fun PelsaRexNavHost(
    pelsaRexViewModel: PelsaRexViewModel,
    createWalletViewModel: CreateWalletViewModel,
    startRoute: String,
    onLaunchComplete: () -> Unit,
    onScreenshotsAllowed: (Boolean) -> Unit,
) {
    // The controller is remembered across recompositions, so the back stack survives them, and
    // toSteps wraps that same controller.
    val navController = rememberNavController()
    val toSteps = NavigateToStepsAction(navController)
    NavHost(navController, startDestination = startRoute) {
        // steps and currentStep are read from the path as Ints, with defaults of 3 and 1.
        composable(
            "launch/{steps}/{currentStep}",
            arguments = listOf(
                navArgument("steps") { type = NavType.IntType; defaultValue = 3 },
                navArgument("currentStep") { type = NavType.IntType; defaultValue = 1 },
            ),
        ) {
            // Once on entering: the carousel recomposes on its timer while the next screen comes in.
            LaunchedEffect(Unit) { onScreenshotsAllowed(true) }
            // The enter-words tap gets NoOpUnitAction where the create and import taps get actions
            // built on createWalletViewModel.
            CarouselLaunchScreen(
                navController,
                it.arguments!!.getInt("steps"),
                it.arguments!!.getInt("currentStep"),
                onCreateWalletClicked = CreateWalletClickAction(createWalletViewModel, navController),
                onImportMnemonicClicked = ImportClickAction(ImportMnemonicClickAction(createWalletViewModel), navController),
                onEnterMnemonicClicked = EnterMnemonicClickAction(NoOpUnitAction, navController),
            )
        }
        composable("create_mnemonic") {
            // This call runs directly during composition, not in a LaunchedEffect, so the guard is
            // requested again on every recomposition of this screen.
            onScreenshotsAllowed(false)
            // collectAsState here recomposes the screen whenever mnemonicWords changes. Continue
            // goes to verification, and back runs toSteps.
            MnemonicScreen(
                sheetStep = R.string.recovery_phrase,
                mnemonicScreenDescription = stringResource(R.string.write_down_phrase_description),
                mnemonic = createWalletViewModel.uiState.collectAsState().value.mnemonicWords,
                ctaButtonText = stringResource(R.string.continue_word),
                onFirstAction = { navController.navigate("verify_mnemonic") },
                backPress = toSteps,
            )
        }
        // CreateWalletContent returns a composable that takes the back-stack entry, and it is
        // invoked at once with it.
        composable("verify_mnemonic") { CreateWalletContent(createWalletViewModel, onScreenshotsAllowed, navController)(it) }
        composable("wallet_zip_password_screen") {
            BackupChoiceContent(onScreenshotsAllowed, createWalletViewModel, onLaunchComplete, navController)(it)
        }
        composable("wallet_enter_mnemonic") {
            // The screenshot guard is lifted once, on entering typed-word import.
            LaunchedEffect(Unit) { onScreenshotsAllowed(true) }
            PelsaRexScreen(pelsaRexViewModel, toSteps)
        }
        composable("wallet_import") { ImportWalletContent(onScreenshotsAllowed, pelsaRexViewModel, toSteps)(it) }
    }
}
