/*
 * Builds the items of a dropdown menu column: one menu item per option string, each with a
 * remembered click action that holds the shared selected and expanded states and the selection
 * callback.
 */
package app.lottie

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * This function is not itself composable; it returns a composable ColumnScope lambda, so the loop
 * runs when that block is composed. An empty list produces no items.
 */
fun DropdownItems(
    items: List<String>,
    selectedState: MutableState<String>,
    expandedState: MutableState<Boolean>,
    onSelected: (String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    items.forEach { option ->
        val action = remember(selectedState, option, expandedState, onSelected) {
            // Because it is keyed on all four inputs, the action is reused across recompositions
            // and rebuilt only when the option, a state holder or the callback changes.
            SelectItemAction(option, onSelected, selectedState, expandedState)
        }
        DropdownMenuItem(
            onClick = action,
            content = DropdownItemContent(option)
        )
    }
}
