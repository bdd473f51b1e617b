/*
 * Thin wrapper over Material Text that fixes the theme's body1 typography and defaults to centered
 * alignment and DefaultTextColor, so callers pass only text and, when needed, a modifier,
 * alignment or color.
 */
package app.lottie

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.DefaultTextColor

@Composable
public fun SizedText(
  modifier: Modifier = Modifier,
  text: String,
  textAlign: TextAlign = TextAlign.Center,
  color: Color = DefaultTextColor,
) {
  Text(
    text = text,
    modifier = modifier,
    color = color,
    textAlign = textAlign,
    style = MaterialTheme.typography.body1,
  )
}
