/*
 * Draws a fixed label as styled text in the theme's primary color when invoked inside a button
 * row.
 */
package app.mnemonic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.lottie.styledText

class TextButtonContent(private val label: String, private val changed: Int) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        styledText(text = label, color = MaterialTheme.colors.primary)
    }
}
