package app.home

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class AuthStateChangeAction(private val owner: SettingsFragment) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        // Clears any error first; showProgress runs only once loading becomes false.
        owner.settingsViewModel.setError(false)
        owner.settingsViewModel.setLoading(loading)
        if (!loading) {
            SettingsFragment.showProgress(owner)
        }
    }
}
