/*
 * Wraps Material Text with centred alignment, h3 style and unlimited lines by default.
 * CloseableSheet uses it to draw its title.
 */
package app.lottie

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

object LabelText {
    @Composable
    fun DrawLabel(
        modifier: Modifier = Modifier,
        text: String,
        textAlign: TextAlign = TextAlign.Center,
        style: TextStyle = MaterialTheme.typography.h3,
        maxLines: Int = Int.MAX_VALUE
    ) {

        // The colour is read from LocalContentColor, so the text follows the colour of its
        // enclosing Surface or provider, not the colour in the given style.
        Text(
            modifier = modifier,
            text = text,
            textAlign = textAlign,
            style = style,
            maxLines = maxLines,
            color = LocalContentColor.current
        )
    }
}
