/*
 * Renders the selected coin's wallet address as a QR bitmap and publishes it to both the shared
 * holder and the UI state.
 */
package app.receive

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.flow.update
import timber.log.Timber

fun ReceiveViewModel.generateQrCode() {
    // With no address for the coin, returns early and leaves the previous bitmap and state
    // untouched.
    val myAddress = coreWallet.getAddress(selectedCoin.value) ?: return
    val generator = cryptoQR.generator
    val barcodeBitmap: Bitmap? = try {
        // A QR code, 768 x 768
        val bitMatrix = generator.writer.encode(
            myAddress, BarcodeFormat.QR_CODE, 768, 768,
            mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M)
        )
        Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888).apply {
            // The loop runs over the matrix's own width and height, so the bitmap matches whatever
            // size the writer returned.
            for (x in 0 until width) for (y in 0 until height) setPixel(
                x,
                y,
                if (bitMatrix.get(x, y)) generator.color else Color.WHITE
            )
        }
    } catch (e: WriterException) {
        Timber.d("fromJson: ${e.message}")
        // On an encoding failure the bitmap is null, which clears both the holder and the UI's
        // qrCode while still setting the address.
        null
    }
    // Kept here so prepareForSharing can write out the same image.
    cryptoQR.bitmap = barcodeBitmap

    state.update {
        it.copy(
            qrCode = barcodeBitmap,
            myAddress = myAddress,
        )
    }
}
