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
 * onLoadingChanged(false) keeps the screenshot guard on (phrase, verify, backup), true lifts it.
 */
@Composable
fun PelsaRexNavHost(
    pelsaRexViewModel: PelsaRexViewModel,
    createWalletViewModel: CreateWalletViewModel,
    startRoute: String,
    onLaunchComplete: () -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
) {
    val navController = rememberNavController()
    val toSteps = NavigateToStepsAction(navController)
    NavHost(navController, startDestination = startRoute) {
        composable(
            "launch/{steps}/{currentStep}",
            arguments = listOf(
                navArgument("steps") { type = NavType.IntType; defaultValue = 3 },
                navArgument("currentStep") { type = NavType.IntType; defaultValue = 1 },
            ),
        ) {
            // Once on entering: the carousel recomposes on its timer while the next screen comes in.
            LaunchedEffect(Unit) { onLoadingChanged(true) }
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
            onLoadingChanged(false)
            MnemonicScreen(
                sheetStep = R.string.recovery_phrase,
                mnemonicScreenDescription = stringResource(R.string.write_down_phrase_description),
                mnemonic = createWalletViewModel.uiState.collectAsState().value.mnemonicWords,
                ctaButtonText = stringResource(R.string.continue_word),
                onFirstAction = { navController.navigate("verify_mnemonic") },
                backPress = toSteps,
            )
        }
        composable("verify_mnemonic") { CreateWalletContent(createWalletViewModel, onLoadingChanged, navController)(it) }
        composable("wallet_zip_password_screen") {
            BackupChoiceContent(onLoadingChanged, createWalletViewModel, onLaunchComplete, navController)(it)
        }
        composable("wallet_enter_mnemonic") {
            LaunchedEffect(Unit) { onLoadingChanged(true) }
            PelsaRexScreen(pelsaRexViewModel, toSteps)
        }
        composable("wallet_import") { ImportWalletContent(onLoadingChanged, pelsaRexViewModel, toSteps)(it) }
    }
}
