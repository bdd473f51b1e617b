/*
 * Wraps a single-line outlined text field that masks what is typed, asks for a password keyboard
 * and shows the error outline while isError is true. The caller owns the text: the field shows
 * password as given and sends each edit to onPasswordChanged, so typed characters appear only once
 * the caller passes them back.
 */
package app.lottie

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/** Masked password input with a placeholder, an error outline and a focus callback. */
@Composable
fun PasswordField(
    placeholder: String,
    password: String,
    isError: Boolean,
    onPasswordChanged: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    // onFocusChanged comes after the padding in the modifier chain and reports every focus change
    // to the caller, and the default callback ignores them.
    OutlinedTextField(
        value = password,
        onValueChange = onPasswordChanged,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).onFocusChanged(onFocusChanged),
        singleLine = true,
        isError = isError,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        placeholder = { Text(placeholder) },
    )
}
