/*
 * Holds a mutable list of style providers, empty by default.
 */
package app.ui.value

import ui.style2.StyleProvider

data class Styles(
    val list: MutableList<StyleProvider> = mutableListOf()
)
