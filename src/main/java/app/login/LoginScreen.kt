/*
 * Renders a stateless login form from one LoginUiState snapshot and passes user actions up through
 * callbacks, so the caller owns all state and must feed back a new snapshot for anything to
 * change. The email and password fields show the state's inputs and emit edits through
 * onInputEmail and onInputPassword. The state's error flag and nullable error resources decide
 * whether the API banner and field errors appear. The state's loading and enabled flags drive the
 * login button. The column stacks the back button, logo, optional banner, fields, a recovery link,
 * the login button and a sign-up prompt.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.lottie.ColoredText
import app.lottie.ErrorMessage
import app.lottie.FormComponents
import app.lottie.TextButton
import app.theme.ThemeColors
import app.ui.address.LoginUiState
import com.veldelia.R

@Composable
fun LoginScreen(
    loginUiState: LoginUiState,
    onInputEmail: (String) -> Unit,
    onInputPassword: (String) -> Unit,
    onBackPress: () -> Unit,
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    // Read from the composition local during composition; the forgot-password link uses it to hand
    // a fixed address to the platform rather than going through a callback.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Aligned to Start, which overrides the column's centred horizontal alignment for this
        // child only.
        IconButton(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Start),
            onClick = onBackPress
        ) {
            LoginComposables.backButtonContent()
        }

        Image(
            modifier = Modifier
                .wrapContentSize()
                .padding(32.dp),
            painter = painterResource(id = R.drawable.ic_veldelia_logo),
            contentDescription = null
        )

        // Both branches add space below the logo, 16 dp after the banner and 32 dp without it, so
        // the smaller gap partly offsets the banner's own height.
        if (loginUiState.isErrorVisible) {
            ErrorMessage.DrawErrorMessage(
                text = stringResource(id = R.string.login_api_error)
            )
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Spacer(modifier = Modifier.height(32.dp))
        }

        FormComponents.emailField(
            modifier = Modifier.fillMaxWidth(),
            email = loginUiState.emailInput,
            hint = stringResource(id = R.string.email),
            onInputEmail = onInputEmail
        )
        // Each field error is a nullable string resource id: null draws nothing, and a non-null id
        // is shown under its field by ColoredText.
        loginUiState.emailError?.let { ColoredText(textRes = it) }
        Spacer(modifier = Modifier.height(16.dp))
        FormComponents.passwordField(
            modifier = Modifier.fillMaxWidth(),
            password = loginUiState.passwordInput,
            hint = stringResource(id = R.string.password),
            onInputPassword = onInputPassword
        )
        loginUiState.passwordError?.let { ColoredText(textRes = it) }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(id = R.string.forgot_your_password),
            style = MaterialTheme.typography.caption,
            color = ThemeColors.surfaceColor,
            modifier = Modifier
                .align(Alignment.Start)
                .clickable {
                    // The tap opens the address directly through the uri handler; no callback
                    // fires, so the caller is not told about it.
                    uriHandler.openUri("https://www.exchange.example/recover")
                }
        )

        // Pushes the login button and sign-up link to the bottom
        Spacer(modifier = Modifier.weight(1f))

        // Loading and enabled come straight from the state, and this screen makes no check of its
        // own on the inputs before calling onLoginClick.
        TextButton(
            text = stringResource(id = R.string.log_in),
            loading = loginUiState.isLoading,
            enabled = loginUiState.isLoginButtonEnabled,
            onClick = onLoginClick
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Two styled spans make up one Text: the prompt in onBackground and the sign-up label,
        // prefixed with a space, in the surface colour. The clickable modifier covers the whole
        // text, so tapping either span calls onSignUpClick.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = MaterialTheme.colors.onBackground)) {
                    append(stringResource(id = R.string.not_registered_yet))
                }
                withStyle(style = SpanStyle(color = ThemeColors.surfaceColor)) {
                    append(" ${stringResource(id = R.string.sign_up)}")
                }
            },
            style = MaterialTheme.typography.body2,
            modifier = Modifier.clickable { onSignUpClick() }
        )
    }
}
