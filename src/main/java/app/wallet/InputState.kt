/*
 * Compose-observable text whose validity is recomputed on each read, while the error resource
 * changes only when updateError is called.
 */
package app.wallet

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

open class InputState(
    private val validationFn: (String) -> Boolean,
    @StringRes private val errorResId: Int,
) {
    var text: String by mutableStateOf("")

    val isValid: Boolean
        get() = validationFn(text)

    var error: Int? by mutableStateOf(null)
        private set

    /**
     * Empty text never shows an error, even if it is invalid.
     */
    fun updateError() = with(text) {
        error = if (isValid || length == 0) null else errorResId
    }
}
