/*
 * Builds a RowScope composable lambda that shows the given label as plain text.
 */
package app.lottie

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public fun DropdownItemContent(label: String): @Composable RowScope.() -> Unit = {
  Text(text = label, modifier = Modifier)
}
