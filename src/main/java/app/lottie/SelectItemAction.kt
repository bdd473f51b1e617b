/*
 * Callable item action that stores the chosen value in the text state, collapses the list, then
 * reports the value to onSelect.
 */
package app.lottie

import androidx.compose.runtime.MutableState

public class SelectItemAction(
  private val value: String,
  private val onSelect: (String) -> Unit,
  private val textState: MutableState<String>,
  private val expandedState: MutableState<Boolean>,
) : () -> Unit {
  public override fun invoke() {
    textState.value = value
    expandedState.value = false
    onSelect(value)
  }
}
