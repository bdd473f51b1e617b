package app.lottie

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun label(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colors.background,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun tintedLabel(
    text: String,
    tinted: Boolean = true,
    style: TextStyle = MaterialTheme.typography.body1,
) {
    // The buttons pass tinted = enabled, so enabled text uses surface and disabled text falls back
    // to onSecondary.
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
