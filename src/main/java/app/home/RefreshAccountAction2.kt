package app.home

import kotlin.jvm.internal.Lambda

class RefreshAccountAction2(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Callback for observeAccount; same behavior as RefreshAccountAction: calls
        // disconnectWallet.
        owner.disconnectWallet()
    }

}
