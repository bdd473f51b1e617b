package app.style

/** A text style to apply: a text appearance and a text size in sp. */
class ViewStyle(val textAppearance: Int?, val textSizeSp: Int?)

class ViewStyleBuilder {
    var textAppearance: Int? = null
    var textSizeSp: Int? = null

    fun build() = ViewStyle(textAppearance, textSizeSp)
}
