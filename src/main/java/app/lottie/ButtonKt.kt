/*
 * Renders a full-width text button with the app's button shape, 16dp horizontal and 4dp vertical
 * padding and a 54dp height, passing the caption to label.
 */
package app.lottie

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.ButtonShape

@Composable
fun Button(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Keyed on onClick, so the wrapper lambda is rebuilt only when a different callback instance
    // is passed.
    val click = remember(onClick) { { onClick() } }
    androidx.compose.material.TextButton(
        onClick = click,
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).height(54.dp),
        shape = ButtonShape
    ) {
        label(text)
    }
}
