/*
 * Draws a centred column: the coin name, the QR image when there is one, the address, then the
 * Copy and Share buttons. Copy puts the address on the clipboard itself before it calls onCopy.
 * Share only calls onShare and leaves the sharing to the caller.
 */
package app.camera.binding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.address.ReceiveCryptoUiState
import com.veldelia.R

/** The receive header: the coin's QR code and address, with copy (to the clipboard) and share. */
@Composable
fun CoinHeader(coinState: ReceiveCryptoUiState, onCopy: () -> Unit, onShare: () -> Unit) {
    // Read during composition, where CompositionLocals are readable; the click lambda uses the
    // manager captured here.
    val clipboard = LocalClipboardManager.current
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(coinState.coin.coinName)
        // With no QR bitmap the image is skipped, and the address follows the name directly.
        coinState.qrCode?.let { Image(it.asImageBitmap(), stringResource(R.string.receive), Modifier.size(240.dp)) }
        Text(coinState.myAddress)
        Row {
            // The clipboard is set first, so the address is already copied when onCopy runs.
            TextButton(onClick = { clipboard.setText(AnnotatedString(coinState.myAddress)); onCopy() }) { Text(stringResource(R.string.copy)) }
            TextButton(onClick = onShare) { Text(stringResource(R.string.share)) }
        }
    }
}
