/*
 * Closes the debug settings screen and switches HomeActivity's navigation to home, hiding the
 * sheet if visible, then resets the settings flags.
 */
package app.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.wallet.NavItem
import com.veldelia.v3.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class OpenHomeAction(
    private val settingsFragment: SettingsFragment,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        settingsFragment.settingsViewModel.setDebugSettingsScreen(false)
        (settingsFragment.requireActivity() as HomeActivity).updateNavState(NavItem.HomeNavItem)
        if (sheetState.isVisible) {
            // Hiding suspends, so resetSettingsFlags runs at once, without waiting for the sheet
            // to close.
            scope.launch {
                HideSheetOnDoneAction(sheetState).run()
            }
        }
        settingsFragment.resetSettingsFlags()
    }
}
