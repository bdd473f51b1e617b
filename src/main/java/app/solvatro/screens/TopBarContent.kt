/*
 * Renders SheetContent for the held sheet state; BottomBarContent and SecondaryBarContent do the
 * same.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable

class TopBarContent(val state: app.ui.address.CryptoSheetState) : @Composable (androidx.compose.ui.Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: androidx.compose.ui.Modifier) {
            app.wallet.ui.SheetContent(state)
    }
}
