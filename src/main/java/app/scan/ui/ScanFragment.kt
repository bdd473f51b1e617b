/*
 * Shows the scan screen as Compose content inside the app theme: a scaffold whose bottom bar gets
 * the fragment's listener and the selected navigation item.
 */
package app.scan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import app.base.BaseFragment
import app.mnemonic.BottomBar
import app.theme.AppTheme
import app.wallet.NavItem

class ScanFragment : BaseFragment() {
    /**
     * Starts at the home item; BottomBar receives this state object, so it can read the selection
     * and change it.
     */
    val selectedNavItem: MutableState<NavItem> = mutableStateOf(NavItem.HomeNavItem)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme.themedContent {
                    // The content lambda is empty, so only the bottom bar is drawn.
                    ScanScaffold(bottomBar = {
                        BottomBar(listener, selectedNavItem)
                    }) {
                    }
                }
            }
        }
    }
}
