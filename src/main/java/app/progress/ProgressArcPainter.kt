package app.progress

import a1.x0
import android.graphics.Path
import androidx.activity.l_2
import androidx.biometric.w_2
import oc.p0_2
import q1.b0_2
import q1.q_2
import q1.z_2

/**
 * Draws an arc with an optional arrow head. Every setting is held in an x0 and read through
 * getValue() on each draw.
 */
class ProgressArcPainter : t1.c_2() {
    val color: x0
    val alpha: x0
    val gap: x0
    val size: x0
    val arrowVisible: x0
    val arrowWidth: x0
    val arrowHeight: x0
    val arrowScale: x0
    val arrowPath: ki.e_2
    val sweepStart: x0
    val sweep: x0
    val rotation: x0

    init {
        // Initial values: alpha 1, gap 0, size 5f, arrow hidden, arrow scale 1, sweep and rotation
        // 0.
        color = l_2.F(q_2(q_2.i), null, 2, null)
        alpha = l_2.F(1.0f, null, 2, null)
        val zero = 0f
        gap = l_2.F(a3.d_2(zero), null, 2, null)
        size = l_2.F(a3.d_2(5f), null, 2, null)
        arrowVisible = l_2.F(java.lang.Boolean.FALSE, null, 2, null)
        arrowWidth = l_2.F(a3.d_2(zero), null, 2, null)
        arrowHeight = l_2.F(a3.d_2(zero), null, 2, null)
        arrowScale = l_2.F(1.0f, null, 2, null)
        arrowPath = gf.c_2.b(PathFactory)
        sweepStart = l_2.F(0.0f, null, 2, null)
        sweep = l_2.F(0.0f, null, 2, null)
        rotation = l_2.F(0.0f, null, 2, null)
    }

    /**
     * Stores the given alpha and always reports it as applied.
     */
    override fun c(f1: Float): Boolean {
        alpha.setValue(f1)
        return true
    }

    override fun h(): Long {
        return p1.f_2.d
    }

    override fun j(drawScope: s1.e_2) {
        val rotationDegrees = rotationValue()
        val pivot = drawScope.T0()
        val drawContext: s1.d_2 = drawScope.B0()
        val previousSize = drawContext.g()
        // This i() pairs with p() and b(previousSize) at the end of j, which undo the rotation
        // below.
        drawContext.c().i()
        drawContext.a().g(rotationDegrees, pivot)
        val gapPx = drawScope.z0((gap.getValue() as a3.d_2).A)
        // Radius is half the pixel size plus the gap. With z0(size) 10 and gapPx 4, the radius is
        // 9 and bounds form an 18-by-18 square.
        val radius = drawScope.z0(sizeValue()) / 2.0f + gapPx
        val bounds = p1.d_2(
            p1.c_2.d(p0_2.F(drawScope.g())) - radius, p1.c_2.e(p0_2.F(drawScope.g())) - radius,
            p1.c_2.d(p0_2.F(drawScope.g())) + radius, p1.c_2.e(p0_2.F(drawScope.g())) + radius
        )
        val startFraction = (sweepStart.getValue() as Number).toFloat()
        val startTurns = rotationValue() + startFraction
        val fullCircle = 360f
        val startAngle = startTurns * fullCircle
        val endFraction = (sweep.getValue() as Number).toFloat()
        // Rotation cancels out, so sweepAngle = (sweep - sweepStart) * 360. For example, rotation
        // 0.25, sweepStart 0.1 and sweep 0.6 give start 126 and sweep 180. The sweep is negative
        // when sweep < sweepStart.
        val sweepAngle = (rotationValue() + endFraction) * fullCircle - startAngle
        val arcColor = (color.getValue() as q_2).a
        val arcAlpha = (alpha.getValue() as Number).toFloat()
        s1.e_2.t0(
            drawScope, arcColor, startAngle, sweepAngle, false, bounds.d(), bounds.c(), arcAlpha,
            s1.i_2(drawScope.z0(sizeValue()), 0.0f, 2, 0, null, 26),
            null, 0, 768, null
        )
        if (arrowVisible.getValue() as Boolean) {
            // Arrow head drawn at the end of the arc
            arrow().a()
            arrow().l(0.0f, 0.0f)
            val basePath = arrow()
            val baseWidthPx = drawScope.z0(arrowWidthValue())
            // With width 10px, height 5px and scale 1, the points are (0,0), (10,0) and (5,5).
            basePath.p(arrowScaleValue() * baseWidthPx, 0.0f)
            val tipPath = arrow()
            val tipWidthPx = drawScope.z0(arrowWidthValue())
            val tipX = arrowScaleValue() * tipWidthPx / 2
            val tipHeightPx = drawScope.z0((arrowHeight.getValue() as a3.d_2).A)
            tipPath.p(tipX, arrowScaleValue() * tipHeightPx)
            val halfExtent = Math.min(bounds.e(), bounds.b()) / 2.0f
            val halfWidthPx = drawScope.z0(arrowWidthValue())
            val halfArrow = arrowScaleValue() * halfWidthPx / 2.0f
            val movedPath = arrow()
            // Subtracting half the scaled width centres the triangle on the x at halfExtent from
            // bounds.a().
            val offsetX = p1.c_2.d(bounds.a()) + halfExtent - halfArrow
            val centerY = p1.c_2.e(bounds.a())
            movedPath.n(ta.a_2.b(offsetX, drawScope.z0(sizeValue()) / 2.0f + centerY))
            arrow().close()
            val arrowPivot = drawScope.T0()
            val arrowContext: s1.d_2 = drawScope.B0()
            val arrowPreviousSize = arrowContext.g()
            arrowContext.c().i()
            // Rotates to the arc's end angle, 126 + 180 = 306 in the example above, inside the
            // outer rotation.
            arrowContext.a().g(startAngle + sweepAngle, arrowPivot)
            s1.e_2.H0(
                drawScope, arrow(), (color.getValue() as q_2).a, (alpha.getValue() as Number).toFloat(),
                null, null, 0, 56, null
            )
            arrowContext.c().p()
            arrowContext.b(arrowPreviousSize)
        }
        drawContext.c().p()
        drawContext.b(previousSize)
    }

    fun arrow(): z_2 {
        return arrowPath.getValue() as z_2
    }

    fun arrowScaleValue(): Float {
        return (arrowScale.getValue() as Number).toFloat()
    }

    fun arrowWidthValue(): Float {
        return (arrowWidth.getValue() as a3.d_2).A
    }

    fun rotationValue(): Float {
        return (rotation.getValue() as Number).toFloat()
    }

    fun sizeValue(): Float {
        return (size.getValue() as a3.d_2).A
    }

    object PathFactory : yi.k_2(0), xi.a_2<z_2> {
        override fun F(): z_2 {
            val path: z_2 = w_2.c()
            (path as q1.f_2).a.setFillType(if (b0_2.a(1, 1)) Path.FillType.EVEN_ODD else Path.FillType.WINDING)
            return path
        }
    }
}
