package app.account

/**
 * Feature flags for the account features. Each starts off; the debug settings switch them on and
 * off, and the settings keep the choice in the store as "flag_<key>".
 */
enum class AccountStatusType(val key: String, val label: String, var enabled: Boolean = false) {
    LoginAndSignup("login_and_signup", "Login and sign-up")
}

object AccountStatusChecker {
    fun isEnabled(type: AccountStatusType): Boolean = type.enabled
}
