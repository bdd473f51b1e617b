package app.listing

import androidx.compose.ui.platform.UriHandler
import app.wallet.model.BottomSheetTransaction

// Opens the transaction's details link, if it has one
class OpenDetailsUrlAction(
    private val transaction: BottomSheetTransaction,
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        // Without a details link the tap does nothing.
        transaction.detailsUrl?.let {
            uriHandler.openUri(it)
        }
    }
}
