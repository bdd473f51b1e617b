package app.receive

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.WriterException
import kotlinx.coroutines.flow.update

fun ReceiveViewModel.generateQrCodeCoroutine() {
    // Without an address for the selected coin, nothing is generated and state stays unchanged.
    val myAddress = coreWallet.getAddress(selectedCoin.value) ?: return
    val generator = cryptoQR.generator
    val barcodeBitmap: Bitmap? = try {
        // 12 is the barcode format passed to the writer, 768 x 768 the output size
        val bitMatrix = generator.painter.a(
            myAddress, 12, 768, 768,
            bb.x9_2.K(Pair(wf.a_2.ERROR_CORRECTION, ag.a_2.M))
        )
        Bitmap.createBitmap(bitMatrix.A, bitMatrix.B, Bitmap.Config.ARGB_8888).apply {
            // Set matrix cells take the generator's color; all other cells are white.
            for (x in 0 until width) for (y in 0 until height) setPixel(
                x,
                y,
                if (bitMatrix.a(x, y)) generator.color else Color.WHITE
            )
        }
    } catch (e: WriterException) {
        // On failure the null bitmap replaces any earlier QR in the holder and state.
        po.a_2.a("fromJson: ${e.message}")
        null
    }
    cryptoQR.bitmap = barcodeBitmap

    state.update {
        it.copy(
            qrCode = barcodeBitmap,
            myAddress = myAddress,
        )
    }
}
