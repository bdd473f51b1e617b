/*
 * Wraps a TextButton in the app's button shape with the onPrimary background, filling the width,
 * and shows the caller's content as its label.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeShapes

/** Full-width filled primary button (as app.lottie.primaryButton) that draws the given content as its label. */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, content: @Composable () -> Unit, onClick: () -> Unit) {
    // The height comes after the padding, so the button body is 54 dp tall with 4 dp above and
    // below, and 16 dp at each side.
    TextButton(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth().height(54.dp),
        shape = ThemeShapes.buttonShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.onPrimary)
    ) {
        // The label is whatever the caller passes, drawn inside the button's row.
        content()
    }
}
