package ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A screen title in the theme's title style, in the given colour. */
@Composable
fun TitleText(modifier: Modifier, text: String, color: Color) {
    Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.h6)
}
