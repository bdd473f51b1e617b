package app.mnemonic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.lottie.styledText
import w0.x0

/**
 * Button content that draws the label in a themed text color.
 */
class TextButtonContent(private val label: String, private val changed: Int) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        styledText(text = label, color = x0.a_5.current.b())
    }
}
