/*
 * Callable action that turns off the loading state on the fragment's pelsaRexViewModel.
 */
package app.home

class DisableAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.pelsaRexViewModel.setLoading(false)
    }
}
