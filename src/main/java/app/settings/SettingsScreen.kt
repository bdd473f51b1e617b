/*
 * Renders the settings area as one stateless composable driven by flags in SettingsUiState.
 * SettingsContent first layers the forget-wallet, import-wallet and currency dialogs over the
 * active screen. It then picks one full screen: recovery phrase, zip password, success, mnemonic
 * entry or import, forget-wallet verification or debug. If none applies, it falls back to the
 * settings list inside a bottom sheet. SettingOptionItem draws one row per enabled SettingsItem
 * and reports taps upward, and CurrencyAlertPopup is a one-button warning. Most user actions leave
 * through callbacks, so the caller must change settingsUiState for the view to change; the import
 * screen's load action calls PelsaRexViewModel directly.
 */
package app.settings

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldelia.R
import app.lottie.LabelText.DrawLabel as HeaderText
import app.lottie.StyledText.DrawStyledText as OptionValueText
import app.lottie.StyledText.DrawStyledText as SettingsText
import debug.ui.debugSettingsScreen
import features.FeaturesGate
import app.theme.ThemeColors.whiteColor as SettingOptionBackground
import app.theme.ThemeColors.dividerColor as SettingsBackground
import app.compose.util.MiscHelpers.showToast
import app.mnemonic.ConfirmDialog
import app.mnemonic.MnemonicScreen
import app.mnemonic.RecoveryScreen as WalletDownloadPasswordScreen
import app.pelsarex.PelsaRexScreen as EnterMnemonicScreen
import app.pelsarex.PelsaRexContent as ImportMnemonicScreen
import app.pelsarex.ImportWalletOptions as ImportWalletBottomSheet
import app.pelsarex.PelsaRexViewModel
import app.wallet.MnemonicState as MnemonicUiState
import app.wallet.PasswordValidator as WalletDownloadPasswordUIState
import wrapup.MnemonicWrapUpScreen

/**
 * Both the OK button and a dismiss request (outside tap or back) call the same callback, so the
 * caller clears the popup flag the same way in either case.
 */
@Composable
fun CurrencyAlertPopup(
    onCurrencyAlertPopupDismissed: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onCurrencyAlertPopupDismissed,
        confirmButton = {
            Button(
                onClick = onCurrencyAlertPopupDismissed
            ) {
                // Reads the string through the Context from LocalContext rather than
                // stringResource; either yields the same localized text.
                val context = LocalContext.current
                Text(text = context.getString(R.string.ok))
            }
        },
        title = {
            Text(
                stringResource(R.string.warning_word),
                style = MaterialTheme.typography.h1.copy(color = colorResource(R.color.black))
            )
        },
        text = {
            Text(stringResource(R.string.you_have_other_hold_positions_bs))
        }
    )
}

/**
 * One tappable settings row: a 16dp gap, the item's icon, an 8dp gap and its label, plus a
 * right-aligned value for CURRENCY only; tapping anywhere on the row reports the item.
 */
