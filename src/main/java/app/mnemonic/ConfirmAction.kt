package app.mnemonic

import androidx.compose.runtime.MutableState
import app.base.OnPositionSelectedListener
import app.wallet.NavItem

/**
 * Click handler for a navigation item. When the guard blocks, the listener is not called and the
 * selection stays the same.
 */
class ConfirmAction(
    private val confirmEnabled: Boolean,
    private val navItem: NavItem,
    private val onPositionSelected: OnPositionSelectedListener?,
    private val selectedItem: MutableState<NavItem>,
) : () -> Unit {

    override fun invoke() {
        // The home item can always be selected; other items only when the flag is off
        if (!confirmEnabled || navItem == NavItem.HomeNavItem) {
            // A null listener still lets the selection update.
            onPositionSelected?.onPositionSelected(navItem.code)
            selectedItem.value = navItem
        }
    }
}
