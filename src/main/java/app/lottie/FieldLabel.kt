/*
 * Displays a field label as plain Text with default styling.
 */
package app.lottie

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun FieldLabel(text: String) {
    Text(
        text = text
    )
}