@Composable
fun SettingOptionItem(
    onSettingOptionClicked: (SettingsItem) -> Unit,
    settingOption: SettingsItem
) {
    // clip comes before background and clickable so the fill and the press ripple both stay inside
    // the 10dp rounded corners; row height is fixed at 44dp.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .height(44.dp)
            .background(color = SettingOptionBackground)
            .clickable {
                onSettingOptionClicked(settingOption)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The label string doubles as the icon's content description, so accessibility services
        // read the row's text.
        Image(
            painter = painterResource(id = settingOption.iconRes),
            contentDescription = stringResource(id = settingOption.labelRes),
            modifier = Modifier.wrapContentSize()
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Label width is capped at 0.8 of the width it is offered, leaving room after it for the
        // CURRENCY value text.
        SettingsText(
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth(0.8f),
            text = stringResource(id = settingOption.labelRes),
            textAlign = TextAlign.Start
        )
        // Only CURRENCY shows a value, and it is always the fixed usd string rather than anything
        // from state; it takes the rest of the row and sits 16dp from the right edge.
        if(settingOption == SettingsItem.CURRENCY) {
            OptionValueText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                text = stringResource(R.string.usd),
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Which screen shows depends only on flags in settingsUiState; the other parameters just supply
 * data and callbacks to whichever branch is chosen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsContent(
    settingsUiState: SettingsUiState,
    passwordState: WalletDownloadPasswordUIState,
    mnemonic: List<String>,
    pelsaRexViewModel: PelsaRexViewModel,
    mnemonicUiState: MnemonicUiState,
    modalBottomSheetState: ModalBottomSheetState,
    updateShowPassword: (Boolean) -> Unit,
    onCreateZipClick: () -> Unit,
    createZipAction: () -> Unit,
    onForgotWalletDismissed: () -> Unit,
    onForgotWalletClicked: () -> Unit,
    onForgotWalletScreenBack: () -> Unit,
    onSettingOptionClicked: (SettingsItem) -> Unit,
    onCloseClick: () -> Unit,
    onCurrencyAlertPopupDismissed: () -> Unit,
    onConfirmImportWalletClicked: () -> Unit,
    onDismissImportWalletDialog: () -> Unit,
    onEnterMnemonicClick: () -> Unit,
    onImportMnemonicClick: () -> Unit,
    onCloseMnemonicScreen: () -> Unit,
    onSuccessDoneClick: () -> Unit,
    onBackPress: () -> Unit,
    verifyWordClicked: (Int) -> Unit,
    resetButtonClicked: () -> Unit,
    onVerifyButtonClicked: () -> Unit,
    onVerifyErrorMessageShown: () -> Unit,
    onWordsReordered: (from: Int, to: Int) -> Unit,
    onDisableCapture: (Boolean) -> Unit,
    isFeatureEnabled: (FeaturesGate) -> Unit,
    onDebugSettingsScreenBackClick: () -> Unit
) {
    // Captured during composition because the password flow's completion lambda runs later,
    // outside composition, and needs a Context for its toast.
    val context = LocalContext.current
    // System back goes to onBackPress for the whole settings area, not to a per-branch handler.
    BackHandler(onBack = { onBackPress() })
    // Runs on every composition: false is passed first, and only the recovery phrase and
    // enter-mnemonic branches pass true afterwards, so the last value in a composition is true
    // only while one of those two screens shows.
    onDisableCapture(false)

    // Dialogs sit outside the when, so each can appear over whichever screen is active, and
    // several can show at once if several flags are set.
    if(settingsUiState.showForgetWalletConfirmationDialog) {
        ConfirmDialog(onDismiss = onForgotWalletDismissed, onConfirm = onForgotWalletClicked, iconRes = R.drawable.ic_warning, title = stringResource(R.string.forget_wallet_dialog_title), description = stringResource(R.string.forget_wallet_dialog_description), continueText = stringResource(R.string.forget_wallet), cancelText = stringResource(R.string.cancel))
    }

    if(settingsUiState.showImportDialog) {
        // No icon, and continueText and cancelText are left out, so the button labels come from
        // ConfirmDialog's default arguments.
        ConfirmDialog(onDismiss = onDismissImportWalletDialog, onConfirm = onConfirmImportWalletClicked, iconRes = null, title = stringResource(R.string.warning_word), description = stringResource(R.string.import_replace_wallet_warning))
    }

    if(settingsUiState.isCurrencyAlertPopup) {
        CurrencyAlertPopup(
            onCurrencyAlertPopupDismissed = onCurrencyAlertPopupDismissed
        )
    }

    when {
        // Branches are tested in order and the first true flag wins; if both
        // isRecoveryPhraseDownload and isSecuredZipPasswordScreen are set, only the recovery phrase
        // shows.
        settingsUiState.isRecoveryPhraseDownload -> {
            // Overrides the false passed at the top of this function while the recovery words are
            // on screen.
            onDisableCapture(true)
            // The download button starts the zip flow through onCreateZipClick, and back leaves
            // through onCloseClick without creating a file.
            MnemonicScreen(
                sheetStep = R.string.recovery_phrase,
                mnemonicScreenDescription = stringResource(R.string.make_copy_recovery),
                mnemonic = mnemonic,
                ctaButtonText = stringResource(R.string.download_recovery_zip_file),
                onFirstAction = {
                    onCreateZipClick()
                },
                backPress = onCloseClick
            )
        }
        // Enter password
        settingsUiState.isSecuredZipPasswordScreen -> {
            // Three exits: a finished flow closes and shows a long toast, skipping closes with no
            // toast, and back only calls updateShowPassword(false) instead of onCloseClick.
            WalletDownloadPasswordScreen(
                passwordState = passwordState,
                onDownloadRecoveryFileClick = createZipAction,
                onFlowComplete = {
                    onCloseClick()
                    showToast(
                        context, R.string.zip_created_toast, Toast.LENGTH_LONG
                    )
                },
                onSkipDownload = {
                    onCloseClick()
                },
                backPress = {
                    updateShowPassword(false)
                }
            )
        }

        // This screen stays until the caller clears showSuccessScreen, typically from
        // onSuccessDoneClick.
        settingsUiState.showSuccessScreen -> {
            MnemonicWrapUpScreen(
                title = stringResource(R.string.done),
                message = stringResource(R.string.your_wallet_has_been_replaced),
                onClick = onSuccessDoneClick
            )
        }
        // Like the recovery phrase branch, this one passes true to onDisableCapture; the screen
        // receives the view model itself rather than separate callbacks.
        settingsUiState.showEnterMnemonicScreen -> {
            onDisableCapture(true)
            EnterMnemonicScreen(
                pelsaRexViewModel = pelsaRexViewModel,
                onCloseScreen = onCloseMnemonicScreen
            )
        }

        settingsUiState.showImportMnemonicScreen -> {
            // onLoadWallet calls unzipFile directly with NoOpAction and NoOpCallback, so whatever
            // those two function arguments are invoked for does nothing here; closing shares
            // onCloseMnemonicScreen with the enter screen.
            ImportMnemonicScreen(
                pelsaRexViewModel,
                onLoadWallet = { pelsaRexViewModel.unzipFile(NoOpAction, NoOpCallback) },
                onCloseScreen = onCloseMnemonicScreen
            )
        }

        settingsUiState.showForgotWalletMnemonicScreen -> {
            // State comes from mnemonicUiState and each verification event has its own callback;
            // the screen's onBackPress slot gets onForgotWalletScreenBack, not this function's
            // onBackPress.
            ForgetWalletScreen(
                mnemonicUiState = mnemonicUiState,
                onBackPress = onForgotWalletScreenBack,
                verifyWordClicked = verifyWordClicked,
                resetButtonClicked = resetButtonClicked,
                onVerifyButtonClicked = onVerifyButtonClicked,
                onVerifyErrorMessageShown = onVerifyErrorMessageShown,
                onWordsReordered = onWordsReordered,
            )
        }

        settingsUiState.isDebugSettingsScreen -> {
            // Reached only when every earlier flag is false; both callbacks are passed through
            // untouched.
            debugSettingsScreen(onDebugSettingsScreenBackClick = onDebugSettingsScreenBackClick, isFeatureEnabled = isFeatureEnabled)
        }
        else -> {
            // Fallback when no flag is set: the settings list with the import options sheet
            // layered over it; the caller owns modalBottomSheetState, so opening and hiding the
            // sheet happen outside this function.
            ModalBottomSheetLayout(
                sheetContent = {
                    ImportWalletBottomSheet(onEnterMnemonicClick, onImportMnemonicClick)
                },
                sheetState = modalBottomSheetState,
                sheetShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
                content = {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(color = SettingsBackground)
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    ) {
                        HeaderText(modifier = Modifier.wrapContentSize(), text = stringResource(id = R.string.nav_settings))
                        Spacer(modifier = Modifier.height(16.dp))
                        // Walks SettingsItem in declaration order and skips entries whose enabled
                        // is false; each shown row is followed by an 8dp gap, so one extra gap
                        // comes before the weighted spacer.
                        SettingsItem.values().forEach {
                            if (it.enabled) {
                                SettingOptionItem(
                                    onSettingOptionClicked = onSettingOptionClicked,
                                    settingOption = it
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                        // Pushes the version label to the bottom of the sheet
                        Spacer(modifier = Modifier.weight(1f))
                        // The build label is a literal format argument to version_display and is
                        // not read from any build data.
                        SettingsText(text = stringResource(R.string.version_display, "1.03.00 (272)"))
                    }
                }
            )
        }
    }
}
