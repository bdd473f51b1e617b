/*
 * Wraps a dp measurement Int in its own value type.
 */
package app.ui.value

data class DpValue(val dpValue: Int)
