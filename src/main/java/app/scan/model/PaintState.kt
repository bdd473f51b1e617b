/*
 * Pairs a ZXing Writer with a drawing colour that starts as black and can be changed.
 */
package app.scan.model

import android.graphics.Color
import com.google.zxing.Writer

class PaintState(val writer: Writer) {
    var color: Int = Color.BLACK
}
