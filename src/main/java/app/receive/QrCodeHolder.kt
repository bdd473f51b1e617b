/*
 * Holds the QR generator settings and the last rendered bitmap for sharing.
 */
package app.receive

import android.graphics.Bitmap
import app.scan.model.PaintState

class QrCodeHolder(val generator: PaintState) {
    var bitmap: Bitmap? = null
}
