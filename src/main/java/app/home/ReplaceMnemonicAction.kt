/*
 * Logs an analytics event, raises the view model flag that shows the enter-mnemonic screen, then
 * dismisses progress.
 */
package app.home

class ReplaceMnemonicAction(
    private val fragment: ComposeSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.settingsViewModel.logAppsFlyerEvent("SETTINGS_IMPORT_REPLACE_MNEMONIC")
        fragment.settingsViewModel.setShowEnterMnemonicScreen(true)
        fragment.dismissProgress()
    }
}
