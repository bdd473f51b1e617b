/*
 * Renders one piece of text in the theme's body2 typography. By default it is centered and uses
 * the theme's background color.
 */
package app.lottie

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

@Composable
fun styledText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    color: Color = MaterialTheme.colors.background,
) {
    // The caller's modifier is passed through unchanged, and the color and alignment can be
    // overridden on each call.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.body2,
        textAlign = textAlign
    )
}
