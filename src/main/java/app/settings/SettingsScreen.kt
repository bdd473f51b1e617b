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
import components.B8HeaderText
import components.B8OptionText
import components.B8Text
import debug.DebugSettingsScreen
import features.FeaturesGate
import theme.SettingOptionBackground
import theme.SettingsBackground
import utils.showToast
import wallet.B8Dialog
import wallet.RecoveryMnemonicScreen
import wallet.ReplaceWalletConfirmationDialog
import wallet.WalletDownloadPasswordScreen
import pelsarex.EnterMnemonicScreen
import pelsarex.ImportMnemonicScreen
import pelsarex.ImportWalletBottomSheet
import pelsarex.PelsaRexViewModel
import walletstate.MnemonicUiState
import walletstate.WalletDownloadPasswordUIState
import wrapup.MnemonicWrapUpScreen

/**
 * Dismissing by tapping outside the dialog and pressing OK both run the same callback, so the
 * caller handles a single close path.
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

@Composable
fun SettingOptionItem(
    onSettingOptionClicked: (SettingOption) -> Unit,
    settingOption: SettingOption
) {
    // Clip comes before background and clickable, so both the fill and the touch ripple follow the
    // 10 dp rounded corners.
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
        // The option label doubles as the icon's content description, so screen readers announce
        // the option name rather than nothing.
        Image(
            painter = painterResource(id = settingOption.iconId),
            contentDescription = stringResource(id = settingOption.labelId),
            modifier = Modifier.wrapContentSize()
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Taking 0.8 of the width leaves the rest of the row for the currency value on the right.
        B8Text(
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth(0.8f),
            text = stringResource(id = settingOption.labelId),
            textAlign = TextAlign.Start
        )
        // Only the currency row shows a trailing value, and that value is always the USD label.
        if(settingOption == SettingOption.CURRENCY) {
            B8OptionText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                text = stringResource(R.string.usd),
                textAlign = TextAlign.End,
            )
        }
    }
}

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
    onSettingOptionClicked: (SettingOption) -> Unit,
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
    val context = LocalContext.current
    // Every page below routes back presses here, unless a BackHandler composed later inside a
    // child screen takes priority over this one.
    BackHandler(onBack = { onBackPress() })
    // Capture blocking is reset on every recomposition; the recovery phrase and enter-mnemonic
    // branches call it again with true after this, so only those two pages keep capture disabled.
    onDisableCapture(false)

    // These dialogs sit outside the when below and don't depend on each other, so several can
    // appear at once over whichever page is selected.
    if(settingsUiState.shouldShowForgotWalletDialog) {
        B8Dialog(onDismiss = onForgotWalletDismissed, onConfirm = onForgotWalletClicked, iconId = R.drawable.ic_warning, title = stringResource(R.string.forget_wallet_dialog_title), text = stringResource(R.string.forget_wallet_dialog_description), actionLabel = stringResource(R.string.forget_wallet), dismissLabel = stringResource(R.string.cancel))
    }

    if(settingsUiState.shouldShowWalletReplaceConfirmation) {
        ReplaceWalletConfirmationDialog(onDismiss = onDismissImportWalletDialog, onConfirm = onConfirmImportWalletClicked, title = stringResource(R.string.warning_word), text = stringResource(R.string.import_replace_wallet_warning))
    }

    if(settingsUiState.shouldShowCurrencyAlertPopup) {
        CurrencyAlertPopup(
            onCurrencyAlertPopupDismissed = onCurrencyAlertPopupDismissed
        )
    }

    when {
        // Branches are tested in order and the first true flag wins; if both
        // shouldShowRecoveryPhrase and shouldShowPasswordScreen are set, only the recovery phrase
        // shows.
        settingsUiState.shouldShowRecoveryPhrase -> {
            // Keeps screen capture disabled while the mnemonic words are visible, overriding the
            // false set above.
            onDisableCapture(true)
            RecoveryMnemonicScreen(
                toolbarTitleId = R.string.recovery_phrase,
                title = stringResource(R.string.make_copy_recovery),
                mnemonic = mnemonic,
                warningTitle = stringResource(R.string.download_recovery_zip_file),
                confirmChecked = true,
                onConfirmClick = {
                    onCreateZipClick()
                },
                onCloseClick = onCloseClick
            )
        }
        // Enter password
        settingsUiState.shouldShowPasswordScreen -> {
            // A created zip closes the flow before the toast appears; going back only clears the
            // password flag, so the page shown next is whichever other flag is still set.
            WalletDownloadPasswordScreen(
                passwordState = passwordState,
                onCreateZipAction = createZipAction,
                downloadZipFile = {
                    onCloseClick()
                    showToast(
                        context, R.string.zip_created_toast, Toast.LENGTH_LONG
                    )
                },
                onCancelAction = {
                    onCloseClick()
                },
                onBackAction = {
                    updateShowPassword(false)
                }
            )
        }

        settingsUiState.shouldShowSuccessScreen -> {
            MnemonicWrapUpScreen(
                title = stringResource(R.string.done),
                message = stringResource(R.string.your_wallet_has_been_replaced),
                onClick = onSuccessDoneClick
            )
        }
        settingsUiState.shouldShowEnterMnemonic -> {
            // Capture stays disabled while the recovery words are being typed.
            onDisableCapture(true)
            EnterMnemonicScreen(
                viewModel = pelsaRexViewModel,
                onBackPress = onCloseMnemonicScreen
            )
        }

        settingsUiState.shouldShowImportMnemonic -> {
            ImportMnemonicScreen(
                pelsaRexViewModel,
                onMnemonicContinueClickedWithExistingWallet = { pelsaRexViewModel.importMnemonic(NoOpAction, NoOpCallback) },
                onBack = onCloseMnemonicScreen
            )
        }

        settingsUiState.shouldShowVerifyMnemonic -> {
            VerifyMnemonicScreen(
                verifyMnemonicUiState = mnemonicUiState,
                onBackPress = onForgotWalletScreenBack,
                verifyWordClicked = verifyWordClicked,
                resetButtonClicked = resetButtonClicked,
                onVerifyButtonClicked = onVerifyButtonClicked,
                onErrorMessageShown = onVerifyErrorMessageShown,
                onWordsReordered = onWordsReordered,
            )
        }

        settingsUiState.shouldShowFeatureSettings -> {
            DebugSettingsScreen(onBackClick = onDebugSettingsScreenBackClick, isFeatureEnabled = isFeatureEnabled)
        }
        else -> {
            // Default page when no flag above is set: the settings list, with the import-wallet
            // sheet shown or hidden by modalBottomSheetState.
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
                        B8HeaderText(modifier = Modifier.wrapContentSize(), text = stringResource(id = R.string.nav_settings))
                        Spacer(modifier = Modifier.height(16.dp))
                        // Options appear in enum declaration order; a hidden option takes neither
                        // a row nor the 8 dp gap after it.
                        SettingOption.values().forEach {
                            if (it.isVisible) {
                                SettingOptionItem(
                                    onSettingOptionClicked = onSettingOptionClicked,
                                    settingOption = it
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                        // Pushes the version label to the bottom of the sheet
                        Spacer(modifier = Modifier.weight(1f))
                        B8Text(text = stringResource(R.string.version_display, "1.03.00 (272)"))
                    }
                }
            )
        }
    }
}
