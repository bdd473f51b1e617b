package app.styled

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A button label in the theme's button style. */
@Composable
fun styledText(content: String, color: Color = MaterialTheme.colors.onPrimary) {
    Text(text = content, color = color, style = MaterialTheme.typography.button)
}
