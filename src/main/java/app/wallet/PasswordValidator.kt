/*
 * An InputState that validates with AppUtils.isPasswordValid and shows a caller-chosen error
 * string.
 */
package app.wallet

import androidx.annotation.StringRes

class PasswordValidator(@StringRes errorResId: Int) : InputState(
    validationFn = AppUtils::isPasswordValid,
    errorResId = errorResId
)
