/*
 * Logs an analytics event, raises the view model flag that shows the import mnemonic screen, then
 * dismisses progress.
 */
package app.home

class ImportReplaceUploadAction(
    private val fragment: ComposeSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.settingsViewModel.logAppsFlyerEvent("SETTINGS_IMPORT_REPLACE_UPLOAD")
        fragment.settingsViewModel.setShowImportMnemonicScreen(true)
        fragment.dismissProgress()
    }
}
