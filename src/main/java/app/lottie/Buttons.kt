/*
 * Provides full-width text buttons in two sizes, plus an outlined button that takes any row
 * content. Both text buttons use the theme button shape and the same enabled and disabled
 * background colors. They draw their label through tintedLabel, which gets the enabled flag, so
 * the label color and the background change together.
 */
package app.lottie

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.ThemeShapes

@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Padding comes before fillMaxWidth and height, so the 4 dp vertical and 16 dp horizontal
    // padding sits outside the 54 dp button.
    TextButton(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth().height(54.dp),
        enabled = enabled,
        shape = ThemeShapes.buttonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = ThemeColors.cardColor
        )
    ) {
        tintedLabel(text = text, tinted = enabled)
    }
}

@Composable
fun secondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Here fillMaxWidth comes before padding(16.dp), so the padding applies inside the full width
    // and adds 16 dp above and below the 38 dp height as well.
    TextButton(onClick = onClick, enabled = enabled, modifier = modifier.fillMaxWidth().padding(16.dp).height(38.dp), shape = ThemeShapes.buttonShape, colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.onPrimary,
        disabledBackgroundColor = ThemeColors.cardColor
    )) {
        // Passing enabled as tinted keeps the label color in step with the disabled background;
        // body2 replaces tintedLabel's default body1.
        tintedLabel(text = text, tinted = enabled, style = MaterialTheme.typography.body2)
    }
}

/** Outlined button whose label is the given content (an icon and text, say). */
@Composable
fun OutlinedButtonWithContent(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    onClick: () -> Unit
) {
    // The content lambda is forwarded as given, so the caller chooses the colors and layout of the
    // label inside the RowScope.
    OutlinedButton(onClick = onClick, modifier = modifier, shape = ThemeShapes.buttonShape, content = content)
}
