/*
 * Hides the import dialog, then runs the wrapped action; the returned Job is ignored.
 */
package app.home

import kotlinx.coroutines.Job

class DisableFlagAndRunAction(
    private val hostScreenFragment: SettingsFragment,
    private val action: () -> Job
) : () -> Unit {
    override fun invoke() {
        hostScreenFragment.settingsViewModel.setShowImportDialog(false)
        action.invoke()
    }
}
