package app.home

import kotlin.jvm.internal.Lambda

class ForgetWalletAfterSelectAction(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Callback handed to selectWord; delegates to the fragment's disconnectWallet.
        owner.disconnectWallet()
    }
}
