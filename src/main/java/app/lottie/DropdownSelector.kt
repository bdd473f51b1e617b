/*
 * Renders a labeled, read-only outlined field that opens a menu of string options. DropdownField
 * remembers two states, the shown option text and the menu's open flag, and shares them with the
 * trailing icon and DropdownItems; isExpanded and setExpanded read and write that flag.
 */
package app.lottie

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DropdownField(
    label: String,
    listOfItems: List<String>,
    value: String,
    onSelectedOption: (String) -> Unit
) {
    // Seeded from value on first composition only; remember has no key, so a later different value
    // does not change the shown text.
    val selectedOptionText = remember { mutableStateOf(value) }
    val expandedState = remember { mutableStateOf(false) }

    ExposedDropdownMenuBox(
        expanded = isExpanded(expandedState),
        onExpandedChange = {
            setExpanded(expandedState, !isExpanded(expandedState))
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        OutlinedTextField(
            value = selectedOptionText.value,
            onValueChange = EmptyStringCallback.Instance,
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            readOnly = true,
            label = { FieldLabel(label) },
            trailingIcon = { TrailingIcon(expandedState) },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = ThemeColors.fieldBackground,
                focusedBorderColor = MaterialTheme.colors.primary,
                unfocusedBorderColor = Color.Transparent
            )
        )

        ExposedDropdownMenu(
            expanded = isExpanded(expandedState),
            onDismissRequest = { setExpanded(expandedState, false) },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Gets the same state holders the field and icon read, so its writes show in both; its
            // result is then invoked with the menu content scope.
            DropdownItems(
                items = listOfItems,
                selectedState = selectedOptionText,
                expandedState = expandedState,
                onSelected = onSelectedOption
            )(this)
        }
    }
}

fun isExpanded(expandedState: MutableState<Boolean>): Boolean {
    return expandedState.value
}

fun setExpanded(expandedState: MutableState<Boolean>, value: Boolean) {
    expandedState.value = value
}
