/*
 * Builds the settings screen's Compose content. It collects the fragment's view-model flows into
 * Compose state, creates one bottom-sheet state and one coroutine scope, and passes them to
 * SettingsContent with a set of action objects. Each action wraps the fragment, so SettingsContent
 * can call back into it as a plain function. The sheet state and scope are shared, so every action
 * that shows or hides the sheet acts on the same sheet.
 */
package app.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import app.capture.ScreenCaptureDetector as ScreenCaptureDetectorScope
import app.settings.SettingsContent

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HostScreenContent(
    hostScreenFragment: SettingsFragment,
    composeView: ComposeView, scope: ScreenCaptureDetectorScope
) {
    // Remembered across recompositions and starting hidden, so the sheet is closed on first
    // composition.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // collectAsState makes a new value in any of these flows recompose this content with that
    // value.
    val state by hostScreenFragment.settingsViewModel.state.collectAsState()
    val debugState by hostScreenFragment.createWalletViewModel.passwordField.collectAsState()
    val showSheet = ShowBottomSheetAction(coroutineScope, sheetState)
    val accountState by hostScreenFragment.createWalletViewModel.uiState.collectAsState()
    // Read directly, not collected, so the word list is fetched again each time this function
    // recomposes.
    val items = hostScreenFragment.settingsViewModel.getRecoveryPhraseWords()
    // The arguments after the named ones are positional, so their order must match
    // SettingsContent's parameter list.
    SettingsContent(
        settingsUiState = state,
        passwordState = debugState,
        items,
        pelsaRexViewModel = hostScreenFragment.pelsaRexViewModel,
        mnemonicUiState = accountState,
        sheetState,
        ToggleZipPasswordScreenAction(hostScreenFragment),
        ShowZipPasswordScreenAction(hostScreenFragment),
        hostScreenFragment.createWalletViewModel::createPasswordProtectedZip,
        HideDialogAction(hostScreenFragment),
        ShowForgotWalletMnemonicAction(hostScreenFragment),
        CloseForgotWalletScreenAction(hostScreenFragment),
        SettingsActionHandler(hostScreenFragment, composeView, showSheet),
        ResetFlagsAction(hostScreenFragment),
        DismissCurrencyAlertAction(hostScreenFragment),
        ConfirmImportWalletAction(hostScreenFragment, composeView),
        DismissImportDialogAction(hostScreenFragment),
        ReplaceMnemonicAction(hostScreenFragment),
        ImportReplaceUploadAction(hostScreenFragment),
        CloseImportScreensAction(hostScreenFragment),
        OpenHomeAction(hostScreenFragment, sheetState, coroutineScope),
        SettingsBackAction(sheetState, coroutineScope, hostScreenFragment),
        VerifyWordClickAction(hostScreenFragment),
        ResetWordsAction(hostScreenFragment),
        VerifyMnemonicAction(hostScreenFragment),
        DismissAlertAction(hostScreenFragment),
        WordMoveAction(hostScreenFragment),
        ToggleVisibilityHandler(scope),
        StoreFlagHandler(hostScreenFragment),
        DismissDialogAction(hostScreenFragment)
    )
}
