/*
 * Wraps a resource id Int in its own value type.
 */
package app.ui.value

data class ResourceId(val resId: Int)
