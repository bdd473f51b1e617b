/*
 * Wraps a no-argument callback so invoking this object runs it.
 */
package app.solvatro.screens

internal class ActionWrapper(
    private val callback: () -> Unit,
) : () -> Unit {
  override fun invoke() =
      callback()
}
