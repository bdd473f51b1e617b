/*
 * Callable that hides a view by setting its shared visibility state to false.
 */
package app.lottie

import androidx.compose.runtime.MutableState

public class DismissAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
  public override fun invoke() {
    visibleState.value = false
  }
}
