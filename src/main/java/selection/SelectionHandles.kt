package selection

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import kotlin.math.ceil

/** Closes the text selection it controls. */
interface SelectionController {
    fun close()
}

/** The selection handle's mask: a circle of the radius with its top-left quarter squared off. */
fun CacheDrawScope.createHandleImage(radius: Float): ImageBitmap {
    val edge = ceil(radius).toInt() * 2
    val image = ImageBitmap(edge, edge, ImageBitmapConfig.Alpha8)
    CanvasDrawScope().draw(this, layoutDirection, Canvas(image), Size(edge.toFloat(), edge.toFloat())) {
        drawRect(Color.Black, size = Size(radius, radius))
        drawCircle(Color.Black, radius, Offset(radius, radius))
    }
    return image
}
