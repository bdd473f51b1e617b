/*
 * Single-line text that shrinks to fit: a remembered scale multiplies the given style's font size,
 * and every layout that overflows the width lowers the scale and recomposes until the text fits.
 */
package app.lottie

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/** Single-line text whose font size shrinks by 10% each time the laid-out text overflows its width. */
@Composable
public fun StyledText(
  modifier: Modifier = Modifier,
  text: String,
  textAlign: TextAlign,
  body2: TextStyle,
  underline: Boolean,
) {
  var scale by remember { mutableStateOf(1f) }
  // Only the font size is taken from the body2 argument; every other attribute comes from the
  // theme's body2.
  val style =
    if (underline) {
      MaterialTheme.typography.body2.copy(
        fontSize = body2.fontSize * scale,
        textDecoration = TextDecoration.Underline,
      )
    } else {
      MaterialTheme.typography.body2.copy(fontSize = body2.fontSize * scale)
    }
  Text(
    text = text,
    modifier = modifier,
    textAlign = textAlign,
    overflow = TextOverflow.Visible,
    maxLines = 1,
    onTextLayout = {
      if (it.didOverflowWidth) {
        // Each overflowing layout cuts the size by 10%, so 16sp becomes 14.4sp and then 12.96sp;
        // the scale is never raised again, not even when later text is shorter.
        scale *= 0.9f
      }
    },
    style = style,
  )
}
