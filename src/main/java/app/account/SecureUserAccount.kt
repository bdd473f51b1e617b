package app.account

import android.content.SharedPreferences

/**
 * The developer side of the account: feature flags, kept in the account store.
 */
class SecureUserAccount(val accountStore: EncryptedAccountStore, val preferences: SharedPreferences)
