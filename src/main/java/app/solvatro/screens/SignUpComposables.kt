/*
 * Holds two composable lambdas for the sign-up flow: a welcome heading meant to run inside an
 * animated-visibility scope, and a sign-up content slot that takes a snackbar host state.
 */
package app.solvatro.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.veldelia.R
import androidx.compose.material.SnackbarHostState

/**
 * As an object, both lambdas are created once and shared by every caller.
 */
internal object SignUpComposables {

    /**
     * The AnimatedVisibilityScope receiver lets this run as AnimatedVisibility content, so the
     * white h3 welcome text enters and exits with that animation.
     */
    val welcomeContent: @Composable
        AnimatedVisibilityScope.() -> Unit = {
        Text(
                text = stringResource(id = R.string.welcome),
                color = colorResource(id = R.color.white),
                style = MaterialTheme.typography.h3,
        )
    }

    /**
     * The SnackbarHostState argument is not used; a default Modifier is passed.
     */
    val signUpContent: @Composable (SnackbarHostState) -> Unit = {
        Spacer(Modifier)
    }
}
