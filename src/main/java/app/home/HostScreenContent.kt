package app.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import app.capture.ScreenCaptureDetectorScope

/**
 * Each collectAsState here recomposes the settings screen whenever that view model's state flow
 * emits.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HostScreenContent(
    hostScreenFragment: SettingsFragment,
    composeView: ComposeView, scope: ScreenCaptureDetectorScope
) {
    // One hidden sheet state is shared by SettingsContent and every action that shows or closes
    // it, so they all drive the same sheet.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Coroutines launched by the sheet actions are cancelled when this composable leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val state by hostScreenFragment.settingsViewModel.state.collectAsState()
    val debugState by hostScreenFragment.accountViewModel.debugState.collectAsState()
    val showSheet = ShowSheetAction(coroutineScope, sheetState)
    val accountState by hostScreenFragment.accountViewModel.state.collectAsState()
    // Called on every recomposition, as it is not remembered.
    val items = hostScreenFragment.settingsViewModel.getItems()
    // Positional arguments follow named ones, so every argument must stay in its declared
    // parameter position.
    SettingsContent(
        state = state,
        debugStore = debugState,
        items,
        pelsaRexStore = hostScreenFragment.pelsaRexVM,
        accountStore = accountState,
        sheetState,
        NavigateBackAction(hostScreenFragment),
        OpenAccountAction(hostScreenFragment),
        OpenSecurityAction(hostScreenFragment),
        OpenNotificationsAction(hostScreenFragment),
        OpenLanguageAction(hostScreenFragment),
        OpenCurrencyAction(hostScreenFragment),
        SheetRequestAction(hostScreenFragment, composeView, showSheet),
        OpenSupportAction(hostScreenFragment),
        OpenAboutAction(hostScreenFragment),
        ViewSettingsAction(hostScreenFragment, composeView),
        OpenTermsAction(hostScreenFragment),
        OpenPrivacyAction(hostScreenFragment),
        OpenFeesAction(hostScreenFragment),
        ResetWalletsAction(hostScreenFragment),
        OpenHomeAction(hostScreenFragment, sheetState, coroutineScope),
        CloseSheetAction(sheetState, coroutineScope, hostScreenFragment),
        OpenLimitsAction(hostScreenFragment),
        OpenReferralAction(hostScreenFragment),
        ToggleBiometricsAction(hostScreenFragment),
        ToggleScreenLockAction(hostScreenFragment),
        LogoutAction(hostScreenFragment),
        ScreenCaptureAction(scope),
        DeleteAccountAction(hostScreenFragment),
        OpenDebugSettingsAction(hostScreenFragment)
    )
}
