package app.home

import kotlin.jvm.internal.Lambda

class VerifyWordClickAction(private val owner: SettingsFragment) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Each call passes a new ForgetWalletAfterSelectAction bound to the same fragment.
        owner.createWalletViewModel.selectWord(index, ForgetWalletAfterSelectAction(owner))
    }
}
