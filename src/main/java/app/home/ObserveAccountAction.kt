package app.home

import kotlin.jvm.internal.Lambda

class ObserveAccountAction(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Registers a fresh RefreshAccountAction2 as the observeAccount callback on each
        // invocation.
        owner.createWalletViewModel.verifyMnemonic(RefreshAccountAction2(owner))
    }
}
