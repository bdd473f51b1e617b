/*
 * Lays out a checkbox and its caption side by side, vertically centred, with the caption coloured
 * from the theme's onBackground.
 */
package app.lottie

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun LabeledCheckbox(
    label: String,
    style: TextStyle = MaterialTheme.typography.body1,
    checked: Boolean = false,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The caller owns the checked state; a tap only reports the new value through
        // onCheckedChange, and the text beside it is not made clickable here.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        Text(text = label, color = MaterialTheme.colors.onBackground, style = style)
    }
}
