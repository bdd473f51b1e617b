/*
 * Clears the in-memory wallet in the view model scope by dropping the HD wallet, stopping the
 * bitcoin kit and clearing the kit's data.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.clearUserData() {
    viewModelScope.launch {
        with(coreWallet) {
            hdWallet = null
            bitcoinWallet.run {
                bitcoinKit?.stop()
                // Clearing the kit is skipped when there is no seed phrase.
                seedPhrase?.let { clearKit(it) }
            }
        }
    }
}
