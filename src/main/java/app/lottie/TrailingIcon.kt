/*
 * Draws the standard dropdown arrow, showing its open or closed form from the dropdown's shared
 * expanded flag.
 */
package app.lottie

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrailingIcon(expandedState: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = isExpanded(expandedState)
    )
}
