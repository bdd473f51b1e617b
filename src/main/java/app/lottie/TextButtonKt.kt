/*
 * Draws a full-width, 54dp-high, primary-coloured button that shows either a progress spinner or
 * its caption, with a separate background colour when disabled. The loading flag changes only the
 * content; whether clicks are accepted depends on enabled alone.
 */
package app.lottie

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.ButtonShape
import app.theme.DisabledButtonColor
import app.theme.ProgressIndicatorColor

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    loading: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Cached per onClick instance, so recomposing with the same callback reuses the same wrapper.
    val click = remember(onClick) { { onClick() } }
    androidx.compose.material.TextButton(
        onClick = click,
        modifier = modifier.fillMaxWidth().height(54.dp),
        enabled = enabled,
        shape = ButtonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            disabledBackgroundColor = DisabledButtonColor
        )
    ) {
        // A progress indicator replaces the label while loading.
        if (loading) {
            // No progress value is passed, so the indicator spins indefinitely in the theme's
            // ProgressIndicatorColor.
            CircularProgressIndicator(color = ProgressIndicatorColor)
        } else {
            tintedLabel(text, enabled)
        }
    }
}
