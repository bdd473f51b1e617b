/*
 * No-argument callback that clears the settings fragment's mnemonic validation error flag.
 */
package app.home

import kotlin.jvm.internal.Lambda

class DismissAlertAction(private val owner: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.createWalletViewModel.setShowValidateMnemonicError(false)
    }
}
