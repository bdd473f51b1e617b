package app.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.wallet.NavItem
import com.veldelia.v3.home.HomeActivity
import kotlin.jvm.internal.Lambda

class SettingsBackAction(val sheetState: ModalBottomSheetState, val scope: CoroutineScope, val host: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // If the sheet is hidden, falls back to the home nav item; the cast requires a
        // HomeActivity.
        if (sheetState.isVisible) {
            scope.launch { HideSheetOnBackAction(sheetState).run() }
        } else {
            (host.requireActivity() as HomeActivity).updateNavState(NavItem.HomeNavItem)
        }
    }
}
