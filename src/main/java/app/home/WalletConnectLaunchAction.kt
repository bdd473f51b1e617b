package app.home

import kotlinx.coroutines.launch
import app.wallet.NavItem
import com.veldelia.v3.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Lambda

class WalletConnectLaunchAction(val walletConnected: ModalBottomSheetState, val scope: CoroutineScope, val host: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // If the sheet is hidden, falls back to the home nav item; the cast requires a
        // HomeActivity.
        if (walletConnected.isVisible) {
            scope.launch { DelayedSuspendAction(walletConnected).run() }
        } else {
            (host.requireActivity() as HomeActivity).updateNavState(NavItem.HomeNavItem)
        }
    }
}
