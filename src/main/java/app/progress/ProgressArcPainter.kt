/*
 * Paints a stroked circular arc, and optionally a triangular arrow head at its end, into whatever
 * area the painter is drawn in. onDraw rotates the canvas about the centre, builds square bounds
 * from size and gap, and draws the arc from sweepStart to sweep. When arrowVisible is true it then
 * rebuilds the one shared Path as a triangle and draws it rotated to the arc's end angle. The
 * short getters only unwrap the states for onDraw.
 */
package app.progress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws an arc with an optional arrow head. Every setting is held in a MutableState and read
 * through its value on each draw.
 */
class ProgressArcPainter : Painter() {
    val color: MutableState<Color>
    val alpha: MutableState<Float>
    val gap: MutableState<Dp>
    val size: MutableState<Dp>
    val arrowVisible: MutableState<Boolean>
    val arrowWidth: MutableState<Dp>
    val arrowHeight: MutableState<Dp>
    val arrowScale: MutableState<Float>
    val arrowPath: Lazy<Path>
    val sweepStart: MutableState<Float>
    val sweep: MutableState<Float>
    val rotation: MutableState<Float>

    init {
        color = mutableStateOf(Color.Unspecified)
        alpha = mutableStateOf(1.0f)
        gap = mutableStateOf(0f.dp)
        size = mutableStateOf(5f.dp)
        arrowVisible = mutableStateOf(false)
        arrowWidth = mutableStateOf(0f.dp)
        arrowHeight = mutableStateOf(0f.dp)
        arrowScale = mutableStateOf(1.0f)
        arrowPath = lazy(PathFactory)
        sweepStart = mutableStateOf(0.0f)
        sweep = mutableStateOf(0.0f)
        rotation = mutableStateOf(0.0f)
    }

    /**
     * Returning true tells Compose the painter applies alpha itself; the stored value is passed to
     * both drawArc and drawPath.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }

    /**
     * Unspecified means the painter has no intrinsic size and is drawn at whatever size it is
     * given.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        val rotationDegrees = rotationValue()
        val previousSize = drawContext.size
        // This save() pairs with restore() and the size reset at the end of onDraw, which undo the
        // rotation below.
        drawContext.canvas.save()
        drawContext.transform.rotate(rotationDegrees, center)
        val gapPx = gap.value.toPx()
        // Radius is half the pixel size plus the gap. With size 10px and gapPx 4, the radius is
        // 9 and bounds form an 18-by-18 square.
        val radius = sizeValue().dp.toPx() / 2.0f + gapPx
        val bounds = Rect(
            center.x - radius, center.y - radius,
            center.x + radius, center.y + radius
        )
        val startFraction = sweepStart.value
        val startTurns = rotationValue() + startFraction
        val fullCircle = 360f
        val startAngle = startTurns * fullCircle
        val endFraction = sweep.value
        // Fractions are in turns and rotation cancels out here, so sweep is an end position, not a
        // length: sweepStart 0.25 and sweep 0.75 give startAngle 90 and sweepAngle 180 when
        // rotation is 0.
        val sweepAngle = (rotationValue() + endFraction) * fullCircle - startAngle
        // The stroke width equals the size in pixels and is centred on the radius; square caps
        // extend half a stroke past each end, and useCenter is false so no wedge is filled.
        drawArc(
            color.value, startAngle, sweepAngle, false, bounds.topLeft, bounds.size, alpha.value,
            Stroke(sizeValue().dp.toPx(), cap = StrokeCap.Square)
        )
        if (arrowVisible.value) {
            // Arrow head drawn at the end of the arc
            arrow().reset()
            // Before translation the base runs from (0,0) to (scale·width, 0) and the apex sits
            // mid-base, scale·height down: width 10px, height 6px and scale 1 give (0,0), (10,0)
            // and (5,6).
            arrow().moveTo(0.0f, 0.0f)
            val baseWidthPx = arrowWidthValue().dp.toPx()
            arrow().lineTo(arrowScaleValue() * baseWidthPx, 0.0f)
            val tipWidthPx = arrowWidthValue().dp.toPx()
            val tipX = arrowScaleValue() * tipWidthPx / 2
            val tipHeightPx = arrowHeight.value.toPx()
            arrow().lineTo(tipX, arrowScaleValue() * tipHeightPx)
            // The bounds are square, so halfExtent equals the radius and offsetX centres the
            // triangle on the circle's rightmost point, the 0-degree position.
            val halfExtent = Math.min(bounds.width, bounds.height) / 2.0f
            val halfWidthPx = arrowWidthValue().dp.toPx()
            val halfArrow = arrowScaleValue() * halfWidthPx / 2.0f
            // Subtracting half the scaled width centres the triangle on the x at halfExtent from
            // the bounds' centre.
            val offsetX = bounds.center.x + halfExtent - halfArrow
            val centerY = bounds.center.y
            // Moving down by half the stroke width puts the base at the square cap's edge, so the
            // apex points on in the clockwise sweep direction.
            arrow().translate(Offset(offsetX, sizeValue().dp.toPx() / 2.0f + centerY))
            arrow().close()
            val arrowPreviousSize = drawContext.size
            drawContext.canvas.save()
            // Rotating about the centre by the arc's end angle carries the 0-degree triangle to
            // the arc's end; the surrounding save and restore confine this rotation to the arrow.
            drawContext.transform.rotate(startAngle + sweepAngle, center)
            drawPath(arrow(), color.value, alpha.value)
            drawContext.canvas.restore()
            drawContext.size = arrowPreviousSize
        }
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }

    /**
     * The first access runs PathFactory; later calls return the same Path.
     */
    fun arrow(): Path {
        return arrowPath.value
    }

    fun arrowScaleValue(): Float {
        return arrowScale.value
    }

    fun arrowWidthValue(): Float {
        return arrowWidth.value.value
    }

    fun rotationValue(): Float {
        return rotation.value
    }

    fun sizeValue(): Float {
        return size.value.value
    }

    /**
     * Supplies the single even-odd Path that arrowPath creates lazily.
     */
    object PathFactory : () -> Path {
        override fun invoke(): Path {
            val path = Path()
            path.fillType = PathFillType.EvenOdd
            return path
        }
    }
}
