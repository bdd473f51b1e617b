/*
 * Holds a single shared composable lambda rendering the localized try-again text via styledText.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.lottie.styledText
import com.veldelia.R

object ErrorRetrySingletons {

    val retryContent: @Composable () -> Unit = {
        styledText(text = stringResource(R.string.creation_try_again))
    }
}
