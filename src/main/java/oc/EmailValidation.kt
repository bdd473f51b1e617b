package oc

import com.veldelia.R

// The error message for an e-mail address typed into a form: empty, not of the form name@domain, or none.
fun String.emailValidationError(): Int? = when {
    isEmpty() -> R.string.empty_email
    !matches(Regex("^(.+)@(.+)$")) -> R.string.invalid_email
    else -> null
}
