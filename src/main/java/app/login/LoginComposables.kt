/*
 * Holds reusable composable lambdas for the login screen: a back-arrow icon tinted with the
 * theme's onBackground colour, which LoginScreen draws inside its back button, and a login screen
 * built from a default state.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.address.LoginUiState
import com.veldelia.R
import androidx.compose.material.MaterialTheme

object LoginComposables {

    val backButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(id = R.string.back),
            tint = MaterialTheme.colors.onBackground
        )
    }

    /**
     * Every callback is a no-op, so typing and taps change nothing while this content is shown.
     */
    val loginScreenContent: @Composable () -> Unit = {
        LoginScreen(
            loginUiState = LoginUiState(),
            onInputEmail = {},
            onInputPassword = {},
            onBackPress = {},
            onLoginClick = {},
            onSignUpClick = {}
        )
    }
}
