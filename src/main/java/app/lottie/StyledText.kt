/*
 * Draws text in the body1 style, centred and with unlimited lines by default. The colour defaults
 * to the surrounding content colour unless the caller passes one.
 */
package app.lottie

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

object StyledText {
    @Composable
    fun DrawStyledText(
        modifier: Modifier = Modifier,
        text: String,
        textAlign: TextAlign = TextAlign.Center,
        maxLines: Int = Int.MAX_VALUE,
        color: Color = LocalContentColor.current,
    ) {
            // Unlike LabelText, the style is fixed to body1, so callers can change only the
            // alignment, line count and colour. The default colour is read at each call during
            // composition.
            Text(
                modifier = modifier,
                text = text,
                textAlign = textAlign,
                maxLines = maxLines,
                style = MaterialTheme.typography.body1,
                color = color
            )
    }
}
