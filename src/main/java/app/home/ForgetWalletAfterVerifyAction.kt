package app.home

import kotlin.jvm.internal.Lambda

class ForgetWalletAfterVerifyAction(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Callback for verifyMnemonic; same behavior as ForgetWalletAfterSelectAction: calls
        // disconnectWallet.
        owner.disconnectWallet()
    }

}
