/*
 * Shows a coin's transactions in a section container, using an empty map when the sheet has none.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import app.listing.SectionLayouts
import app.listing.TransactionList
import app.ui.address.CryptoSheetState

@Composable
fun SheetContent(sheetState: CryptoSheetState) {
    SectionLayouts.SectionContainer {
        TransactionList(transactions = sheetState.transactions ?: emptyMap())
    }
}
