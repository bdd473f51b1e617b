package app.home

import kotlin.jvm.internal.Lambda

class ShowDialogOnIndexAction(private val owner: SettingsFragment) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Each call passes a new RefreshAccountAction bound to the same fragment.
        owner.createWalletViewModel.selectWord(index, RefreshAccountAction(owner))
    }
}
