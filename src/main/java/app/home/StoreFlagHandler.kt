package app.home

import app.account.AccountStatusType

/**
 * Persists a flag's value when the user toggles it.
 */
internal class StoreFlagHandler(private val screen: SettingsFragment) : Function1<AccountStatusType, Unit> {
    override fun invoke(type: AccountStatusType) {
        screen
            .settingsViewModel
            .devUserAccount
            .apply {
                // Key is "flag_" plus the type key; the stored value is its enabled state.
                accountStore.putBoolean("flag_${type.key}", type.enabled)
            }
    }
}
