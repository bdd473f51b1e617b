/*
 * Runs the wallet-import screen, where the user picks an encrypted file and types its password.
 * The file-picker callback stores the chosen Uri on the view model and replaces its uiState. The
 * screen collects that state and passes it to the stateless PelsaRexForm, which reports password
 * edits, file-pick requests and button taps back through callbacks. An error in the state is shown
 * once in a snackbar and then cleared, and a shared scaffold state links that effect to the bottom
 * SnackbarScaffold.
 */
package app.pelsarex

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldelia.R
import app.lottie.CloseableSheet
import app.lottie.FormComponents
import app.lottie.MessageType
import app.lottie.SnackbarScaffold
import app.lottie.TextButton
import app.theme.AppTypography
import app.wallet.AppUtils

/**
 * Handles the view-model state and the platform callbacks, and leaves all layout to PelsaRexForm.
 */
@Composable
fun PelsaRexContent(
    pelsaRexViewModel: PelsaRexViewModel,
    onLoadWallet: () -> Unit,
    onCloseScreen: () -> Unit
) {
    // The context's contentResolver is used in the picker callback to read the picked file's
    // display name.
    val context = LocalContext.current

    // Both the error LaunchedEffect and the SnackbarScaffold use this one snackbarHostState, so a
    // message shown by the effect appears in the custom snackbar.
    val scaffoldState = rememberScaffoldState()

    // Handle file picker result
    val pickFileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        pelsaRexViewModel.fileUri = uri
        uri?.let {
            // If the query returns null, the cursor is null and fileName stays null without
            // throwing.
            val cursor = context.contentResolver.query(it, null, null, null, null)?.apply {
                moveToFirst()
            }
            val fileName = cursor?.run {
                // getColumnIndex returns -1 when the provider has no display-name column, and the
                // guard turns that into a null name.
                val columnIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndex >= 0) getString(columnIndex) else null
            }
            cursor?.close()

            // The state is rebuilt rather than copied, so choosing a file clears any typed
            // password and keeps the import button disabled until a new password passes
            // validation.
            pelsaRexViewModel.uiState.value = PelsaRexUiState(
                fileName = fileName,
                passwordInput = "",
                isPasswordFieldVisible = true,
                isImportWalletButtonVisible = true,
                isImportWalletButtonEnabled = false
            )
        } ?: run {
            // A null uri means the picker was cancelled, so the password field and import button
            // are hidden and no file name is set.
            pelsaRexViewModel.uiState.value = PelsaRexUiState(
                passwordInput = "",
                isPasswordFieldVisible = false,
                isImportWalletButtonVisible = false,
                isImportWalletButtonEnabled = false
            )
        }
    }

    // Delegated collection recomposes the screen each time uiState gets a new value, including the
    // writes made by the callbacks above.
    val state by pelsaRexViewModel.uiState.collectAsState()

    // UI Layout
    Scaffold(scaffoldState = scaffoldState, snackbarHost = {}) { scaffoldPadding ->
        if (state.hasError) {
            // The state holds a string resource id, and a null id leaves errorMessage null so
            // nothing is shown.
            val errorMessage = state.errorMessage?.let {
                stringResource(id = it)
            }

            // The effect is keyed on the message, so it restarts only when the text changes and
            // not on every recomposition.
            LaunchedEffect(errorMessage) {
                errorMessage?.let {
                    scaffoldState.snackbarHostState.showSnackbar(it)
                    // showSnackbar suspends until the snackbar goes away, so the error is cleared
                    // only after it has been shown, which keeps the same error from showing again.
                    pelsaRexViewModel.uiState.value = pelsaRexViewModel.uiState.value.copy(
                        hasError = false, // Consume the error state
                        errorMessage = null
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
        ) {
            // Each password edit copies the state, and the import button is enabled only while
            // AppUtils.isPasswordValid accepts the current text.
            PelsaRexForm(
                state = state,
                onFilePick = OpenFilePickerAction(pickFileLauncher),
                onPasswordChange = { password ->
                    pelsaRexViewModel.uiState.value = pelsaRexViewModel.uiState.value.copy(
                        passwordInput = password,
                        isImportWalletButtonEnabled = AppUtils.isPasswordValid(password)
                    )
                },
                onImportWord = onLoadWallet,
                onClose = onCloseScreen
            )

            // Snackbar to display any messages
            SnackbarScaffold(
                snackbarHostState = scaffoldState.snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                messageType = MessageType.ERROR,
                onDismiss = {
                    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                }
            )
        }
    }
}

/**
 * The form has no state of its own, and each optional callback is called with ?.invoke, so a null
 * callback makes its control do nothing.
 */
@Composable
fun PelsaRexForm(
    state: PelsaRexUiState,
    onFilePick: (() -> Unit)? = null,
    onPasswordChange: ((String) -> Unit)? = null,
    onImportWord: (() -> Unit)? = null,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) lets this column fill the leftover height, which keeps the import button
        // pinned to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CloseableSheet.DrawSheet(
                title = R.string.import_wallet_title,
                onCloseClicked = onClose,
                showClose = true
            )

            Spacer(Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.select_encrypted_zip_subtext),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.body2
            )

            Spacer(Modifier.height(32.dp))

            // Before any file is picked, fileName is null and the row shows empty text.
            val fileName = state.fileName ?: ""
            FormComponents.textWithButton(
                text = fileName,
                buttonText = stringResource(R.string.select_file_button_text),
                onButtonClick = { onFilePick?.invoke() }
            )

            // The field becomes visible only after the picker callback sets isPasswordFieldVisible
            // for a non-null Uri.
            if (state.isPasswordFieldVisible) {
                Spacer(Modifier.height(16.dp))
                FormComponents.passwordField(
                    modifier = Modifier.fillMaxWidth(),
                    password = state.passwordInput,
                    hint = stringResource(R.string.password),
                    onInputPassword = { onPasswordChange?.invoke(it) }
                )
            }
        }

        // The button takes its loading spinner and enabled flag from the state, so it cannot be
        // tapped until a valid password is entered.
        if (state.isImportWalletButtonVisible) {
            TextButton(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                text = stringResource(R.string.import_word),
                loading = state.isLoading,
                enabled = state.isImportWalletButtonEnabled,
                onClick = { onImportWord?.invoke() }
            )
        }
    }
}
