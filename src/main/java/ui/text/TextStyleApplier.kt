package ui.text

import android.widget.TextView
import app.style.ViewStyle

/** Applies a built style to the text view: its text appearance first, then its text size. */
class TextStyleApplier(private val view: TextView) {
    fun applyStyle(style: ViewStyle) {
        style.textAppearance?.let(view::setTextAppearance)
        style.textSizeSp?.let { view.textSize = it.toFloat() }
    }
}
