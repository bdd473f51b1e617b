/*
 * Renders ProgressArcPainter into a 100 by 100 bitmap with Robolectric's native graphics, then
 * reads pixels on either side of the ring to tell which half a half sweep covers.
 */
package app.progress

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric rasterise real pixels, which getPixel reads back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgressArcPainterTest {
    @Test
    fun halfSweepDrawsTheLowerHalfOfTheRing() {
        val painter = ProgressArcPainter().apply {
            color.value = Color.Red
            size.value = 4.dp
            gap.value = 10.dp
            sweep.value = 0.5f
        }
        val bitmap = ImageBitmap(100, 100)
        // Density 1 makes one dp one pixel, so the 4 dp stroke and 10 dp gap give the 12 pixel
        // radius noted below.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(100f, 100f)) {
            with(painter) { draw(this@draw.size) }
        }
        // Radius 4 / 2 + 10 = 12 around (50, 50); angles run clockwise from 3 o'clock.
        val pixels = bitmap.asAndroidBitmap()
        // (50, 62) lies straight below the centre, 90 degrees clockwise, so it is inside the 0 to
        // 180 degree span that a 0.5 sweep covers.
        assertEquals(Color.Red.toArgb(), pixels.getPixel(50, 62))
        // (50, 38) lies straight above, at 270 degrees, outside that span, so it must not be red.
        assertNotEquals(Color.Red.toArgb(), pixels.getPixel(50, 38))
    }
}
