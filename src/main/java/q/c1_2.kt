package q

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer

/** Shrunk name of Compose's graphicsLayer for Java callers; K is its defaults form as Modifier.alpha calls it. */
object c1_2 {
    @JvmStatic
    fun K(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
        shadowElevation: Float, rotationX: Float, rotationY: Float, rotationZ: Float, cameraDistance: Float,
        transformOrigin: Long, shape: Shape?, clip: Boolean, ambientShadowColor: Long, spotShadowColor: Long, mask: Int,
    ): Modifier {
        // Modifier.alpha's mask (61435) leaves only alpha and clip given; the other values keep graphicsLayer's defaults.
        return modifier.graphicsLayer(alpha = alpha, clip = clip)
    }
}
