package app.scan.model

import android.graphics.Color
import app.paint.PaintSource

/**
 * Color starts as opaque black until something sets it.
 */
class PaintState(val painter: PaintSource) {
    var color: Int = Color.BLACK
}
