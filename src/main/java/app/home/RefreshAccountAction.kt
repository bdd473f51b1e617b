package app.home

import kotlin.jvm.internal.Lambda

class RefreshAccountAction(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Callback handed to showDialogOnIndex; delegates to the fragment's disconnectWallet.
        owner.disconnectWallet()
    }
}
