package app.home

/**
 * Persists a flag's value when the user toggles it.
 */
internal class StoreFlagHandler(private val screen: SettingsFragment) : Function1<AccountStatusType, Unit> {
    override fun invoke(type: AccountStatusType) {
        screen
            .getSettingsViewModel()
            .devUserAccount
            .apply {
                // Key is "flag_" plus the type key; the stored value is its enabled state.
                accountStore.putBoolean("flag_${type.key}", type.enabled)
            }
    }
}
