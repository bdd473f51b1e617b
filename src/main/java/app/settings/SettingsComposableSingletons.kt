/*
 * Holds three composable lambdas as properties of one object, so each is a single shared instance.
 * Their strings are resolved from resources each time they are composed.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.lottie.LabelText.DrawLabel
import app.lottie.StyledText.DrawStyledText
import app.lottie.styledText
import androidx.compose.material.MaterialTheme
import com.veldelia.R

internal object SettingsComposableSingletons {
    /**
     * The RowScope receiver lets this lambda fill a slot that takes row content, and its text uses
     * the theme's primary colour.
     */
    val okButtonLabel: @Composable() (RowScope.() -> Unit) =
        {
            styledText(
                text = stringResource(R.string.ok),
                color = MaterialTheme.colors.primary
            )
        }

    val currencyTitle: @Composable() (() -> Unit) =
        {
            DrawLabel(text = stringResource(R.string.currency))
        }

    val currencyComingSoonText: @Composable() (() -> Unit) =
        {
            DrawStyledText(
                text = stringResource(R.string.other_base_currencies_coming_soon)
            )
        }
}
