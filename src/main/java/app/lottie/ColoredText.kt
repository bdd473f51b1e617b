/*
 * Shows a string resource as a full-width, start-aligned subtitle1 line with 20dp padding on each
 * side, tinted with ThemeColors.accentColor unless another color is given.
 */
package app.lottie

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun ColoredText(@StringRes textRes: Int, color: Color = ThemeColors.accentColor) {
    // The modifier is built here rather than taken as a parameter, so every caller gets the same
    // width and padding.
    Text(
        text = stringResource(textRes),
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        color = color,
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.subtitle1
    )
}
