package app.home

import kotlin.jvm.internal.Lambda

class VerifyMnemonicAction(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Registers a fresh ForgetWalletAfterVerifyAction as the verifyMnemonic callback on each
        // invocation.
        owner.createWalletViewModel.verifyMnemonic(ForgetWalletAfterVerifyAction(owner))
    }
}
