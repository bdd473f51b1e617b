/*
 * Wraps a colour Int in its own value type.
 */
package app.ui.value

data class ColorValue(val colorValue: Int)
