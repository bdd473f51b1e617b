/*
 * Clears the mnemonic error, forwards the boolean to the zip password screen setting, and shows
 * progress for false.
 */
package app.home

import kotlin.jvm.internal.Lambda

class ToggleZipPasswordScreenAction(private val owner: SettingsFragment) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        owner.createWalletViewModel.setShowValidateMnemonicError(false)
        owner.settingsViewModel.setSecuredZipPasswordScreen(loading)
        if (!loading) {
            owner.showProgress()
        }
    }
}
