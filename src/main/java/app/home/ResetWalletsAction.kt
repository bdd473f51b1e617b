package app.home

class ResetWalletsAction(private val hostScreenFragment: SettingsFragment) : () -> Unit {
    /**
     * Clears wallet import state, then shows progress and resets settings flags.
     */
    override fun invoke() {
        hostScreenFragment.pelsaRexVM.reset()
        hostScreenFragment.showProgress()
        hostScreenFragment.resetSettingsFlags()
    }
}
