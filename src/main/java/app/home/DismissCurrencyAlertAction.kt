/*
 * A no-argument callback that hides the settings currency alert popup.
 */
package app.home

class DismissCurrencyAlertAction(private val fragment: ComposeSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.settingsViewModel.setCurrencyAlertPopup(false)
    }
}
