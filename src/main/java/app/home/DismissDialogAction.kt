/*
 * Action bound to a SettingsFragment: each call sets the view model's debug settings flag to
 * false.
 */
package app.home

/**
 * Hides the debug settings screen.
 */
internal class DismissDialogAction(private val screen: SettingsFragment) : Function0<Unit> {
    override fun invoke() {
        screen
            .settingsViewModel
            .setDebugSettingsScreen(false)
    }
}
