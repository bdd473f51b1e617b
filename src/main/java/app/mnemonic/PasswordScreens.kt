/*
 * Builds the screen where a password and its confirmation must be entered before the recovery
 * archive can be downloaded. RecoveryScreen holds both validators and a shared matchError flag.
 * Each field writes the typed text back into its validator and calls updateError, and
 * ConfirmPasswordField recomputes matchError while it composes. The download button reads both
 * validators and matchError. Back presses, the close icon and skip each hand control to caller
 * callbacks.
 */
package app.mnemonic

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.MiscHelpers
import app.lottie.ColoredText
import app.lottie.CloseableSheet
import app.lottie.OutlinedTextButton
import app.lottie.StyledText
import app.lottie.primaryButton
import app.theme.ThemeColors
import app.wallet.ConfirmPasswordValidator
import app.wallet.PasswordValidator
import com.veldelia.R

/**
 * Marks the confirmation input as erroneous when its validator reports an error or matchError is
 * set, and recomputes matchError on every composition by comparing confirm with password.
 */
@Composable
fun ConfirmPasswordField(
    placeholder: String,
    password: String = "",
    confirm: String = "",
    matchError: MutableState<Boolean>,
    @StringRes error: Int?,
    onPasswordChanged: (String) -> Unit,
) {
    app.lottie.PasswordField(
        placeholder = placeholder,
        password = confirm,
        isError = error != null || matchError.value,
        onPasswordChanged = onPasswordChanged,
    )

    // A mismatch is only reported once something has been typed into the confirmation field
    if (confirm.isNotBlank() && password != confirm) {
        ColoredText(R.string.passwords_dont_match)
        // Writing the shared state here lets RecoveryScreen disable its download button. For
        // example, password "abc" with confirm "ab" sets it to true.
        matchError.value = true
    } else {
        // A blank confirmation counts as no mismatch, so an untouched field shows no mismatch
        // message.
        matchError.value = false
    }
}

@Composable
fun PasswordField(placeholder: String, password: String = "", @StringRes error: Int?, isError: Boolean, onPasswordChanged: (String) -> Unit) {
    // Remembered across recompositions and starting false, so the hint stays hidden until the
    // field first gains focus.
    val invalid = remember { mutableStateOf(false) }

    app.lottie.PasswordField(
        placeholder = placeholder,
        password = password,
        isError = isError,
        onPasswordChanged = onPasswordChanged,
        onFocusChanged = {
            invalid.value =
                it.isFocused
        },
    )
    // A validator error takes precedence over the focus hint.
    if (error == null) {
        // The generic hint is shown while the field has focus
        if (invalid.value)
            ColoredText(R.string.invalid_password, MaterialTheme.colors.onBackground)
    } else {
        ColoredText(error)
    }
}


@Composable
fun RecoveryScreen(
    modifier: Modifier = Modifier,
    passwordState: PasswordValidator,
    onDownloadRecoveryFileClick: () -> Unit,
    onFlowComplete: () -> Unit,
    onSkipDownload: () -> Unit,
    backPress: () -> Unit,
) {
    val context = LocalContext.current
    // The confirmation validator is created and remembered here, while passwordState comes from
    // the caller.
    val confirmState = remember { ConfirmPasswordValidator(R.string.passwords_dont_match) }
    // ConfirmPasswordField writes this flag and the download button's enabled check reads it.
    val matchError = remember { mutableStateOf(false) }
    // System back goes to the same callback as the sheet's close icon.
    BackHandler { backPress.invoke() }
    Column(
        modifier = modifier.fillMaxSize().background(ThemeColors.whiteColor).padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CloseableSheet.DrawSheet(title = R.string.download_recovery_title, onCloseClicked = { backPress.invoke() }, showClose = true)

        Spacer(Modifier.height(8.dp))

        StyledText.DrawStyledText(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 36.dp),
            text = stringResource(R.string.password_screen_description)
        )

        Spacer(Modifier.height(24.dp))

        // Each change stores the text and then revalidates it, so error and isValid describe the
        // new text when they are next read.
        PasswordField(stringResource(R.string.password), passwordState.text, passwordState.error, isError = passwordState.error != null) {
            passwordState.text = it
            passwordState.updateError()
        }
        Spacer(Modifier.height(8.dp))
        // Passing passwordState.text makes the confirmation compare against the current password,
        // not a stale copy.
        ConfirmPasswordField(stringResource(R.string.re_enter_password), passwordState.text, confirmState.text, matchError, confirmState.error) {
            confirmState.text = it
            confirmState.updateError()
        }

        // The weighted spacer pushes both buttons to the bottom of the column.
        Spacer(Modifier.weight(1f))
        // Enabled only when both validators are valid and there is no mismatch. For example, a
        // valid password whose confirmation differs sets matchError and keeps the button disabled.
        primaryButton(text = stringResource(R.string.download_recovery_archive_file), enabled = passwordState.isValid && confirmState.isValid && !matchError.value) {
            // The download callback runs first, then the toast, then onFlowComplete.
            onDownloadRecoveryFileClick.invoke()
            MiscHelpers.showToast(context, R.string.zip_created_toast, 1)
            onFlowComplete.invoke()
        }
        Spacer(Modifier.height(10.dp))
        OutlinedTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .padding(horizontal = 16.dp), text = stringResource(R.string.skip_download)
        ) {
            // Skipping shows no toast and does not call onFlowComplete.
            onSkipDownload.invoke()
        }
    }
}
