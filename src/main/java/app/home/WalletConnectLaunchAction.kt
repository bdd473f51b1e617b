package app.home

import app.handler.CoroutineLauncher
import app.wallet.NavItem
import com.veldelia.v3.home.HomeActivity
import ml.c0_2
import w0.n4_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class WalletConnectLaunchAction(val walletConnected: n4_2, val scope: c0_2, val host: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // If m() is false, falls back to the home nav item; the cast requires f0() to be a
        // HomeActivity.
        if (walletConnected.m()) {
            CoroutineLauncher.launch(scope, block = DelayedSuspendAction(walletConnected, null))
        } else {
            (host.f0() as HomeActivity).updateNavState(NavItem.HomeNavItem)
        }
    }
}
