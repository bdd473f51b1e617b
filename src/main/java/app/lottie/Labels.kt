/*
 * Text helpers whose colors and typography come from MaterialTheme, plus a small outlined text
 * button.
 */
package app.lottie

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.Modifier
import app.theme.ButtonShape

/**
 * Plain body1 text in the theme background color, with no modifier or alignment parameter.
 */
@Composable
fun label(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colors.background,
        style = MaterialTheme.typography.body1
    )
}

/**
 * tinted picks between two theme colors. The buttons in Buttons.kt pass their enabled flag here,
 * so a disabled button's label uses onSecondary instead of surface.
 */
@Composable
fun tintedLabel(
    text: String,
    tinted: Boolean = true,
    style: TextStyle = MaterialTheme.typography.body1,
) {
    val color = if (tinted) {
        MaterialTheme.colors.surface
    } else {
        MaterialTheme.colors.onSecondary
    }
    Text(
        text = text,
        color = color,
        style = style,
    )
}

/** Small outlined button with a text label, for actions next to other content. */
@Composable
fun OutlinedTextButton(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // Takes ButtonShape from app.theme directly, while the buttons in Buttons.kt use
    // ThemeShapes.buttonShape.
    OutlinedButton(onClick = onClick, modifier = modifier, shape = ButtonShape) {
        Text(text = text, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body2)
    }
}
