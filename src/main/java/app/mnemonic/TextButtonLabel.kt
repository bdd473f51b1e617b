/*
 * Holds label text and draws it through tintedLabel when called as a composable inside a row.
 */
package app.mnemonic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.lottie.tintedLabel

internal class TextButtonLabel(
    private val label: String,
    private val styleFlags: Int,
) {
    /**
     * The invoke operator lets an instance be called like a function, as label(scope).
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        tintedLabel(
            text = label,
        )
    }
}
