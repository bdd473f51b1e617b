/*
 * Input state validated by AppUtils.isPasswordValid, which reports the given error resource.
 */
package app.wallet

import androidx.annotation.StringRes

class PasswordField(@StringRes errorResId: Int) : InputState(
    AppUtils::isPasswordValid,
    errorResId,
)
