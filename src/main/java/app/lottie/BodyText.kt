/*
 * Wraps the Material Text composable so body copy uses the theme's body1 style, centered by
 * default, with no line limit, and the ambient content color unless a color is passed.
 */
package app.lottie

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.LocalContentColor

@Composable
fun BodyText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    color: Color = LocalContentColor.current,
) {
    // Every argument is passed straight through, and only the style is fixed here, so callers
    // cannot change the typography.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        style = MaterialTheme.typography.body1
    )
}
