/*
 * A no-argument callback that closes the settings import dialog by clearing its flag.
 */
package app.home

class DismissImportDialogAction(private val fragment: ComposeSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.settingsViewModel.setShowImportDialog(false)
    }
}
