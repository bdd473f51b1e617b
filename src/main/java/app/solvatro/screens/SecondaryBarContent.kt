/*
 * Composable lambda object that draws SheetContent for its CryptoSheetState whenever invoked with
 * a modifier.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable

class SecondaryBarContent(val state: app.ui.address.CryptoSheetState) : @Composable (androidx.compose.ui.Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: androidx.compose.ui.Modifier) {
            app.wallet.ui.SheetContent(state)
    }
}
