package app.account

/**
 * Feature flags for the account features. LoginAndSignup starts on; the debug settings switch them
 * on and off, and the settings keep the choice in the store as "flag_<key>", which each type takes
 * at start where there is one.
 */
enum class AccountStatusType(val key: String, val label: String, var enabled: Boolean = false) {
    LoginAndSignup("login_and_signup", "Login and sign-up", true)
}

object AccountStatusChecker {
    fun isEnabled(type: AccountStatusType): Boolean = type.enabled

    /** Run at start: each type takes the choice stored under "flag_<key>", where there is one. */
    fun restore(store: EncryptedAccountStore) =
        AccountStatusType.values().forEach { it.enabled = store.getBoolean("flag_${it.key}", it.enabled) }
}
